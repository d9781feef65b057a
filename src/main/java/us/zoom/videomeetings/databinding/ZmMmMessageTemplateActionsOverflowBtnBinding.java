/*
 * Wraps the overflow button layout for template actions, whose whole content is one TextView root,
 * so the holder keeps only that root. inflate builds the view, adds it to a parent when asked, and
 * passes it to bind, which rejects null and casts it to TextView.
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

public final class ZmMmMessageTemplateActionsOverflowBtnBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ZmMmMessageTemplateActionsOverflowBtnBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateActionsOverflowBtnBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsOverflowBtnBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument only lends layout parameters, so inflate returns the button itself,
        // which is what bind expects.
        View root = inflater.inflate(AppResources.layout.zm_mm_message_template_actions_overflow_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsOverflowBtnBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a TextView.
        return new ZmMmMessageTemplateActionsOverflowBtnBinding((TextView) rootView);
    }
}
