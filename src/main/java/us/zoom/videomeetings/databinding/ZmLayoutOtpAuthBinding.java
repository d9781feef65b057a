/*
 * Binds the zm_layout_otp_auth layout to typed fields. The layout has a LinearLayout root and
 * twenty-five required descendants, among them three ScrollViews, several buttons, one EditText
 * and a ZmVerifySmsCodeView. Inflation goes through the two inflate overloads into bind, which
 * resolves the children by id one after another and builds the binding only when every one is
 * present. The first missing id ends the search with a NullPointerException that names it. Callers
 * then read the public fields directly and use getRoot to place the tree; nothing in the binding
 * changes after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Built only through bind via the private constructor, so the root and all twenty-five child
 * references are final and non-null once an instance exists.
 */
public final class ZmLayoutOtpAuthBinding implements ViewBinding {
    /**
     * This is one of three ScrollView references here, with recoveryView and smsView; the binding
     * only holds them and sets no visibility or content on any of them.
     */
    @NonNull
    public final ScrollView appAuthView;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnCancel;
    /**
     * Typed as LinearLayout, so the view under the id btnLeft must be a LinearLayout, or the cast
     * in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout btnLeft;
    @NonNull
    public final Button btnMFAVerify;
    @NonNull
    public final ZMCommonTextView descText;
    /**
     * This is the only EditText in the binding; the other text views bound here are
     * ZMCommonTextView.
     */
    @NonNull
    public final EditText enterCode;
    @NonNull
    public final ZMCommonTextView enterCodeByApp;
    @NonNull
    public final ZMCommonTextView enterCodeRecovery;
    @NonNull
    public final ZMCommonTextView invalidwarn;
    @NonNull
    public final ZMCommonTextView otherOptionsForSms;
    @NonNull
    public final ZMCommonTextView otherOptionsInVerify;
    /**
     * Typed as ZMIOSStyleTitlebarLayout, which bind casts to after finding the id panelTitleBar.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final ZMCommonTextView phoneNumber;
    @NonNull
    public final ZMCommonTextView recoveryOtherOptions;
    @NonNull
    public final ScrollView recoveryView;
    @NonNull
    public final ZMCommonTextView resend;
    @NonNull
    public final LinearLayout scrollLayout;
    @NonNull
    public final ZMCommonTextView sendTip;
    @NonNull
    public final Button sendViaPhone;
    @NonNull
    public final Button sendViaSMS;
    @NonNull
    public final ScrollView smsView;
    /**
     * Root of the tree, returned by getRoot. It is the view handed to bind, cast to LinearLayout
     * when the binding is built.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView txtTitle;
    /**
     * Typed as ZmVerifySmsCodeView, a custom view type that bind casts to.
     */
    @NonNull
    public final ZmVerifySmsCodeView verifyCode;
    /**
     * Kept as a plain View, so any view type under the id viewRight is accepted; only its absence
     * fails.
     */
    @NonNull
    public final View viewRight;

