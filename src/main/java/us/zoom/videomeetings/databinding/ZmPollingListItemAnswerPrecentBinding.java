/*
 * Binds the zm_polling_list_item_answer_precent layout: a LinearLayout root with one required
 * TextView, answerPercent. inflate creates the view tree and passes its root to bind. bind finds
 * answerPercent among the root's descendants and builds the binding, or throws naming the missing
 * id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemAnswerPrecentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView answerPercent;

    @NonNull
    public static ZmPollingListItemAnswerPrecentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching, so no parent layout params are
        // applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemAnswerPrecentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater
                .inflate(AppResources.layout.zm_polling_list_item_answer_precent, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmPollingListItemAnswerPrecentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView answerPercent) {
        this.rootView = rootView;
        this.answerPercent = answerPercent;
    }

    @NonNull
    public static ZmPollingListItemAnswerPrecentBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.answerPercent;
        // The lookup searches only below rootView, so an answerPercent id placed on the root
        // itself would not be found.
        TextView answerPercent = ViewBindings.findChildViewById(rootView, id);
        if (answerPercent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Any root type other than LinearLayout throws ClassCastException at this cast.
        return new ZmPollingListItemAnswerPrecentBinding((LinearLayout) rootView, answerPercent);
    }
}
