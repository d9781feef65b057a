/*
 * Holds typed references for the auto-connect-audio settings screen, whose LinearLayout root
 * contains eighteen required children. These are four image views, four option panels, five text
 * views, two settings categories, a my-phone-number option, a scrolling options panel and a top
 * bar. Callers obtain an instance through either inflate overload or by passing an already
 * inflated view to bind; the private constructor is reachable only from bind. bind resolves the
 * eighteen ids one by one in a fixed nested order and constructs the binding only when every
 * lookup succeeded. The first missing child stops the chain and produces a NullPointerException
 * naming that child's resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * A 1:1 binding implementation of the zm_fragment_auto_connect_audio.xml file.
 */
public final class ZmFragmentAutoConnectAudioBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it was given, so it is that view itself and the one that
     * getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is final and assigned once in the constructor from a lookup that
     * returned non-null. Code holding a binding can therefore use these fields without null
     * checks.
     */
    @NonNull
    public final ImageView imgAutoSelect;

    @NonNull
    public final ImageView imgCallMe;

    @NonNull
    public final ImageView imgInternet;

    @NonNull
    public final ImageView imgOff;

    @NonNull
    public final LinearLayout optionMyPhoneNumber;

    @NonNull
    public final ZMSettingsCategory panelAutoConnectAudio;

    @NonNull
    public final ZMSettingsCategory panelAutoConnectMyPhoneNumber;

    @NonNull
    public final LinearLayout panelAutoSelect;

    @NonNull
    public final LinearLayout panelCallMe;

    @NonNull
    public final LinearLayout panelInternet;

    @NonNull
    public final LinearLayout panelOff;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtAutoSelectDescription;

    @NonNull
    public final TextView txtCallMe;

    @NonNull
    public final TextView txtCallMeDescription;

    /**
     * Filled in bind from the id txt_inernet, spelled the same way.
     */
    @NonNull
    public final TextView txtInernet;

    @NonNull
    public final TextView txtMyPhoneNumber;

    /**
     * Convenience overload with no parent: the returned root has no parent-derived layout params
     * and is not attached to anything.
     */
    @NonNull
    public static ZmFragmentAutoConnectAudioBinding inflate(
            @NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentAutoConnectAudioBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself, which bind expects to be
        // the LinearLayout; passing parent still lets the inflater create layout params suited to
        // that parent.
        View layout =
                layoutInflater.inflate(
                        AppResources.layout.zm_fragment_auto_connect_audio, parent, false);
        // Attaches only after inflating. With attachToParent true, the parent must be non-null, or
        // addView throws a NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers get the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so every instance comes from bind, which passes only non-null arguments.
     */
    private ZmFragmentAutoConnectAudioBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgAutoSelect,
            @NonNull ImageView imgCallMe,
            @NonNull ImageView imgInternet,
            @NonNull ImageView imgOff,
            @NonNull LinearLayout optionMyPhoneNumber,
            @NonNull ZMSettingsCategory panelAutoConnectAudio,
            @NonNull ZMSettingsCategory panelAutoConnectMyPhoneNumber,
            @NonNull LinearLayout panelAutoSelect,
            @NonNull LinearLayout panelCallMe,
            @NonNull LinearLayout panelInternet,
            @NonNull LinearLayout panelOff,
            @NonNull ScrollView panelOptions,
            @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull TextView txtAutoSelectDescription,
            @NonNull TextView txtCallMe,
            @NonNull TextView txtCallMeDescription,
            @NonNull TextView txtInernet,
            @NonNull TextView txtMyPhoneNumber) {
        this.rootView = rootView;
        this.imgAutoSelect = imgAutoSelect;
        this.imgCallMe = imgCallMe;
        this.imgInternet = imgInternet;
        this.imgOff = imgOff;
        this.optionMyPhoneNumber = optionMyPhoneNumber;
        this.panelAutoConnectAudio = panelAutoConnectAudio;
        this.panelAutoConnectMyPhoneNumber = panelAutoConnectMyPhoneNumber;
        this.panelAutoSelect = panelAutoSelect;
        this.panelCallMe = panelCallMe;
        this.panelInternet = panelInternet;
        this.panelOff = panelOff;
        this.panelOptions = panelOptions;
        this.topBar = topBar;
        this.txtAutoSelectDescription = txtAutoSelectDescription;
        this.txtCallMe = txtCallMe;
        this.txtCallMeDescription = txtCallMeDescription;
        this.txtInernet = txtInernet;
        this.txtMyPhoneNumber = txtMyPhoneNumber;
    }

    @NonNull
    public static ZmFragmentAutoConnectAudioBinding bind(@NonNull View view) {
        // id is reassigned before every lookup and never after a success, so when a check fails it
        // names the missing view. For example, if panel_call_me is absent, the eight earlier
        // lookups succeed, id becomes panel_call_me, and that lookup returns null. Every enclosing
        // if then falls through, and the error names panel_call_me.
        int id = AppResources.ViewIds.img_auto_select;
        // findChildViewById returns a plain View; the cast throws ClassCastException if the view
        // under this id has another class, which is separate from the missing-view path.
        ImageView imgAutoSelect = (ImageView) ViewBindings.findChildViewById(view, id);
        // Each lookup is nested inside the previous one's null check, so lookups stop at the first
        // missing view and later ids are never queried.
        if (imgAutoSelect != null) {
            id = AppResources.ViewIds.img_call_me;
            ImageView imgCallMe = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgCallMe != null) {
                id = AppResources.ViewIds.img_internet;
                ImageView imgInternet = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgInternet != null) {
                    id = AppResources.ViewIds.img_off;
                    ImageView imgOff = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgOff != null) {
                        id = AppResources.ViewIds.option_my_phone_number;
                        LinearLayout optionMyPhoneNumber = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (optionMyPhoneNumber != null) {
                            id = AppResources.ViewIds.panel_auto_connect_audio;
                            ZMSettingsCategory panelAutoConnectAudio = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                            if (panelAutoConnectAudio != null) {
                                id = AppResources.ViewIds.panel_auto_connect_my_phone_number;
                                ZMSettingsCategory panelAutoConnectMyPhoneNumber = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                if (panelAutoConnectMyPhoneNumber != null) {
                                    id = AppResources.ViewIds.panel_auto_select;
                                    LinearLayout panelAutoSelect = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (panelAutoSelect != null) {
                                        id = AppResources.ViewIds.panel_call_me;
                                        LinearLayout panelCallMe = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (panelCallMe != null) {
                                            id = AppResources.ViewIds.panel_internet;
                                            LinearLayout panelInternet = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (panelInternet != null) {
                                                id = AppResources.ViewIds.panel_off;
                                                LinearLayout panelOff = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (panelOff != null) {
                                                    id = AppResources.ViewIds.panelOptions;
                                                    ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                    if (panelOptions != null) {
                                                        id = AppResources.ViewIds.topBar;
                                                        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, id);
                                                        if (topBar != null) {
                                                            id = AppResources.ViewIds.txt_auto_select_description;
                                                            TextView txtAutoSelectDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (txtAutoSelectDescription != null) {
                                                                id = AppResources.ViewIds.txt_call_me;
                                                                TextView txtCallMe = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (txtCallMe != null) {
                                                                    id = AppResources.ViewIds.txt_call_me_description;
                                                                    TextView txtCallMeDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (txtCallMeDescription != null) {
                                                                        id = AppResources.ViewIds.txt_inernet;
                                                                        TextView txtInernet = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (txtInernet != null) {
                                                                            id = AppResources.ViewIds.txt_my_phone_number;
                                                                            TextView txtMyPhoneNumber = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            // This is the last lookup; once it succeeds, all
                                                                            // eighteen children have been found.
                                                                            if (txtMyPhoneNumber != null) {
                                                                                // The root is cast to LinearLayout only here, after
                                                                                // all lookups. A root of another type passes every
                                                                                // child check and then fails with
                                                                                // ClassCastException.
                                                                                return new ZmFragmentAutoConnectAudioBinding(
                                                                                        (LinearLayout) view,
                                                                                        imgAutoSelect,
                                                                                        imgCallMe,
                                                                                        imgInternet,
                                                                                        imgOff,
                                                                                        optionMyPhoneNumber,
                                                                                        panelAutoConnectAudio,
                                                                                        panelAutoConnectMyPhoneNumber,
                                                                                        panelAutoSelect,
                                                                                        panelCallMe,
                                                                                        panelInternet,
                                                                                        panelOff,
                                                                                        panelOptions,
                                                                                        topBar,
                                                                                        txtAutoSelectDescription,
                                                                                        txtCallMe,
                                                                                        txtCallMeDescription,
                                                                                        txtInernet,
                                                                                        txtMyPhoneNumber);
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
        // Reached only through a failed lookup, because the success path returns above.
        // getResourceName converts the int id to package:type/entry form, so the message shows a
        // readable name instead of a number.
        String missingId =
                view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