    @NonNull
    public static ZmLayoutOtpAuthBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so nothing supplies layout params and the root is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmLayoutOtpAuthBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false even with a parent, so viewGroup only shapes the root's layout
        // params and the add below is the only way the root joins it.
        View root = layoutInflater.inflate(AppResources.layout.zm_layout_otp_auth, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind works on the same root whether or not it was attached; attaching does not change
        // which children it finds.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters follow the field order with rootView first, and bind passes its arguments in the
     * same order. Many neighbours share the type ZMCommonTextView, so swapping two of them in
     * either place still compiles and binds the wrong views without any error.
     */
    private ZmLayoutOtpAuthBinding(@NonNull LinearLayout rootView, @NonNull ScrollView appAuthView, @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull LinearLayout btnLeft, @NonNull Button btnMFAVerify, @NonNull ZMCommonTextView descText, @NonNull EditText enterCode, @NonNull ZMCommonTextView enterCodeByApp, @NonNull ZMCommonTextView enterCodeRecovery, @NonNull ZMCommonTextView invalidwarn, @NonNull ZMCommonTextView otherOptionsForSms, @NonNull ZMCommonTextView otherOptionsInVerify, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView phoneNumber, @NonNull ZMCommonTextView recoveryOtherOptions, @NonNull ScrollView recoveryView, @NonNull ZMCommonTextView resend, @NonNull LinearLayout scrollLayout, @NonNull ZMCommonTextView sendTip, @NonNull Button sendViaPhone, @NonNull Button sendViaSMS, @NonNull ScrollView smsView, @NonNull ZMCommonTextView txtTitle, @NonNull ZmVerifySmsCodeView verifyCode, @NonNull View viewRight) {
        this.rootView = rootView;
        this.appAuthView = appAuthView;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnLeft = btnLeft;
        this.btnMFAVerify = btnMFAVerify;
        this.descText = descText;
        this.enterCode = enterCode;
        this.enterCodeByApp = enterCodeByApp;
        this.enterCodeRecovery = enterCodeRecovery;
        this.invalidwarn = invalidwarn;
        this.otherOptionsForSms = otherOptionsForSms;
        this.otherOptionsInVerify = otherOptionsInVerify;
        this.panelTitleBar = panelTitleBar;
        this.phoneNumber = phoneNumber;
        this.recoveryOtherOptions = recoveryOtherOptions;
        this.recoveryView = recoveryView;
        this.resend = resend;
        this.scrollLayout = scrollLayout;
        this.sendTip = sendTip;
        this.sendViaPhone = sendViaPhone;
        this.sendViaSMS = sendViaSMS;
        this.smsView = smsView;
        this.txtTitle = txtTitle;
        this.verifyCode = verifyCode;
        this.viewRight = viewRight;
    }

    @NonNull
    public static ZmLayoutOtpAuthBinding bind(@NonNull View view) {
        // Each lookup sits inside the previous null check, so the search stops at the first miss,
        // and id is reassigned before each lookup so it names that miss. For example, if
        // appAuthView and btnBack are found but btnCancel is not, id still holds btnCancel,
        // btnLeft and the later ids are never searched, and the final throw reports btnCancel.
        int id = AppResources.ViewIds.appAuthView;
        ScrollView appAuthView = (ScrollView) ViewBindings.findChildViewById(view, id);
        if (appAuthView != null) {
            id = AppResources.ViewIds.btnBack;
            ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (btnBack != null) {
                id = AppResources.ViewIds.btnCancel;
                Button btnCancel = (Button) ViewBindings.findChildViewById(view, id);
                if (btnCancel != null) {
                    id = AppResources.ViewIds.btnLeft;
                    // A view found under btnLeft that is not a LinearLayout fails this cast with
                    // ClassCastException, which skips the missing-id message entirely.
                    LinearLayout btnLeft = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (btnLeft != null) {
                        id = AppResources.ViewIds.btnMFAVerify;
                        Button btnMFAVerify = (Button) ViewBindings.findChildViewById(view, id);
                        if (btnMFAVerify != null) {
                            id = AppResources.ViewIds.descText;
                            ZMCommonTextView descText = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                            if (descText != null) {
                                id = AppResources.ViewIds.enterCode;
                                // The cast requires an EditText or subclass under this id; a plain
                                // TextView here would throw ClassCastException.
                                EditText enterCode = (EditText) ViewBindings.findChildViewById(view, id);
                                if (enterCode != null) {
                                    id = AppResources.ViewIds.enterCodeByApp;
                                    ZMCommonTextView enterCodeByApp = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                    if (enterCodeByApp != null) {
                                        id = AppResources.ViewIds.enterCodeRecovery;
                                        ZMCommonTextView enterCodeRecovery = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                        if (enterCodeRecovery != null) {
                                            id = AppResources.ViewIds.invalidwarn;
                                            ZMCommonTextView invalidwarn = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                            if (invalidwarn != null) {
                                                id = AppResources.ViewIds.otherOptionsForSms;
                                                ZMCommonTextView otherOptionsForSms = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                if (otherOptionsForSms != null) {
                                                    id = AppResources.ViewIds.otherOptionsInVerify;
                                                    ZMCommonTextView otherOptionsInVerify = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                    if (otherOptionsInVerify != null) {
                                                        id = AppResources.ViewIds.panelTitleBar;
                                                        // The cast requires the view under panelTitleBar to
                                                        // be a ZMIOSStyleTitlebarLayout.
                                                        ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
                                                        if (panelTitleBar != null) {
                                                            id = AppResources.ViewIds.phoneNumber;
                                                            ZMCommonTextView phoneNumber = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                            if (phoneNumber != null) {
                                                                id = AppResources.ViewIds.recoveryOtherOptions;
                                                                ZMCommonTextView recoveryOtherOptions = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                if (recoveryOtherOptions != null) {
                                                                    id = AppResources.ViewIds.recoveryView;
                                                                    ScrollView recoveryView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                    if (recoveryView != null) {
                                                                        id = AppResources.ViewIds.resend;
                                                                        ZMCommonTextView resend = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (resend != null) {
                                                                            id = AppResources.ViewIds.scrollLayout;
                                                                            LinearLayout scrollLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (scrollLayout != null) {
                                                                                id = AppResources.ViewIds.sendTip;
                                                                                ZMCommonTextView sendTip = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (sendTip != null) {
                                                                                    id = AppResources.ViewIds.sendViaPhone;
                                                                                    Button sendViaPhone = (Button) ViewBindings.findChildViewById(view, id);
                                                                                    if (sendViaPhone != null) {
                                                                                        id = AppResources.ViewIds.sendViaSMS;
                                                                                        Button sendViaSMS = (Button) ViewBindings.findChildViewById(view, id);
                                                                                        if (sendViaSMS != null) {
                                                                                            id = AppResources.ViewIds.smsView;
                                                                                            ScrollView smsView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                                            if (smsView != null) {
                                                                                                id = AppResources.ViewIds.txtTitle;
                                                                                                ZMCommonTextView txtTitle = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (txtTitle != null) {
                                                                                                    id = AppResources.ViewIds.verifyCode;
                                                                                                    // The cast requires a ZmVerifySmsCodeView under this
                                                                                                    // id.
                                                                                                    ZmVerifySmsCodeView verifyCode = (ZmVerifySmsCodeView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (verifyCode != null) {
                                                                                                        id = AppResources.ViewIds.viewRight;
                                                                                                        // This lookup has no cast, so only a missing view
                                                                                                        // can fail it.
                                                                                                        View viewRight = ViewBindings.findChildViewById(view, id);
                                                                                                        if (viewRight != null) {
                                                                                                            // The root is cast to LinearLayout only here, after
                                                                                                            // all twenty-five lookups have succeeded, so a root
                                                                                                            // of another type throws ClassCastException only
                                                                                                            // when every child is present. The arguments follow
                                                                                                            // the constructor's order.
                                                                                                            return new ZmLayoutOtpAuthBinding((LinearLayout) view, appAuthView, btnBack, btnCancel, btnLeft, btnMFAVerify, descText, enterCode, enterCodeByApp, enterCodeRecovery, invalidwarn, otherOptionsForSms, otherOptionsInVerify, panelTitleBar, phoneNumber, recoveryOtherOptions, recoveryView, resend, scrollLayout, sendTip, sendViaPhone, sendViaSMS, smsView, txtTitle, verifyCode, viewRight);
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
                        }
                    }
                }
            }
        }
        // Reached when any null check fails. id holds the id of the missing view, and
        // getResourceName turns it into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
