/*
 * Holds typed references to the views of the zm_callme_by_phone layout, so callers can reach each
 * widget without doing their own lookups. Either inflate overload builds the view tree and hands
 * it to bind. A caller may also call bind directly on a tree it inflated itself. bind looks up
 * sixteen child views by id in a fixed order and calls the private constructor only when all of
 * them are present. The first absent view stops the search and raises a NullPointerException
 * naming that view's resource, so a returned instance never carries a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.banner.ZMPrismBannerView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * Every public field is final and is set once by the private constructor. Adding or removing a
 * view in the layout therefore means updating the field, the constructor parameter and the
 * matching lookup in bind together.
 */
public final class ZmCallmeByPhoneBinding implements ViewBinding {
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnCall;
    @NonNull
    public final Button btnHangup;
    @NonNull
    public final LinearLayout btnSelectCountryCode;
    @NonNull
    public final ZMSettingsCategory callPhonePanel;
    @NonNull
    public final ZMCheckedTextView chkRememberMyNumber;
    @NonNull
    public final EditText edtNumber;
    @NonNull
    public final LinearLayout llSelectPhonePanel;
    @NonNull
    public final ZMPrismBannerView panelAlert;
    @NonNull
    public final ScrollView panelOptions;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final LinearLayout rememberMyNumber;
    @NonNull
    public final RecyclerView rvUserPhone;
    /**
     * Kept private and exposed only through getRoot; it is the same object bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtCountryCode;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;
    /**
     * Typed as a plain View, so bind stores it without a cast, and a view of any class carrying
     * this id satisfies the lookup.
     */
    @NonNull
    public final View viewRight;

    /**
     * Passes a null parent, so the root's layout_* attributes get no parent layout parameters and
     * the root is not attached; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ZmCallmeByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent must be supplied whenever attachToParent is true, because the addView call below
     * dereferences it.
     */
    @NonNull
    public static ZmCallmeByPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater return the layout's own root rather than parent,
        // which is the view bind must search; parent, when given, still supplies layout parameters
        // for that root.
        View root = inflater.inflate(AppResources.layout.zm_callme_by_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind was given, so changes made through it act on the
        // live tree.
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ZmCallmeByPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnCall, @NonNull Button btnHangup, @NonNull LinearLayout btnSelectCountryCode, @NonNull ZMSettingsCategory callPhonePanel, @NonNull ZMCheckedTextView chkRememberMyNumber, @NonNull EditText edtNumber, @NonNull LinearLayout llSelectPhonePanel, @NonNull ZMPrismBannerView panelAlert, @NonNull ScrollView panelOptions, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout rememberMyNumber, @NonNull RecyclerView rvUserPhone, @NonNull TextView txtCountryCode, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCall = btnCall;
        this.btnHangup = btnHangup;
        this.btnSelectCountryCode = btnSelectCountryCode;
        this.callPhonePanel = callPhonePanel;
        this.chkRememberMyNumber = chkRememberMyNumber;
        this.edtNumber = edtNumber;
        this.llSelectPhonePanel = llSelectPhonePanel;
        this.panelAlert = panelAlert;
        this.panelOptions = panelOptions;
        this.panelTitleBar = panelTitleBar;
        this.rememberMyNumber = rememberMyNumber;
        this.rvUserPhone = rvUserPhone;
        this.txtCountryCode = txtCountryCode;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    /**
     * Accepts any view whose descendants carry all sixteen ids, not only a freshly inflated
     * zm_callme_by_phone tree. ViewBindings.findChildViewById searches the descendants of rootView
     * but not rootView itself, and it returns null when rootView is not a ViewGroup.
     */
    @NonNull
    public static ZmCallmeByPhoneBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a lookup fails and control falls out of the
        // nesting, id therefore still holds the id of the view that was missing.
        int id = AppResources.ViewIds.btnBack;
        // A view with a matching id but a different class throws ClassCastException here, instead
        // of reaching the missing-view error at the end.
        Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = AppResources.ViewIds.btnCall;
            Button btnCall = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCall != null) {
                id = AppResources.ViewIds.btnHangup;
                Button btnHangup = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnHangup != null) {
                    id = AppResources.ViewIds.btnSelectCountryCode;
                    LinearLayout btnSelectCountryCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (btnSelectCountryCode != null) {
                        id = AppResources.ViewIds.callPhonePanel;
                        ZMSettingsCategory callPhonePanel = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                        if (callPhonePanel != null) {
                            id = AppResources.ViewIds.chkRememberMyNumber;
                            ZMCheckedTextView chkRememberMyNumber = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
                            if (chkRememberMyNumber != null) {
                                id = AppResources.ViewIds.edtNumber;
                                EditText edtNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (edtNumber != null) {
                                    id = AppResources.ViewIds.llSelectPhonePanel;
                                    LinearLayout llSelectPhonePanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (llSelectPhonePanel != null) {
                                        id = AppResources.ViewIds.panelAlert;
                                        ZMPrismBannerView panelAlert = (ZMPrismBannerView) ViewBindings.findChildViewById(rootView, id);
                                        if (panelAlert != null) {
                                            id = AppResources.ViewIds.panelOptions;
                                            ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                            if (panelOptions != null) {
                                                id = AppResources.ViewIds.panelTitleBar;
                                                ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (panelTitleBar != null) {
                                                    // The field rememberMyNumber is filled from the id
                                                    // remember_my_number, and rvUserPhone below is
                                                    // filled from rv_userPhone. Because field and id
                                                    // names differ, renaming either id in the layout
                                                    // means editing these lookups by hand.
                                                    id = AppResources.ViewIds.remember_my_number;
                                                    LinearLayout rememberMyNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (rememberMyNumber != null) {
                                                        id = AppResources.ViewIds.rv_userPhone;
                                                        RecyclerView rvUserPhone = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                        if (rvUserPhone != null) {
                                                            id = AppResources.ViewIds.txtCountryCode;
                                                            TextView txtCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (txtCountryCode != null) {
                                                                id = AppResources.ViewIds.txtTitle;
                                                                ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (txtTitle != null) {
                                                                    id = AppResources.ViewIds.viewRight;
                                                                    View viewRight = ViewBindings.findChildViewById(rootView, id);
                                                                    if (viewRight != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // cast of rootView to LinearLayout comes last, so a
                                                                        // root of another type that still holds every child
                                                                        // fails only at this point.
                                                                        return new ZmCallmeByPhoneBinding((LinearLayout) rootView, btnBack, btnCall, btnHangup, btnSelectCountryCode, callPhonePanel, chkRememberMyNumber, edtNumber, llSelectPhonePanel, panelAlert, panelOptions, panelTitleBar, rememberMyNumber, rvUserPhone, txtCountryCode, txtTitle, viewRight);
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
        // Example: if btnBack, btnCall and btnHangup are found but btnSelectCountryCode is absent,
        // id still holds btnSelectCountryCode's value. getResourceName turns that value into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract on bind and on both
        // inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
