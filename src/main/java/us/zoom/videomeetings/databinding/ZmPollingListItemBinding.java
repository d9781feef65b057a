/*
 * Binds the zm_polling_list_item layout, whose ConstraintLayout root holds a divider, a radio
 * button, an image, a LinearLayout and three text views. Either inflate overload creates the tree
 * and passes its root to bind. bind runs seven id lookups in order and takes the root itself as
 * pollingItem. It then either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemBinding implements ViewBinding {
    /**
     * The same object as pollingItem; both fields refer to the layout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    /**
     * Not found by a child lookup: bind assigns the root here, because the root's own id lies
     * outside what findChildViewById searches.
     */
    @NonNull
    public final ConstraintLayout pollingItem;

    @NonNull
    public final RadioButton pollingItemChecked;

    @NonNull
    public final LinearLayout pollingItemLl;

    @NonNull
    public final ImageView pollingItemNext;

    @NonNull
    public final ZMPrismTextView pollingItemScheduled;

    @NonNull
    public final ZMCommonTextView pollingItemTitle;

    @NonNull
    public final ZMCommonTextView pollingItemType;

    @NonNull
    public static ZmPollingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params only; inflation never attaches, and addView runs only when
     * attachToRoot is true, which then requires a non-null parent.
     */
    @NonNull
    public static ZmPollingListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(AppResources.layout.zm_polling_list_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ZmPollingListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ConstraintLayout pollingItem, @NonNull RadioButton pollingItemChecked,
            @NonNull LinearLayout pollingItemLl, @NonNull ImageView pollingItemNext,
            @NonNull ZMPrismTextView pollingItemScheduled,
            @NonNull ZMCommonTextView pollingItemTitle,
            @NonNull ZMCommonTextView pollingItemType) {
        this.rootView = rootView;
        this.divider = divider;
        this.pollingItem = pollingItem;
        this.pollingItemChecked = pollingItemChecked;
        this.pollingItemLl = pollingItemLl;
        this.pollingItemNext = pollingItemNext;
        this.pollingItemScheduled = pollingItemScheduled;
        this.pollingItemTitle = pollingItemTitle;
        this.pollingItemType = pollingItemType;
    }

    @NonNull
    public static ZmPollingListItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit, and id always holds the id of the
        // lookup that just ran, so the message after the block names the right view.
        missingId: {
            id = AppResources.ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Taken from rootView directly, so this step cannot come back null and sets no id; a
            // root that is not a ConstraintLayout throws ClassCastException here, before the later
            // lookups run.
            ConstraintLayout pollingItem = (ConstraintLayout) rootView;

            id = AppResources.ViewIds.polling_item_checked;
            RadioButton pollingItemChecked = ViewBindings.findChildViewById(rootView, id);
            if (pollingItemChecked == null) {
                break missingId;
            }

            id = AppResources.ViewIds.polling_item_ll;
            LinearLayout pollingItemLl = ViewBindings.findChildViewById(rootView, id);
            if (pollingItemLl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.polling_item_next;
            ImageView pollingItemNext = ViewBindings.findChildViewById(rootView, id);
            if (pollingItemNext == null) {
                break missingId;
            }

            id = AppResources.ViewIds.polling_item_scheduled;
            ZMPrismTextView pollingItemScheduled = ViewBindings.findChildViewById(rootView, id);
            if (pollingItemScheduled == null) {
                break missingId;
            }

            id = AppResources.ViewIds.polling_item_title;
            ZMCommonTextView pollingItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (pollingItemTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.polling_item_type;
            ZMCommonTextView pollingItemType = ViewBindings.findChildViewById(rootView, id);
            if (pollingItemType == null) {
                break missingId;
            }

            // rootView in effect goes in twice, once as the root and once as pollingItem.
            return new ZmPollingListItemBinding((ConstraintLayout) rootView, divider,
                    pollingItem, pollingItemChecked, pollingItemLl, pollingItemNext,
                    pollingItemScheduled, pollingItemTitle, pollingItemType);
        }
        // Example: if divider and polling_item_checked are found but polling_item_ll is not, id is
        // the polling_item_ll id, and the message reads Missing required view with ID: followed by
        // that full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
