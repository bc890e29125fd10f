package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for fragment_downloads.xml, written out as the build tools would generate it.
 */
public final class FragmentDownloadsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDownload;
    @NonNull
    public final Button btnIncreaseSpeed;
    @NonNull
    public final ConstraintLayout clIncreaseSpeed;
    @NonNull
    public final FrameLayout flBannerContainer;
    @NonNull
    public final LinearLayout llEmptyState;
    @NonNull
    public final RecyclerView rvDownloads;
    @NonNull
    public final MaterialToolbar toolbar;

    public FragmentDownloadsBinding(@NonNull LinearLayout rootView, @NonNull Button btnDownload, @NonNull Button btnIncreaseSpeed, @NonNull ConstraintLayout clIncreaseSpeed, @NonNull FrameLayout flBannerContainer, @NonNull LinearLayout llEmptyState, @NonNull RecyclerView rvDownloads, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.btnIncreaseSpeed = btnIncreaseSpeed;
        this.clIncreaseSpeed = clIncreaseSpeed;
        this.flBannerContainer = flBannerContainer;
        this.llEmptyState = llEmptyState;
        this.rvDownloads = rvDownloads;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDownloadsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
        id = R.id.btn_download;
        Button btnDownload = ViewBindings.findChildViewById(rootView, id);
        if (btnDownload == null) {
            break missingId;
        }

        id = R.id.btn_increase_speed;
        Button btnIncreaseSpeed = ViewBindings.findChildViewById(rootView, id);
        if (btnIncreaseSpeed == null) {
            break missingId;
        }

        id = R.id.cl_increase_speed;
        ConstraintLayout clIncreaseSpeed = ViewBindings.findChildViewById(rootView, id);
        if (clIncreaseSpeed == null) {
            break missingId;
        }

        id = R.id.fl_banner_container;
        FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
        if (flBannerContainer == null) {
            break missingId;
        }

        id = R.id.ll_empty_state;
        LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
        if (llEmptyState == null) {
            break missingId;
        }

        id = R.id.rv_downloads;
        RecyclerView rvDownloads = ViewBindings.findChildViewById(rootView, id);
        if (rvDownloads == null) {
            break missingId;
        }

        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

            return new FragmentDownloadsBinding((LinearLayout) rootView, btnDownload, btnIncreaseSpeed, clIncreaseSpeed, flBannerContainer, llEmptyState, rvDownloads, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
