// Stand-in for an obfuscated class of the myTarget ad SDK (com.my.target:mytarget-sdk, not served):
// an ad view whose click handler app.clicks.ClickHandler calls. Ads are off here.
package com.my.target;

import android.view.View;

public class l4_2 {
    public static void a(l4_2 owner, View view) {
    }
}
