package com.example.savefromNew.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/** View binding for res/layout/fragment_all_files.xml (written by hand, as the generated one would be). */
public final class FragmentAllFilesBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ProgressBar pbLoading;
    @NonNull public final RecyclerView rvAllFiles;
    @NonNull public final RecyclerView rvBreadCrumbs;

    public FragmentAllFilesBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvAllFiles, @NonNull RecyclerView rvBreadCrumbs) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.rvAllFiles = rvAllFiles;
        this.rvBreadCrumbs = rvBreadCrumbs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_all_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllFilesBinding bind(@NonNull View rootView) {
        return new FragmentAllFilesBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.pb_loading), rootView.findViewById(R.id.rv_all_files), rootView.findViewById(R.id.rv_bread_crumbs));
    }
}
