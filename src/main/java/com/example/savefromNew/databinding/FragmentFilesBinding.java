package com.example.savefromNew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.example.savefromNew.R;
import com.google.android.material.tabs.TabLayout;

/** View binding for res/layout/fragment_files.xml (written by hand, as the generated one would be). */
public final class FragmentFilesBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clSearch;
    @NonNull public final FrameLayout flBannerContainer;
    @NonNull public final FragmentContainerView fragmentContainer;
    @NonNull public final ImageView ivSearchClear;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvSearch;
    @NonNull public final View vDivider;
    @NonNull public final ViewPager2 viewPager;

    public FragmentFilesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSearch,
            @NonNull FrameLayout flBannerContainer, @NonNull FragmentContainerView fragmentContainer,
            @NonNull ImageView ivSearchClear, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
            @NonNull TextView tvSearch, @NonNull View vDivider, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.flBannerContainer = flBannerContainer;
        this.fragmentContainer = fragmentContainer;
        this.ivSearchClear = ivSearchClear;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvSearch = tvSearch;
        this.vDivider = vDivider;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilesBinding bind(@NonNull View rootView) {
        ConstraintLayout root = (ConstraintLayout) rootView;
        return new FragmentFilesBinding(root, root.findViewById(R.id.cl_search), root.findViewById(R.id.fl_banner_container),
                root.findViewById(R.id.fragment_container), root.findViewById(R.id.iv_search_clear),
                root.findViewById(R.id.tab_layout), root.findViewById(R.id.toolbar), root.findViewById(R.id.tv_search),
                root.findViewById(R.id.v_divider), root.findViewById(R.id.view_pager));
    }
}
