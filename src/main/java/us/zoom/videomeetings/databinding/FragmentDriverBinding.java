/*
 * Binds the driver fragment layout to one object with final fields. Its ConstraintLayout root
 * holds leave and cancel buttons, a speaker tab button, audio and video status text, a title, a
 * status container, a tip layer, a constraint Group and a plain view named placehoder. inflate
 * builds the tree and passes it to bind. bind resolves thirteen children in a fixed nested chain,
 * and each lookup runs only after the previous one succeeded. A returned binding therefore has
 * every field non-null; otherwise the NullPointerException names the first id in the chain that
 * was not found.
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

public final class FragmentDriverBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancelLeaveMeeting;

    @NonNull
    public final Button btnLeave;

    @NonNull
    public final ZMTextButton btnTabSpeaker;

    @NonNull
    public final ImageView imgAudioSource;

    /**
     * A ConstraintLayout Group applies visibility to the views it references by id. It is still
     * required here like any other child, so a layout without it fails bind.
     */
    @NonNull
    public final Group leaveCancelGroup;

    @NonNull
    public final LinearLayout llStatusContainer;

    /**
     * Typed as a plain View, so callers get no widget-specific methods from this field.
     */
    @NonNull
    public final View placehoder;

    @NonNull
    public final ZMTipLayer tipLayerForDriveMode;

    /**
     * A nested ConstraintLayout found by its own id, distinct from the root held in rootView.
     */
    @NonNull
    public final ConstraintLayout topbar;

    @NonNull
    public final TextView txtAudioStatus;

    @NonNull
    public final TextView txtSpeakerMsg;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final TextView txtVideoStatus;

    /**
     * Private, so instances come only from bind with all thirteen views checked; the parameter
     * order matches the lookup order.
     */
    private FragmentDriverBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnCancelLeaveMeeting,
            @NonNull Button btnLeave,
            @NonNull ZMTextButton btnTabSpeaker,
            @NonNull ImageView imgAudioSource,
            @NonNull Group leaveCancelGroup,
            @NonNull LinearLayout llStatusContainer,
            @NonNull View placehoder,
            @NonNull ZMTipLayer tipLayerForDriveMode,
            @NonNull ConstraintLayout topbar,
            @NonNull TextView txtAudioStatus,
            @NonNull TextView txtSpeakerMsg,
            @NonNull ZMDynTextSizeTextView txtTitle,
            @NonNull TextView txtVideoStatus
    ) {
        this.rootView = rootView;
        this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
        this.btnLeave = btnLeave;
        this.btnTabSpeaker = btnTabSpeaker;
        this.imgAudioSource = imgAudioSource;
        this.leaveCancelGroup = leaveCancelGroup;
        this.llStatusContainer = llStatusContainer;
        this.placehoder = placehoder;
        this.tipLayerForDriveMode = tipLayerForDriveMode;
        this.topbar = topbar;
        this.txtAudioStatus = txtAudioStatus;
        this.txtSpeakerMsg = txtSpeakerMsg;
        this.txtTitle = txtTitle;
        this.txtVideoStatus = txtVideoStatus;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDriverBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent, so no parent-derived layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDriverBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params for
        // parent; attaching happens below, and only on request.
        View root = inflater.inflate(AppResources.layout.fragment_driver, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDriverBinding bind(@NonNull View view) {
        // holds the id of the view being looked up, so the error names the missing one
        int viewId = AppResources.ViewIds.btnCancelLeaveMeeting;
        Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(view, viewId);
        // Each nested level depends on the one above it. If imgAudioSource and txtTitle are both
        // missing, the chain stops at the fourth lookup, viewId holds imgAudioSource, and txtTitle
        // is never searched for.
        if (btnCancelLeaveMeeting != null) {
            viewId = AppResources.ViewIds.btnLeave;
            Button btnLeave = ViewBindings.findChildViewById(view, viewId);
            if (btnLeave != null) {
                viewId = AppResources.ViewIds.btnTabSpeaker;
                ZMTextButton btnTabSpeaker = ViewBindings.findChildViewById(view, viewId);
                if (btnTabSpeaker != null) {
                    viewId = AppResources.ViewIds.imgAudioSource;
                    ImageView imgAudioSource = ViewBindings.findChildViewById(view, viewId);
                    if (imgAudioSource != null) {
                        viewId = AppResources.ViewIds.leaveCancelGroup;
                        Group leaveCancelGroup = ViewBindings.findChildViewById(view, viewId);
                        if (leaveCancelGroup != null) {
                            viewId = AppResources.ViewIds.llStatusContainer;
                            LinearLayout llStatusContainer = ViewBindings.findChildViewById(view, viewId);
                            if (llStatusContainer != null) {
                                viewId = AppResources.ViewIds.placehoder;
                                View placehoder = ViewBindings.findChildViewById(view, viewId);
                                if (placehoder != null) {
                                    viewId = AppResources.ViewIds.tipLayerForDriveMode;
                                    ZMTipLayer tipLayerForDriveMode = ViewBindings.findChildViewById(view, viewId);
                                    if (tipLayerForDriveMode != null) {
                                        viewId = AppResources.ViewIds.topbar;
                                        ConstraintLayout topbar = ViewBindings.findChildViewById(view, viewId);
                                        if (topbar != null) {
                                            viewId = AppResources.ViewIds.txtAudioStatus;
                                            TextView txtAudioStatus = ViewBindings.findChildViewById(view, viewId);
                                            if (txtAudioStatus != null) {
                                                viewId = AppResources.ViewIds.txtSpeakerMsg;
                                                TextView txtSpeakerMsg = ViewBindings.findChildViewById(view, viewId);
                                                if (txtSpeakerMsg != null) {
                                                    viewId = AppResources.ViewIds.txtTitle;
                                                    ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(view, viewId);
                                                    if (txtTitle != null) {
                                                        viewId = AppResources.ViewIds.txtVideoStatus;
                                                        TextView txtVideoStatus = ViewBindings.findChildViewById(view, viewId);
                                                        if (txtVideoStatus != null) {
                                                            // The root is cast only after all thirteen lookups
                                                            // succeed; a root that is not a ConstraintLayout
                                                            // throws ClassCastException here.
                                                            return new FragmentDriverBinding(
                                                                    ((ConstraintLayout) view),
                                                                    btnCancelLeaveMeeting,
                                                                    btnLeave,
                                                                    btnTabSpeaker,
                                                                    imgAudioSource,
                                                                    leaveCancelGroup,
                                                                    llStatusContainer,
                                                                    placehoder,
                                                                    tipLayerForDriveMode,
                                                                    topbar,
                                                                    txtAudioStatus,
                                                                    txtSpeakerMsg,
                                                                    txtTitle,
                                                                    txtVideoStatus
                                                            );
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
        // Reached from a failed null check at any depth. viewId is the last id assigned, which is
        // exactly the one whose lookup returned null.
        final String missingFieldName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingFieldName));
    }
}
