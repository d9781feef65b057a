/*
 * Shows the cancellation screen, with the plan's date in its subtitle and a link that opens the
 * cancel URL outside the app. When the view is created, the fragment notes in PriceFormatter that
 * the cancel flow started. Each onResume checks PriceFormatter's cancelled flag; when it is set, a
 * dialog confirms the cancellation, the flag is reset, and OK finishes the host activity.
 */
package com.belrozo.videobox.billing;

import android.content.Context;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SubscriptionTracker;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SubscriptionCancelFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "SubscriptionCancelFragment";
    private static String URL_KEY = "PARAM_URL";

    private static String DATE_KEY = "PARAM_DATE";
    @Nullable
    private View backButton;
    @Nullable
    private View billingCancelView;

    private TextView subTitleText;
    private String url = "";
    private String date = "";

    /**
     * The URL and date travel as fragment arguments and are read back in onCreateView.
     */
    public static void show(Fragment fragment, String url, String date) {
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putString(DATE_KEY, date);
        SimpleActivity.show(fragment, SubscriptionCancelFragment.class.getName(), args, 0, 3, false, 1);

    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            dismiss();
        } else if (v == billingCancelView) {
            SubscriptionTracker.trackCancelClick();
            FragmentActivity activity = getActivity();
            // An empty URL or a detached fragment makes the tap do nothing beyond the tracking
            // event.
            if (activity != null && !StringUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ActivityLauncher.startActivity(activity, intent);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_subscription_cancel, null);
        Bundle args = getArguments();
        // Missing arguments or keys leave both values as empty strings.
        if (args != null) {

            url = args.getString(URL_KEY, "");
            date = args.getString(DATE_KEY, "");
        }
        subTitleText = view.findViewById(AppResources.ViewIds.txtSubTitle2);
        // The date is set into the subtitle string, so an empty date yields the subtitle without
        // one.
        subTitleText.setText(getString(AppResources.string.zm_subscription_cancel_subtitle_713672, date));
        backButton = view.findViewById(AppResources.ViewIds.btnBack);
        backButton.setOnClickListener(this);
        billingCancelView = view.findViewById(AppResources.ViewIds.txtBillingCancel);
        billingCancelView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cancel flow is marked as started before the page view is tracked.
        PriceFormatter.markCancelFlowStarted();
        SubscriptionTracker.trackCancelPageShown();
    }
    /**
     * Uses the date from the arguments in the body. OK finishes the whole host activity, not just
     * this fragment, and the dialog cannot be dismissed by touching outside.
     */
    private void showCancelledDialog(@NonNull Context context) {
        String body = getString(AppResources.string.zm_inapp_subscription_plan_cancelled_desc_378649, date);

        new ZmAlertDialog.AlertDialogBuilder(context)
                .setTitle(AppResources.string.zm_inapp_subscription_plan_cancelled_title_287870)
                .setMessage(body)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }).create()
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.e(TAG, "onResume ");
        if (this.getContext() == null) {
            return;
        }
        // The flag is cleared after the dialog is shown, so each time it is set the dialog appears
        // once, on the next resume.
        if (PriceFormatter.isSubscriptionCancelled()) {
            Logger2.e(TAG, "isSubscriptionCancel true ");
            showCancelledDialog(this.getContext());
            PriceFormatter.setSubscriptionCancelled(false);
        } else {
            Logger2.e(TAG, "isSubscriptionCancel false ");

        }
    }
}
