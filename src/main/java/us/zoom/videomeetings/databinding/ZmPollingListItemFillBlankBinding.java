/*
 * Gives typed access to a fill-in-the-blank polling row: an answer label, an editable text field,
 * a divider and a correct-answer icon. inflate feeds the inflated layout straight into bind. bind
 * resolves the four children in order and either builds the binding or throws, naming the first
 * child it could not find. The fields are final and public, so callers read the views directly and
 * cannot swap them after binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemFillBlankBinding implements ViewBinding {

    @NonNull
    public final ZMCommonTextView answerId;

    @NonNull
    public final EditText blankAnswer;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imgCorrect;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmPollingListItemFillBlankBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent; the row is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemFillBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honored by the addView below rather than by the inflater, and it needs
        // a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_polling_list_item_fill_blank, parent, false);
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

    private ZmPollingListItemFillBlankBinding(@NonNull ConstraintLayout rootView, @NonNull ZMCommonTextView answerId, @NonNull EditText blankAnswer, @NonNull View divider, @NonNull ImageView imgCorrect) {
        this.rootView = rootView;
        this.answerId = answerId;
        this.blankAnswer = blankAnswer;
        this.divider = divider;
        this.imgCorrect = imgCorrect;
    }

    @NonNull
    public static ZmPollingListItemFillBlankBinding bind(@NonNull View rootView) {
        // The order is answerId, blankAnswer, divider, imgCorrect. divider is kept as a plain View
        // because bind never casts it to a narrower type.
        int id = AppResources.ViewIds.answerId;
        ZMCommonTextView answerId = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (answerId != null) {
            id = AppResources.ViewIds.blankAnswer;
            EditText blankAnswer = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (blankAnswer != null) {
                id = AppResources.ViewIds.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = AppResources.ViewIds.imgCorrect;
                    ImageView imgCorrect = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgCorrect != null) {
                        return new ZmPollingListItemFillBlankBinding((ConstraintLayout) rootView, answerId, blankAnswer, divider, imgCorrect);
                    }
                }
            }
        }
        // id holds whichever lookup returned null. So a row with no blankAnswer produces a message
        // naming blankAnswer and never reaches the divider lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
