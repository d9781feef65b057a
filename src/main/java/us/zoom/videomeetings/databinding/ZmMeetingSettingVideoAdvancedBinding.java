/*
 * Gives typed access to ten views inside the zm_meeting_setting_video_advanced layout, whose root
 * is a LinearLayout, among them an ImageButton, a Button, a ZMCheckedTextView, a ScrollView and a
 * ZMSettingsCategory. inflate builds the layout without attaching it, adds it to the parent only
 * when asked, and binds the new root. bind checks the ten required children one after another in
 * nested ifs, reusing a single id variable. It either constructs the binding with all of them or
 * throws a NullPointerException naming the resource of the first view not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * No field shares an object with the root: all ten are found by id below the LinearLayout root,
 * which is held separately.
 */
public final class ZmMeetingSettingVideoAdvancedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ZMCheckedTextView chkUseHardwareAccReceive;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final LinearLayout optionUseHardwareAccReceive;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final View viewRight;

    @NonNull
    public final ZMSettingsCategory viewUseHardwareAccReceive;

    /**
     * Passes a null parent, so the root gets no layout params from a parent and stays detached
     * until the caller adds it.
     */
    @NonNull
    public static ZmMeetingSettingVideoAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingSettingVideoAdvancedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, because attaching happens
        // through addView below and bind must receive the inflated root rather than parent.
        View root = inflater.inflate(AppResources.layout.zm_meeting_setting_video_advanced, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind then throws, the root is already in
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMeetingSettingVideoAdvancedBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull ZMCheckedTextView chkUseHardwareAccReceive, @NonNull FrameLayout leftButton, @NonNull LinearLayout optionUseHardwareAccReceive, @NonNull ScrollView panelOptions, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight, @NonNull ZMSettingsCategory viewUseHardwareAccReceive) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.chkUseHardwareAccReceive = chkUseHardwareAccReceive;
        this.leftButton = leftButton;
        this.optionUseHardwareAccReceive = optionUseHardwareAccReceive;
        this.panelOptions = panelOptions;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
        this.viewUseHardwareAccReceive = viewUseHardwareAccReceive;
    }

    @NonNull
    public static ZmMeetingSettingVideoAdvancedBinding bind(@NonNull View rootView) {
        // The ten lookups run in the order the fields are declared, and each success reassigns id
        // before the next search. For example, if only txtTitle is absent, the first seven checks
        // pass and the message names txtTitle's resource.
        int id = AppResources.ViewIds.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = AppResources.ViewIds.btnClose;
            Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClose != null) {
                id = AppResources.ViewIds.chkUseHardwareAccReceive;
                // A view of another class under this id makes the cast throw ClassCastException.
                // Only a view that is entirely absent reaches the missing-view message.
                ZMCheckedTextView chkUseHardwareAccReceive = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
                if (chkUseHardwareAccReceive != null) {
                    id = AppResources.ViewIds.leftButton;
                    FrameLayout leftButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (leftButton != null) {
                        id = AppResources.ViewIds.optionUseHardwareAccReceive;
                        LinearLayout optionUseHardwareAccReceive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (optionUseHardwareAccReceive != null) {
                            id = AppResources.ViewIds.panelOptions;
                            ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                            if (panelOptions != null) {
                                id = AppResources.ViewIds.panelTitleBar;
                                ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
                                if (panelTitleBar != null) {
                                    id = AppResources.ViewIds.txtTitle;
                                    ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (txtTitle != null) {
                                        id = AppResources.ViewIds.viewRight;
                                        View viewRight = ViewBindings.findChildViewById(rootView, id);
                                        if (viewRight != null) {
                                            // The resource id is view_use_hardware_acc_receive
                                            // while the field is camel case. A rename of the
                                            // layout id has to be matched in this reference; the
                                            // field name does not follow it automatically.
                                            id = AppResources.ViewIds.view_use_hardware_acc_receive;
                                            ZMSettingsCategory viewUseHardwareAccReceive = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                                            if (viewUseHardwareAccReceive != null) {
                                                // Reached only at the innermost level, after every
                                                // lookup succeeded. The root is cast to
                                                // LinearLayout, which throws ClassCastException for
                                                // any other root type.
                                                return new ZmMeetingSettingVideoAdvancedBinding((LinearLayout) rootView, btnBack, btnClose, chkUseHardwareAccReceive, leftButton, optionUseHardwareAccReceive, panelOptions, panelTitleBar, txtTitle, viewRight, viewUseHardwareAccReceive);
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
        // Every failed null check falls through to here, since no branch returns early except the
        // innermost one. getResourceName throws Resources.NotFoundException if id is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
