/*
 * Binds a polling dropdown row inside a ConstraintLayout root: a question text, an image button
 * for a popup list, a correct-answer icon and a right barrier. inflate loads the layout and
 * delegates to bind, which looks up each required child by id and builds the holder through the
 * private constructor. The row view is exposed twice, as getRoot and as dropDownItem, and both
 * refer to the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemDropdownBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout dropDownItem;

    @NonNull
    public final ImageView imgCorrect;

    @NonNull
    public final ImageButton popupList;

    @NonNull
    public final ZMCommonTextView questionContent;

    @NonNull
    public final Barrier rightBarrier;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmPollingListItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, for callers that place the row themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false keeps the parent's layout params, while the explicit
        // addView controls attachment. Without the flag check, attachToParent would have no
        // effect.
        View root = inflater.inflate(AppResources.layout.zm_polling_list_item_dropdown, parent, false);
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

    private ZmPollingListItemDropdownBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dropDownItem, @NonNull ImageView imgCorrect, @NonNull ImageButton popupList, @NonNull ZMCommonTextView questionContent, @NonNull Barrier rightBarrier) {
        this.rootView = rootView;
        this.dropDownItem = dropDownItem;
        this.imgCorrect = imgCorrect;
        this.popupList = popupList;
        this.questionContent = questionContent;
        this.rightBarrier = rightBarrier;
    }

    @NonNull
    public static ZmPollingListItemDropdownBinding bind(@NonNull View rootView) {
        // The root is used directly as dropDownItem before any lookup, because the id search
        // covers only the root's descendants. This cast and the one at construction both assume a
        // ConstraintLayout root.
        ConstraintLayout dropDownItem = (ConstraintLayout) rootView;
        // Lookups follow the order imgCorrect, popupList, questionContent, rightBarrier. A null at
        // any step skips the rest and leaves id naming that view for the error.
        int id = AppResources.ViewIds.imgCorrect;
        ImageView imgCorrect = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgCorrect != null) {
            id = AppResources.ViewIds.popupList;
            ImageButton popupList = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (popupList != null) {
                id = AppResources.ViewIds.questionContent;
                ZMCommonTextView questionContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                if (questionContent != null) {
                    id = AppResources.ViewIds.rightBarrier;
                    Barrier rightBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                    if (rightBarrier != null) {
                        return new ZmPollingListItemDropdownBinding((ConstraintLayout) rootView, dropDownItem, imgCorrect, popupList, questionContent, rightBarrier);
                    }
                }
            }
        }
        // If popupList is present but questionContent is not, the message ends with
        // questionContent's resource name, because id was last set to it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
