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

/** View binding for res/layout/dialog_all_files.xml (written by hand, as the generated one would be). */
public final class DialogAllFilesBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvConvert;
    @NonNull public final TextView tvDelete;
    @NonNull public final TextView tvRename;
    @NonNull public final TextView tvSelect;
    @NonNull public final TextView tvShare;

    public DialogAllFilesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConvert, @NonNull TextView tvDelete, @NonNull TextView tvRename, @NonNull TextView tvSelect, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.tvConvert = tvConvert;
        this.tvDelete = tvDelete;
        this.tvRename = tvRename;
        this.tvSelect = tvSelect;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAllFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAllFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_all_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAllFilesBinding bind(@NonNull View rootView) {
        return new DialogAllFilesBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_convert), rootView.findViewById(R.id.tv_delete), rootView.findViewById(R.id.tv_rename), rootView.findViewById(R.id.tv_select), rootView.findViewById(R.id.tv_share));
    }
}
