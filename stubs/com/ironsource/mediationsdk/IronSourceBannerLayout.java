// Stand-in for IronSource's banner view (com.ironsource.mediationsdk.IronSourceBannerLayout): an empty frame.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    public IronSourceBannerLayout(Activity activity) { super(activity); }
}
