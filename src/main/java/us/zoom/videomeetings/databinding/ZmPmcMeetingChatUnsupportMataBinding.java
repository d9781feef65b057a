/*
 * Works like ZmPmcMeetingChatUnsupportBinding, but looks up nine child views instead of eleven,
 * has no nested binding, and uses avatar and meta-info view classes from other packages. bind
 * checks each id in turn and throws with the resource name of the first missing view. If bind
 * returns, all fields are non-null. inflate adds the layout's views to the caller's parent and
 * binds against that parent, which then serves as the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.component.features.chat.UI.message.messagetitle.CommMsgMetaInfoView;
import us.zoom.videomeetings.AppResources;

public final class ZmPmcMeetingChatUnsupportMataBinding implements ViewBinding {
    /**
     * A plain View because the root passed in by inflate is the caller's parent, which can be any
     * container.
     */
    @NonNull
    private final View rootView;

    /**
     * This AvatarView class comes from a different package than the avatar type in the sibling
     * binding, so code written against one does not compile against the other.
     */
    @NonNull
    public final AvatarView avatarView;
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
     * Held as the uninflated stub; anything it inflates later is not tracked here.
     */
    @NonNull
    public final ViewStub vsHeader;
    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Only bind calls this, and only after all nine lookups have returned non-null views.
     */
    private ZmPmcMeetingChatUnsupportMataBinding(@NonNull View rootView,
            @NonNull AvatarView avatarView,
            @NonNull ConstraintLayout panelTextMessage,
            @NonNull ProgressBar progressBar1,
            @NonNull CommMsgMetaInfoView subMsgMetaView,
            @NonNull TextView unsupportMessageContent,
            @NonNull TextView unsupportViewInTeamchat,
            @NonNull View verticalBar, @NonNull ViewStub vsHeader,
            @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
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
    public static ZmPmcMeetingChatUnsupportMataBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it identifies the view that was missing.
        int id;
        // Each break jumps past the return to the error lines that follow the block.
        missingId:
        {
            id = AppResources.ViewIds.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The id constant is panel_textMessage, while the field is named panelTextMessage.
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

            // Reached only when no lookup hit a break, so every argument is non-null.
            return new ZmPmcMeetingChatUnsupportMataBinding(rootView, avatarView,
                    panelTextMessage, progressBar1, subMsgMetaView, unsupportMessageContent,
                    unsupportViewInTeamchat, verticalBar, vsHeader, zmMmStarred);
        }
        // Example: a missing progressBar1 leaves id equal to AppResources.ViewIds.progressBar1,
        // and the exception message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPmcMeetingChatUnsupportMataBinding inflate(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup parent) {
        // A runtime guard, because the @NonNull annotation is not enforced and the inflate call
        // below attaches into parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because a non-null root is given and no attach flag, the inflated views are attached to
        // parent.
        inflater.inflate(AppResources.layout.zm_pmc_meeting_chat_unsupport_mata, parent);
        // The lookups run over all of parent's children, including any views it already held.
        return bind(parent);
    }
}
