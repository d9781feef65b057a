/*
 * Wraps one inflated dialog layout and gives typed references to its eleven named child views plus
 * the root constraint layout. Callers either use one of the two inflate methods, which both end in
 * bind, or pass a view they inflated elsewhere straight to bind. bind looks up every child by
 * resource id and fails fast with a NullPointerException naming the first id it cannot find. Only
 * after every lookup succeeds does it build the instance, so each public field of a finished
 * binding is non-null and fixed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismAutoFitTextView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * ZmPbxDialogCallAicViewBinding.java
 *
 * ViewBinding helper class for zm_pbx_dialog_call_aic_view.xml.
 */
public final class ZmPbxDialogCallAicViewBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot. It is the same object that was passed to
     * bind, cast to ZMPrismConstraintLayout.
     */
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ZMPrismButton btnStopAIC;

    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so callers can
     * show or hide those views together instead of one at a time.
     */
    @NonNull
    public final Group groupCallQuestions;

    /**
     * Same kind of Group as groupCallQuestions, with its own set of referenced views.
     */
    @NonNull
    public final Group groupCallSummary;

    @NonNull
    public final ZMPrismImageView imgAiIcon1;

    @NonNull
    public final ZMPrismImageView imgAiIcon2;

    @NonNull
    public final ZMPrismAutoFitTextView tvCallQuestions;

    @NonNull
    public final ZMPrismAutoFitTextView tvCallQuestionsLabel;

    @NonNull
    public final ZMPrismAutoFitTextView tvCallSummary;

    @NonNull
    public final ZMPrismAutoFitTextView tvCallSummaryLabel;

    @NonNull
    public final ZMPrismTextView tvLink;

    @NonNull
    public final ZMPrismTextView tvTitle;

    /**
     * Inflates with a null parent. LayoutInflater then creates no layout params for the root, so a
     * caller that later adds this view to a container must supply them.
     */
    @NonNull
    public static ZmPbxDialogCallAicViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxDialogCallAicViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, even when the caller asked to attach. With true, inflate
        // would return the parent rather than the layout's root, and bind needs the root. The
        // parent here only supplies layout params.
        View root = inflater.inflate(AppResources.layout.zm_pbx_dialog_call_aic_view, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only way to create an instance, and no field can be set unless its
     * lookup succeeded first.
     */
    private ZmPbxDialogCallAicViewBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull ZMPrismButton btnStopAIC, @NonNull Group groupCallQuestions, @NonNull Group groupCallSummary,
            @NonNull ZMPrismImageView imgAiIcon1, @NonNull ZMPrismImageView imgAiIcon2,
            @NonNull ZMPrismAutoFitTextView tvCallQuestions, @NonNull ZMPrismAutoFitTextView tvCallQuestionsLabel,
            @NonNull ZMPrismAutoFitTextView tvCallSummary, @NonNull ZMPrismAutoFitTextView tvCallSummaryLabel,
            @NonNull ZMPrismTextView tvLink, @NonNull ZMPrismTextView tvTitle) {
        this.rootView = rootView;
        this.btnStopAIC = btnStopAIC;
        this.groupCallQuestions = groupCallQuestions;
        this.groupCallSummary = groupCallSummary;
        this.imgAiIcon1 = imgAiIcon1;
        this.imgAiIcon2 = imgAiIcon2;
        this.tvCallQuestions = tvCallQuestions;
        this.tvCallQuestionsLabel = tvCallQuestionsLabel;
        this.tvCallSummary = tvCallSummary;
        this.tvCallSummaryLabel = tvCallSummaryLabel;
        this.tvLink = tvLink;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ZmPbxDialogCallAicViewBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup, so when a check fails, missingId reports the id
        // of the lookup that just failed.
        int id;

        id = AppResources.ViewIds.btnStopAIC;
        // findChildViewById searches the descendants of rootView and returns null when none has
        // this id. If a view with this id exists but has an unrelated type, the cast throws
        // ClassCastException instead.
        ZMPrismButton btnStopAIC = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
        if (btnStopAIC == null) {
            // Lookups run in field order, so only the first absent id is reported. For example, if
            // both btnStopAIC and tvTitle are missing, the message names btnStopAIC.
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.groupCallQuestions;
        Group groupCallQuestions = (Group) ViewBindings.findChildViewById(rootView, id);
        if (groupCallQuestions == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.groupCallSummary;
        Group groupCallSummary = (Group) ViewBindings.findChildViewById(rootView, id);
        if (groupCallSummary == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.imgAiIcon1;
        ZMPrismImageView imgAiIcon1 = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgAiIcon1 == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.imgAiIcon2;
        ZMPrismImageView imgAiIcon2 = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgAiIcon2 == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.tvCallQuestions;
        ZMPrismAutoFitTextView tvCallQuestions = (ZMPrismAutoFitTextView) ViewBindings.findChildViewById(rootView,
                id);
        if (tvCallQuestions == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.tvCallQuestionsLabel;
        ZMPrismAutoFitTextView tvCallQuestionsLabel = (ZMPrismAutoFitTextView) ViewBindings.findChildViewById(rootView,
                id);
        if (tvCallQuestionsLabel == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.tvCallSummary;
        ZMPrismAutoFitTextView tvCallSummary = (ZMPrismAutoFitTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCallSummary == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.tvCallSummaryLabel;
        ZMPrismAutoFitTextView tvCallSummaryLabel = (ZMPrismAutoFitTextView) ViewBindings.findChildViewById(rootView,
                id);
        if (tvCallSummaryLabel == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.tvLink;
        ZMPrismTextView tvLink = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvLink == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.tvTitle;
        ZMPrismTextView tvTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        // The root cast requires the layout's top view to be a ZMPrismConstraintLayout. A root of
        // any other type fails here, after all the child lookups have already succeeded.
        return new ZmPbxDialogCallAicViewBinding((ZMPrismConstraintLayout) rootView, btnStopAIC, groupCallQuestions,
                groupCallSummary, imgAiIcon1, imgAiIcon2, tvCallQuestions, tvCallQuestionsLabel, tvCallSummary,
                tvCallSummaryLabel, tvLink, tvTitle);
    }

    private static String missingId(@NonNull View rootView, int missingId) {
        // getResourceName turns the int id into a readable package:type/name string; for example,
        // the tvLink id becomes <package>:id/tvLink. For an id these resources do not know,
        // getResourceName throws Resources.NotFoundException instead of returning a message.
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
    }
}
