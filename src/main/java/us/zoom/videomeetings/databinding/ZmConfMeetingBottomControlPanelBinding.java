/*
 * Holds typed references to the children of the bottom meeting toolbar layout, whose root is a
 * ZMToolbarLayout. Callers either inflate the layout with one of the inflate methods or pass an
 * existing view to bind. Both paths end in bind, which finds all 18 children by id and passes them
 * to the private constructor. The resulting object never changes: every reference is final and
 * non-null, so users need no null checks. If any one child is absent, the whole binding fails with
 * a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ToolbarButton;

import us.zoom.plist.view.PListButton;
import us.zoom.uicommon.widget.view.ZMToolbarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmConfMeetingBottomControlPanelBinding implements ViewBinding {
    /**
     * This is the value getRoot returns. bind casts the incoming view to this type, so a layout
     * with a different root class makes bind throw ClassCastException.
     */
    @NonNull
    private final ZMToolbarLayout rootView;

    /**
     * Fifteen children are ToolbarButton and three (btnChats, btnMore, btnPList) are PListButton.
     * findChildViewById returns whatever type the variable expects, so a layout entry of another
     * class fails with ClassCastException inside bind.
     */
    @NonNull
    public final ToolbarButton btnAVSettings;

    @NonNull
    public final ToolbarButton btnAudio;

    @NonNull
    public final ToolbarButton btnCaptions;

    @NonNull
    public final PListButton btnChats;

    @NonNull
    public final ToolbarButton btnEnterGr;

    @NonNull
    public final ToolbarButton btnEnterWebinar;

    @NonNull
    public final ToolbarButton btnLowerHand;

    @NonNull
    public final PListButton btnMore;

    @NonNull
    public final PListButton btnPList;

    @NonNull
    public final ToolbarButton btnRaiseHand;

    @NonNull
    public final ToolbarButton btnReactions;

    @NonNull
    public final ToolbarButton btnShare;

    /**
     * btnSpeaker is the one button this binding has that the tablet binding lacks. Code that
     * handles both bindings must therefore treat it as optional.
     */
    @NonNull
    public final ToolbarButton btnSpeaker;

    @NonNull
    public final ToolbarButton btnStopShare;

    @NonNull
    public final ToolbarButton btnSwitchCompanionMode;

    @NonNull
    public final ToolbarButton btnVideo;

    @NonNull
    public final ToolbarButton btnZRC;

    @NonNull
    public final ToolbarButton tlbtnQA;

    /**
     * This overload inflates with no parent. The root gets no layout params from a container and
     * is not attached, so the caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static ZmConfMeetingBottomControlPanelBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false, so the parent only supplies layout
     * params and the inflated root, not the parent, comes back to be bound. A true attachToParent
     * then adds the root by hand, which requires a non-null parent.
     */
    @NonNull
    public static ZmConfMeetingBottomControlPanelBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_conf_meeting_bottom_control_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMToolbarLayout getRoot() {
        return rootView;
    }

    /**
     * The constructor is private, so each instance comes from bind and every argument has already
     * been found. bind passes the arguments by position, so their order must match this parameter
     * list.
     */
    private ZmConfMeetingBottomControlPanelBinding(@NonNull ZMToolbarLayout rootView,
            @NonNull ToolbarButton btnAVSettings, @NonNull ToolbarButton btnAudio,
            @NonNull ToolbarButton btnCaptions, @NonNull PListButton btnChats,
            @NonNull ToolbarButton btnEnterGr, @NonNull ToolbarButton btnEnterWebinar,
            @NonNull ToolbarButton btnLowerHand, @NonNull PListButton btnMore,
            @NonNull PListButton btnPList, @NonNull ToolbarButton btnRaiseHand,
            @NonNull ToolbarButton btnReactions, @NonNull ToolbarButton btnShare,
            @NonNull ToolbarButton btnSpeaker, @NonNull ToolbarButton btnStopShare,
            @NonNull ToolbarButton btnSwitchCompanionMode, @NonNull ToolbarButton btnVideo,
            @NonNull ToolbarButton btnZRC, @NonNull ToolbarButton tlbtnQA) {
        this.rootView = rootView;
        this.btnAVSettings = btnAVSettings;
        this.btnAudio = btnAudio;
        this.btnCaptions = btnCaptions;
        this.btnChats = btnChats;
        this.btnEnterGr = btnEnterGr;
        this.btnEnterWebinar = btnEnterWebinar;
        this.btnLowerHand = btnLowerHand;
        this.btnMore = btnMore;
        this.btnPList = btnPList;
        this.btnRaiseHand = btnRaiseHand;
        this.btnReactions = btnReactions;
        this.btnShare = btnShare;
        this.btnSpeaker = btnSpeaker;
        this.btnStopShare = btnStopShare;
        this.btnSwitchCompanionMode = btnSwitchCompanionMode;
        this.btnVideo = btnVideo;
        this.btnZRC = btnZRC;
        this.tlbtnQA = tlbtnQA;
    }

    /**
     * Works on any view already inflated from this layout. ViewBindings.findChildViewById searches
     * the children below rootView, not rootView itself.
     */
    @NonNull
    public static ZmConfMeetingBottomControlPanelBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // The labelled block lets a failed lookup jump to the error path with break while id still
        // holds the id just tried. For example, if btnAudio is missing, id equals
        // AppResources.ViewIds.btnAudio and the btnAVSettings found earlier is dropped.
        missingId: {
            id = AppResources.ViewIds.btnAVSettings;
            ToolbarButton btnAVSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnAVSettings == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnAudio;
            ToolbarButton btnAudio = ViewBindings.findChildViewById(rootView, id);
            if (btnAudio == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnCaptions;
            ToolbarButton btnCaptions = ViewBindings.findChildViewById(rootView, id);
            if (btnCaptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnChats;
            PListButton btnChats = ViewBindings.findChildViewById(rootView, id);
            if (btnChats == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnEnterGr;
            ToolbarButton btnEnterGr = ViewBindings.findChildViewById(rootView, id);
            if (btnEnterGr == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnEnterWebinar;
            ToolbarButton btnEnterWebinar = ViewBindings.findChildViewById(rootView, id);
            if (btnEnterWebinar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnLowerHand;
            ToolbarButton btnLowerHand = ViewBindings.findChildViewById(rootView, id);
            if (btnLowerHand == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnMore;
            PListButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnPList;
            PListButton btnPList = ViewBindings.findChildViewById(rootView, id);
            if (btnPList == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnRaiseHand;
            ToolbarButton btnRaiseHand = ViewBindings.findChildViewById(rootView, id);
            if (btnRaiseHand == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnReactions;
            ToolbarButton btnReactions = ViewBindings.findChildViewById(rootView, id);
            if (btnReactions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnShare;
            ToolbarButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnSpeaker;
            ToolbarButton btnSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (btnSpeaker == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnStopShare;
            ToolbarButton btnStopShare = ViewBindings.findChildViewById(rootView, id);
            if (btnStopShare == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnSwitchCompanionMode;
            ToolbarButton btnSwitchCompanionMode = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchCompanionMode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnVideo;
            ToolbarButton btnVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnVideo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnZRC;
            ToolbarButton btnZRC = ViewBindings.findChildViewById(rootView, id);
            if (btnZRC == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tlbtnQA;
            ToolbarButton tlbtnQA = ViewBindings.findChildViewById(rootView, id);
            if (tlbtnQA == null) {
                break missingId;
            }

            // This line is reached only when all 18 lookups succeeded. Because the root cast
            // happens here, a wrong root type is reported only after every child was found.
            return new ZmConfMeetingBottomControlPanelBinding((ZMToolbarLayout) rootView, btnAVSettings,
                    btnAudio, btnCaptions, btnChats, btnEnterGr, btnEnterWebinar, btnLowerHand,
                    btnMore, btnPList, btnRaiseHand, btnReactions, btnShare, btnSpeaker,
                    btnStopShare, btnSwitchCompanionMode, btnVideo, btnZRC, tlbtnQA);
        }
        // Converts the numeric id into its resource name in package:type/entry form for a readable
        // message. getResourceName throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // The unchecked NullPointerException means callers are not forced to catch anything; it
        // signals that the layout and this binding no longer match.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
