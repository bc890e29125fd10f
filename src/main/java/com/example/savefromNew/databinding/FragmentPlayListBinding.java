package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/** View binding of layout/fragment_play_list.xml (written by hand, as the build plugin would generate it). */
public final class FragmentPlayListBinding implements ViewBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.TextView tvNextTrackTitle;
  public final android.widget.ImageView ivClose;
  public final androidx.recyclerview.widget.RecyclerView rvPlayList;
  public final android.widget.ProgressBar progressBar;

  private FragmentPlayListBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView tvNextTrackTitle, android.widget.ImageView ivClose, androidx.recyclerview.widget.RecyclerView rvPlayList, android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.tvNextTrackTitle = tvNextTrackTitle;
    this.ivClose = ivClose;
    this.rvPlayList = rvPlayList;
    this.progressBar = progressBar;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPlayListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_play_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentPlayListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlayListBinding bind(View rootView) {
    android.widget.TextView tvNextTrackTitle = find(rootView, R.id.tv_next_track_title);
    android.widget.ImageView ivClose = find(rootView, R.id.iv_close);
    androidx.recyclerview.widget.RecyclerView rvPlayList = find(rootView, R.id.rv_play_list);
    android.widget.ProgressBar progressBar = find(rootView, R.id.progress_bar);
    return new FragmentPlayListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tvNextTrackTitle, ivClose, rvPlayList, progressBar);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.getId() == id ? (T) rootView : ViewBindings.<T>findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
