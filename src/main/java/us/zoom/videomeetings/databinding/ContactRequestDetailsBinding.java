/*
 * Binds the contact request details layout to typed references. inflate builds the layout from its
 * resource with a LinearLayout root, optionally adds that root to a parent, and hands it to bind.
 * bind looks up eighteen required child views in a fixed order and passes them, with the root, to
 * the private constructor. Every public field is therefore non-null for as long as the binding
 * exists. A missing view ends creation with a NullPointerException, and a view of the wrong type
 * ends it with a ClassCastException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources.ViewIds;
import us.zoom.videomeetings.AppResources.layout;

public final class ContactRequestDetailsBinding implements ViewBinding {

    /**
     * All public fields below are final and are assigned once by the constructor from bind's
     * lookups, so they keep pointing at the same views for the life of the binding.
     */
    @NonNull
    public final ZMPrismAvatarView avatarView;

    @NonNull
    public final ZMCommonTextView btnAccept;

    @NonNull
    public final ZMCommonTextView btnCancel;

    @NonNull
    public final ZMCommonTextView btnDecline;

    @NonNull
    public final LinearLayout contactInfo;

    @NonNull
    public final LinearLayout panelAccept;

    @NonNull
    public final LinearLayout panelCancel;

    @NonNull
    public final LinearLayout pannelStatus;

    /**
     * The root passed to bind, cast to LinearLayout. getRoot returns it with that narrower type
     * instead of plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final ZMCommonTextView txtAccepted;

    @NonNull
    public final ZMCommonTextView txtChat;

    @NonNull
    public final ZMCommonTextView txtDeclined;

    @NonNull
    public final ZMCommonTextView txtEmail;

    @NonNull
    public final ZMCommonTextView txtExternalUser;

    @NonNull
    public final ZMCommonTextView txtPending;

    @NonNull
    public final ZMCommonTextView txtRequestMessage;

    @NonNull
    public final ZMCommonTextView txtScreenName;

    @NonNull
    public final ZMCommonTextView txtSource;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. It stores references and performs no lookups of its own.
     */
    private ContactRequestDetailsBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismAvatarView avatarView, @NonNull ZMCommonTextView btnAccept, @NonNull ZMCommonTextView btnCancel, @NonNull ZMCommonTextView btnDecline, @NonNull LinearLayout contactInfo, @NonNull LinearLayout panelAccept, @NonNull LinearLayout panelCancel, @NonNull LinearLayout pannelStatus, @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMCommonTextView txtAccepted, @NonNull ZMCommonTextView txtChat, @NonNull ZMCommonTextView txtDeclined, @NonNull ZMCommonTextView txtEmail, @NonNull ZMCommonTextView txtExternalUser, @NonNull ZMCommonTextView txtPending, @NonNull ZMCommonTextView txtRequestMessage, @NonNull ZMCommonTextView txtScreenName, @NonNull ZMCommonTextView txtSource) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.btnAccept = btnAccept;
        this.btnCancel = btnCancel;
        this.btnDecline = btnDecline;
        this.contactInfo = contactInfo;
        this.panelAccept = panelAccept;
        this.panelCancel = panelCancel;
        this.pannelStatus = pannelStatus;
        this.topBar = topBar;
        this.txtAccepted = txtAccepted;
        this.txtChat = txtChat;
        this.txtDeclined = txtDeclined;
        this.txtEmail = txtEmail;
        this.txtExternalUser = txtExternalUser;
        this.txtPending = txtPending;
        this.txtRequestMessage = txtRequestMessage;
        this.txtScreenName = txtScreenName;
        this.txtSource = txtSource;
    }

    /**
     * Accepts the root of any already inflated view tree, not only one built by inflate, as long
     * as that root is a LinearLayout and contains all eighteen IDs.
     */
    @NonNull
    public static ContactRequestDetailsBinding bind(@NonNull View view) {
        // Lookups run in field order, from avatarView through txtSource, each nested inside the
        // previous null check. The first missing view stops the chain, and later IDs are never
        // searched.
        int id = ViewIds.avatarView;
        // ViewBindings.findChildViewById searches the descendants of view, not view itself. The
        // cast throws ClassCastException if the view found under this ID is of another type.
        ZMPrismAvatarView avatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(view, id);
        // None of these ifs has an else branch, so every failed lookup falls through to the single
        // throw at the end of the method.
        if (avatarView != null) {
            id = ViewIds.btnAccept;
            ZMCommonTextView btnAccept = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
            if (btnAccept != null) {
                id = ViewIds.btnCancel;
                ZMCommonTextView btnCancel = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                if (btnCancel != null) {
                    id = ViewIds.btnDecline;
                    ZMCommonTextView btnDecline = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                    if (btnDecline != null) {
                        id = ViewIds.contactInfo;
                        LinearLayout contactInfo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (contactInfo != null) {
                            id = ViewIds.panelAccept;
                            LinearLayout panelAccept = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (panelAccept != null) {
                                id = ViewIds.panelCancel;
                                LinearLayout panelCancel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (panelCancel != null) {
                                    id = ViewIds.pannelStatus;
                                    LinearLayout pannelStatus = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (pannelStatus != null) {
                                        id = ViewIds.topBar;
                                        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, id);
                                        if (topBar != null) {
                                            id = ViewIds.txtAccepted;
                                            ZMCommonTextView txtAccepted = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                            if (txtAccepted != null) {
                                                id = ViewIds.txtChat;
                                                ZMCommonTextView txtChat = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                if (txtChat != null) {
                                                    id = ViewIds.txtDeclined;
                                                    ZMCommonTextView txtDeclined = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                    if (txtDeclined != null) {
                                                        id = ViewIds.txtEmail;
                                                        ZMCommonTextView txtEmail = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                        if (txtEmail != null) {
                                                            id = ViewIds.txtExternalUser;
                                                            ZMCommonTextView txtExternalUser = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                            if (txtExternalUser != null) {
                                                                id = ViewIds.txtPending;
                                                                ZMCommonTextView txtPending = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                if (txtPending != null) {
                                                                    id = ViewIds.txtRequestMessage;
                                                                    ZMCommonTextView txtRequestMessage = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (txtRequestMessage != null) {
                                                                        id = ViewIds.txtScreenName;
                                                                        ZMCommonTextView txtScreenName = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (txtScreenName != null) {
                                                                            id = ViewIds.txtSource;
                                                                            ZMCommonTextView txtSource = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (txtSource != null) {
                                                                                // The root itself is cast to LinearLayout only here,
                                                                                // after all lookups succeed. A root of another
                                                                                // ViewGroup type therefore fails with
                                                                                // ClassCastException instead of the
                                                                                // NullPointerException below.
                                                                                return new ContactRequestDetailsBinding((LinearLayout) view, avatarView, btnAccept, btnCancel, btnDecline, contactInfo, panelAccept, panelCancel, pannelStatus, topBar, txtAccepted, txtChat, txtDeclined, txtEmail, txtExternalUser, txtPending, txtRequestMessage, txtScreenName, txtSource);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds the last ID tried, so the
        // message names that resource: with txtEmail absent it reports the resource name of
        // ViewIds.txtEmail. getResourceName turns the integer ID into a readable name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ContactRequestDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attaching. The inflater then has no parent from which to build
        // layout params, so the root is returned without params derived from a container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ContactRequestDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent. A non-null viewGroup still lets the inflater build layout params for that
        // root.
        View root = layoutInflater.inflate(layout.contact_request_details, viewGroup, false);
        // Attaching is done by hand after inflation. When attachToParent is true, viewGroup must
        // be non-null, since addView is called on it directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after the optional addView, so a failed lookup throws while the root is
        // already inside viewGroup.
        return bind(root);
    }
}
