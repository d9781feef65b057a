/*
 * Binds the business-hours settings screen to typed public fields: a LinearLayout root with a top
 * bar, a scrolling options panel, default and custom radio buttons in a radio group, a custom-day
 * list with its title, a settings category and a save button. Both inflate overloads funnel into
 * bind. bind resolves the nine children by id in a fixed order and returns the holder only if
 * every one exists. The first absent view stops the lookup and is reported in a
 * NullPointerException. All fields are final, so a binding keeps the same views for its whole
 * life.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingBusinessHoursBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to LinearLayout, so the layout's root must be
     * that type or binding fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMSettingsCategory catCallOutPhoneNumberTarget;
    @NonNull
    public final RecyclerView customDayList;
    @NonNull
    public final TextView customHoursTitle;
    @NonNull
    public final ScrollView panelOptions;
    @NonNull
    public final RadioButton radioBusinessHourCustom;
    @NonNull
    public final RadioButton radioBusinessHourDefault;
    @NonNull
    public final RadioGroup radioGroupCallOutType;
    @NonNull
    public final ZMPrismButton saveBtn;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public static ZmFragmentPbxSettingBusinessHoursBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with no parent and no attach, so the root
        // gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingBusinessHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated root itself rather than
        // parent, while a non-null parent still provides layout params; attaching is then done by
        // hand, which requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(
                AppResources.layout.zm_fragment_pbx_setting_business_hours,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }

        // The root goes through the same checks as a view passed to bind directly, so an inflated
        // layout missing any required child throws here.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmFragmentPbxSettingBusinessHoursBinding(@NonNull LinearLayout rootView,
            @NonNull ZMSettingsCategory catCallOutPhoneNumberTarget,
            @NonNull RecyclerView customDayList,
            @NonNull TextView customHoursTitle,
            @NonNull ScrollView panelOptions,
            @NonNull RadioButton radioBusinessHourCustom,
            @NonNull RadioButton radioBusinessHourDefault,
            @NonNull RadioGroup radioGroupCallOutType,
            @NonNull ZMPrismButton saveBtn,
            @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.catCallOutPhoneNumberTarget = catCallOutPhoneNumberTarget;
        this.customDayList = customDayList;
        this.customHoursTitle = customHoursTitle;
        this.panelOptions = panelOptions;
        this.radioBusinessHourCustom = radioBusinessHourCustom;
        this.radioBusinessHourDefault = radioBusinessHourDefault;
        this.radioGroupCallOutType = radioGroupCallOutType;
        this.saveBtn = saveBtn;
        this.topBar = topBar;
    }

    @NonNull
    public static ZmFragmentPbxSettingBusinessHoursBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id, which is reported below.
        int id;
        // Each step assigns id before its lookup, so after a break the variable holds exactly the
        // id that failed; the order of the steps therefore decides which view is named when
        // several are missing.
        missingId: {
            id = AppResources.ViewIds.catCallOutPhoneNumberTarget;
            ZMSettingsCategory catCallOutPhoneNumberTarget = ViewBindings.findChildViewById(rootView, id);
            if (catCallOutPhoneNumberTarget == null) {
                break missingId;
            }

            id = AppResources.ViewIds.customDayList;
            RecyclerView customDayList = ViewBindings.findChildViewById(rootView, id);
            if (customDayList == null) {
                break missingId;
            }

            id = AppResources.ViewIds.customHoursTitle;
            TextView customHoursTitle = ViewBindings.findChildViewById(rootView, id);
            if (customHoursTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioBusinessHourCustom;
            RadioButton radioBusinessHourCustom = ViewBindings.findChildViewById(rootView, id);
            if (radioBusinessHourCustom == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioBusinessHourDefault;
            RadioButton radioBusinessHourDefault = ViewBindings.findChildViewById(rootView, id);
            if (radioBusinessHourDefault == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioGroupCallOutType;
            RadioGroup radioGroupCallOutType = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupCallOutType == null) {
                break missingId;
            }

            id = AppResources.ViewIds.saveBtn;
            ZMPrismButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Only reachable once all nine lookups returned non-null, which is what lets every
            // constructor argument be treated as non-null.
            return new ZmFragmentPbxSettingBusinessHoursBinding((LinearLayout) rootView,
                    catCallOutPhoneNumberTarget, customDayList, customHoursTitle, panelOptions,
                    radioBusinessHourCustom, radioBusinessHourDefault, radioGroupCallOutType, saveBtn,
                    topBar);
        }
        // Example: with customHoursTitle missing, the first two lookups succeed, id holds
        // customHoursTitle's id, the remaining six lookups never run, and its full resource name
        // is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
