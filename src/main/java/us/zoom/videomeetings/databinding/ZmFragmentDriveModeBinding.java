/*
 * Binds the zm_fragment_drive_mode layout to typed fields for thirteen child views plus the root.
 * inflate builds the tree and passes its root to bind. bind resolves each child by id in the same
 * order the constructor takes them, casting all but one to a specific class. The private
 * constructor runs only when every lookup succeeds, so every field of an instance is non-null. The
 * first absent view stops binding with an exception naming its id, and the views after it are not
 * looked up.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

/**
 * The thirteen child fields are public and final, set once by the private constructor; rootView
 * alone is private and reached through getRoot.
 */
public final class ZmFragmentDriveModeBinding implements ViewBinding {
    @NonNull
    public final Button btnCancelLeaveMeeting;
    @NonNull
    public final Button btnLeave;
    @NonNull
    public final ZMTextButton btnTabSpeaker;
    @NonNull
    public final ImageView imgAudioSource;
    /**
     * A ConstraintLayout Group, a helper that can set the visibility of the views it references;
     * which views those are is fixed in the layout.
     */
    @NonNull
    public final Group leaveCancelGroup;
    @NonNull
    public final LinearLayout llStatusContainer;
    @NonNull
    public final View placehoder;
    /**
     * Declared among the child fields but assigned first in the constructor; it is the inflated
     * root that bind casts to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZMTipLayer tipLayerForDriveMode;
    /**
     * Bound from the id top_toolbar, unlike the other child fields, whose ids match their names
     * letter for letter.
     */
    @NonNull
    public final ConstraintLayout topToolbar;
    @NonNull
    public final TextView txtAudioStatus;
    @NonNull
    public final TextView txtSpeakerMsg;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;
    @NonNull
    public final TextView txtVideoStatus;

    @NonNull
    public static ZmFragmentDriveModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentDriveModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns this layout's root rather than
        // parent; otherwise bind would receive parent and fail its ConstraintLayout cast.
        View root = inflater.inflate(AppResources.layout.zm_fragment_drive_mode, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly; with false, a null parent is allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Takes the views in lookup order; bind calls it only after all thirteen lookups returned
     * non-null.
     */
    private ZmFragmentDriveModeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelLeaveMeeting, @NonNull Button btnLeave, @NonNull ZMTextButton btnTabSpeaker, @NonNull ImageView imgAudioSource, @NonNull Group leaveCancelGroup, @NonNull LinearLayout llStatusContainer, @NonNull View placehoder, @NonNull ZMTipLayer tipLayerForDriveMode, @NonNull ConstraintLayout topToolbar, @NonNull TextView txtAudioStatus, @NonNull TextView txtSpeakerMsg, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull TextView txtVideoStatus) {
        this.rootView = rootView;
        this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
        this.btnLeave = btnLeave;
        this.btnTabSpeaker = btnTabSpeaker;
        this.imgAudioSource = imgAudioSource;
        this.leaveCancelGroup = leaveCancelGroup;
        this.llStatusContainer = llStatusContainer;
        this.placehoder = placehoder;
        this.tipLayerForDriveMode = tipLayerForDriveMode;
        this.topToolbar = topToolbar;
        this.txtAudioStatus = txtAudioStatus;
        this.txtSpeakerMsg = txtSpeakerMsg;
        this.txtTitle = txtTitle;
        this.txtVideoStatus = txtVideoStatus;
    }

    @NonNull
    public static ZmFragmentDriveModeBinding bind(@NonNull View rootView) {
        // id tracks the most recent lookup. When a lookup returns null, control falls out of the
        // nested ifs with id still naming that view. For example, if everything up to
        // tipLayerForDriveMode resolves but top_toolbar does not, id ends as top_toolbar, and the
        // four text views after it are never looked up.
        int id = AppResources.ViewIds.btnCancelLeaveMeeting;
        // Each typed cast assumes the layout declares this id with that class; a different class
        // throws ClassCastException instead of the missing-view exception.
        Button btnCancelLeaveMeeting = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnCancelLeaveMeeting != null) {
            id = AppResources.ViewIds.btnLeave;
            Button btnLeave = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnLeave != null) {
                id = AppResources.ViewIds.btnTabSpeaker;
                // ZMTextButton is a narrower type than the Button used for the two leave buttons,
                // so the view under this id must be at least that class.
                ZMTextButton btnTabSpeaker = (ZMTextButton) ViewBindings.findChildViewById(rootView, id);
                if (btnTabSpeaker != null) {
                    id = AppResources.ViewIds.imgAudioSource;
                    ImageView imgAudioSource = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgAudioSource != null) {
                        id = AppResources.ViewIds.leaveCancelGroup;
                        Group leaveCancelGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                        if (leaveCancelGroup != null) {
                            id = AppResources.ViewIds.llStatusContainer;
                            LinearLayout llStatusContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llStatusContainer != null) {
                                id = AppResources.ViewIds.placehoder;
                                // Bound as a plain View with no cast, so any view class declared
                                // under this id is accepted; only its absence fails.
                                View placehoder = ViewBindings.findChildViewById(rootView, id);
                                if (placehoder != null) {
                                    id = AppResources.ViewIds.tipLayerForDriveMode;
                                    ZMTipLayer tipLayerForDriveMode = (ZMTipLayer) ViewBindings.findChildViewById(rootView, id);
                                    if (tipLayerForDriveMode != null) {
                                        id = AppResources.ViewIds.top_toolbar;
                                        ConstraintLayout topToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (topToolbar != null) {
                                            id = AppResources.ViewIds.txtAudioStatus;
                                            TextView txtAudioStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (txtAudioStatus != null) {
                                                id = AppResources.ViewIds.txtSpeakerMsg;
                                                TextView txtSpeakerMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (txtSpeakerMsg != null) {
                                                    id = AppResources.ViewIds.txtTitle;
                                                    // Must be a ZMDynTextSizeTextView; a plain TextView
                                                    // under txtTitle would fail the cast here.
                                                    ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (txtTitle != null) {
                                                        id = AppResources.ViewIds.txtVideoStatus;
                                                        TextView txtVideoStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (txtVideoStatus != null) {
                                                            // The root cast is unchecked and runs last, so a
                                                            // root that is not a ConstraintLayout throws
                                                            // ClassCastException even when all thirteen children
                                                            // exist.
                                                            return new ZmFragmentDriveModeBinding((ConstraintLayout) rootView, btnCancelLeaveMeeting, btnLeave, btnTabSpeaker, imgAudioSource, leaveCancelGroup, llStatusContainer, placehoder, tipLayerForDriveMode, topToolbar, txtAudioStatus, txtSpeakerMsg, txtTitle, txtVideoStatus);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName maps the numeric id back to its
        // resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
