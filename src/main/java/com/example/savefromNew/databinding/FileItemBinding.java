package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/** View binding of layout/file_item.xml (written by hand, as the build plugin would generate it). */
public final class FileItemBinding implements ViewBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.ImageView ivThumbnail;
  public final android.widget.TextView tvName;
  public final android.widget.TextView tvInfo;
  public final android.widget.TextView tvArtist;
  public final io.gresse.hugo.vumeterlibrary.VuMeterView vumeter;
  public final android.widget.ImageButton btnMore;

  private FileItemBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivThumbnail, android.widget.TextView tvName, android.widget.TextView tvInfo, android.widget.TextView tvArtist, io.gresse.hugo.vumeterlibrary.VuMeterView vumeter, android.widget.ImageButton btnMore) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvName = tvName;
    this.tvInfo = tvInfo;
    this.tvArtist = tvArtist;
    this.vumeter = vumeter;
    this.btnMore = btnMore;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static FileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FileItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FileItemBinding bind(View rootView) {
    android.widget.ImageView ivThumbnail = find(rootView, R.id.iv_thumbnail);
    android.widget.TextView tvName = find(rootView, R.id.tv_name);
    android.widget.TextView tvInfo = find(rootView, R.id.tv_info);
    android.widget.TextView tvArtist = find(rootView, R.id.tv_artist);
    io.gresse.hugo.vumeterlibrary.VuMeterView vumeter = find(rootView, R.id.vumeter);
    android.widget.ImageButton btnMore = find(rootView, R.id.btn_more);
    return new FileItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivThumbnail, tvName, tvInfo, tvArtist, vumeter, btnMore);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.getId() == id ? (T) rootView : ViewBindings.<T>findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
