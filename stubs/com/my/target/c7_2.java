// Stand-in for an obfuscated class of the myTarget ad SDK (com.my.target:mytarget-sdk, not served):
// an ad view whose two click handlers app.clicks.ClickDispatcher/ClickDispatcher2 call. Ads are off here.
package com.my.target;

import android.view.View;

public class c7_2 {
    public static void a(c7_2 owner, View view) {
    }

    public static void b(c7_2 owner, View view) {
    }
}
