package com.example.savefromNew.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/** View binding for res/layout/dialog_sort.xml (written by hand, as the generated one would be). */
public final class DialogSortBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout llSortNameAsc;
    @NonNull public final RadioButton rbSortNameAsc;
    @NonNull public final LinearLayout llSortNameDesc;
    @NonNull public final RadioButton rbSortNameDesc;
    @NonNull public final LinearLayout llSortDateAsc;
    @NonNull public final RadioButton rbSortDateAsc;
    @NonNull public final LinearLayout llSortDateDesc;
    @NonNull public final RadioButton rbSortDateDesc;
    @NonNull public final LinearLayout llSortSizeAsc;
    @NonNull public final RadioButton rbSortSizeAsc;
    @NonNull public final LinearLayout llSortSizeDesc;
    @NonNull public final RadioButton rbSortSizeDesc;

    public DialogSortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSortNameAsc, @NonNull RadioButton rbSortNameAsc, @NonNull LinearLayout llSortNameDesc, @NonNull RadioButton rbSortNameDesc, @NonNull LinearLayout llSortDateAsc, @NonNull RadioButton rbSortDateAsc, @NonNull LinearLayout llSortDateDesc, @NonNull RadioButton rbSortDateDesc, @NonNull LinearLayout llSortSizeAsc, @NonNull RadioButton rbSortSizeAsc, @NonNull LinearLayout llSortSizeDesc, @NonNull RadioButton rbSortSizeDesc) {
        this.rootView = rootView;
        this.llSortNameAsc = llSortNameAsc;
        this.rbSortNameAsc = rbSortNameAsc;
        this.llSortNameDesc = llSortNameDesc;
        this.rbSortNameDesc = rbSortNameDesc;
        this.llSortDateAsc = llSortDateAsc;
        this.rbSortDateAsc = rbSortDateAsc;
        this.llSortDateDesc = llSortDateDesc;
        this.rbSortDateDesc = rbSortDateDesc;
        this.llSortSizeAsc = llSortSizeAsc;
        this.rbSortSizeAsc = rbSortSizeAsc;
        this.llSortSizeDesc = llSortSizeDesc;
        this.rbSortSizeDesc = rbSortSizeDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSortBinding bind(@NonNull View rootView) {
        return new DialogSortBinding((LinearLayout) rootView, rootView.findViewById(R.id.ll_sort_name_asc), rootView.findViewById(R.id.rb_sort_name_asc), rootView.findViewById(R.id.ll_sort_name_desc), rootView.findViewById(R.id.rb_sort_name_desc), rootView.findViewById(R.id.ll_sort_date_asc), rootView.findViewById(R.id.rb_sort_date_asc), rootView.findViewById(R.id.ll_sort_date_desc), rootView.findViewById(R.id.rb_sort_date_desc), rootView.findViewById(R.id.ll_sort_size_asc), rootView.findViewById(R.id.rb_sort_size_asc), rootView.findViewById(R.id.ll_sort_size_desc), rootView.findViewById(R.id.rb_sort_size_desc));
    }
}
