/*
 * Shows the monthly and yearly plan prices to a subscriber and lets a monthly subscriber switch to
 * the yearly plan. onCreateView registers the fragment as an in-app subscription listener and asks
 * the login app for fresh billing data. Each update callback stores the first purchased
 * subscription in subscriptionInfo, marks the current plan, then sends every offered product id to
 * BillingHelper. Loaded prices are posted to the main thread, written into the two labels and
 * joined into a discount line. A tap on the yearly label starts an upgrade, and its outcome is
 * queued as an event task that opens a success or failure dialog.
 */
package com.belrozo.videobox.billing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.ProductDetails;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.InAppBillingListener;
import us.zoom.proguard.StyledText;
import us.zoom.proguard.BillingHelper;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SubscriptionInfo;
import us.zoom.proguard.SubscriptionTracker;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.ProductCallback;
import us.zoom.proguard.PurchaseCallback;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.EventTask;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SubscriptionBillingPeriodFragment extends ZMDialogFragment implements View.OnClickListener, InAppBillingListener {
    private static final String TAG = "SubscriptionBillingPeriodFragment";
    private static final String PARAM_SUBSCRIPTION = "PARAM_SUBSCRIPTION";
    @Nullable
    private View btnBack;
    @Nullable
    private TextView txtYearly;
    @Nullable
    private TextView txtMonthly;
    @Nullable
    private View imgYearly;
    @Nullable
    private View imgMonthly;
    /**
     * Placeholder until onInAppSubscriptionUpdate copies in the account id, URLs, billing cycle
     * and purchase token of the first purchased subscription.
     */
    private SubscriptionInfo subscriptionInfo = new SubscriptionInfo("", "", "", 0, "");
    /**
     * Both ids start from the values PriceFormatter holds, and handleBilling writes newer ids back
     * there.
     */
    private String monthlySubscriptionId = PriceFormatter.getMonthlySubscriptionId();
    private String yearlySubscriptionId = PriceFormatter.getYearlySubscriptionId();
    /**
     * Set only by findYearlyPrice while the fragment is resumed; showDiscount puts it in front of
     * the discount text, so an empty value leaves the discount line without the price.
     */
    @NonNull
    private String yearlyPriceText = "";
    private IMainService mainService;
    private LoginApp loginApp;
    private BillingHelper billingHelper;

    /**
     * Carries product-query results onto the main thread before any view is touched; onDestroy
     * removes pending posts so none runs after the views are dropped.
     */
    @NonNull
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showFromFragment(Fragment parentFragment) {
        Bundle args = new Bundle();
        SimpleActivity.show(parentFragment, SubscriptionBillingPeriodFragment.class.getName(), args, 0, 3, false, 1);
    }

    public static void showFromActivity(@NonNull ZMActivity activity, Bundle args) {
        SimpleActivity.show(activity, SubscriptionBillingPeriodFragment.class.getName(), args, 0);
    }

    /**
     * Finishes the fragment instead of closing a dialog, so the back button and the failure
     * dialog's OK button both leave the screen the same way.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            dismiss();
        } else if (v == txtYearly) {
            // Only a monthly subscriber with a known purchase can switch to the yearly plan.
            if (subscriptionInfo.getPurchaseToken() == null || subscriptionInfo.getBillingCycle() != 1 || StringUtils.isEmpty(this.yearlySubscriptionId)) {
                return;
            }
            // The account id and purchase token come from the last subscription update; both
            // outcomes go through showUpgradeResult, which queues the matching dialog.
            billingHelper.upgrade(requireActivity(), yearlySubscriptionId, subscriptionInfo.getAccountId(), subscriptionInfo.getPurchaseToken(), new PurchaseCallback() {
                @Override
                public void onSuccess() {
                    showUpgradeResult(true);
                }

                @Override
                public void onFailure(String message) {
                    Logger2.b(TAG, message);
                    showUpgradeResult(false);
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_subscription_billing_period, null);
        btnBack = view.findViewById(AppResources.ViewIds.btnBack);
        btnBack.setOnClickListener(this);
        txtYearly = view.findViewById(AppResources.ViewIds.txtYearly);
        txtMonthly = view.findViewById(AppResources.ViewIds.txtMonthly);
        imgMonthly = view.findViewById(AppResources.ViewIds.imgMonthly);
        imgYearly = view.findViewById(AppResources.ViewIds.imgYearly);
        if (txtYearly != null) {
            txtYearly.setOnClickListener(this);
        }
        // The listener is removed again in onDestroy; from then on onInAppSubscriptionUpdate is
        // what loads prices and the current plan.
        mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if(mainService != null){
            mainService.addInAppSubscriptionListener(this);
        }
        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (signService != null) {
            loginApp = signService.getLoginApp();
            if (loginApp != null) {
                // onResume asks again, so the prices and current plan are reloaded whenever the
                // screen comes back to the front.
                loginApp.refreshInAppBilling();
            }
        }
        // Every later price lookup, product query and upgrade needs this helper, and each of them
        // checks it for null first.
        billingHelper = new BillingHelper(requireActivity());

        return view;
    }

    /**
     * Runs after both prices are known and rebuilds the yearly label as the stored yearly price
     * text, two spaces, then the discount string that is filled with the percent from
     * PriceFormatter.
     */
    private void showDiscount(float monthlyPrice, float yearlyPrice) {
        if (billingHelper != null && txtYearly != null) {
            StringBuilder spaceBuilder = new StringBuilder();
            String space = androidx.appcompat.widget.a.o(this.yearlyPriceText, "  ", spaceBuilder);
            StyledText styledText = new StyledText(space);
            String discount = getString(AppResources.string.zm_subscription_upgrade_pro_discount_287271, PriceFormatter.annualDiscountPercent(monthlyPrice, yearlyPrice));
            styledText.append(discount);
            // The price part keeps the primary text color and the discount part gets the success
            // color.
            styledText.setStyles(space, new CharacterStyle[]{new ForegroundColorSpan(getResources().getColor(AppResources.color.zm_v2_txt_primary))});
            styledText.setStyles(discount, new CharacterStyle[]{new ForegroundColorSpan(getResources().getColor(AppResources.color.zm_v2_txt_success))});
            txtYearly.setText(styledText);
            // Both content descriptions must be rebuilt here because appendSelectionDescription
            // reads the label text that was just replaced.
            appendSelectionDescription(txtMonthly, imgMonthly);
            appendSelectionDescription(txtYearly, imgYearly);
        }
    }

    /**
     * Builds the accessibility text from the label's current text plus a space and a selected or
     * not-selected string chosen by the indicator's visibility. For example, "Monthly 9.99" with a
     * visible indicator becomes "Monthly 9.99 " followed by the selected string. The result goes
     * into the content description, not the text, so calling it again does not pile up suffixes. A
     * null indicator leaves only the text and a trailing space.
     */
    private void appendSelectionDescription(@Nullable TextView label, @Nullable View indicator) {
        if (label == null) {
            return;
        }
        StringBuilder description = new StringBuilder();
        description.append(label.getText());
        description.append(" ");
        if (indicator != null) {
            if (indicator.getVisibility() == View.VISIBLE) {
                description.append(getString(AppResources.string.zm_msg_selected_292937));
            } else {
                description.append(getString(AppResources.string.zm_msg_not_selected_292937));
            }
        }
        label.setContentDescription(description.toString());
    }

    /**
     * A missing update, an empty subscription list or an empty account id ends in the failure
     * dialog without any product query.
     */
    private void handleBilling(PTAppProtos.InAppBilling appBilling) {
        if (appBilling == null || appBilling.getAvailableSubscriptionList() == null || appBilling.getAvailableSubscriptionList().isEmpty() || StringUtils.isEmpty(appBilling.getObfuscatedAccountId())) {
            showUpgradeResult(false);
            return;
        }
        ArrayList<String> productIds = new ArrayList<>();
        List<PTAppProtos.InAppSubscription> subscriptions = appBilling.getAvailableSubscriptionList();
        for (PTAppProtos.InAppSubscription subscription : subscriptions) {
            // Billing cycle in months: 1 is monthly, 12 is yearly.
            int billingCycle = subscription.getBillingCycle();
            // When several entries share a cycle, the last one wins; entries with other cycles set
            // no id but are still queried.
            if (billingCycle == 1) {
                this.monthlySubscriptionId = subscription.getSubscriptionId();
                PriceFormatter.setMonthlySubscriptionId(this.monthlySubscriptionId);
            } else if (billingCycle ==12) {
                this.yearlySubscriptionId = subscription.getSubscriptionId();
                PriceFormatter.setYearlySubscriptionId(this.yearlySubscriptionId);
            }
            productIds.add(subscription.getSubscriptionId());
        }
        if(billingHelper!=null){
            billingHelper.queryProducts(requireActivity(), productIds, new ProductCallback() {
                // Prices go to the main thread through mainHandler, while the account id is stored
                // at once on the callback's own thread.
                @Override
                public void onProductsLoaded(List<ProductDetails> list) {
                    mainHandler.post(() -> b(list));
                    subscriptionInfo.setAccountId(appBilling.getObfuscatedAccountId());

                }

                @Override
                public void onError(String list) {
                    Logger2.b(TAG, list);
                    showUpgradeResult(false);
                }

                // The monthly lookup, then the yearly lookup, must run before showDiscount,
                // because showDiscount reads the yearlyPriceText that findYearlyPrice sets. A
                // lookup that finds no match yields 0, and showDiscount still runs with it.
                private void b(List<ProductDetails> productDetails) {
                    float monthlyPrice = findMonthlyPrice(productDetails);
                    float annualPrice = findYearlyPrice(productDetails);
                    showDiscount(monthlyPrice, annualPrice);
                }

            });

        }

    }

    /**
     * A cycle of 12 shows the yearly check mark and 1 shows the monthly one; any other value, such
     * as the placeholder's, hides both.
     */
    private void refreshSelection() {
        if (imgYearly != null) {
            imgYearly.setVisibility(subscriptionInfo.getBillingCycle() == 12 ? View.VISIBLE : View.GONE);
        }
        if (imgMonthly != null) {
            imgMonthly.setVisibility(subscriptionInfo.getBillingCycle() == 1 ? View.VISIBLE : View.GONE);
        }
        appendSelectionDescription(txtMonthly, imgMonthly);
        appendSelectionDescription(txtYearly, imgYearly);
    }


    /**
     * Both check marks are cleared, and OK closes the whole screen. The dialog can be cancelled
     * with back but not by touching outside, and cancelling leaves the screen open.
     */
    private void showUpgradeFailedDialog() {
        if (imgYearly != null) {
            imgYearly.setVisibility(View.GONE);
        }
        if (imgMonthly != null) {
            imgMonthly.setVisibility(View.GONE);
        }
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(requireActivity());
        builder.setTitle(AppResources.string.zm_subscription_upgrade_failed_title_287271).setMessage(AppResources.string.zm_subscription_upgrade_failed_desc_287271).setCancelable(true).setCanceledOnTouchOutside(false).setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SubscriptionBillingPeriodFragment.this.dismiss();
            }
        });
        ZmAlertDialog dialog = builder.create();
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * OK records the yearly plan locally by setting the cycle to 12 and redrawing the marks,
     * without waiting for a new subscription update; cancelling the dialog skips that.
     */
    private void showUpgradeSuccessDialog() {
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(requireActivity());
        builder.setTitle(AppResources.string.zm_subscription_upgrade_title_287271).setMessage(AppResources.string.zm_subscription_upgrade_desc_287271).setCancelable(true).setCanceledOnTouchOutside(false).setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                subscriptionInfo.setBillingCycle(12);
                refreshSelection();
            }
        });
        ZmAlertDialog dialog = builder.create();
        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * The dialog is not shown directly but queued as a named event task, so it appears only when
     * the task manager runs it against an event target.
     */
    private void showUpgradeResult(boolean isSuccess) {
        Logger2.e(TAG, "showSuccessDialog");
        getNonNullEventTaskManagerOrThrowException().push("sinkBillingSubscriptionUpgrade", new EventTask("sinkBillingSubscriptionUpgrade") {
            @Override
            public void run(@NonNull EventTarget eventTarget) {
                // The target is only checked for its type, and the dialog is built from this
                // fragment's own fields; any other target is reported instead.
                if (eventTarget instanceof SubscriptionBillingPeriodFragment) {
                    if (isSuccess) {
                        showUpgradeSuccessDialog();
                    } else {
                        showUpgradeFailedDialog();
                    }

                } else {
                    ErrorReporter.report("onBillingSubscriptionExpired");
                }

            }
        });
    }

    /**
     * Matches the product whose id equals yearlySubscriptionId and returns its numeric price from
     * BillingHelper.
     */
    private float findYearlyPrice(List<ProductDetails> productDetails) {
        if (productDetails != null && billingHelper != null) {
            for (ProductDetails productDetail : productDetails) {
                if (productDetail.getProductId().equals(this.yearlySubscriptionId)) {
                    float annualPrice = billingHelper.getPriceValue(productDetail);
                    String formattedPrice = billingHelper.getFormattedPrice(productDetail);
                    // At most two fraction digits and at least two are kept, so in an English
                    // locale 1234.5 becomes "1,234.50" and 99.9 becomes "99.90".
                    NumberFormat formatter = new DecimalFormat("###,###,###.##");
                    formatter.setMinimumFractionDigits(2);
                    // The price is still returned when the fragment is not resumed, but the label
                    // and yearlyPriceText then keep their old values.
                    if (isResumed()) {
                        this.yearlyPriceText = getString(AppResources.string.zm_subscription_upgrade_yearly_287271, formattedPrice, formatter.format(annualPrice));
                        if (txtYearly != null) {
                            txtYearly.setText(this.yearlyPriceText);
                        }
                    }
                    return annualPrice;
                }
            }
            // Reached only when no product matches, which also opens the failure dialog. A null
            // list or a missing helper returns 0 without a dialog.
            Logger2.b(TAG, "Failed to setAnnualPrice()");
            showUpgradeResult(false);
        }
        return 0.0f;
    }

    /**
     * Works like findYearlyPrice for monthlySubscriptionId, but it writes only the monthly label
     * and keeps no text for later use.
     */
    private float findMonthlyPrice(@Nullable List<ProductDetails> productDetails) {
        if (productDetails != null && billingHelper != null) {

            for (ProductDetails productDetail : productDetails) {
                if (productDetail.getProductId().equals(this.monthlySubscriptionId)) {
                    float monthlyPrice = billingHelper.getPriceValue(productDetail);
                    String formattedPrice = billingHelper.getFormattedPrice(productDetail);
                    NumberFormat formatter = new DecimalFormat("###,###,###.##");
                    formatter.setMinimumFractionDigits(2);
                    if (isResumed()) {
                        if (txtMonthly != null) {
                            txtMonthly.setText(getString(AppResources.string.zm_subscription_upgrade_monthly_287271, formattedPrice, formatter.format(monthlyPrice)));
                        }
                    }
                    return monthlyPrice;
                }
            }
            Logger2.b(TAG, "Failed to setMonthlyPrice()");
            showUpgradeResult(false);
        }
        return 0.0f;
    }




    /**
     * Callbacks are removed before the view fields are set to null, so no queued price update can
     * reach a dropped view. Unregistering stops further subscription updates.
     */
    @Override
    public void onDestroy() {
        Logger2.b(TAG, "onDestroy");
        if (billingHelper != null) {
            billingHelper.release();
        }
        this.mainHandler.removeCallbacksAndMessages(null);
        if (mainService != null) {
            mainService.removeInAppSubscriptionListener(this);
        }
        btnBack = null;
        txtYearly = null;
        txtMonthly = null;
        imgYearly = null;
        imgMonthly = null;
        super.onDestroy();
    }

    /**
     * Push messages leave this screen unchanged.
     */
    @Override
    public void onInAppBillingPushNotification(PTAppProtos.InAppBillingPush push) {

    }

    /**
     * A null update is ignored. Only the first purchased subscription is copied, and with none the
     * earlier subscriptionInfo values remain.
     */
    @Override
    public void onInAppSubscriptionUpdate(PTAppProtos.InAppBilling appBilling) {
        Logger2.e(TAG, "onInAppSubscriptionUpdate");
        if (appBilling == null) {
            return;
        }
        Logger2.e(TAG, "appBilling:" + appBilling.toString());
        if (appBilling.getPurchasedAccountSubscriptionCount() > 0) {
            PTAppProtos.InAppAccountSubscription accountSubscription = appBilling.getPurchasedAccountSubscription(0);
            subscriptionInfo.setHowToCancelUrl(appBilling.getHowToCancelURL());
            subscriptionInfo.setResubscribeUrl(appBilling.getHowToResubscribeURL());
            subscriptionInfo.setAccountId(appBilling.getObfuscatedAccountId());
            subscriptionInfo.setBillingCycle(accountSubscription.getBillingCycle());
            subscriptionInfo.setPurchaseToken(accountSubscription.getPurchaseToken());
        }
        // The check marks are drawn from the stored cycle before the product query starts, so they
        // show even if loading prices fails.
        refreshSelection();
        handleBilling(appBilling);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.e(TAG, "onResume ");
        if (this.getContext() == null) {
            return;
        }
        if (loginApp != null) {
            loginApp.refreshInAppBilling();
        }
    }

    /**
     * Records one "billing period shown" event for each created view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubscriptionTracker.trackBillingPeriodShown();

    }
}
