package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/** View binding of layout/fragment_media_player.xml (written by hand, as the build plugin would generate it). */
public final class FragmentMediaPlayerBinding implements ViewBinding {
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
  public final androidx.constraintlayout.widget.ConstraintLayout clBehaviorRoot;
  public final androidx.constraintlayout.widget.ConstraintLayout clFullscreenPlayer;
  public final android.widget.ImageView ivAlbumImg;
  public final com.google.android.exoplayer2.ui.PlayerView playerView;
  public final android.view.View vPlayerRwnd;
  public final android.widget.ImageView ivRwnd;
  public final android.view.View vPlayerFfwd;
  public final android.widget.ImageView ivFfwd;
  public final android.widget.LinearLayout llVideoTopBar;
  public final android.widget.ImageView ivCollapsePlayer;
  public final android.widget.TextView tvVideoTitle;
  public final android.widget.ImageView ivClose;
  public final androidx.constraintlayout.widget.ConstraintLayout clNextTrackZone;
  public final android.widget.TextView tvNextTrackTitle;
  public final android.widget.FrameLayout flBannerContainer;
  public final androidx.constraintlayout.widget.ConstraintLayout clCollapsePlayer;
  public final android.widget.ImageView ivCollapsePlayerArt;
  public final android.widget.TextView tvCollapsePlayerTitle;
  public final android.widget.TextView tvCollapsePlayerArtistName;
  public final android.widget.ImageView ivCollapsePlayerResume;
  public final android.widget.ImageView ivCollapsePlayerPause;
  public final android.widget.ImageButton ibCollapsePlayerNext;
  public final android.widget.ImageView ivCollapsePlayerClose;
  public final android.widget.FrameLayout playListContainer;

  private FragmentMediaPlayerBinding(androidx.coordinatorlayout.widget.CoordinatorLayout rootView, androidx.constraintlayout.widget.ConstraintLayout clBehaviorRoot, androidx.constraintlayout.widget.ConstraintLayout clFullscreenPlayer, android.widget.ImageView ivAlbumImg, com.google.android.exoplayer2.ui.PlayerView playerView, android.view.View vPlayerRwnd, android.widget.ImageView ivRwnd, android.view.View vPlayerFfwd, android.widget.ImageView ivFfwd, android.widget.LinearLayout llVideoTopBar, android.widget.ImageView ivCollapsePlayer, android.widget.TextView tvVideoTitle, android.widget.ImageView ivClose, androidx.constraintlayout.widget.ConstraintLayout clNextTrackZone, android.widget.TextView tvNextTrackTitle, android.widget.FrameLayout flBannerContainer, androidx.constraintlayout.widget.ConstraintLayout clCollapsePlayer, android.widget.ImageView ivCollapsePlayerArt, android.widget.TextView tvCollapsePlayerTitle, android.widget.TextView tvCollapsePlayerArtistName, android.widget.ImageView ivCollapsePlayerResume, android.widget.ImageView ivCollapsePlayerPause, android.widget.ImageButton ibCollapsePlayerNext, android.widget.ImageView ivCollapsePlayerClose, android.widget.FrameLayout playListContainer) {
    this.rootView = rootView;
    this.clBehaviorRoot = clBehaviorRoot;
    this.clFullscreenPlayer = clFullscreenPlayer;
    this.ivAlbumImg = ivAlbumImg;
    this.playerView = playerView;
    this.vPlayerRwnd = vPlayerRwnd;
    this.ivRwnd = ivRwnd;
    this.vPlayerFfwd = vPlayerFfwd;
    this.ivFfwd = ivFfwd;
    this.llVideoTopBar = llVideoTopBar;
    this.ivCollapsePlayer = ivCollapsePlayer;
    this.tvVideoTitle = tvVideoTitle;
    this.ivClose = ivClose;
    this.clNextTrackZone = clNextTrackZone;
    this.tvNextTrackTitle = tvNextTrackTitle;
    this.flBannerContainer = flBannerContainer;
    this.clCollapsePlayer = clCollapsePlayer;
    this.ivCollapsePlayerArt = ivCollapsePlayerArt;
    this.tvCollapsePlayerTitle = tvCollapsePlayerTitle;
    this.tvCollapsePlayerArtistName = tvCollapsePlayerArtistName;
    this.ivCollapsePlayerResume = ivCollapsePlayerResume;
    this.ivCollapsePlayerPause = ivCollapsePlayerPause;
    this.ibCollapsePlayerNext = ibCollapsePlayerNext;
    this.ivCollapsePlayerClose = ivCollapsePlayerClose;
    this.playListContainer = playListContainer;
  }

