/*
 * Turns an inflated zm_channel_request_item layout into an object whose final fields point at its
 * eleven child views, so callers reach them without repeated lookups. Callers either use one of
 * the two inflate methods, both of which end in bind, or pass an already inflated view straight to
 * bind. bind looks up the children by id in a fixed order and reaches the constructor only when
 * every lookup succeeds, so each public field is non-null from construction on. The object keeps
 * no other state beyond these references into the view tree whose root getRoot returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmChannelRequestItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ZMPrismAvatarView avatarView;
    @NonNull
    public final ImageView btnDecline;
    @NonNull
    public final ImageView icChannel;
    @NonNull
    public final LinearLayout systemNotificationLinear;
    @NonNull
    public final ZMCommonTextView txtAccept;
    @NonNull
    public final ZMCommonTextView txtChannel;
    @NonNull
    public final ZMCommonTextView txtDeclined;
    @NonNull
    public final ZMCommonTextView txtDescription;
    @NonNull
    public final ZMCommonTextView txtExternalUser;
    @NonNull
    public final ZMCommonTextView txtScreenName;
    @NonNull
    public final ZMCommonTextView txtStatus;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private ZmChannelRequestItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ZMPrismAvatarView avatarView, @NonNull ImageView btnDecline,
            @NonNull ImageView icChannel, @NonNull LinearLayout systemNotificationLinear,
            @NonNull ZMCommonTextView txtAccept, @NonNull ZMCommonTextView txtChannel,
            @NonNull ZMCommonTextView txtDeclined, @NonNull ZMCommonTextView txtDescription,
            @NonNull ZMCommonTextView txtExternalUser, @NonNull ZMCommonTextView txtScreenName,
            @NonNull ZMCommonTextView txtStatus) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.btnDecline = btnDecline;
        this.icChannel = icChannel;
        this.systemNotificationLinear = systemNotificationLinear;
        this.txtAccept = txtAccept;
        this.txtChannel = txtChannel;
        this.txtDeclined = txtDeclined;
        this.txtDescription = txtDescription;
        this.txtExternalUser = txtExternalUser;
        this.txtScreenName = txtScreenName;
        this.txtStatus = txtStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmChannelRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmChannelRequestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand below. Giving the parent still
        // lets the inflater generate layout parameters for the root that suit that parent's type.
        View root = inflater.inflate(AppResources.layout.zm_channel_request_item, parent, false);
        // With attachToParent true the parent must be non-null, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmChannelRequestItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // The labeled block lets any failed lookup skip the constructor call and fall to the error
        // path while id still holds that lookup's resource id. Lookups run in the order below, so
        // if both btnDecline and txtStatus are absent, the break happens at btnDecline and the
        // message names btnDecline.
        missingId: {
            id = AppResources.ViewIds.avatarView;
            // ViewBindings.findChildViewById searches only below rootView, so the root itself is
            // never matched even if it carries this id.
            ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnDecline;
            ImageView btnDecline = ViewBindings.findChildViewById(rootView, id);
            if (btnDecline == null) {
                break missingId;
            }

            id = AppResources.ViewIds.icChannel;
            ImageView icChannel = ViewBindings.findChildViewById(rootView, id);
            if (icChannel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.systemNotificationLinear;
            LinearLayout systemNotificationLinear = ViewBindings.findChildViewById(rootView, id);
            if (systemNotificationLinear == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtAccept;
            ZMCommonTextView txtAccept = ViewBindings.findChildViewById(rootView, id);
            if (txtAccept == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtChannel;
            ZMCommonTextView txtChannel = ViewBindings.findChildViewById(rootView, id);
            if (txtChannel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtDeclined;
            ZMCommonTextView txtDeclined = ViewBindings.findChildViewById(rootView, id);
            if (txtDeclined == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtDescription;
            ZMCommonTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtExternalUser;
            ZMCommonTextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
            if (txtExternalUser == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtScreenName;
            ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtStatus;
            ZMCommonTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            // Reached only after all eleven lookups have returned a view.
            return new ZmChannelRequestItemBinding((RelativeLayout) rootView, avatarView, btnDecline,
                    icChannel, systemNotificationLinear, txtAccept, txtChannel, txtDeclined,
                    txtDescription, txtExternalUser, txtScreenName, txtStatus);
        }
        // Converts the numeric id of the failed lookup into its full resource name so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
