/*
 * Binds the invite-management layout: a LinearLayout root plus eight required child views,
 * including an ImageButton, a Button, a title bar and several TextViews. inflate builds the tree
 * and hands it to bind. bind resolves each ID in field order and throws a NullPointerException
 * naming the first missing one; otherwise it returns a binding whose public fields are all
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmManageInvitesFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    /**
     * Several field names are camel-cased versions of snake_case resource IDs, here
     * invite_link_url, so search the layout for the ID, not the field name.
     */
    @NonNull
    public final TextView inviteLinkUrl;

    @NonNull
    public final FrameLayout leftButton;

    /**
     * Typed as ZMIOSStyleTitlebarLayout, unlike the profile binding's field of the same name, so
     * the two are not interchangeable.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView resetLink;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final TextView yourChannelLink;

    /**
     * Private, so instances come only from bind. Four parameters are TextViews, so an order
     * mismatch with the call in bind would compile but attach the wrong text views.
     */
    private ZmManageInvitesFragmentBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageButton btnBack,
        @NonNull Button btnClose,
        @NonNull TextView inviteLinkUrl,
        @NonNull FrameLayout leftButton,
        @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
        @NonNull TextView resetLink,
        @NonNull ZMDynTextSizeTextView txtTitle,
        @NonNull TextView yourChannelLink
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.inviteLinkUrl = inviteLinkUrl;
        this.leftButton = leftButton;
        this.panelTitleBar = panelTitleBar;
        this.resetLink = resetLink;
        this.txtTitle = txtTitle;
        this.yourChannelLink = yourChannelLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmManageInvitesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes stay unapplied until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmManageInvitesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for LayoutParams; attachToRoot is false so the inflated root
        // itself is returned and handed to bind.
        View root = inflater.inflate(AppResources.layout.zm_manage_invites_fragment, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmManageInvitesFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; on a break it names the view that was not found.
        int id;
        missingId: {
            id = AppResources.ViewIds.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // The ID constant keeps its snake_case resource name, while the local and field use
            // camelCase.
            id = AppResources.ViewIds.invite_link_url;
            TextView inviteLinkUrl = ViewBindings.findChildViewById(rootView, id);
            if (inviteLinkUrl == null) {
                break missingId;
            }

            id = AppResources.ViewIds.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.reset_link;
            TextView resetLink = ViewBindings.findChildViewById(rootView, id);
            if (resetLink == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.your_channel_link;
            TextView yourChannelLink = ViewBindings.findChildViewById(rootView, id);
            if (yourChannelLink == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast to LinearLayout fails with
            // ClassCastException if the root is of another type.
            return new ZmManageInvitesFragmentBinding((LinearLayout) rootView, btnBack, btnClose,
                inviteLinkUrl, leftButton, panelTitleBar, resetLink, txtTitle, yourChannelLink);
        }
        // Converts the numeric ID to its full resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported; later IDs are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
