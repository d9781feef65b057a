/*
 * Shows a subscription management screen driven by in-app subscription updates from IMainService.
 * onCreate registers the fragment as an InAppSubscriptionListener and onDestroy removes it.
 * onCreateView binds the views and routes their clicks to onClick. onInAppSubscriptionUpdate fills
 * in the billing period, renewal text and cancel or reactivate buttons, and stores URLs and the
 * expiry date in subscriptionInfo, expireDateText and expireDate. onClick later reads those fields
 * to open the cancel, resubscribe or billing period screens, and onResume calls logoutSignService
 * to refresh billing.
 */
package com.belrozo.videobox.billing;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.InAppSubscriptionListener;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SubscriptionInfo;
import us.zoom.proguard.SubscriptionEventTracker;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Acts as its own click listener for every bound view and as its own subscription listener, so
 * each callback compares the clicked view or payload against these fields.
 */
public class SubscriptionSettingFragment extends ZMDialogFragment implements View.OnClickListener, InAppSubscriptionListener {
    private static final String TAG = "SubscriptionSettingFragment";
    /**
     * Billing cycle that onInAppSubscriptionUpdate shows as annual; any other cycle, for a
     * subscription whose status is not 1, is shown as monthly.
     */
    private static final int ANNUAL_BILLING_CYCLE = 12;
    @Nullable
    private View backButton;
    @Nullable
    private View closeButton;
    @Nullable
    private View billingCancelView;
    @Nullable
    private TextView billingReactiveView;
    @Nullable
    private TextView paymentPeriodView;
    @Nullable
    private TextView billingPeriodView;
    @Nullable
    private AppCompatImageView arrowImage;
    @Nullable
    private TextView renewalView;
    /**
     * Holds the values copied from the latest subscription update; until one arrives, its fields
     * keep the constructor values.
     */
    private final SubscriptionInfo subscriptionInfo = new SubscriptionInfo("", "", "", 0, "");
    /**
     * Formatted and raw expiry date of the first purchased subscription, set by
     * onInAppSubscriptionUpdate and passed to the cancel screens.
     */
    private String expireDateText = "";
    /**
     * Looked up once in onCreate and may stay null; then no listener is registered, and the
     * reactivate and tablet paths are skipped.
     */
    private IMainService mainService;
    private Long expireDate = 0L;

    /**
     * Opens this fragment inside SimpleActivity from another fragment, with an empty argument
     * bundle.
     */
    public static void show(Fragment fragment) {
        Bundle bundle = new Bundle();
        SimpleActivity.show(fragment, SubscriptionSettingFragment.class.getName(), bundle, 0, 3,
                false, 1);
    }


    /**
     * Variant launched from an activity with arguments supplied by the caller.
     */
    public static void show(@NonNull ZMActivity zMActivity, Bundle bundle) {
        SimpleActivity.show(zMActivity, SubscriptionSettingFragment.class.getName(), bundle, 0);
    }


    /**
     * Asks the login app of the registered IZmSignService to refresh in-app billing and does
     * nothing without a service; runs on every resume and after subscription or billing pushes.
     */
    private void logoutSignService() {
        IZmSignService service = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (service != null) {
            service.getLoginApp().refreshInAppBilling();
        }
    }

