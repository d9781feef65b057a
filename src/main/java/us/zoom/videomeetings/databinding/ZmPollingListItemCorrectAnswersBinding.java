/*
 * Wraps the views of a polling row that shows correct answers, so callers get typed references
 * instead of repeated id lookups. Callers either use an inflate overload, which loads the layout
 * and hands it to bind, or call bind on a view they already have. bind resolves every required
 * child and builds the holder through the private constructor, and throws if any child is absent.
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

public final class ZmPollingListItemCorrectAnswersBinding implements ViewBinding {

    @NonNull
    public final ZMCommonTextView correctAnswers;

    @NonNull
    public final ImageView imgCorrect;

    /**
     * This is the same object as the root view. bind casts the root instead of searching for it,
     * so this field has no id lookup of its own.
     */
    @NonNull
    public final ConstraintLayout itemCorrectAnswers;

    @NonNull
    public final Barrier leftBarrier;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmPollingListItemCorrectAnswersBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated row gets no parent layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemCorrectAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so the row's layout params are computed for that
        // container. Attaching is left to the explicit addView below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_polling_list_item_correct_answers, parent, false);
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

    private ZmPollingListItemCorrectAnswersBinding(@NonNull ConstraintLayout rootView, @NonNull ZMCommonTextView correctAnswers, @NonNull ImageView imgCorrect, @NonNull ConstraintLayout itemCorrectAnswers, @NonNull Barrier leftBarrier) {
        this.rootView = rootView;
        this.correctAnswers = correctAnswers;
        this.imgCorrect = imgCorrect;
        this.itemCorrectAnswers = itemCorrectAnswers;
        this.leftBarrier = leftBarrier;
    }

    @NonNull
    public static ZmPollingListItemCorrectAnswersBinding bind(@NonNull View rootView) {
        // Children are resolved in a fixed order, and id always holds the one being checked, so a
        // null lookup leaves id naming the first missing view. For example, if correctAnswers is
        // found but imgCorrect is not, id still holds imgCorrect's id when the chain falls
        // through.
        int id = AppResources.ViewIds.correctAnswers;
        ZMCommonTextView correctAnswers = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (correctAnswers != null) {
            id = AppResources.ViewIds.imgCorrect;
            ImageView imgCorrect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCorrect != null) {
                ConstraintLayout itemCorrectAnswers = (ConstraintLayout) rootView;
                id = AppResources.ViewIds.leftBarrier;
                Barrier leftBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                if (leftBarrier != null) {
                    return new ZmPollingListItemCorrectAnswersBinding((ConstraintLayout) rootView, correctAnswers, imgCorrect, itemCorrectAnswers, leftBarrier);
                }
            }
        }
        // This is reached only when some lookup failed. The resource name turns the numeric id
        // into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
