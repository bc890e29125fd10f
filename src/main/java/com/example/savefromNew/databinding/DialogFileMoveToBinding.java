package com.example.savefromNew.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/** View binding for res/layout/dialog_file_move_to.xml (written by hand, as the generated one would be). */
public final class DialogFileMoveToBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Button btnMoveHere;
    @NonNull public final RecyclerView rvMoveTo;
    @NonNull public final Toolbar toolbar;

    public DialogFileMoveToBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMoveHere, @NonNull RecyclerView rvMoveTo, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btnMoveHere = btnMoveHere;
        this.rvMoveTo = rvMoveTo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFileMoveToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFileMoveToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_file_move_to, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFileMoveToBinding bind(@NonNull View rootView) {
        return new DialogFileMoveToBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btn_move_here), rootView.findViewById(R.id.rv_move_to), rootView.findViewById(R.id.toolbar));
    }
}
