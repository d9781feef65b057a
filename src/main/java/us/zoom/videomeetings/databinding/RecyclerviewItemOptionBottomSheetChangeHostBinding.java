/*
 * Binds one option item of recyclerview_item_option_bottom_sheet_change_host: a CardView root that
 * holds a check box and a title text view. inflate creates the item detached, adds it to parent
 * only when asked, and then calls bind. bind requires optionCheckbox and then optionTitle, and it
 * throws naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class RecyclerviewItemOptionBottomSheetChangeHostBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ZMPrismCheckBox optionCheckbox;

    @NonNull
    public final ZMPrismTextView optionTitle;

    @NonNull
    public static RecyclerviewItemOptionBottomSheetChangeHostBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the card gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerviewItemOptionBottomSheetChangeHostBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives the item layout parameters from parent
        // and leaves attaching it to the caller. Passing true with a null parent fails at addView.
        View root = inflater.inflate(AppResources.layout.recyclerview_item_option_bottom_sheet_change_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    private RecyclerviewItemOptionBottomSheetChangeHostBinding(@NonNull CardView rootView,
            @NonNull ZMPrismCheckBox optionCheckbox, @NonNull ZMPrismTextView optionTitle) {
        this.rootView = rootView;
        this.optionCheckbox = optionCheckbox;
        this.optionTitle = optionTitle;
    }

    @NonNull
    public static RecyclerviewItemOptionBottomSheetChangeHostBinding bind(@NonNull View rootView) {
        int id;
        // If the check box is missing, the title is never looked up and the message names the
        // check box's ID, because id still holds it.
        missingId: {
            id = AppResources.ViewIds.optionCheckbox;
            ZMPrismCheckBox optionCheckbox = (ZMPrismCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (optionCheckbox == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionTitle;
            ZMPrismTextView optionTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (optionTitle == null) {
                break missingId;
            }

            // The root is cast to CardView to match getRoot's return type; another root type
            // throws a ClassCastException here.
            return new RecyclerviewItemOptionBottomSheetChangeHostBinding((CardView) rootView,
                    optionCheckbox, optionTitle);
        }
        // getResourceName turns the saved numeric ID into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
