/*
 * Holds the thumbs button for template actions, which is the layout's root TextView itself.
 * inflate creates it, optionally appends it to parent as the last child, and hands it to bind.
 * bind returns a holder, or throws NullPointerException for a null view and ClassCastException for
 * one that is not a TextView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateActionsThumbsBtnBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ZmMmMessageTemplateActionsThumbsBtnBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateActionsThumbsBtnBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the button gets no container layout parameters until the caller adds it
        // to a view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsThumbsBtnBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_mm_message_template_actions_thumbs_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsThumbsBtnBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is stored as is, and no children are searched.
        return new ZmMmMessageTemplateActionsThumbsBtnBinding((TextView) rootView);
    }
}
