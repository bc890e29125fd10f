package com.example.savefromNew.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;
import com.google.android.material.button.MaterialButton;

/** View binding for layout/activity_update.xml. */
public final class ActivityUpdateBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialButton btnUpdate;
    public final LinearLayout llInfo;
    public final LinearLayout llProgress;
    public final ProgressBar pbDownloading;
    public final TextView tvProgress;

    private ActivityUpdateBinding(FrameLayout rootView, MaterialButton btnUpdate, LinearLayout llInfo,
            LinearLayout llProgress, ProgressBar pbDownloading, TextView tvProgress) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.llInfo = llInfo;
        this.llProgress = llProgress;
        this.pbDownloading = pbDownloading;
        this.tvProgress = tvProgress;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityUpdateBinding bind(View rootView) {
        int id = R.id.btn_update;
        MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
        if (btnUpdate != null) {
            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo != null) {
                id = R.id.ll_progress;
                LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
                if (llProgress != null) {
                    id = R.id.pb_downloading;
                    ProgressBar pbDownloading = ViewBindings.findChildViewById(rootView, id);
                    if (pbDownloading != null) {
                        id = R.id.tv_progress;
                        TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
                        if (tvProgress != null) {
                            return new ActivityUpdateBinding((FrameLayout) rootView, btnUpdate, llInfo, llProgress,
                                    pbDownloading, tvProgress);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
