/*
 * Inflates or wraps a LinearLayout-rooted screen and exposes eight required children: a confirm
 * button, a custom-time setting row, the from and to panels with their text views, a title bar and
 * a RecyclerView of time options. Both inflate overloads end in bind, which looks the children up
 * in a fixed order and returns a holder only when all eight are found. The first missing child
 * stops the search and its id is named in the thrown exception, so no field of a returned holder
 * is null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmTimePickerFragmentBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ZMPrismTextView btnConfirm;

@NonNull
public final ZMSettingsCategory customTime;

@NonNull
public final LinearLayout panelFromTime;

@NonNull
public final ZMPrismDefaultTopBar panelTitleBar;

@NonNull
public final LinearLayout panelToTime;

@NonNull
public final RecyclerView timeOptList;

@NonNull
public final TextView txtFromTime;

@NonNull
public final TextView txtToTime;

@NonNull
public static ZmTimePickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ZmTimePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens on the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_time_picker_fragment, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

/**
 * Private, so holders come only from bind, which has already checked every argument against null.
 */
private ZmTimePickerFragmentBinding(@NonNull LinearLayout rootView,
        @NonNull ZMPrismTextView btnConfirm, @NonNull ZMSettingsCategory customTime,
        @NonNull LinearLayout panelFromTime, @NonNull ZMPrismDefaultTopBar panelTitleBar,
        @NonNull LinearLayout panelToTime, @NonNull RecyclerView timeOptList,
        @NonNull TextView txtFromTime, @NonNull TextView txtToTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.customTime = customTime;
    this.panelFromTime = panelFromTime;
    this.panelTitleBar = panelTitleBar;
    this.panelToTime = panelToTime;
    this.timeOptList = timeOptList;
    this.txtFromTime = txtFromTime;
    this.txtToTime = txtToTime;
}

@NonNull
public static ZmTimePickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and id is reassigned before each one. If btnConfirm is found
    // but customTime is not, id holds customTime's id when the break happens, and the message
    // names customTime even if later children are also absent.
    missingId: {
        id = AppResources.ViewIds.btnConfirm;
        ZMPrismTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm == null) {
            break missingId;
        }

        id = AppResources.ViewIds.customTime;
        ZMSettingsCategory customTime = ViewBindings.findChildViewById(rootView, id);
        if (customTime == null) {
            break missingId;
        }

        id = AppResources.ViewIds.panelFromTime;
        LinearLayout panelFromTime = ViewBindings.findChildViewById(rootView, id);
        if (panelFromTime == null) {
            break missingId;
        }

        id = AppResources.ViewIds.panelTitleBar;
        ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
        if (panelTitleBar == null) {
            break missingId;
        }

        id = AppResources.ViewIds.panelToTime;
        LinearLayout panelToTime = ViewBindings.findChildViewById(rootView, id);
        if (panelToTime == null) {
            break missingId;
        }

        id = AppResources.ViewIds.timeOptList;
        RecyclerView timeOptList = ViewBindings.findChildViewById(rootView, id);
        if (timeOptList == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtFromTime;
        TextView txtFromTime = ViewBindings.findChildViewById(rootView, id);
        if (txtFromTime == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtToTime;
        TextView txtToTime = ViewBindings.findChildViewById(rootView, id);
        if (txtToTime == null) {
            break missingId;
        }

        // Reached only after all eight lookups succeed; the cast assumes the layout's root is a
        // LinearLayout.
        return new ZmTimePickerFragmentBinding((LinearLayout) rootView, btnConfirm, customTime,
                panelFromTime, panelTitleBar, panelToTime, timeOptList, txtFromTime, txtToTime);
    }
    // getResourceName converts the last assigned id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