    /**
     * Marks the state as expired in PriceFormatter at once, then posts the dialog as a named
     * EventTask so it runs against the EventTarget handed to the task rather than directly here;
     * dismissing the dialog finishes the host activity.
     */
    private void showSubscriptionExpiredDialog() {
        Logger2.e(TAG, "onBillingSubscriptionExpired");
        PriceFormatter.setExpired(true);
        getNonNullEventTaskManagerOrThrowException().post("sinkBillingSubscriptionExpired",
                new EventTask("sinkBillingSubscriptionExpired") {
            // Finishes the activity returned by getActivity(), if there is one, so closing the
            // expired dialog also closes the screen.
            private void finishOnDismiss(DialogInterface dialogInterface) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }

            @Override
            public void run(@NonNull EventTarget eventTarget) {
                // Only a SubscriptionSettingFragment target can host the dialog; any other target
                // is reported through ErrorReporter instead.
                if (eventTarget instanceof SubscriptionSettingFragment) {
                    SubscriptionSettingFragment subscriptionSettingFragment = (SubscriptionSettingFragment)eventTarget;
                    // A target with no activity has nowhere to show the dialog, so the task ends
                    // silently.
                    if (subscriptionSettingFragment.getActivity() == null) {
                        return;
                    }
                    ZmAlertDialog dialog = PriceFormatter.createExpiredDialog(subscriptionSettingFragment.getActivity());
                    dialog.setOnDismissListener(dlg -> finishOnDismiss(dlg));
                    dialog.show();
                } else {
                    ErrorReporter.report("onBillingSubscriptionExpired");
                }
            }
        });
    }

    /**
     * Replaces the payment period row's accessibility delegate so screen readers announce the
     * manage-cycle label, a comma, then the given text, e.g. the label followed by the annual
     * text. With disableClick, the click action is removed and the node is marked not clickable,
     * matching the rows that onClick ignores.
     */
    private void setAccessibilityDescription(final String description, final boolean disableClick) {
        TextView textView = paymentPeriodView;
        // Subscription updates can arrive before onCreateView binds this view, so an unbound view
        // is skipped.
        if (textView == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(textView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View view,
                                                          @NonNull AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setContentDescription(getResources().getString(
                        R.string.zm_subscription_manage_cycle_713671) + ", " + description);
                if (disableClick) {
                    accessibilityNodeInfoCompat.removeAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    accessibilityNodeInfoCompat.setClickable(false);
                }
            }
        });
    }

    /**
     * Makes dismissal, including from the back and close buttons, end the screen through
     * finishFragment(true).
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onClick(View view) {
        // Back and close share one exit path; on tablets, onCreateView shows close and hides back.
        if (view == backButton || view == closeButton) {
            dismiss();
            return;
        }
        if (view == billingCancelView) {
            SubscriptionEventTracker.trackCancelClick();
            // A cancel H5 URL from the last update takes precedence and opens the web view cancel
            // flow with the expiry date; otherwise the how-to-cancel URL goes to
            // SubscriptionCancelFragment.
            if (!StringUtils.isEmpty(subscriptionInfo.getCancelH5Url())) {
                SubscriptionCancelWebViewFragment.show(this, expireDateText,
                        expireDate, subscriptionInfo.getCancelH5Url());
            } else {
                SubscriptionCancelFragment.show(this, subscriptionInfo.getHowToCancelUrl(), expireDateText);
            }
        } else if (view == billingReactiveView) {
            SubscriptionEventTracker.trackReactivateClick();
            // Opens the resubscribe URL as an ACTION_VIEW intent through IMainService; nothing
            // happens without an activity, a URL or the service.
            if (getActivity() != null && !StringUtils.isEmpty(subscriptionInfo.getResubscribeUrl())) {
                IMainService iMainService = mainService;
                if (iMainService != null) {
                    iMainService.startActivity(getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(
                            subscriptionInfo.getResubscribeUrl())), "", null);
                }
            }
        } else if (view == paymentPeriodView) {
            SubscriptionEventTracker.trackPaymentPeriodClick();
            // The billing period choice is offered only while the row shows the monthly text set
            // by onInAppSubscriptionUpdate, so annual and pending rows ignore the tap.
            // PriceFormatter then decides between the alert dialog activity and the billing period
            // fragment.
            if (billingPeriodView != null && billingPeriodView.getText().equals(getResources().
                    getString(R.string.zm_subscription_manage_plan_billing_monthly_287238))) {
                if (PriceFormatter.shouldShowBillingPeriodAlert()) {
                    Intent intent = new Intent(requireActivity(), SubscriptionAlertDialogActivity.class);
                    intent.putExtra("SubscriptionAlertDialogActivity.billingPeriod", true);
                    ActivityLauncher.startActivity(requireActivity(), intent);
                } else {
                    SubscriptionBillingPeriodFragment.showFromFragment(this);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IMainService iMainService =
                ServiceLocator2.getInstance().getService(IMainService.class);
        mainService = iMainService;
        // Registering here and removing in onDestroy ties the listener to the fragment's lifetime,
        // so updates may come before views are bound; the update code therefore null-checks each
        // view.
        if (iMainService != null) {
            iMainService.addInAppSubscriptionListener(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        // Inflated with no parent, so no container layout params are applied to the root view.
        View rootView = layoutInflater.inflate(R.layout.zm_subscription_setting, null);
        if (rootView != null) {
            backButton = rootView.findViewById(R.id.btnBack);
            billingCancelView = rootView.findViewById(R.id.txtBillingCancel);
            billingReactiveView = (TextView)rootView.findViewById(R.id.txtBillingReactive);
            paymentPeriodView = (TextView)rootView.findViewById(R.id.txtPaymentPeriod);
            billingPeriodView = (TextView)rootView.findViewById(R.id.txtBillingPeriod);
            arrowImage = (AppCompatImageView)rootView.findViewById(R.id.imgArrow);
            renewalView = (TextView)rootView.findViewById(R.id.txtRenewal);
            closeButton = rootView.findViewById(R.id.btnClose);
            IMainService service = mainService;
            // On tablets, the title bar turns white with primary text, and the close button
            // replaces the back button (visibility 0 is VISIBLE, 8 is GONE).
            if (service != null && ZmDeviceUtils.isTabletNew(service.getGlobalContext())) {
                rootView.findViewById(R.id.panelTitleBar)
                        .setBackgroundColor(getResources().getColor(R.color.zm_white));
                ((TextView)rootView.findViewById(R.id.txtTitle))
                        .setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                rootView.findViewById(R.id.btnClose).setVisibility(0);
                rootView.findViewById(R.id.btnBack).setVisibility(8);
            }
        }
        // A field stays null when its id is not found, so only views that exist get this listener.
        View back = backButton;
        if (back != null) {
            back.setOnClickListener(this);
        }
        View close = closeButton;
        if (close != null) {
            close.setOnClickListener(this);
        }
        View cancel = billingCancelView;
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        View paymentPeriod = paymentPeriodView;
        if (paymentPeriod != null) {
            paymentPeriod.setOnClickListener(this);
        }
        View reactive = billingReactiveView;
        if (reactive != null) {
            reactive.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in onCreate, removing the listener before the fragment is torn
        // down.
        IMainService iMainService = mainService;
        if (iMainService != null) {
            iMainService.removeInAppSubscriptionListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onInAppBillingPushNotification(PTAppProtos.InAppBillingPush inAppBillingPush) {
        // Every push goes to PriceFormatter first; only subscription or billing pushes also
        // trigger a billing refresh through logoutSignService.
        PriceFormatter.processPush(inAppBillingPush);
        if (PriceFormatter.isSubscriptionPush(inAppBillingPush) || PriceFormatter.isBillingPush(inAppBillingPush)) {
            logoutSignService();
        }
    }

    @Override
    public void onInAppSubscriptionUpdate(PTAppProtos.InAppBilling inAppBilling) {
        // A null payload is ignored and leaves the screen as it was.
        if (inAppBilling == null) {
            return;
        }
        Logger2.e(TAG, "appBilling:" + inAppBilling.toString());
        PriceFormatter.updateBillingState(inAppBilling.getIsInAppBillingAvailable(), inAppBilling.getIsInAppSubscriptionPurchased());
        // No purchase, or a purchase flag with zero purchased entries, is treated as expired and
        // shows the expiry dialog instead of updating the screen.
        if (!inAppBilling.getIsInAppSubscriptionPurchased() || inAppBilling.getPurchasedAccountSubscriptionCount() <= 0) {
            Logger2.e(TAG, "appBilling: no purchase list");
            showSubscriptionExpiredDialog();
            return;
        }
        // Only the first purchased subscription is shown; the count check above ensures index 0
        // exists.
        PTAppProtos.InAppAccountSubscription purchasedAccountSubscription = inAppBilling.getPurchasedAccountSubscription(0);
        if (billingPeriodView != null) {
            // The arrow starts invisible and only the monthly branch makes it visible again, so
            // only that row looks tappable.
            if (arrowImage != null) {
                arrowImage.setVisibility(View.INVISIBLE);
            }
            // Branch order matters because status 1 wins over the billing cycle. For example,
            // status 1 with cycle 12 shows pending, status 0 with cycle 12 shows annual, and
            // status 0 with cycle 1 shows monthly.
            if (purchasedAccountSubscription.getSubscriptionStatus() == 1) {
                billingPeriodView.setText(getResources().getString(R.string.zm_subscription_manage_pending_713671));
                billingPeriodView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                if (arrowImage != null) {
                    arrowImage.setImageResource(R.drawable.zm_ic_chevron_right_black);
                }
                setAccessibilityDescription(
                        getResources().getString(R.string.zm_subscription_manage_pending_713671), true);
            } else if (purchasedAccountSubscription.getBillingCycle() == ANNUAL_BILLING_CYCLE) {
                billingPeriodView.setText(getResources().getString(R.string.zm_subscription_manage_plan_billing_annual_287238));
                billingPeriodView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                if (arrowImage != null) {
                    arrowImage.setImageResource(R.drawable.zm_ic_chevron_right_black);
                }
                setAccessibilityDescription(
                        getResources().getString(R.string.zm_subscription_manage_plan_billing_annual_287238), true);
            } else {
                billingPeriodView.setText(getResources().getString(R.string.zm_subscription_manage_plan_billing_monthly_287238));
                billingPeriodView.setTextColor(getResources().getColor(R.color.zm_v2_primary_btn_normal));
                if (arrowImage != null) {
                    arrowImage.setImageResource(R.drawable.zm_ic_chevron_right_blue);
                    arrowImage.setVisibility(View.VISIBLE);
                }
                setAccessibilityDescription(
                        getResources().getString(R.string.zm_subscription_manage_plan_billing_monthly_287238), false);
            }
        }
        // These values are stored even when the views are not bound yet, so onClick can still open
        // the right cancel or resubscribe target later.
        subscriptionInfo.setHowToCancelUrl(inAppBilling.getHowToCancelURL());
        subscriptionInfo.setResubscribeUrl(inAppBilling.getHowToResubscribeURL());
        subscriptionInfo.setAccountId(inAppBilling.getObfuscatedAccountId());
        subscriptionInfo.setBillingCycle(purchasedAccountSubscription.getBillingCycle());
        subscriptionInfo.setPurchaseToken(purchasedAccountSubscription.getPurchaseToken());
        subscriptionInfo.setCancelH5Url(inAppBilling.getCancelH5URL());
        subscriptionInfo.setPurchaseH5Url(inAppBilling.getPurchaseH5URL());
        // One expiry value feeds both the formatted text for labels and the raw value passed to
        // SubscriptionCancelWebViewFragment; requireActivity throws if the fragment is detached.
        expireDateText = TimeFormatUtil.formatDate(requireActivity(), purchasedAccountSubscription.getExpireDate());
        expireDate = purchasedAccountSubscription.getExpireDate();
        // Status 1 swaps cancel for reactivate and shows the expiry text instead of the renewal
        // text. It returns before setCancelPending(false), so that flag is cleared only for other
        // statuses.
        if (purchasedAccountSubscription.getSubscriptionStatus() == 1) {
            if (billingCancelView != null) {
                billingCancelView.setVisibility(View.GONE);
            }
            if (billingReactiveView != null) {
                billingReactiveView.setVisibility(View.VISIBLE);
            }
            if (renewalView != null) {
                renewalView.setText(getString(R.string.zm_subscription_manage_plan_expire_287238, expireDateText));
            }
            return;
        }
        // Any other status clears the cancel-pending flag, shows cancel, hides reactivate and
        // labels the date as the renewal date.
        PriceFormatter.setCancelPending(false);
        if (billingCancelView != null) {
            billingCancelView.setVisibility(View.VISIBLE);
        }
        if (billingReactiveView != null) {
            billingReactiveView.setVisibility(View.GONE);
        }
        if (renewalView != null) {
            renewalView.setText(
                    getString(R.string.zm_subscription_manage_plan_renewal_287238, expireDateText));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes billing each time the screen resumes, e.g. after returning from a cancel or
        // resubscribe screen.
        logoutSignService();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Initializes PriceFormatter's setting page state and records the page view once the view
        // hierarchy exists.
        PriceFormatter.initSettingPage();
        SubscriptionEventTracker.trackSettingPageShown();
    }
}
