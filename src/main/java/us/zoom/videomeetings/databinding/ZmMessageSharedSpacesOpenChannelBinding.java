/*
 * Exposes the views of a shared-spaces open-channel message row under the androidx ViewBinding
 * contract. inflate attaches the layout into the supplied parent and then binds that same parent,
 * so the root held here is the caller's container. bind resolves twelve child views by ID, one
 * after another, and turns the footer panel into a nested binding as soon as it is found. The
 * first absent ID stops the search and is reported in a NullPointerException. When none is absent,
 * the private constructor stores all twelve together with the root in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import us.zoom.videomeetings.AppResources;

public final class ZmMessageSharedSpacesOpenChannelBinding implements ViewBinding {
    /**
     * A plain View, since it is the parent given to inflate or the view handed to bind, whatever
     * its concrete type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView avatarView;

    /**
     * Stores the nested binding built from the footer panel, so the panel view is reached through
     * that binding rather than directly.
     */
    @NonNull
    public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final MaterialCardView indicatorLineView;

    @NonNull
    public final TextView labelTeamChat;

    @NonNull
    public final LinearLayout panelMessageBody;

    /**
     * Filled from the ID panel_textMessage, so an error about this view names that ID, not the
     * field name.
     */
    @NonNull
    public final LinearLayout panelTextMessage;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final Button sharedSpaceOpenChannelBtn;

    @NonNull
    public final TextView sharedSpaceOpenChannelDesc;

    @NonNull
    public final TextView sharedSpaceOpenChannelTitle;

    /**
     * Looked up under the ID zm_mm_starred. That is the name a missing-view message shows.
     */
    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Only bind calls this, after confirming each view exists, so no field can be null.
     */
    private ZmMessageSharedSpacesOpenChannelBinding(@NonNull View rootView,
            @NonNull ImageView avatarView, @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
            @NonNull ImageView imgStatus, @NonNull MaterialCardView indicatorLineView,
            @NonNull TextView labelTeamChat, @NonNull LinearLayout panelMessageBody,
            @NonNull LinearLayout panelTextMessage, @NonNull ProgressBar progressBar1,
            @NonNull Button sharedSpaceOpenChannelBtn,
            @NonNull TextView sharedSpaceOpenChannelDesc,
            @NonNull TextView sharedSpaceOpenChannelTitle, @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.extInfoPanel = extInfoPanel;
        this.imgStatus = imgStatus;
        this.indicatorLineView = indicatorLineView;
        this.labelTeamChat = labelTeamChat;
        this.panelMessageBody = panelMessageBody;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.sharedSpaceOpenChannelBtn = sharedSpaceOpenChannelBtn;
        this.sharedSpaceOpenChannelDesc = sharedSpaceOpenChannelDesc;
        this.sharedSpaceOpenChannelTitle = sharedSpaceOpenChannelTitle;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent is required because it becomes the bound root. Passing null throws before
     * inflation starts, since the annotation alone does not stop a null at runtime.
     */
    @NonNull
    public static ZmMessageSharedSpacesOpenChannelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null root attaches the new views to parent. The returned view is
        // dropped because bind looks up children of parent.
        inflater.inflate(AppResources.layout.zm_message_shared_spaces_open_channel, parent);
        return bind(parent);
    }

    /**
     * Can also be called directly on any ViewGroup that already contains these IDs among its
     * descendants. A view without these children fails on the first lookup.
     */
    @NonNull
    public static ZmMessageSharedSpacesOpenChannelBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // id is assigned before each lookup so that breaking out leaves it at the failing ID. For
        // example, if the first three views exist but indicatorLineView does not, the message
        // names indicatorLineView and the remaining eight lookups are skipped.
        missingId: {
            id = AppResources.ViewIds.avatarView;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.extInfoPanel;
            View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
            if (extInfoPanel == null) {
                break missingId;
            }
            // Converted before the next lookup. If the nested bind throws, that exception escapes
            // here instead of the missing-ID message.
            AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

            id = AppResources.ViewIds.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.indicatorLineView;
            MaterialCardView indicatorLineView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLineView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.labelTeamChat;
            TextView labelTeamChat = ViewBindings.findChildViewById(rootView, id);
            if (labelTeamChat == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelMessageBody;
            LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
            if (panelMessageBody == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panel_textMessage;
            LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (panelTextMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sharedSpaceOpenChannelBtn;
            Button sharedSpaceOpenChannelBtn = ViewBindings.findChildViewById(rootView, id);
            if (sharedSpaceOpenChannelBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sharedSpaceOpenChannelDesc;
            TextView sharedSpaceOpenChannelDesc = ViewBindings.findChildViewById(rootView, id);
            if (sharedSpaceOpenChannelDesc == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sharedSpaceOpenChannelTitle;
            TextView sharedSpaceOpenChannelTitle = ViewBindings.findChildViewById(rootView, id);
            if (sharedSpaceOpenChannelTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zm_mm_starred;
            ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
            if (zmMmStarred == null) {
                break missingId;
            }

            // Reached only after all twelve lookups have produced non-null views.
            return new ZmMessageSharedSpacesOpenChannelBinding(rootView, avatarView,
                    binding_extInfoPanel, imgStatus, indicatorLineView, labelTeamChat,
                    panelMessageBody, panelTextMessage, progressBar1, sharedSpaceOpenChannelBtn,
                    sharedSpaceOpenChannelDesc, sharedSpaceOpenChannelTitle, zmMmStarred);
        }
        // Resolves the stored ID to its resource name for the message. The label and the local
        // variable may share a name because Java treats labels separately.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
