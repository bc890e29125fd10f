package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding for dialog_downloads.xml, written out as the build tools would generate it.
 */
public final class DialogDownloadsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvOpen;
    @NonNull
    public final TextView tvPause;
    @NonNull
    public final TextView tvRemove;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final View vDividerFirst;
    @NonNull
    public final View vDividerSecond;

    public DialogDownloadsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOpen, @NonNull TextView tvPause, @NonNull TextView tvRemove, @NonNull TextView tvShare, @NonNull View vDividerFirst, @NonNull View vDividerSecond) {
        this.rootView = rootView;
        this.tvOpen = tvOpen;
        this.tvPause = tvPause;
        this.tvRemove = tvRemove;
        this.tvShare = tvShare;
        this.vDividerFirst = vDividerFirst;
        this.vDividerSecond = vDividerSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_downloads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDownloadsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
        id = R.id.tv_open;
        TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
        if (tvOpen == null) {
            break missingId;
        }

        id = R.id.tv_pause;
        TextView tvPause = ViewBindings.findChildViewById(rootView, id);
        if (tvPause == null) {
            break missingId;
        }

        id = R.id.tv_remove;
        TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
        if (tvRemove == null) {
            break missingId;
        }

        id = R.id.tv_share;
        TextView tvShare = ViewBindings.findChildViewById(rootView, id);
        if (tvShare == null) {
            break missingId;
        }

        id = R.id.v_divider_first;
        View vDividerFirst = ViewBindings.findChildViewById(rootView, id);
        if (vDividerFirst == null) {
            break missingId;
        }

        id = R.id.v_divider_second;
        View vDividerSecond = ViewBindings.findChildViewById(rootView, id);
        if (vDividerSecond == null) {
            break missingId;
        }

            return new DialogDownloadsBinding((LinearLayout) rootView, tvOpen, tvPause, tvRemove, tvShare, vDividerFirst, vDividerSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
