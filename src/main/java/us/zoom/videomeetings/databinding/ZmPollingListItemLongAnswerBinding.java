/*
 * Binds a long-answer polling row made of a TextView, a divider and an EditText inside a
 * ConstraintLayout. The inflate overloads create the row and pass it to bind, which checks the
 * three children in sequence. getRoot then returns the same root view that bind received, and a
 * missing child stops binding with an exception naming that child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemLongAnswerBinding implements ViewBinding {

    @NonNull
    public final TextView available;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText longAnswer;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmPollingListItemLongAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. Callers that attach the row later should use the
        // three-argument overload so the layout params match the container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemLongAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here defers attachment to the explicit addView, which needs parent to be
        // non-null.
        View root = inflater.inflate(AppResources.layout.zm_polling_list_item_long_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmPollingListItemLongAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView available, @NonNull View divider, @NonNull EditText longAnswer) {
        this.rootView = rootView;
        this.available = available;
        this.divider = divider;
        this.longAnswer = longAnswer;
    }

    @NonNull
    public static ZmPollingListItemLongAnswerBinding bind(@NonNull View rootView) {
        // Checks available, then divider, then longAnswer. Each nested test runs only if the
        // previous view was found, and id is updated just before each lookup.
        int id = AppResources.ViewIds.available;
        TextView available = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (available != null) {
            id = AppResources.ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = AppResources.ViewIds.longAnswer;
                EditText longAnswer = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (longAnswer != null) {
                    return new ZmPollingListItemLongAnswerBinding((ConstraintLayout) rootView, available, divider, longAnswer);
                }
            }
        }
        // If available and divider exist but longAnswer does not, id holds longAnswer's id and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
