/*
 * Holds typed references to the children of the tablet variant of the bottom meeting toolbar,
 * whose root is also a ZMToolbarLayout. It mirrors the non-tablet binding with one fewer button:
 * there is no btnSpeaker, leaving 17 children. The inflate methods and direct callers all go
 * through bind, which looks each child up by id, throws on the first absent one, and hands the
 * full set to the private constructor. After construction every reference is final and non-null.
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

public final class ZmConfMeetingBottomControlPanelTabletBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ZMToolbarLayout, so a tablet layout whose root has
     * another class fails with ClassCastException.
     */
    @NonNull
    private final ZMToolbarLayout rootView;

    /**
     * Of the 17 children, three (btnChats, btnMore, btnPList) are PListButton and the rest are
     * ToolbarButton. The view class in the layout must match the declared type, or bind fails when
     * it assigns the lookup result.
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
     * btnStopShare directly follows btnShare here because this layout has no btnSpeaker between
     * them.
     */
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
     * This overload inflates without a parent, so the root is unattached and has no container
     * layout params until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static ZmConfMeetingBottomControlPanelTabletBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater's attach flag is always false so that bind receives the inflated root rather
     * than the parent. Attaching is then done with addView, which needs parent to be non-null
     * whenever attachToParent is true.
     */
    @NonNull
    public static ZmConfMeetingBottomControlPanelTabletBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_conf_meeting_bottom_control_panel_tablet, parent, false);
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
     * The constructor is reachable only from bind, which guarantees every argument is non-null.
     * Its parameter order must stay in step with the positional call in bind.
     */
    private ZmConfMeetingBottomControlPanelTabletBinding(@NonNull ZMToolbarLayout rootView,
            @NonNull ToolbarButton btnAVSettings, @NonNull ToolbarButton btnAudio,
            @NonNull ToolbarButton btnCaptions, @NonNull PListButton btnChats,
            @NonNull ToolbarButton btnEnterGr, @NonNull ToolbarButton btnEnterWebinar,
            @NonNull ToolbarButton btnLowerHand, @NonNull PListButton btnMore,
            @NonNull PListButton btnPList, @NonNull ToolbarButton btnRaiseHand,
            @NonNull ToolbarButton btnReactions, @NonNull ToolbarButton btnShare,
            @NonNull ToolbarButton btnStopShare, @NonNull ToolbarButton btnSwitchCompanionMode,
            @NonNull ToolbarButton btnVideo, @NonNull ToolbarButton btnZRC,
            @NonNull ToolbarButton tlbtnQA) {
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
        this.btnStopShare = btnStopShare;
        this.btnSwitchCompanionMode = btnSwitchCompanionMode;
        this.btnVideo = btnVideo;
        this.btnZRC = btnZRC;
        this.tlbtnQA = tlbtnQA;
    }

    /**
     * Accepts any view inflated from the tablet layout. Children are searched beneath rootView, so
     * passing a nested view instead of the toolbar root fails the lookups or the cast.
     */
    @NonNull
    public static ZmConfMeetingBottomControlPanelTabletBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported.
        int id;
        // Each failed lookup breaks out of this block with id still set to the id that failed. For
        // example, a missing btnZRC leaves id equal to AppResources.ViewIds.btnZRC, and the 15
        // views already found are discarded.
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

            // This return is reached only after all 17 lookups succeed; the cast of the root to
            // ZMToolbarLayout happens only at this point.
            return new ZmConfMeetingBottomControlPanelTabletBinding((ZMToolbarLayout) rootView, btnAVSettings,
                    btnAudio, btnCaptions, btnChats, btnEnterGr, btnEnterWebinar, btnLowerHand,
                    btnMore, btnPList, btnRaiseHand, btnReactions, btnShare, btnStopShare,
                    btnSwitchCompanionMode, btnVideo, btnZRC, tlbtnQA);
        }
        // The resource name is resolved only on failure, so the lookup cost is paid just when an
        // error message is built. An id unknown to the resources would throw
        // Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
