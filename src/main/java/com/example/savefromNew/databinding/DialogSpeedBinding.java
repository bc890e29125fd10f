package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/** View binding of layout/dialog_speed.xml (written by hand, as the build plugin would generate it). */
public final class DialogSpeedBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView tvSpeed025;
  public final android.widget.ImageView ivSpeed025;
  public final android.widget.TextView tvSpeed05;
  public final android.widget.ImageView ivSpeed05;
  public final android.widget.TextView tvSpeed075;
  public final android.widget.ImageView ivSpeed075;
  public final android.widget.TextView tvSpeed1;
  public final android.widget.ImageView ivSpeed1;
  public final android.widget.TextView tvSpeed125;
  public final android.widget.ImageView ivSpeed125;
  public final android.widget.TextView tvSpeed15;
  public final android.widget.ImageView ivSpeed15;
  public final android.widget.TextView tvSpeed2;
  public final android.widget.ImageView ivSpeed2;

  private DialogSpeedBinding(android.widget.LinearLayout rootView, android.widget.TextView tvSpeed025, android.widget.ImageView ivSpeed025, android.widget.TextView tvSpeed05, android.widget.ImageView ivSpeed05, android.widget.TextView tvSpeed075, android.widget.ImageView ivSpeed075, android.widget.TextView tvSpeed1, android.widget.ImageView ivSpeed1, android.widget.TextView tvSpeed125, android.widget.ImageView ivSpeed125, android.widget.TextView tvSpeed15, android.widget.ImageView ivSpeed15, android.widget.TextView tvSpeed2, android.widget.ImageView ivSpeed2) {
    this.rootView = rootView;
    this.tvSpeed025 = tvSpeed025;
    this.ivSpeed025 = ivSpeed025;
    this.tvSpeed05 = tvSpeed05;
    this.ivSpeed05 = ivSpeed05;
    this.tvSpeed075 = tvSpeed075;
    this.ivSpeed075 = ivSpeed075;
    this.tvSpeed1 = tvSpeed1;
    this.ivSpeed1 = ivSpeed1;
    this.tvSpeed125 = tvSpeed125;
    this.ivSpeed125 = ivSpeed125;
    this.tvSpeed15 = tvSpeed15;
    this.ivSpeed15 = ivSpeed15;
    this.tvSpeed2 = tvSpeed2;
    this.ivSpeed2 = ivSpeed2;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSpeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_speed, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static DialogSpeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSpeedBinding bind(View rootView) {
    android.widget.TextView tvSpeed025 = find(rootView, R.id.tv_speed_025);
    android.widget.ImageView ivSpeed025 = find(rootView, R.id.iv_speed_025);
    android.widget.TextView tvSpeed05 = find(rootView, R.id.tv_speed_05);
    android.widget.ImageView ivSpeed05 = find(rootView, R.id.iv_speed_05);
    android.widget.TextView tvSpeed075 = find(rootView, R.id.tv_speed_075);
    android.widget.ImageView ivSpeed075 = find(rootView, R.id.iv_speed_075);
    android.widget.TextView tvSpeed1 = find(rootView, R.id.tv_speed_1);
    android.widget.ImageView ivSpeed1 = find(rootView, R.id.iv_speed_1);
    android.widget.TextView tvSpeed125 = find(rootView, R.id.tv_speed_125);
    android.widget.ImageView ivSpeed125 = find(rootView, R.id.iv_speed_125);
    android.widget.TextView tvSpeed15 = find(rootView, R.id.tv_speed_15);
    android.widget.ImageView ivSpeed15 = find(rootView, R.id.iv_speed_15);
    android.widget.TextView tvSpeed2 = find(rootView, R.id.tv_speed_2);
    android.widget.ImageView ivSpeed2 = find(rootView, R.id.iv_speed_2);
    return new DialogSpeedBinding((android.widget.LinearLayout) rootView, tvSpeed025, ivSpeed025, tvSpeed05, ivSpeed05, tvSpeed075, ivSpeed075, tvSpeed1, ivSpeed1, tvSpeed125, ivSpeed125, tvSpeed15, ivSpeed15, tvSpeed2, ivSpeed2);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.getId() == id ? (T) rootView : ViewBindings.<T>findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