  @Override
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentMediaPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_player, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentMediaPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMediaPlayerBinding bind(View rootView) {
    androidx.constraintlayout.widget.ConstraintLayout clBehaviorRoot = find(rootView, R.id.cl_behavior_root);
    androidx.constraintlayout.widget.ConstraintLayout clFullscreenPlayer = find(rootView, R.id.cl_fullscreen_player);
    android.widget.ImageView ivAlbumImg = find(rootView, R.id.iv_album_img);
    com.google.android.exoplayer2.ui.PlayerView playerView = find(rootView, R.id.player_view);
    android.view.View vPlayerRwnd = find(rootView, R.id.v_player_rwnd);
    android.widget.ImageView ivRwnd = find(rootView, R.id.iv_rwnd);
    android.view.View vPlayerFfwd = find(rootView, R.id.v_player_ffwd);
    android.widget.ImageView ivFfwd = find(rootView, R.id.iv_ffwd);
    android.widget.LinearLayout llVideoTopBar = find(rootView, R.id.ll_video_top_bar);
    android.widget.ImageView ivCollapsePlayer = find(rootView, R.id.iv_collapse_player);
    android.widget.TextView tvVideoTitle = find(rootView, R.id.tv_video_title);
    android.widget.ImageView ivClose = find(rootView, R.id.iv_close);
    androidx.constraintlayout.widget.ConstraintLayout clNextTrackZone = find(rootView, R.id.cl_next_track_zone);
    android.widget.TextView tvNextTrackTitle = find(rootView, R.id.tv_next_track_title);
    android.widget.FrameLayout flBannerContainer = find(rootView, R.id.fl_banner_container);
    androidx.constraintlayout.widget.ConstraintLayout clCollapsePlayer = find(rootView, R.id.cl_collapse_player);
    android.widget.ImageView ivCollapsePlayerArt = find(rootView, R.id.iv_collapse_player_art);
    android.widget.TextView tvCollapsePlayerTitle = find(rootView, R.id.tv_collapse_player_title);
    android.widget.TextView tvCollapsePlayerArtistName = find(rootView, R.id.tv_collapse_player_artist_name);
    android.widget.ImageView ivCollapsePlayerResume = find(rootView, R.id.iv_collapse_player_resume);
    android.widget.ImageView ivCollapsePlayerPause = find(rootView, R.id.iv_collapse_player_pause);
    android.widget.ImageButton ibCollapsePlayerNext = find(rootView, R.id.ib_collapse_player_next);
    android.widget.ImageView ivCollapsePlayerClose = find(rootView, R.id.iv_collapse_player_close);
    android.widget.FrameLayout playListContainer = find(rootView, R.id.play_list_container);
    return new FragmentMediaPlayerBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, clBehaviorRoot, clFullscreenPlayer, ivAlbumImg, playerView, vPlayerRwnd, ivRwnd, vPlayerFfwd, ivFfwd, llVideoTopBar, ivCollapsePlayer, tvVideoTitle, ivClose, clNextTrackZone, tvNextTrackTitle, flBannerContainer, clCollapsePlayer, ivCollapsePlayerArt, tvCollapsePlayerTitle, tvCollapsePlayerArtistName, ivCollapsePlayerResume, ivCollapsePlayerPause, ibCollapsePlayerNext, ivCollapsePlayerClose, playListContainer);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.getId() == id ? (T) rootView : ViewBindings.<T>findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
