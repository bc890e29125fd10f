package com.example.savefromNew.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/** View binding for res/layout/recycler_item_bread_crumbs.xml (written by hand, as the generated one would be). */
public final class RecyclerItemBreadCrumbsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivArrow;
    @NonNull public final TextView tvTitle;

    public RecyclerItemBreadCrumbsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemBreadCrumbsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemBreadCrumbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_bread_crumbs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemBreadCrumbsBinding bind(@NonNull View rootView) {
        return new RecyclerItemBreadCrumbsBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_arrow), rootView.findViewById(R.id.tv_title));
    }
}
