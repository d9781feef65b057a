/*
 * Binds a layout rooted in a LinearLayout with nine required children: a back ImageButton, a
 * ZMIOSStyleTitlebarLayout, several TextViews, a ZMSettingsCategory and a ZMSettingsLayout. The
 * inflate overloads inflate the layout and pass the root to bind, which looks up each child in a
 * fixed order, nesting each check inside the last. It builds the binding only when all nine exist.
 * The constructor is private, so bind is the only way to get an instance, and every field is final
 * and non-null once built.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmPbxSmsConversationForwardInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final TextView forwardTypeTitleText;

    @NonNull
    public final ZMSettingsCategory layoutDirectNumber;

    @NonNull
    public final LinearLayout layoutExtension;

    @NonNull
    public final ZMSettingsLayout panelDirectNumber;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView txtExtension;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public static ZmPbxSmsConversationForwardInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsConversationForwardInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_pbx_sms_conversation_forward_info, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmPbxSmsConversationForwardInfoBinding bind(@NonNull View rootView) {
        // Lookup order is btnBack, forwardTypeTitleText, layoutDirectNumber, layoutExtension,
        // panelDirectNumber, panelTitleBar, txtExtension, txtName, txtTitle. The first missing
        // view stops the search and its id is left in id, so only that one view is reported even
        // if later ones are also absent.
        int id = ViewIds.btnBack;
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            int forwardTypeTitleTextId = ViewIds.forwardTypeTitleText;
            TextView forwardTypeTitleText = ViewBindings.findChildViewById(rootView, forwardTypeTitleTextId);
            if (forwardTypeTitleText != null) {
                // findChildViewById returns its result cast to the declared local type. A view
                // with this id but of another class therefore fails with ClassCastException rather
                // than the NullPointerException at the end.
                int layoutDirectNumberId = ViewIds.layoutDirectNumber;
                ZMSettingsCategory layoutDirectNumber = ViewBindings.findChildViewById(rootView, layoutDirectNumberId);
                if (layoutDirectNumber != null) {
                    int layoutExtensionId = ViewIds.layoutExtension;
                    LinearLayout layoutExtension = ViewBindings.findChildViewById(rootView, layoutExtensionId);
                    if (layoutExtension != null) {
                        int panelDirectNumberId = ViewIds.panelDirectNumber;
                        ZMSettingsLayout panelDirectNumber = ViewBindings.findChildViewById(rootView, panelDirectNumberId);
                        if (panelDirectNumber != null) {
                            int panelTitleBarId = ViewIds.panelTitleBar;
                            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, panelTitleBarId);
                            if (panelTitleBar != null) {
                                int txtExtensionId = ViewIds.txtExtension;
                                TextView txtExtension = ViewBindings.findChildViewById(rootView, txtExtensionId);
                                if (txtExtension != null) {
                                    int txtNameId = ViewIds.txtName;
                                    TextView txtName = ViewBindings.findChildViewById(rootView, txtNameId);
                                    if (txtName != null) {
                                        int txtTitleId = ViewIds.txtTitle;
                                        ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, txtTitleId);
                                        if (txtTitle != null) {
                                            // All nine children were found. The root is cast to
                                            // LinearLayout here, so a root of another type fails
                                            // with ClassCastException at this point.
                                            return new ZmPbxSmsConversationForwardInfoBinding((LinearLayout) rootView, btnBack, forwardTypeTitleText, layoutDirectNumber, layoutExtension, panelDirectNumber, panelTitleBar, txtExtension, txtName, txtTitle);
                                        } else {
                                            id = txtTitleId;
                                        }
                                    } else {
                                        id = txtNameId;
                                    }
                                } else {
                                    id = txtExtensionId;
                                }
                            } else {
                                id = panelTitleBarId;
                            }
                        } else {
                            id = panelDirectNumberId;
                        }
                    } else {
                        id = layoutExtensionId;
                    }
                } else {
                    // Example: btnBack and forwardTypeTitleText exist but layoutDirectNumber does
                    // not, so id becomes layoutDirectNumberId and the message names that resource;
                    // the six later lookups never run.
                    id = layoutDirectNumberId;
                }
            } else {
                id = forwardTypeTitleTextId;
            }
        }
        // Only reached after a failed lookup. When btnBack itself is missing, id still holds
        // ViewIds.btnBack from its first assignment, so every branch leaves id naming the missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this, after checking every argument for null, which is what lets all nine
     * public fields carry NonNull.
     */
    private ZmPbxSmsConversationForwardInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull TextView forwardTypeTitleText, @NonNull ZMSettingsCategory layoutDirectNumber, @NonNull LinearLayout layoutExtension, @NonNull ZMSettingsLayout panelDirectNumber, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtExtension, @NonNull TextView txtName, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.forwardTypeTitleText = forwardTypeTitleText;
        this.layoutDirectNumber = layoutDirectNumber;
        this.layoutExtension = layoutExtension;
        this.panelDirectNumber = panelDirectNumber;
        this.panelTitleBar = panelTitleBar;
        this.txtExtension = txtExtension;
        this.txtName = txtName;
        this.txtTitle = txtTitle;
    }
}
