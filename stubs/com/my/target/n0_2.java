// Stand-in for an obfuscated class of the myTarget ad SDK (com.my.target:mytarget-sdk, not served):
// the click handler of one of its ad views, called from app.clipboard.ActionClickListener.
// Ads are off here, so the click does nothing.
package com.my.target;

import android.view.View;

public class n0_2 {
    public static void c(n0_2 owner, j2 item, View view) {
    }

    // Called from app.clicks.ClickDispatcher2's default branch.
    public static void d(n0_2 owner, View view) {
    }
}
