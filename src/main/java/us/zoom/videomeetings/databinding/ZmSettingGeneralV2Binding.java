/*
 * Wraps the inflated zm_setting_general_v2 layout and holds typed references to its root and
 * twenty descendant views, so callers reach each one through a final field instead of repeated
 * lookups. Both inflate overloads inflate the layout and pass the result to bind. bind looks up
 * every required ID in a fixed order and builds an instance only when all of them are found.
 * Construction goes only through bind, so a built instance never holds a null field. If any view
 * is missing, bind throws NullPointerException naming the first absent ID in that order.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingGeneralV2Binding implements ViewBinding {
    /**
     * The layout's top view: the same object given to bind, cast to LinearLayout, and the value
     * getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout androidAuto;
    @NonNull
    public final LinearLayout catManageStorage;
    @NonNull
    public final ZMCheckedTextView chkAndroidAuto;
    @NonNull
    public final ZMCheckedTextView chkBlurSnapshot;
    /**
     * Typed only as View, unlike the other chk fields, so callers get just the base View API on
     * it; bind does no cast for this lookup, so any view class under that ID is accepted.
     */
    @NonNull
    public final View chkBlurSnapshotStatus;
    @NonNull
    public final ZMCheckedTextView chkDiagnostics;
    @NonNull
    public final ZMCheckedTextView chkIntuneSignOut;
    @NonNull
    public final LinearLayout diagnosticsPanel;
    @NonNull
    public final LinearLayout intuneSignOutLayout;
    @NonNull
    public final LinearLayout navigationOrganize;
    @NonNull
    public final LinearLayout optionAndroidAuto;
    /**
     * Declared as ZMPrismLinearLayout, as is optionIntuneSignOut; bind casts the found view to
     * this class, so the layout must use it for this ID or binding fails with ClassCastException.
     */
    @NonNull
    public final ZMPrismLinearLayout optionBlurSnapshot;
    @NonNull
    public final LinearLayout optionDiagnostics;
    @NonNull
    public final LinearLayout optionDiagnosticsDetails;
    @NonNull
    public final ZMPrismLinearLayout optionIntuneSignOut;
    @NonNull
    public final LinearLayout optionManageStorage;
    @NonNull
    public final LinearLayout optionNavigation;
    /**
     * Bound from the panelOptions ID; inside bind the same view is held in a local named
     * scrollView before it is passed to the constructor.
     */
    @NonNull
    public final ScrollView panelOptions;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    @NonNull
    public final LinearLayout viewBlurSnapshot;

    /**
     * Convenience overload that inflates with no parent and no attachment, so the root's layout
     * parameters from XML have no parent to be resolved against and the caller must add the view
     * to a container itself.
     */
    @NonNull
    public static ZmSettingGeneralV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it to root, and binds it. Passing root while
     * attachToRoot is false still lets the inflater build layout parameters for the new view from
     * root.
     */
    @NonNull
    public static ZmSettingGeneralV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The inflater is always told not to attach, because with attachment it would return root
        // instead of the inflated view; attachment is done by hand below, so bind always receives
        // the layout's own top view.
        View view = inflater.inflate(AppResources.layout.zm_setting_general_v2, root, false);
        // When attachToRoot is true, root must be non-null, since addView is called on it
        // directly.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the view passed to bind, typed as LinearLayout to narrow the View return type of the
     * ViewBinding interface.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so bind is the only way to build an instance; it stores each argument unchanged
     * with no checks of its own and relies on bind having rejected nulls.
     */
    private ZmSettingGeneralV2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout androidAuto,
            @NonNull LinearLayout catManageStorage, @NonNull ZMCheckedTextView chkAndroidAuto,
            @NonNull ZMCheckedTextView chkBlurSnapshot, @NonNull View chkBlurSnapshotStatus,
            @NonNull ZMCheckedTextView chkDiagnostics, @NonNull ZMCheckedTextView chkIntuneSignOut,
            @NonNull LinearLayout diagnosticsPanel, @NonNull LinearLayout intuneSignOutLayout,
            @NonNull LinearLayout navigationOrganize, @NonNull LinearLayout optionAndroidAuto,
            @NonNull ZMPrismLinearLayout optionBlurSnapshot, @NonNull LinearLayout optionDiagnostics,
            @NonNull LinearLayout optionDiagnosticsDetails, @NonNull ZMPrismLinearLayout optionIntuneSignOut,
            @NonNull LinearLayout optionManageStorage, @NonNull LinearLayout optionNavigation,
            @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull LinearLayout viewBlurSnapshot) {
        this.rootView = rootView;
        this.androidAuto = androidAuto;
        this.catManageStorage = catManageStorage;
        this.chkAndroidAuto = chkAndroidAuto;
        this.chkBlurSnapshot = chkBlurSnapshot;
        this.chkBlurSnapshotStatus = chkBlurSnapshotStatus;
        this.chkDiagnostics = chkDiagnostics;
        this.chkIntuneSignOut = chkIntuneSignOut;
        this.diagnosticsPanel = diagnosticsPanel;
        this.intuneSignOutLayout = intuneSignOutLayout;
        this.navigationOrganize = navigationOrganize;
        this.optionAndroidAuto = optionAndroidAuto;
        this.optionBlurSnapshot = optionBlurSnapshot;
        this.optionDiagnostics = optionDiagnostics;
        this.optionDiagnosticsDetails = optionDiagnosticsDetails;
        this.optionIntuneSignOut = optionIntuneSignOut;
        this.optionManageStorage = optionManageStorage;
        this.optionNavigation = optionNavigation;
        this.panelOptions = panelOptions;
        this.topBar = topBar;
        this.viewBlurSnapshot = viewBlurSnapshot;
    }

    /**
     * Binds an already inflated view tree, whether it came from inflate or from elsewhere. Each
     * required ID is looked up through ViewBindings.findChildViewById, which searches the children
     * of rootView rather than rootView itself. A null result skips all deeper branches and falls
     * through to the error path at the end.
     */
    @NonNull
    public static ZmSettingGeneralV2Binding bind(@NonNull View rootView) {
        // i always holds the ID of the most recent lookup, so when a lookup returns null and
        // control drops out of the nested ifs, i names the view that was missing.
        int i = AppResources.ViewIds.android_auto;
        // Each result is cast to the field's declared class before its null check; a view of
        // another class under this ID throws ClassCastException here rather than the missing-view
        // exception.
        LinearLayout androidAuto = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (androidAuto != null) {
            i = AppResources.ViewIds.catManageStorage;
            LinearLayout catManageStorage = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (catManageStorage != null) {
                i = AppResources.ViewIds.chkAndroidAuto;
                ZMCheckedTextView chkAndroidAuto = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, i);
                if (chkAndroidAuto != null) {
                    i = AppResources.ViewIds.chkBlurSnapshot;
                    ZMCheckedTextView chkBlurSnapshot = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, i);
                    if (chkBlurSnapshot != null) {
                        i = AppResources.ViewIds.chkBlurSnapshotStatus;
                        View chkBlurSnapshotStatus = ViewBindings.findChildViewById(rootView, i);
                        if (chkBlurSnapshotStatus != null) {
                            i = AppResources.ViewIds.chkDiagnostics;
                            ZMCheckedTextView chkDiagnostics = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, i);
                            if (chkDiagnostics != null) {
                                i = AppResources.ViewIds.chkIntuneSignOut;
                                ZMCheckedTextView chkIntuneSignOut =
                                        (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, i);
                                if (chkIntuneSignOut != null) {
                                    i = AppResources.ViewIds.diagnosticsPanel;
                                    LinearLayout diagnosticsPanel =
                                            (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (diagnosticsPanel != null) {
                                        i = AppResources.ViewIds.intuneSignOutLayout;
                                        LinearLayout intuneSignOutLayout =
                                                (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (intuneSignOutLayout != null) {
                                            i = AppResources.ViewIds.navigationOrganize;
                                            LinearLayout navigationOrganize =
                                                    (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (navigationOrganize != null) {
                                                i = AppResources.ViewIds.optionAndroidAuto;
                                                LinearLayout optionAndroidAuto =
                                                        (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (optionAndroidAuto != null) {
                                                    i = AppResources.ViewIds.optionBlurSnapshot;
                                                    ZMPrismLinearLayout optionBlurSnapshot =
                                                            (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (optionBlurSnapshot != null) {
                                                        i = AppResources.ViewIds.optionDiagnostics;
                                                        LinearLayout optionDiagnostics =
                                                                (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (optionDiagnostics != null) {
                                                            i = AppResources.ViewIds.optionDiagnosticsDetails;
                                                            LinearLayout optionDiagnosticsDetails =
                                                                    (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (optionDiagnosticsDetails != null) {
                                                                i = AppResources.ViewIds.optionIntuneSignOut;
                                                                ZMPrismLinearLayout optionIntuneSignOut =
                                                                        (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (optionIntuneSignOut != null) {
                                                                    i = AppResources.ViewIds.optionManageStorage;
                                                                    LinearLayout optionManageStorage =
                                                                            (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (optionManageStorage != null) {
                                                                        i = AppResources.ViewIds.optionNavigation;
                                                                        LinearLayout optionNavigation =
                                                                                (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                        if (optionNavigation != null) {
                                                                            i = AppResources.ViewIds.panelOptions;
                                                                            ScrollView scrollView =
                                                                                    (ScrollView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (scrollView != null) {
                                                                                i = AppResources.ViewIds.topBar;
                                                                                ZMPrismDefaultTopBar topBar =
                                                                                        (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, i);
                                                                                if (topBar != null) {
                                                                                    // The ID and field names differ here, as with
                                                                                    // android_auto and androidAuto, so a search by one
                                                                                    // name will not find the other.
                                                                                    i = AppResources.ViewIds.view_blurSnapshot;
                                                                                    LinearLayout viewBlurSnapshot =
                                                                                            (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (viewBlurSnapshot != null) {
                                                                                        // Reached only when all twenty lookups succeeded.
                                                                                        // rootView is cast to LinearLayout, so the layout's
                                                                                        // top element must be a LinearLayout or a subclass,
                                                                                        // or this throws ClassCastException.
                                                                                        return new ZmSettingGeneralV2Binding((LinearLayout) rootView,
                                                                                                androidAuto, catManageStorage, chkAndroidAuto, chkBlurSnapshot,
                                                                                                chkBlurSnapshotStatus, chkDiagnostics, chkIntuneSignOut, diagnosticsPanel,
                                                                                                intuneSignOutLayout, navigationOrganize, optionAndroidAuto,
                                                                                                optionBlurSnapshot, optionDiagnostics, optionDiagnosticsDetails,
                                                                                                optionIntuneSignOut, optionManageStorage, optionNavigation, scrollView,
                                                                                                topBar, viewBlurSnapshot);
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
            }
        }
        // For example, if the first eight lookups succeed and intuneSignOutLayout is absent, i
        // holds AppResources.ViewIds.intuneSignOutLayout, and getResourceName turns it into its
        // full package:type/name form for the message. When several views are missing, only the
        // first one in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(i);
        // A missing view is reported by throwing rather than by returning null, so callers never
        // receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
