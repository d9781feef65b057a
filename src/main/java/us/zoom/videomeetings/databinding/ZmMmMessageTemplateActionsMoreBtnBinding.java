/*
 * Wraps a layout whose root is itself a TextView, the more button for template actions, so the
 * holder has no children to look up. bind casts the given view once and stores it both as the root
 * and as templateActionBtnMore, so the two fields always refer to the same object.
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

public final class ZmMmMessageTemplateActionsMoreBtnBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView templateActionBtnMore;

    private ZmMmMessageTemplateActionsMoreBtnBinding(@NonNull TextView rootView,
            @NonNull TextView templateActionBtnMore) {
        this.rootView = rootView;
        this.templateActionBtnMore = templateActionBtnMore;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageTemplateActionsMoreBtnBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsMoreBtnBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_mm_message_template_actions_more_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageTemplateActionsMoreBtnBinding bind(@NonNull View rootView) {
        // A null root is rejected here with the message rootView, because the casts below would
        // accept null and the holder would store it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a TextView.
        TextView templateActionBtnMore = (TextView) rootView;

        return new ZmMmMessageTemplateActionsMoreBtnBinding((TextView) rootView,
                templateActionBtnMore);
    }
}
