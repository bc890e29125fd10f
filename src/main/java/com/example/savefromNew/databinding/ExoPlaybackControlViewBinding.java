package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/** View binding of layout/exo_playback_control_view.xml (written by hand, as the build plugin would generate it). */
public final class ExoPlaybackControlViewBinding implements ViewBinding {
  private final android.view.View rootView;
  public final android.widget.TextView tvAudioTitle;
  public final android.widget.TextView tvAudioArtist;
  public final androidx.constraintlayout.widget.Group groupAudioInfo;
  public final androidx.constraintlayout.widget.ConstraintLayout clProgressZone;
  public final android.widget.TextView exoPosition;
  public final com.google.android.exoplayer2.ui.DefaultTimeBar exoProgress;
  public final android.widget.TextView exoDuration;
  public final android.widget.LinearLayout llPortraitController;
  public final android.widget.TextView tvVideoSpeedRatePortrait;
  public final android.widget.ImageButton exoPrev;
  public final android.widget.ImageButton exoPlay;
  public final android.widget.ImageButton exoPause;
  public final android.widget.ImageButton exoNext;
  public final android.widget.ImageButton ibVideoMenuPortrait;
  public final android.widget.LinearLayout llLandscapeController;
  public final android.widget.TextView tvVideoSpeedRateLand;
  public final android.widget.ImageButton ibPlayerPreviousLand;
  public final android.widget.ImageButton ibPlayerPlayLand;
  public final android.widget.ImageButton ibPlayerPauseLand;
  public final android.widget.ImageButton ibPlayerNextLand;
  public final android.widget.ImageView ivVideoMenuLand;
  public final android.widget.ImageView ivAudioMenu;
  public final android.view.View portraitBottomMarginZone;

  private ExoPlaybackControlViewBinding(android.view.View rootView, android.widget.TextView tvAudioTitle, android.widget.TextView tvAudioArtist, androidx.constraintlayout.widget.Group groupAudioInfo, androidx.constraintlayout.widget.ConstraintLayout clProgressZone, android.widget.TextView exoPosition, com.google.android.exoplayer2.ui.DefaultTimeBar exoProgress, android.widget.TextView exoDuration, android.widget.LinearLayout llPortraitController, android.widget.TextView tvVideoSpeedRatePortrait, android.widget.ImageButton exoPrev, android.widget.ImageButton exoPlay, android.widget.ImageButton exoPause, android.widget.ImageButton exoNext, android.widget.ImageButton ibVideoMenuPortrait, android.widget.LinearLayout llLandscapeController, android.widget.TextView tvVideoSpeedRateLand, android.widget.ImageButton ibPlayerPreviousLand, android.widget.ImageButton ibPlayerPlayLand, android.widget.ImageButton ibPlayerPauseLand, android.widget.ImageButton ibPlayerNextLand, android.widget.ImageView ivVideoMenuLand, android.widget.ImageView ivAudioMenu, android.view.View portraitBottomMarginZone) {
    this.rootView = rootView;
    this.tvAudioTitle = tvAudioTitle;
    this.tvAudioArtist = tvAudioArtist;
    this.groupAudioInfo = groupAudioInfo;
    this.clProgressZone = clProgressZone;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoDuration = exoDuration;
    this.llPortraitController = llPortraitController;
    this.tvVideoSpeedRatePortrait = tvVideoSpeedRatePortrait;
    this.exoPrev = exoPrev;
    this.exoPlay = exoPlay;
    this.exoPause = exoPause;
    this.exoNext = exoNext;
    this.ibVideoMenuPortrait = ibVideoMenuPortrait;
    this.llLandscapeController = llLandscapeController;
    this.tvVideoSpeedRateLand = tvVideoSpeedRateLand;
    this.ibPlayerPreviousLand = ibPlayerPreviousLand;
    this.ibPlayerPlayLand = ibPlayerPlayLand;
    this.ibPlayerPauseLand = ibPlayerPauseLand;
    this.ibPlayerNextLand = ibPlayerNextLand;
    this.ivVideoMenuLand = ivVideoMenuLand;
    this.ivAudioMenu = ivAudioMenu;
    this.portraitBottomMarginZone = portraitBottomMarginZone;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }

  public static ExoPlaybackControlViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ExoPlaybackControlViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExoPlaybackControlViewBinding bind(View rootView) {
    android.widget.TextView tvAudioTitle = find(rootView, R.id.tv_audio_title);
    android.widget.TextView tvAudioArtist = find(rootView, R.id.tv_audio_artist);
    androidx.constraintlayout.widget.Group groupAudioInfo = find(rootView, R.id.group_audio_info);
    androidx.constraintlayout.widget.ConstraintLayout clProgressZone = find(rootView, R.id.cl_progress_zone);
    android.widget.TextView exoPosition = find(rootView, R.id.exo_position);
    com.google.android.exoplayer2.ui.DefaultTimeBar exoProgress = find(rootView, R.id.exo_progress);
    android.widget.TextView exoDuration = find(rootView, R.id.exo_duration);
    android.widget.LinearLayout llPortraitController = find(rootView, R.id.ll_portrait_controller);
    android.widget.TextView tvVideoSpeedRatePortrait = find(rootView, R.id.tv_video_speed_rate_portrait);
    android.widget.ImageButton exoPrev = find(rootView, R.id.exo_prev);
    android.widget.ImageButton exoPlay = find(rootView, R.id.exo_play);
    android.widget.ImageButton exoPause = find(rootView, R.id.exo_pause);
    android.widget.ImageButton exoNext = find(rootView, R.id.exo_next);
    android.widget.ImageButton ibVideoMenuPortrait = find(rootView, R.id.ib_video_menu_portrait);
    android.widget.LinearLayout llLandscapeController = find(rootView, R.id.ll_landscape_controller);
    android.widget.TextView tvVideoSpeedRateLand = find(rootView, R.id.tv_video_speed_rate_land);
    android.widget.ImageButton ibPlayerPreviousLand = find(rootView, R.id.ib_player_previous_land);
    android.widget.ImageButton ibPlayerPlayLand = find(rootView, R.id.ib_player_play_land);
    android.widget.ImageButton ibPlayerPauseLand = find(rootView, R.id.ib_player_pause_land);
    android.widget.ImageButton ibPlayerNextLand = find(rootView, R.id.ib_player_next_land);
    android.widget.ImageView ivVideoMenuLand = find(rootView, R.id.iv_video_menu_land);
    android.widget.ImageView ivAudioMenu = find(rootView, R.id.iv_audio_menu);
    android.view.View portraitBottomMarginZone = find(rootView, R.id.portrait_bottom_margin_zone);
    return new ExoPlaybackControlViewBinding((android.view.View) rootView, tvAudioTitle, tvAudioArtist, groupAudioInfo, clProgressZone, exoPosition, exoProgress, exoDuration, llPortraitController, tvVideoSpeedRatePortrait, exoPrev, exoPlay, exoPause, exoNext, ibVideoMenuPortrait, llLandscapeController, tvVideoSpeedRateLand, ibPlayerPreviousLand, ibPlayerPlayLand, ibPlayerPauseLand, ibPlayerNextLand, ivVideoMenuLand, ivAudioMenu, portraitBottomMarginZone);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.getId() == id ? (T) rootView : ViewBindings.<T>findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
