/*
 * Binds a multiple-choice polling row inside a ConstraintLayout: a check icon, a correct-answer
 * icon, text content and two barriers. Callers either inflate the layout, which passes through
 * bind, or bind an existing view directly. bind resolves all five children in a fixed chain and
 * only then calls the private constructor, so a binding always carries non-null references in
 * every field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemMultipleChoiceBinding implements ViewBinding {

    @NonNull
    public final ImageView imgCheck;

    @NonNull
    public final ImageView imgCorrect;

    @NonNull
    public final Barrier leftBarrier;

    @NonNull
    public final Barrier rightBarrier;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMCommonTextView txtContent;

    @NonNull
    public static ZmPollingListItemMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned row is unattached and keeps default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag decides attachment and addView performs it, so a true flag needs a non-null
        // parent.
        View root = inflater.inflate(AppResources.layout.zm_polling_list_item_multiple_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind, after the ConstraintLayout cast.
        return this.rootView;
    }

    private ZmPollingListItemMultipleChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCheck, @NonNull ImageView imgCorrect, @NonNull Barrier leftBarrier, @NonNull Barrier rightBarrier, @NonNull ZMCommonTextView txtContent) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.imgCorrect = imgCorrect;
        this.leftBarrier = leftBarrier;
        this.rightBarrier = rightBarrier;
        this.txtContent = txtContent;
    }

    @NonNull
    public static ZmPollingListItemMultipleChoiceBinding bind(@NonNull View rootView) {
        // Five lookups are nested in the order imgCheck, imgCorrect, leftBarrier, rightBarrier,
        // txtContent. The chain is the only route to the constructor, and id is reassigned before
        // every lookup so the error names the first gap.
        int id = AppResources.ViewIds.imgCheck;
        ImageView imgCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgCheck != null) {
            id = AppResources.ViewIds.imgCorrect;
            ImageView imgCorrect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCorrect != null) {
                id = AppResources.ViewIds.leftBarrier;
                Barrier leftBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                if (leftBarrier != null) {
                    id = AppResources.ViewIds.rightBarrier;
                    Barrier rightBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                    if (rightBarrier != null) {
                        id = AppResources.ViewIds.txtContent;
                        ZMCommonTextView txtContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtContent != null) {
                            // rootView is cast here, so a root that is not a ConstraintLayout can
                            // pass every lookup and still fail with ClassCastException.
                            return new ZmPollingListItemMultipleChoiceBinding((ConstraintLayout) rootView, imgCheck, imgCorrect, leftBarrier, rightBarrier, txtContent);
                        }
                    }
                }
            }
        }
        // For a row whose only missing child is txtContent, id was last set to txtContent, so the
        // message is "Missing required view with ID: " followed by that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
