/*
 * Signup agreement dialog with three checkboxes: terms of service and data collection, which
 * together gate completion, and an optional marketing subscription. Initial states come from the
 * fragment arguments or, after recreation, from saved state; each checkbox listener updates its
 * field and calls updateConfirmButton, which sets allAgreed and the confirm label. The confirm
 * button first acts as select-all, then posts a result bundle under "signup_request_key" to the
 * parent fragment manager. Cancel dismisses and finishes the host activity unless requiredAccepted
 * is set. onCreateDialog builds an empty alert dialog, and onViewCreated puts the inflated view
 * into it and resizes the window on each layout change.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dialog.ZmAlertDialogBuilder;
import kotlin.Pair;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.DeviceUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.UrlOpener;
import us.zoom.videomeetings.AppResources;

public class ZMAgreementDialogFragment extends AppCompatDialogFragment {
    private static final String TAG = "ZMAgreementDialogFragment";
    /**
     * True while both terms and data collection are checked, as set by updateConfirmButton or by
     * the select-all click; decides whether a confirm click selects all or submits.
     */
    private boolean allAgreed = false;
    private CheckBox dataCollectionCheckBox;
    /**
     * The three checked flags mirror their checkboxes through the listeners and are saved in
     * onSaveInstanceState under the same keys the arguments use.
     */
    private boolean dataCollectionChecked = false;
    private CheckBox marketingCheckBox;
    private boolean marketingChecked = false;
    private CheckBox termsCheckBox;
    private boolean termsChecked = false;
    private Button confirmButton;
    // true when the required agreements were already accepted on entry; cancelling then keeps the activity open
    private boolean requiredAccepted = false;

    /**
     * Empty arguments mean every box starts unchecked and requiredAccepted stays false, so cancel
     * will finish the host activity.
     */
    public static void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            Bundle bundle = new Bundle();
            ZMAgreementDialogFragment fragment = new ZMAgreementDialogFragment();
            fragment.setArguments(bundle);
            fragment.show(fragmentManager, ZMAgreementDialogFragment.class.getName());
        }
    }

    /**
     * With a null bundle no arguments are set, and onCreateView then leaves every flag false, as
     * in the one-argument overload.
     */
    public static void show(@Nullable FragmentManager fragmentManager, Bundle bundle) {
        if (fragmentManager != null) {
            ZMAgreementDialogFragment fragment = new ZMAgreementDialogFragment();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            fragment.show(fragmentManager, ZMAgreementDialogFragment.class.getName());
        }
    }

    /**
     * Appends a trailing space to the given text before using it as the accessibility description;
     * a null checkbox is ignored.
     */
    private void setCheckBoxDescription(CheckBox checkBox, String str) {
        if (checkBox != null) {
            checkBox.setContentDescription(new StringBuilder(str).append(" "));
        }
    }

    /**
     * dismissAllowingStateLoss does not throw if state was already saved. The activity finish runs
     * whether or not the fragment was shown as a dialog.
     */
    public void dismissAgreement() {
        if (getShowsDialog()) {
            super.dismissAllowingStateLoss();
        }
        if (!this.requiredAccepted) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * The result goes to whichever listener is registered for "signup_request_key" on the parent
     * fragment manager; unlike cancel, the activity is not finished here.
     */
    public void finishWithResult(Bundle bundle) {
        if (getShowsDialog()) {
            super.dismissAllowingStateLoss();
        }
        getParentFragmentManager().setFragmentResult("signup_request_key", bundle);
    }

    /**
     * Adapter matching the OnLayoutChangeListener signature; the geometry arguments are ignored
     * and the whole layout is recomputed.
     */
    private void applyDialogLayoutExtra(Dialog dialog, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        applyDialogLayout(dialog);
    }

    /**
     * Sets dim 0.6 with FLAG_DIM_BEHIND (2) and centre gravity (17). Tablets wrap content (-2).
     * Phones in portrait (orientation 1) get 88% of display width, e.g. 1080 px becomes 950;
     * otherwise 80% of both sides, e.g. 2340x1080 becomes 1872x864. Does nothing without a window
     * or context.
     */
    public void applyDialogLayout(@Nullable Dialog dialog) {
        Context context = getContext();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null && context != null) {
            int orientation = getResources().getConfiguration().orientation;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.6f;
            attributes.flags |= 2;
            attributes.gravity = 17;
            if (ZmDeviceUtils.isTabletNew(context)) {
                attributes.width = -2;
                attributes.height = -2;
            } else {
                if (orientation == 1) {
                    attributes.width = (int) (DisplayUtils.getDisplayWidth(context) * 0.88f);
                    attributes.height = -2;
                } else {
                    attributes.height = (int) (DisplayUtils.getDisplayHeight(context) * 0.8f);
                    attributes.width = (int) (DisplayUtils.getDisplayWidth(context) * 0.8f);
                }
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setAttributes(attributes);
            }
        }
    }

    /**
     * Offers the privacy statement and terms of service as two buttons; an empty URL makes its
     * button do nothing but close the dialog. Back cancels it, but an outside touch does not.
     */
    private void showPolicyDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        us.zoom.uicommon.dialog.ZmAlertDialog zmAlertDialogA = new us.zoom.uicommon.dialog.ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle(AppResources.string.zm_context_menu_title_130965)
                .setCancelable(true)
                .setVerticalOptionStyle(true)
                .setPositiveButton(AppResources.string.zm_context_menu_privacy_statement_289221, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String privacyUrl = DeviceUtils.getPrivacyStatementUrl();
                        if (!StringUtils.isEmpty(privacyUrl)) {
                            UrlOpener.openUrl(ZMAgreementDialogFragment.this, privacyUrl, ZMAgreementDialogFragment.this.getString(AppResources.string.zm_context_menu_privacy_statement_289221));
                        }
                    }
                })
                .setNegativeButton(AppResources.string.zm_msg_terms_service_137212, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String uRLByType = AccountManagerProvider.getInstance().getUrlProvider().getURLByType(10);
                        if (!StringUtils.isEmpty(uRLByType)) {
                            UrlOpener.openUrl(ZMAgreementDialogFragment.this, uRLByType, ZMAgreementDialogFragment.this.getString(AppResources.string.zm_msg_terms_service_137212));
                        }
                    }
                }).create();
        zmAlertDialogA.setCanceledOnTouchOutside(false);
        zmAlertDialogA.show();
    }

    /**
     * Marketing never affects the result. Example: terms true and data collection false gives
     * allAgreed false and the select-all label; both true gives the done label.
     */
    private void updateConfirmButton() {
        if (this.termsChecked && this.dataCollectionChecked) {
            Button button = this.confirmButton;
            if (button != null) {
                button.setText(AppResources.string.zm_btn_done);
            }
            this.allAgreed = true;
            return;
        }
        this.allAgreed = false;
        Button button2 = this.confirmButton;
        if (button2 != null) {
            button2.setText(AppResources.string.zm_sip_select_all_61381);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        // The builder's padding rect is changed in place: top is zeroed before finish() and bottom
        // after it.
        ZmAlertDialogBuilder zmAlertDialogBuilder = new ZmAlertDialogBuilder(requireContext());
        zmAlertDialogBuilder.setup();
        Rect rect = zmAlertDialogBuilder.padding;
        rect.top = 0;
        zmAlertDialogBuilder.finish();
        rect.bottom = 0;
        Dialog dialogCreate = zmAlertDialogBuilder.create();
        Window window = dialogCreate.getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // shows; the wrap-content size here is replaced by applyDialogLayout once layout
            // happens.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.6f;
            attributes.flags |= 2;
            attributes.gravity = 17;
            attributes.height = -2;
            attributes.width = -2;
            window.setAttributes(attributes);
        }
        return dialogCreate;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // First creation reads the arguments. requiredAccepted is true if either required box came
        // pre-checked, e.g. terms true and data collection false gives true.
        if (bundle == null) {
            BaseBundle arguments = getArguments();
            if (arguments != null) {
                this.termsChecked = arguments.getBoolean("TermOfService", false);
                this.dataCollectionChecked = arguments.getBoolean("DataCollection", false);
                this.marketingChecked = arguments.getBoolean("MarketingSubscribe", false);
                this.requiredAccepted = this.termsChecked || this.dataCollectionChecked;
                Logger2.info(TAG, "onCreateView: mTermOfServiceChecked = " + this.termsChecked + " mDataCollectionChecked=" + this.dataCollectionChecked + " mMarketingEmailChecked =" + this.marketingChecked);
            }
        } else {
            // On recreation requiredAccepted is restored as saved rather than recomputed, so boxes
            // checked during this session do not change the cancel behaviour.
            this.termsChecked = bundle.getBoolean("TermOfService", false);
            this.dataCollectionChecked = bundle.getBoolean("DataCollection", false);
            this.marketingChecked = bundle.getBoolean("MarketingSubscribe", false);
            this.requiredAccepted = bundle.getBoolean("agreement_status", false);
            Logger2.info(TAG, "onCreateView onRestoreInstanceState: mTermOfServiceChecked = " + this.termsChecked + " mDataCollectionChecked=" + this.dataCollectionChecked + " mMarketingEmailChecked =" + this.marketingChecked);
        }
        // Inflated without a parent; onViewCreated attaches the view to the AlertDialog.
        View viewInflate = layoutInflater.inflate(AppResources.layout.zm_signup_korea_aggrement, null);
        ((TextView) viewInflate.findViewById(AppResources.ViewIds.zm_signup_agreement_desc)).setText(Html.fromHtml(getString(AppResources.string.zm_signup_agreement_desc_506850)));
        TextView textView = (TextView) viewInflate.findViewById(AppResources.ViewIds.zm_signup_agreement_terms_item);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String uRLByType = AccountManagerProvider.getInstance().getUrlProvider().getURLByType(10);
        String privacyUrl = DeviceUtils.getPrivacyStatementUrl();
        String str;
        // When either URL is empty the terms text is left as inflated and str stays "", so the
        // terms checkbox description becomes a single space.
        if (StringUtils.isEmpty(uRLByType) || StringUtils.isEmpty(privacyUrl)) {
            str = "";
        } else {
            str = getResources().getString(AppResources.string.zm_signup_agreement_terms_506850, privacyUrl, uRLByType);
            textView.setText(TextLinkUtil.fromHtml(getContext(), str, new TextLinkUtil.OnLinkClickListener() {
                @Override
                public void onLinkClick(View view, String url, String title) {
                    UrlOpener.openUrl(ZMAgreementDialogFragment.this, url, title);
                }
            }, AppResources.color.zm_v2_txt_action));
            // Runs only while touch exploration is enabled.
            if (AccessibilityUtils.isTouchExplorationEnabled(getContext()) && AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                Logger2.info(TAG, "ZmAccessibilityUtils.isSpokenFeedbackEnabled = true");
                // With spoken feedback on, a click on the text offers the links in a dialog
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        ZMAgreementDialogFragment.this.showPolicyDialog();
                    }
                });
            }
        }
        TextView textView2 = (TextView) viewInflate.findViewById(AppResources.ViewIds.zm_signup_agreement_collection_item);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        // The data-collection text embeds a fixed notice URL; its links open through UrlOpener
        // like the terms links.
        final String strString = getResources().getString(AppResources.string.zm_signup_agreement_data_collection_506850, "https://docs.example/ko-ko/data-collection-notice.html?onlycontent=1");
        textView2.setText(TextLinkUtil.fromHtml(getContext(), strString, new TextLinkUtil.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view, String url, String title) {
                UrlOpener.openUrl(ZMAgreementDialogFragment.this, url, title);
            }
        }, AppResources.color.zm_v2_txt_action));
        this.termsCheckBox = (CheckBox) viewInflate.findViewById(AppResources.ViewIds.zm_signup_agreement_checkbox1);
        this.dataCollectionCheckBox = (CheckBox) viewInflate.findViewById(AppResources.ViewIds.zm_signup_agreement_checkbox2);
        this.marketingCheckBox = (CheckBox) viewInflate.findViewById(AppResources.ViewIds.zm_signup_agreement_checkbox3);
        // Plain text of the terms HTML, reused as the checkbox's accessibility description.
        final String string = Html.fromHtml(str).toString();
        // Listeners are attached before setChecked, so restoring a checked state fires them;
        // updateConfirmButton then runs while confirmButton is still null, which its null check
        // tolerates. Unchecking switches to the error drawable, and nothing in this listener
        // restores the normal one on a later check.
        this.termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ZMAgreementDialogFragment.this.termsChecked = isChecked;
                if (!isChecked) {
                    ZMAgreementDialogFragment.this.termsCheckBox.setButtonDrawable(AppResources.drawable.zm_checkbox_error_bg);
                }
                ZMAgreementDialogFragment.this.updateConfirmButton();
                ZMAgreementDialogFragment zMAgreementDialogFragment = ZMAgreementDialogFragment.this;
                zMAgreementDialogFragment.setCheckBoxDescription(zMAgreementDialogFragment.termsCheckBox, string);
            }
        });
        // setChecked fires the listener only when the state changes, so a false initial value
        // produces no callback.
        this.termsCheckBox.setChecked(this.termsChecked);
        setCheckBoxDescription(this.termsCheckBox, string);
        final String string2 = Html.fromHtml(strString).toString();
        this.dataCollectionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ZMAgreementDialogFragment.this.dataCollectionChecked = isChecked;
                if (!isChecked) {
                    ZMAgreementDialogFragment.this.dataCollectionCheckBox.setButtonDrawable(AppResources.drawable.zm_checkbox_error_bg);
                }
                ZMAgreementDialogFragment.this.updateConfirmButton();
                ZMAgreementDialogFragment zMAgreementDialogFragment = ZMAgreementDialogFragment.this;
                zMAgreementDialogFragment.setCheckBoxDescription(zMAgreementDialogFragment.dataCollectionCheckBox, string2);
            }
        });
        this.dataCollectionCheckBox.setChecked(this.dataCollectionChecked);
        setCheckBoxDescription(this.dataCollectionCheckBox, string2);
        // Marketing is optional, so unchecking it shows no error drawable and does not change
        // allAgreed.
        this.marketingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ZMAgreementDialogFragment.this.marketingChecked = isChecked;
                ZMAgreementDialogFragment.this.updateConfirmButton();
                ZMAgreementDialogFragment zMAgreementDialogFragment = ZMAgreementDialogFragment.this;
                zMAgreementDialogFragment.setCheckBoxDescription(zMAgreementDialogFragment.marketingCheckBox, zMAgreementDialogFragment.getResources().getString(AppResources.string.zm_signup_agreement_approve_desc_506850));
            }
        });
        this.marketingCheckBox.setChecked(this.marketingChecked);
        setCheckBoxDescription(this.marketingCheckBox, getResources().getString(AppResources.string.zm_signup_agreement_approve_desc_506850));
        Button button = (Button) viewInflate.findViewById(AppResources.ViewIds.zm_signup_agreement_confirm);
        this.confirmButton = button;
        // Example: with only terms checked, the first click checks the other two, each firing its
        // listener, and the label becomes done; the next click submits all three as true.
        button.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (!ZMAgreementDialogFragment.this.allAgreed) {
                    ZMAgreementDialogFragment.this.termsCheckBox.setChecked(true);
                    ZMAgreementDialogFragment.this.dataCollectionCheckBox.setChecked(true);
                    ZMAgreementDialogFragment.this.marketingCheckBox.setChecked(true);
                    ZMAgreementDialogFragment.this.confirmButton.setText(AppResources.string.zm_btn_done);
                    ZMAgreementDialogFragment.this.allAgreed = true;
                    return;
                }
                // The result uses the same keys as the arguments, plus "result_type" set to
                // "confirm".
                Bundle bundleD = BundleKt.bundleOf(new Pair<>("result_type", "confirm"));
                bundleD.putBoolean("TermOfService", ZMAgreementDialogFragment.this.termsChecked);
                bundleD.putBoolean("DataCollection", ZMAgreementDialogFragment.this.dataCollectionChecked);
                bundleD.putBoolean("MarketingSubscribe", ZMAgreementDialogFragment.this.marketingChecked);
                ZMAgreementDialogFragment.this.finishWithResult(bundleD);
            }
        });
        // Sets the initial label now that confirmButton is assigned, since calls from the
        // listeners above found it null.
        updateConfirmButton();
        ((Button) viewInflate.findViewById(AppResources.ViewIds.zm_signup_agreement_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZMAgreementDialogFragment.this.dismissAgreement();
            }
        });
        return viewInflate;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Keys match those read in onCreateView on recreation; "agreement_status" carries
        // requiredAccepted.
        bundle.putBoolean("TermOfService", this.termsChecked);
        bundle.putBoolean("DataCollection", this.dataCollectionChecked);
        bundle.putBoolean("MarketingSubscribe", this.marketingChecked);
        bundle.putBoolean("agreement_status", this.requiredAccepted);
        Logger2.info(TAG, "onSaveInstanceState: mTermOfServiceChecked = " + this.termsChecked + " mDataCollectionChecked=" + this.dataCollectionChecked + " mMarketingEmailChecked =" + this.marketingChecked);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // onCreateDialog built the dialog without content, so the view is installed here; the
        // layout listener reapplies the window size on every layout change, such as after
        // rotation.
        if (ZmBaseApplication.getInstance() != null) {
            Dialog dialog = getDialog();
            if ((dialog instanceof AlertDialog) && getShowsDialog()) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                alertDialog.setView(view);
                view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                        applyDialogLayoutExtra(alertDialog, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
            }
        }
        // Back presses and outside touches do not dismiss it, leaving confirm and cancel as the
        // only ways out.
        setCancelable(false);
    }
}
