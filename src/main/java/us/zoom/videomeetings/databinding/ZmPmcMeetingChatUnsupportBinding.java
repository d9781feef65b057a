/*
 * Looks up eleven child views of one layout under a given root and holds them as typed fields, one
 * of them wrapped in its own nested binding. bind checks the views in a fixed order and stops at
 * the first one that is absent, throwing an exception that names that view's resource. If bind
 * returns, every field is non-null. inflate places the layout's views directly into the caller's
 * parent and then binds against that parent, so the parent becomes the root that getRoot returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmPmcMeetingChatUnsupportBinding implements ViewBinding {
    /**
     * Typed as a plain View because inflate passes the caller's parent here, and that can be any
     * container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ZMPrismAvatarView avatarView;
    /**
     * Holds a nested binding built from the extInfoPanel child, so callers reach that panel's own
     * children through it rather than through a raw view.
     */
    @NonNull
    public final AreaMessageViewFooterExtInfoBinding extInfoPanel;
    @NonNull
    public final LinearLayout panelMessageBody;
    @NonNull
    public final ConstraintLayout panelTextMessage;
    @NonNull
    public final ProgressBar progressBar1;
    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;
    @NonNull
    public final TextView unsupportMessageContent;
    @NonNull
    public final TextView unsupportViewInTeamchat;
    @NonNull
    public final View verticalBar;
    /**
     * Still a ViewStub when bind runs; this binding keeps only the stub, not anything the stub
     * inflates later.
     */
    @NonNull
    public final ViewStub vsHeader;
    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Private, so instances come only from bind, and bind calls it only after every lookup has
     * succeeded.
     */
    private ZmPmcMeetingChatUnsupportBinding(@NonNull View rootView,
            @NonNull ZMPrismAvatarView avatarView,
            @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
            @NonNull LinearLayout panelMessageBody,
            @NonNull ConstraintLayout panelTextMessage,
            @NonNull ProgressBar progressBar1,
            @NonNull CommMsgMetaInfoView subMsgMetaView,
            @NonNull TextView unsupportMessageContent,
            @NonNull TextView unsupportViewInTeamchat,
            @NonNull View verticalBar, @NonNull ViewStub vsHeader,
            @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.extInfoPanel = extInfoPanel;
        this.panelMessageBody = panelMessageBody;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.subMsgMetaView = subMsgMetaView;
        this.unsupportMessageContent = unsupportMessageContent;
        this.unsupportViewInTeamchat = unsupportViewInTeamchat;
        this.verticalBar = verticalBar;
        this.vsHeader = vsHeader;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPmcMeetingChatUnsupportBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still holds the id that failed,
        // so the error below names the exact view that was absent.
        int id;
        // Labeled block used as an early exit: each break skips the constructor call and falls
        // through to the error path after the block.
        missingId:
        {
            id = AppResources.ViewIds.avatarView;
            ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.extInfoPanel;
            View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
            if (extInfoPanel == null) {
                break missingId;
            }
            // The found view is passed to the nested binding's bind before the remaining lookups
            // run. The extInfoPanel field stores that binding, not the raw view.
            AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

            id = AppResources.ViewIds.panelMessageBody;
            LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
            if (panelMessageBody == null) {
                break missingId;
            }

            // Field names do not always match the id names: panel_textMessage feeds
            // panelTextMessage, and zm_mm_starred feeds zmMmStarred.
            id = AppResources.ViewIds.panel_textMessage;
            ConstraintLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (panelTextMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subMsgMetaView;
            CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
            if (subMsgMetaView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.unsupportMessageContent;
            TextView unsupportMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (unsupportMessageContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.unsupportViewInTeamchat;
            TextView unsupportViewInTeamchat = ViewBindings.findChildViewById(rootView, id);
            if (unsupportViewInTeamchat == null) {
                break missingId;
            }

            id = AppResources.ViewIds.verticalBar;
            View verticalBar = ViewBindings.findChildViewById(rootView, id);
            if (verticalBar == null) {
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

            // Reached only when all eleven lookups found a view.
            return new ZmPmcMeetingChatUnsupportBinding(rootView, avatarView, binding_extInfoPanel,
                    panelMessageBody, panelTextMessage, progressBar1, subMsgMetaView,
                    unsupportMessageContent, unsupportViewInTeamchat, verticalBar, vsHeader,
                    zmMmStarred);
        }
        // Example: if the vsHeader lookup fails, id still equals AppResources.ViewIds.vsHeader,
        // and the message is the fixed prefix followed by that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPmcMeetingChatUnsupportBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
        // An explicit runtime check, because @NonNull is not enforced at run time and the inflate
        // call below needs a real container to attach into.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent, so they become parent's children.
        inflater.inflate(AppResources.layout.zm_pmc_meeting_chat_unsupport, parent);
        // Binds against parent, not a separate inflated root, so the lookups cover every child of
        // parent, including views it held before this call.
        return bind(parent);
    }
}
