package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/** View binding of layout/dialog_player.xml (written by hand, as the build plugin would generate it). */
public final class DialogPlayerBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView tvShare;
  public final android.widget.TextView tvSpeed;
  public final android.widget.TextView tvRemoveFromQueue;
  public final android.widget.LinearLayout llBackgroundListening;
  public final android.widget.CheckBox checkboxBackgroundListening;

  private DialogPlayerBinding(android.widget.LinearLayout rootView, android.widget.TextView tvShare, android.widget.TextView tvSpeed, android.widget.TextView tvRemoveFromQueue, android.widget.LinearLayout llBackgroundListening, android.widget.CheckBox checkboxBackgroundListening) {
    this.rootView = rootView;
    this.tvShare = tvShare;
    this.tvSpeed = tvSpeed;
    this.tvRemoveFromQueue = tvRemoveFromQueue;
    this.llBackgroundListening = llBackgroundListening;
    this.checkboxBackgroundListening = checkboxBackgroundListening;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_player, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static DialogPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPlayerBinding bind(View rootView) {
    android.widget.TextView tvShare = find(rootView, R.id.tv_share);
    android.widget.TextView tvSpeed = find(rootView, R.id.tv_speed);
    android.widget.TextView tvRemoveFromQueue = find(rootView, R.id.tv_remove_from_queue);
    android.widget.LinearLayout llBackgroundListening = find(rootView, R.id.ll_background_listening);
    android.widget.CheckBox checkboxBackgroundListening = find(rootView, R.id.checkbox_background_listening);
    return new DialogPlayerBinding((android.widget.LinearLayout) rootView, tvShare, tvSpeed, tvRemoveFromQueue, llBackgroundListening, checkboxBackgroundListening);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.getId() == id ? (T) rootView : ViewBindings.<T>findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
