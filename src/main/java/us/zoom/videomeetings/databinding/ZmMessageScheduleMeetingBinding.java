/*
 * Gives typed access to the views of a schedule-meeting message row through the androidx
 * ViewBinding contract. inflate expands the layout into the given parent, attaching it there, and
 * then binds the parent itself, so getRoot returns that parent and not a view the layout created.
 * bind looks up each required child by ID in a fixed order and wraps the footer panel in its own
 * nested binding. It builds the object only when every lookup succeeds; otherwise it throws an
 * exception naming the first ID it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.MMScheduleMeetingOldCardView;
import us.zoom.zmsg.view.mm.message.messageHeader.ScheduleMeetingMsgMetaInfoView;

public final class ZmMessageScheduleMeetingBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent inflate was given, not a view this
     * layout produced.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ZMPrismAvatarView avatarView;

    @NonNull
    public final Barrier barrierBottom;

    /**
     * Holds a nested binding created from the footer panel view, not the panel view itself.
     */
    @NonNull
    public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final RelativeLayout panelAvatar;

    @NonNull
    public final MMScheduleMeetingOldCardView panelMeetingInfo;

    @NonNull
    public final RelativeLayout panelMessage;

    @NonNull
    public final LinearLayout panelMessageBody;

    @NonNull
    public final ScheduleMeetingMsgMetaInfoView subScheduleMeetingMetaView;

    /**
     * Once a ViewStub is inflated it removes itself from the hierarchy, so after that this field
     * still points at the detached stub rather than at the inflated content.
     */
    @NonNull
    public final ViewStub vsHeader;

    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Private so that instances come only from bind, which passes each argument only after
     * checking it is non-null.
     */
    private ZmMessageScheduleMeetingBinding(@NonNull View rootView,
            @NonNull ZMPrismAvatarView avatarView, @NonNull Barrier barrierBottom,
            @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
            @NonNull ImageView imgStatus, @NonNull RelativeLayout panelAvatar,
            @NonNull MMScheduleMeetingOldCardView panelMeetingInfo,
            @NonNull RelativeLayout panelMessage, @NonNull LinearLayout panelMessageBody,
            @NonNull ScheduleMeetingMsgMetaInfoView subScheduleMeetingMetaView,
            @NonNull ViewStub vsHeader, @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.barrierBottom = barrierBottom;
        this.extInfoPanel = extInfoPanel;
        this.imgStatus = imgStatus;
        this.panelAvatar = panelAvatar;
        this.panelMeetingInfo = panelMeetingInfo;
        this.panelMessage = panelMessage;
        this.panelMessageBody = panelMessageBody;
        this.subScheduleMeetingMetaView = subScheduleMeetingMetaView;
        this.vsHeader = vsHeader;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Has no overload without a parent, because the layout is attached into the parent and the
     * parent is what gets bound.
     */
    @NonNull
    public static ZmMessageScheduleMeetingBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this check rejects a null parent
        // with an exception named "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent. Its return value is ignored
        // because bind searches from parent.
        inflater.inflate(AppResources.layout.zm_message_schedule_meeting, parent);
        return bind(parent);
    }

    /**
     * The lookups search beneath rootView, so rootView must be a ViewGroup that contains every ID
     * below. The order of the steps decides which ID is reported when several are missing.
     */
    @NonNull
    public static ZmMessageScheduleMeetingBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // Each step stores its ID in id before the lookup, so after a break, id still holds the ID
        // that failed. For example, if avatarView and barrierBottom are found but extInfoPanel is
        // not, the exception names extInfoPanel's resource and no later ID is checked.
        missingId: {
            id = AppResources.ViewIds.avatarView;
            ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.barrierBottom;
            Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = AppResources.ViewIds.extInfoPanel;
            View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
            if (extInfoPanel == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives null. Any
            // exception it throws leaves this method unchanged.
            AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

            id = AppResources.ViewIds.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelAvatar;
            RelativeLayout panelAvatar = ViewBindings.findChildViewById(rootView, id);
            if (panelAvatar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelMeetingInfo;
            MMScheduleMeetingOldCardView panelMeetingInfo = ViewBindings.findChildViewById(rootView, id);
            if (panelMeetingInfo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelMessage;
            RelativeLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
            if (panelMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelMessageBody;
            LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
            if (panelMessageBody == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subScheduleMeetingMetaView;
            ScheduleMeetingMsgMetaInfoView subScheduleMeetingMetaView = ViewBindings.findChildViewById(rootView, id);
            if (subScheduleMeetingMetaView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.vsHeader;
            ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
            if (vsHeader == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zm_mm_starred;
            ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
            if (zmMmStarred == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a non-null view.
            return new ZmMessageScheduleMeetingBinding(rootView, avatarView, barrierBottom,
                    binding_extInfoPanel, imgStatus, panelAvatar, panelMeetingInfo, panelMessage,
                    panelMessageBody, subScheduleMeetingMetaView, vsHeader, zmMmStarred);
        }
        // Converts the numeric ID to its resource name so the message is readable. This local
        // variable may share the block label's name because Java keeps labels and variables in
        // separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
