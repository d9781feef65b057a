/*
 * Holds typed references to the views of a polling result row: answer text, a percentage label, a
 * correct-answer icon and a multi-color progress bar. The inflate overloads load the row layout
 * and pass it to bind, and bind can also be called on its own with an existing view. Every field
 * is set once in the private constructor, so a binding either has all four children or is never
 * created.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.bar.ZmMultiColorProgressBar;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemCustomResultBinding implements ViewBinding {

    @NonNull
    public final ZMCommonTextView answerContent;

    @NonNull
    public final ZMCommonTextView answerPercent;

    @NonNull
    public final ImageView imgCorrect;

    @NonNull
    public final ZmMultiColorProgressBar progressBar;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmPollingListItemCustomResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the row keeps the inflater's default layout params. Use the
        // three-argument form when the row's size should follow a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemCustomResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, so the row is not added twice. A null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(AppResources.layout.zm_polling_list_item_custom_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind. That view must be a ConstraintLayout, or the cast in
        // bind throws ClassCastException.
        return this.rootView;
    }

    private ZmPollingListItemCustomResultBinding(@NonNull ConstraintLayout rootView, @NonNull ZMCommonTextView answerContent, @NonNull ZMCommonTextView answerPercent, @NonNull ImageView imgCorrect, @NonNull ZmMultiColorProgressBar progressBar) {
        this.rootView = rootView;
        this.answerContent = answerContent;
        this.answerPercent = answerPercent;
        this.imgCorrect = imgCorrect;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ZmPollingListItemCustomResultBinding bind(@NonNull View rootView) {
        // Four nested checks run in the order answerContent, answerPercent, imgCorrect,
        // progressBar. Each success moves id on to the next view, so the id left in place on
        // failure is the first child not found.
        int id = AppResources.ViewIds.answerContent;
        ZMCommonTextView answerContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (answerContent != null) {
            id = AppResources.ViewIds.answerPercent;
            ZMCommonTextView answerPercent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (answerPercent != null) {
                id = AppResources.ViewIds.imgCorrect;
                ImageView imgCorrect = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgCorrect != null) {
                    id = AppResources.ViewIds.progressBar;
                    ZmMultiColorProgressBar progressBar = (ZmMultiColorProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        return new ZmPollingListItemCustomResultBinding((ConstraintLayout) rootView, answerContent, answerPercent, imgCorrect, progressBar);
                    }
                }
            }
        }
        // For a row that lacks only progressBar, id still holds progressBar's id here, and the
        // NullPointerException message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
