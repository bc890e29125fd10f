package com.example.savefromNew.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;
import com.google.android.material.button.MaterialButton;

/** View binding for layout/activity_onboarding.xml. */
public final class ActivityOnboardingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnNext;
    public final ImageView ivImage;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    private ActivityOnboardingBinding(LinearLayout rootView, MaterialButton btnNext, ImageView ivImage,
            TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.ivImage = ivImage;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOnboardingBinding bind(View rootView) {
        int id = R.id.btn_next;
        MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
        if (btnNext != null) {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage != null) {
                id = R.id.tv_subtitle;
                TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
                if (tvSubtitle != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        return new ActivityOnboardingBinding((LinearLayout) rootView, btnNext, ivImage, tvSubtitle, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
