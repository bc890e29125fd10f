package com.example.savefromNew.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;
import com.google.android.material.textfield.TextInputLayout;

/** View binding for res/layout/dialog_rename.xml (written by hand, as the generated one would be). */
public final class RenameFileBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final TextInputLayout tilName;

    public RenameFileBinding(@NonNull FrameLayout rootView, @NonNull TextInputLayout tilName) {
        this.rootView = rootView;
        this.tilName = tilName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RenameFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RenameFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RenameFileBinding bind(@NonNull View rootView) {
        return new RenameFileBinding((FrameLayout) rootView, rootView.findViewById(R.id.til_name));
    }
}
