/*
 * Holds typed references to the views of the emergency calling settings layout, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate methods, which hand the new root to bind, or passes an already inflated root straight to
 * bind. bind looks up eighteen child views by id in a fixed order. It then either builds the
 * binding or throws, naming the first absent view. All references are final and set once by the
 * private constructor, so a binding never changes after creation.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * Instances exist only through bind, so every public field refers to a view that was found under
 * the root, and none is null after construction.
 */
public final class ZmFragmentPbxSettingEmergencyCallingBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and returned by getRoot; bind casts it to LinearLayout, so
     * a root of another type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field below, this is set once in the constructor and never reassigned; a
     * freshly inflated layout needs a new binding from bind.
     */
    @NonNull
    public final LinearLayout blockDisplayLocation;

    @NonNull
    public final LinearLayout blockNetwork;

    @NonNull
    public final ZMSettingsCategory catDisplayLocation;

    @NonNull
    public final ZMSettingsCategory catNetworkInfo;

    @NonNull
    public final ImageView iconDisplayLocation;

    @NonNull
    public final LinearLayout optionBSSID;

    @NonNull
    public final LinearLayout optionDisplayLocation;

    @NonNull
    public final LinearLayout optionIPAddress;

    @NonNull
    public final LinearLayout optionWifiName;

    @NonNull
    public final LinearLayout optionWifiStatus;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtBSSID;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtDescNoWiFi;

    @NonNull
    public final TextView txtDisplayLocation;

    @NonNull
    public final TextView txtIPAddress;

    @NonNull
    public final TextView txtWifiName;

    @NonNull
    public final TextView txtWifiStatus;

    /**
     * Inflates with no parent and no attaching, so the inflater has no parent to build the root's
     * layout params from, and the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static ZmFragmentPbxSettingEmergencyCallingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is used only for layout params unless attachToParent asks for the
     * root to be added to it.
     */
    @NonNull
    public static ZmFragmentPbxSettingEmergencyCallingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false because inflate would otherwise return the parent
        // instead of the layout's own root, and bind needs the layout root.
        final View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_emergency_calling, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind does all view lookups, so a layout lacking any required id makes inflate throw
        // rather than return.
        return ZmFragmentPbxSettingEmergencyCallingBinding.bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private so that only bind, after checking every lookup, can create an instance; it only
     * stores references and checks nothing itself.
     */
    private ZmFragmentPbxSettingEmergencyCallingBinding(@NonNull LinearLayout rootView,
                                                     @NonNull LinearLayout blockDisplayLocation,
                                                     @NonNull LinearLayout blockNetwork,
                                                     @NonNull ZMSettingsCategory catDisplayLocation,
                                                     @NonNull ZMSettingsCategory catNetworkInfo,
                                                     @NonNull ImageView iconDisplayLocation,
                                                     @NonNull LinearLayout optionBSSID,
                                                     @NonNull LinearLayout optionDisplayLocation,
                                                     @NonNull LinearLayout optionIPAddress,
                                                     @NonNull LinearLayout optionWifiName,
                                                     @NonNull LinearLayout optionWifiStatus,
                                                     @NonNull ZMPrismDefaultTopBar topBar,
                                                     @NonNull TextView txtBSSID,
                                                     @NonNull TextView txtDesc,
                                                     @NonNull TextView txtDescNoWiFi,
                                                     @NonNull TextView txtDisplayLocation,
                                                     @NonNull TextView txtIPAddress,
                                                     @NonNull TextView txtWifiName,
                                                     @NonNull TextView txtWifiStatus) {
        this.rootView = rootView;
        this.blockDisplayLocation = blockDisplayLocation;
        this.blockNetwork = blockNetwork;
        this.catDisplayLocation = catDisplayLocation;
        this.catNetworkInfo = catNetworkInfo;
        this.iconDisplayLocation = iconDisplayLocation;
        this.optionBSSID = optionBSSID;
        this.optionDisplayLocation = optionDisplayLocation;
        this.optionIPAddress = optionIPAddress;
        this.optionWifiName = optionWifiName;
        this.optionWifiStatus = optionWifiStatus;
        this.topBar = topBar;
        this.txtBSSID = txtBSSID;
        this.txtDesc = txtDesc;
        this.txtDescNoWiFi = txtDescNoWiFi;
        this.txtDisplayLocation = txtDisplayLocation;
        this.txtIPAddress = txtIPAddress;
        this.txtWifiName = txtWifiName;
        this.txtWifiStatus = txtWifiStatus;
    }

    /**
     * Each step stores the id before its lookup, so a null result breaks out of the labeled block
     * with id still naming that view, skipping the return and reaching the throw. For example, if
     * both blockNetwork and txtDesc are absent, checking stops at blockNetwork, the second lookup,
     * and the message names only it.
     */
    @NonNull
    public static ZmFragmentPbxSettingEmergencyCallingBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // The label exists only as a break target; control never leaves the block normally,
        // because the block ends in return.
        missingId: {
            id = AppResources.ViewIds.blockDisplayLocation;
            // findChildViewById returns null when no matching view is found, and its generic
            // result is cast to the declared type on assignment, so a view of another class under
            // this id throws ClassCastException instead of taking the missing-view path.
            LinearLayout blockDisplayLocation = ViewBindings.findChildViewById(rootView, id);
            if (blockDisplayLocation == null) {
                break missingId;
            }

            id = AppResources.ViewIds.blockNetwork;
            LinearLayout blockNetwork = ViewBindings.findChildViewById(rootView, id);
            if (blockNetwork == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catDisplayLocation;
            ZMSettingsCategory catDisplayLocation = ViewBindings.findChildViewById(rootView, id);
            if (catDisplayLocation == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catNetworkInfo;
            ZMSettingsCategory catNetworkInfo = ViewBindings.findChildViewById(rootView, id);
            if (catNetworkInfo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iconDisplayLocation;
            ImageView iconDisplayLocation = ViewBindings.findChildViewById(rootView, id);
            if (iconDisplayLocation == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionBSSID;
            LinearLayout optionBSSID = ViewBindings.findChildViewById(rootView, id);
            if (optionBSSID == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionDisplayLocation;
            LinearLayout optionDisplayLocation = ViewBindings.findChildViewById(rootView, id);
            if (optionDisplayLocation == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionIPAddress;
            LinearLayout optionIPAddress = ViewBindings.findChildViewById(rootView, id);
            if (optionIPAddress == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionWifiName;
            LinearLayout optionWifiName = ViewBindings.findChildViewById(rootView, id);
            if (optionWifiName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionWifiStatus;
            LinearLayout optionWifiStatus = ViewBindings.findChildViewById(rootView, id);
            if (optionWifiStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topBar;
            // topBar uses the same lookup, with its result cast to ZMPrismDefaultTopBar.
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtBSSID;
            TextView txtBSSID = ViewBindings.findChildViewById(rootView, id);
            if (txtBSSID == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtDesc;
            TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtDesc == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtDescNoWiFi;
            TextView txtDescNoWiFi = ViewBindings.findChildViewById(rootView, id);
            if (txtDescNoWiFi == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtDisplayLocation;
            TextView txtDisplayLocation = ViewBindings.findChildViewById(rootView, id);
            if (txtDisplayLocation == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtIPAddress;
            TextView txtIPAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtIPAddress == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtWifiName;
            TextView txtWifiName = ViewBindings.findChildViewById(rootView, id);
            if (txtWifiName == null) {
                break missingId;
            }

            // Last lookup; only after it succeeds does control reach the constructor call.
            id = AppResources.ViewIds.txtWifiStatus;
            TextView txtWifiStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtWifiStatus == null) {
                break missingId;
            }

            // All eighteen lookups succeeded, but the root cast is checked only here, so a root
            // that is not a LinearLayout still throws ClassCastException.
            return new ZmFragmentPbxSettingEmergencyCallingBinding((LinearLayout) rootView, blockDisplayLocation,
                    blockNetwork, catDisplayLocation, catNetworkInfo, iconDisplayLocation, optionBSSID,
                    optionDisplayLocation, optionIPAddress, optionWifiName, optionWifiStatus, topBar, txtBSSID,
                    txtDesc, txtDescNoWiFi, txtDisplayLocation, txtIPAddress, txtWifiName, txtWifiStatus);
        }
        // Reached only by break; getResourceName turns the int id into its package:type/name form
        // so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers of bind or inflate never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
