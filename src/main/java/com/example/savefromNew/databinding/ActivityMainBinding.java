package com.example.savefromNew.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding for layout/activity_main.xml (built by MainActivityBindingFactory). */
public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigationBar;
    public final FragmentContainerView fcFragmentContainer;
    public final FragmentContainerView fcMediaPlayerContainer;
    public final LinearLayout llCopyPaste;
    public final TextView textViewCancelPaste;
    public final TextView textViewPaste;

    public ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigationBar,
            FragmentContainerView fcFragmentContainer, FragmentContainerView fcMediaPlayerContainer,
            LinearLayout llCopyPaste, TextView textViewCancelPaste, TextView textViewPaste) {
        this.rootView = rootView;
        this.bottomNavigationBar = bottomNavigationBar;
        this.fcFragmentContainer = fcFragmentContainer;
        this.fcMediaPlayerContainer = fcMediaPlayerContainer;
        this.llCopyPaste = llCopyPaste;
        this.textViewCancelPaste = textViewCancelPaste;
        this.textViewPaste = textViewPaste;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
