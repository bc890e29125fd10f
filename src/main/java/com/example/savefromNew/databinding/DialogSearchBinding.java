package com.example.savefromNew.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/** View binding for res/layout/dialog_search.xml (written by hand, as the generated one would be). */
public final class DialogSearchBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvDelete;
    @NonNull public final TextView tvShare;
    @NonNull public final TextView tvShowInFiles;

    public DialogSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelete, @NonNull TextView tvShare, @NonNull TextView tvShowInFiles) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
        this.tvShare = tvShare;
        this.tvShowInFiles = tvShowInFiles;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSearchBinding bind(@NonNull View rootView) {
        return new DialogSearchBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_delete), rootView.findViewById(R.id.tv_share), rootView.findViewById(R.id.tv_show_in_files));
    }
}
