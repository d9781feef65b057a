/*
 * Holds typed references to the children of the no-host meeting screen, whose root is a
 * ConstraintLayout. The 11 children are of mixed types: two Buttons, a LinearLayout, two
 * ImageViews, a ConstraintLayout Group, a plain View, three ZMCommonTextViews and a nested
 * ConstraintLayout. As in the toolbar bindings, inflating and direct binding both go through bind.
 * bind rejects the layout on the first missing id and otherwise builds an instance whose
 * references are final and non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmConfNoHostViewBinding implements ViewBinding {
    /**
     * This is the value getRoot returns. bind casts its argument to ConstraintLayout, so a layout
     * with another root class throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancelLeaveMeeting;

    @NonNull
    public final Button btnLeave;

    @NonNull
    public final LinearLayout center;

    @NonNull
    public final ImageView dropDown;

    @NonNull
    public final ImageView encryption;

    /**
     * A ConstraintLayout Group holds no children of its own. Changing its visibility applies to
     * the views it references, so code should set that visibility through the group rather than
     * the individual views.
     */
    @NonNull
    public final Group leaveCancelGroup;

    /**
     * This is declared as a plain View, so any view class in the layout with this id satisfies
     * bind. The field name is used exactly as spelled in its id.
     */
    @NonNull
    public final View placehoder;

    @NonNull
    public final ZMCommonTextView textView4;

    /**
     * This nested ConstraintLayout is bound from the id top_toolbar, not from an id spelled like
     * the field name. Renaming the id in the layout must be matched in bind.
     */
    @NonNull
    public final ConstraintLayout topToolbar;

    @NonNull
    public final ZMCommonTextView txtMeetingNumber;

    @NonNull
    public final ZMCommonTextView txtMeetingTopic;

    /**
     * This overload inflates with no parent. The caller must attach getRoot() itself, and the root
     * gets no layout params from a container until then.
     */
    @NonNull
    public static ZmConfNoHostViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater's attach flag is always false so the inflated root, not the parent, reaches
     * bind. attachToParent then triggers addView, so it needs a non-null parent.
     */
    @NonNull
    public static ZmConfNoHostViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_conf_no_host_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The constructor is private, so bind is the only path to an instance and every argument has
     * already been found. Arguments are passed by position in this order.
     */
    private ZmConfNoHostViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancelLeaveMeeting, @NonNull Button btnLeave,
            @NonNull LinearLayout center, @NonNull ImageView dropDown, @NonNull ImageView encryption,
            @NonNull Group leaveCancelGroup, @NonNull View placehoder,
            @NonNull ZMCommonTextView textView4, @NonNull ConstraintLayout topToolbar,
            @NonNull ZMCommonTextView txtMeetingNumber, @NonNull ZMCommonTextView txtMeetingTopic) {
        this.rootView = rootView;
        this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
        this.btnLeave = btnLeave;
        this.center = center;
        this.dropDown = dropDown;
        this.encryption = encryption;
        this.leaveCancelGroup = leaveCancelGroup;
        this.placehoder = placehoder;
        this.textView4 = textView4;
        this.topToolbar = topToolbar;
        this.txtMeetingNumber = txtMeetingNumber;
        this.txtMeetingTopic = txtMeetingTopic;
    }

    /**
     * Searches the children beneath rootView for each id. A view that is not the layout's root
     * either misses children or fails the final cast.
     */
    @NonNull
    public static ZmConfNoHostViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // A failed lookup leaves the labelled block through break with id still holding the id
        // that failed. For example, if encryption is absent, id is AppResources.ViewIds.encryption
        // and the four views found before it are dropped.
        missingId: {
            id = AppResources.ViewIds.btnCancelLeaveMeeting;
            Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelLeaveMeeting == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnLeave;
            Button btnLeave = ViewBindings.findChildViewById(rootView, id);
            if (btnLeave == null) {
                break missingId;
            }

            id = AppResources.ViewIds.center;
            LinearLayout center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dropDown;
            ImageView dropDown = ViewBindings.findChildViewById(rootView, id);
            if (dropDown == null) {
                break missingId;
            }

            id = AppResources.ViewIds.encryption;
            ImageView encryption = ViewBindings.findChildViewById(rootView, id);
            if (encryption == null) {
                break missingId;
            }

            id = AppResources.ViewIds.leaveCancelGroup;
            Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
            if (leaveCancelGroup == null) {
                break missingId;
            }

            id = AppResources.ViewIds.placehoder;
            View placehoder = ViewBindings.findChildViewById(rootView, id);
            if (placehoder == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textView4;
            ZMCommonTextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.top_toolbar;
            ConstraintLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
            if (topToolbar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMeetingNumber;
            ZMCommonTextView txtMeetingNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMeetingTopic;
            ZMCommonTextView txtMeetingTopic = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingTopic == null) {
                break missingId;
            }

            // This line is reached only when all 11 lookups succeed; the root is cast to
            // ConstraintLayout only at this point.
            return new ZmConfNoHostViewBinding((ConstraintLayout) rootView, btnCancelLeaveMeeting,
                    btnLeave, center, dropDown, encryption, leaveCancelGroup, placehoder, textView4,
                    topToolbar, txtMeetingNumber, txtMeetingTopic);
        }
        // Builds the error text from the resource name of the failing id. getResourceName throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
