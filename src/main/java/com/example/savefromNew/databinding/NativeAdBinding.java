package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/** View binding of layout/native_ad.xml (written by hand, as the build plugin would generate it). */
public final class NativeAdBinding implements ViewBinding {
  private final com.google.android.gms.ads.nativead.NativeAdView rootView;
  public final com.google.android.gms.ads.nativead.NativeAdView nativeAdView;
  public final android.widget.ImageView ivImage;
  public final android.widget.TextView tvHeadline;
  public final android.widget.TextView tvBody;
  public final android.widget.Button btnAction;

  private NativeAdBinding(com.google.android.gms.ads.nativead.NativeAdView rootView, com.google.android.gms.ads.nativead.NativeAdView nativeAdView, android.widget.ImageView ivImage, android.widget.TextView tvHeadline, android.widget.TextView tvBody, android.widget.Button btnAction) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.ivImage = ivImage;
    this.tvHeadline = tvHeadline;
    this.tvBody = tvBody;
    this.btnAction = btnAction;
  }

  @Override
  public com.google.android.gms.ads.nativead.NativeAdView getRoot() {
    return rootView;
  }

  public static NativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_ad, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static NativeAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NativeAdBinding bind(View rootView) {
    com.google.android.gms.ads.nativead.NativeAdView nativeAdView = find(rootView, R.id.native_ad_view);
    android.widget.ImageView ivImage = find(rootView, R.id.iv_image);
    android.widget.TextView tvHeadline = find(rootView, R.id.tv_headline);
    android.widget.TextView tvBody = find(rootView, R.id.tv_body);
    android.widget.Button btnAction = find(rootView, R.id.btn_action);
    return new NativeAdBinding((com.google.android.gms.ads.nativead.NativeAdView) rootView, nativeAdView, ivImage, tvHeadline, tvBody, btnAction);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.getId() == id ? (T) rootView : ViewBindings.<T>findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
