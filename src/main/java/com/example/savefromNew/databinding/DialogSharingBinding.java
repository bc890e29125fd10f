package com.example.savefromNew.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/** View binding for res/layout/dialog_sharing.xml (written by hand, as the generated one would be). */
public final class DialogSharingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView close;
    @NonNull public final TextView fileName;
    @NonNull public final ImageView image;
    @NonNull public final TextView link;
    @NonNull public final ImageView pdfButton;
    @NonNull public final FrameLayout playerContainer;
    @NonNull public final TextView title;

    public DialogSharingBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView fileName, @NonNull ImageView image, @NonNull TextView link, @NonNull ImageView pdfButton, @NonNull FrameLayout playerContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.fileName = fileName;
        this.image = image;
        this.link = link;
        this.pdfButton = pdfButton;
        this.playerContainer = playerContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSharingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_sharing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSharingBinding bind(@NonNull View rootView) {
        return new DialogSharingBinding((LinearLayout) rootView, rootView.findViewById(R.id.close), rootView.findViewById(R.id.file_name), rootView.findViewById(R.id.image), rootView.findViewById(R.id.link), rootView.findViewById(R.id.pdf_button), rootView.findViewById(R.id.player_container), rootView.findViewById(R.id.title));
    }
}
