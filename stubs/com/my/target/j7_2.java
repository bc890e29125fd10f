// Stand-in for an obfuscated class of the myTarget ad SDK (com.my.target:mytarget-sdk, not served):
// an ad view whose click handler app.clicks.ClickDispatcher calls. Ads are off here.
package com.my.target;

import android.view.View;

public class j7_2 {
    public static void a(j7_2 owner, View view) {
    }
}
