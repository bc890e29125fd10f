package com.example.savefromNew.databinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/fragment_files_search.xml (written by hand; SearchFragment binds it). */
public final class FragmentFilesSearchBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clSearch;
    @NonNull public final View dividerToolbar;
    @NonNull public final AppCompatEditText etSearch;
    @NonNull public final LinearLayout llSearching;
    @NonNull public final RecyclerView rvSearch;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvNotice;

    public FragmentFilesSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSearch, @NonNull View dividerToolbar, @NonNull AppCompatEditText etSearch, @NonNull LinearLayout llSearching, @NonNull RecyclerView rvSearch, @NonNull Toolbar toolbar, @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.dividerToolbar = dividerToolbar;
        this.etSearch = etSearch;
        this.llSearching = llSearching;
        this.rvSearch = rvSearch;
        this.toolbar = toolbar;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
