package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for item_download.xml, written out as the build tools would generate it.
 */
public final class ItemDownloadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final ImageView ivThumbBg;
    @NonNull
    public final ImageView ivThumbFg;
    @NonNull
    public final LinearLayout llStatus;
    @NonNull
    public final ProgressBar pbMain;
    @NonNull
    public final ProgressBar pbSecond;
    @NonNull
    public final RelativeLayout rlThumb;
    @NonNull
    public final TextView tvExtension;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    public ItemDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenu, @NonNull ImageView ivThumbBg, @NonNull ImageView ivThumbFg, @NonNull LinearLayout llStatus, @NonNull ProgressBar pbMain, @NonNull ProgressBar pbSecond, @NonNull RelativeLayout rlThumb, @NonNull TextView tvExtension, @NonNull TextView tvProgress, @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivMenu = ivMenu;
        this.ivThumbBg = ivThumbBg;
        this.ivThumbFg = ivThumbFg;
        this.llStatus = llStatus;
        this.pbMain = pbMain;
        this.pbSecond = pbSecond;
        this.rlThumb = rlThumb;
        this.tvExtension = tvExtension;
        this.tvProgress = tvProgress;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDownloadBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
        id = R.id.iv_menu;
        ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
        if (ivMenu == null) {
            break missingId;
        }

        id = R.id.iv_thumb_bg;
        ImageView ivThumbBg = ViewBindings.findChildViewById(rootView, id);
        if (ivThumbBg == null) {
            break missingId;
        }

        id = R.id.iv_thumb_fg;
        ImageView ivThumbFg = ViewBindings.findChildViewById(rootView, id);
        if (ivThumbFg == null) {
            break missingId;
        }

        id = R.id.ll_status;
        LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
        if (llStatus == null) {
            break missingId;
        }

        id = R.id.pb_main;
        ProgressBar pbMain = ViewBindings.findChildViewById(rootView, id);
        if (pbMain == null) {
            break missingId;
        }

        id = R.id.pb_second;
        ProgressBar pbSecond = ViewBindings.findChildViewById(rootView, id);
        if (pbSecond == null) {
            break missingId;
        }

        id = R.id.rl_thumb;
        RelativeLayout rlThumb = ViewBindings.findChildViewById(rootView, id);
        if (rlThumb == null) {
            break missingId;
        }

        id = R.id.tv_extension;
        TextView tvExtension = ViewBindings.findChildViewById(rootView, id);
        if (tvExtension == null) {
            break missingId;
        }

        id = R.id.tv_progress;
        TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
        if (tvProgress == null) {
            break missingId;
        }

        id = R.id.tv_status;
        TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvStatus == null) {
            break missingId;
        }

        id = R.id.tv_time;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            break missingId;
        }

        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

            return new ItemDownloadBinding((ConstraintLayout) rootView, ivMenu, ivThumbBg, ivThumbFg, llStatus, pbMain, pbSecond, rlThumb, tvExtension, tvProgress, tvStatus, tvTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
