/*
 * Notification settings page with two checkable rows, promotions and others. Tapping a row flips
 * its check and writes the new state straight to the common app's mobile push option under that
 * row's key. onCreateView finds the views and seeds both checks from the common app, then wires
 * clicks and the top bar, then applies navigation action 2 when the arguments ask for dialog
 * display. A tip line links to team chat settings unless IM is disabled. Two static flags set by
 * openNotificationSettings decide, on back, whether a pending notification check runs and whether
 * the tablet fragment-result route is skipped.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.annotation.ZmRoute;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StyledText;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

@ZmRoute(path = "/videobox/fragment/notification")
public class SettingNotificationFragment extends ZMDialogFragment
        implements View.OnClickListener, SimpleActivity.FragmentKeyboardListener {
    public static final String TAG = "SettingNotificationFragment";

    /**
     * These three keys are passed to setMobilePushNotificationOption, one per option written by
     * this page.
     */
    public static final String PROMOTIONS_NOTIFICATION_KEY = "enable_promotions_notification_setting_on_client";
    public static final String OTHERS_NOTIFICATION_KEY = "enable_others_notification_setting_on_client";
    public static final String ONBOARDING_NOTIFICATION_KEY = "enable_notification_setting_on_onboarding";
    /**
     * Read by applyDialogNavigation; a missing key counts as false.
     */
    public static final String SHOW_AS_DIALOG_KEY = "show_as_dialog";

    /* --- Instance state --- */
    @Nullable
    private View promotionsOption;
    @Nullable
    private CheckedTextView promotionsCheckBox;
    @Nullable
    private View othersOption;
    @Nullable
    private CheckedTextView othersCheckBox;
    @Nullable
    private TextView chatSettingTips;
    @Nullable
    private ZMPrismDefaultTopBar topBar;

    /**
     * The static flags are shared by every instance and outlive the fragment. onBack clears
     * launchedFromActivity every time, but clears notificationPending only after running the
     * check.
     */
    private static boolean notificationPending = false;
    private static boolean launchedFromActivity = false;

    /**
     * Passes an empty Bundle and leaves both static flags as they are, so SHOW_AS_DIALOG_KEY reads
     * false for a page opened this way.
     */
    public static void showNotificationSettings(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }

        SimpleActivity.show(
                fragment,
                SettingNotificationFragment.class.getName(),
                new Bundle(),
                0,
                3,
                false,
                0
        );
    }

    /**
     * The flags are set before showing, so the new instance already sees them; the page is shown
     * with null arguments.
     */
    public static void openNotificationSettings(@NonNull ZMActivity activity, boolean isPending) {
        notificationPending = isPending;
        launchedFromActivity = true;
        SimpleActivity.show(activity, SettingNotificationFragment.class.getName(), null, 0);
    }

    /**
     * GONE hides the view and also removes the space it took in the layout.
     */
    private void setViewVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static, so it writes the onboarding option without needing a fragment instance.
     */
    public static void enableOnboardingNotification() {
        ZmPTApp.getInstance().getCommonApp().setMobilePushNotificationOption(
                ONBOARDING_NOTIFICATION_KEY,
                true
        );
    }

    private void applyDialogNavigation() {
        Bundle arguments = getArguments();
        // topBar must already be assigned here; onCreateView runs initViews first to make sure of
        // this.
        if (arguments != null && arguments.getBoolean(SHOW_AS_DIALOG_KEY) && topBar != null) {
            topBar.setNavigationAction(2);
        }
    }

    private void bindClickListeners() {
        bindClick(promotionsOption);
        bindClick(othersOption);
        bindClick(chatSettingTips);

        if (topBar != null) {
            topBar.setActionListener(
                    new ZMPrismDefaultTopBar.TopBarActionListener() {

                        // Back goes through navigateBack, while cancel calls finishFragment
                        // directly and so skips the pending check and the flag reset done in
                        // onBack.
                        @Override
                        public void onBack() {
                            navigateBack();
                        }

                        @Override
                        public void onCancel() {
                            closeFragment();
                        }

                    }
            );
        }

    }

    private void setupChatSettingTips() {
        if (chatSettingTips == null) {
            return;
        }

        // With IM disabled the tip line is hidden and gets no link.
        if (ZoomMessengerHolder.getInstance().isIMDisabled()) {
            chatSettingTips.setVisibility(View.GONE);
            return;
        }

        String tip = getString(AppResources.string.zm_setting_link_chat_580303);
        String clickText = getString(AppResources.string.zm_tab_content_team_chat_419860);

        StyledText spannableStringBuilder = new StyledText(tip);
        CharacterStyle style1 = new StyleSpan(Typeface.NORMAL);
        CharacterStyle style2 = new ForegroundColorSpan(
                getResources().getColor(AppResources.color.zm_ui_kit_color_blue_0E71EB));
        CharacterStyle style3 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull final View view) {
                Logger2.d(TAG, "onClick team chat");
                openTeamChat();
            }

            @Override public void updateDrawState(@NonNull final TextPaint ds) {
                // Don't draw the underline under the link text
                ds.setUnderlineText(false);
            }

        };

        // The three styles are applied together to clickText, giving that text a normal typeface,
        // the blue colour and the tap handler.
        spannableStringBuilder.setStyles(clickText, new CharacterStyle[]{style1, style2, style3});
        chatSettingTips.setText(spannableStringBuilder);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        chatSettingTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void navigateBack() {
        // The fragment-result route is used only on a tablet when the page was not opened through
        // openNotificationSettings; every other case goes through onBack.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())
                && !launchedFromActivity) {
            // On tablets, ask the settings host to close this page via a fragment result
            FragmentManager fm = getFragmentManagerByType(1);
            if (fm != null) {
                // Only a result is posted here; this fragment does not dismiss itself or touch the
                // static flags on this path.
                BundleBuilder.setFragmentResult(
                        fm,
                        "route_action", "fragment_route_close",
                        "tablet_settings_fragment_route"
                );
            }
        } else {
            onBack();
        }
    }

    private void openTeamChat() {
        com.belrozo.videobox.fragment.settings.ChatSettingsNavigator.show(this, getFragmentManagerByType(1));
    }

    private void closeFragment() {
        finishFragment(true);
    }

    private void toggleOthersNotification() {
        // The check is flipped first, and the new checked state is the value written, so the view
        // and the stored option stay in step.
        if (othersCheckBox != null) {
            othersCheckBox.setChecked(!othersCheckBox.isChecked());
            ZmPTApp.getInstance().getCommonApp().setMobilePushNotificationOption(
                    OTHERS_NOTIFICATION_KEY,
                    othersCheckBox.isChecked()
            );
        }
    }

    private void togglePromotionsNotification() {
        if (promotionsCheckBox != null) {
            promotionsCheckBox.setChecked(!promotionsCheckBox.isChecked());
            ZmPTApp.getInstance().getCommonApp().setMobilePushNotificationOption(
                    PROMOTIONS_NOTIFICATION_KEY,
                    promotionsCheckBox.isChecked()
            );
        }
    }

    private void bindClick(@Nullable View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    private void initViews(@NonNull View view) {
        promotionsOption = view.findViewById(AppResources.ViewIds.optionPromotions);
        promotionsCheckBox = (CheckedTextView) view.findViewById(AppResources.ViewIds.chkPromotions);
        othersOption = view.findViewById(AppResources.ViewIds.optionOthers);
        othersCheckBox = (CheckedTextView) view.findViewById(AppResources.ViewIds.chkOthers);
        chatSettingTips = view.findViewById(AppResources.ViewIds.txtChatSettingTips);

        setupChatSettingTips();

        // Both checks start from the common app's current settings each time the view is created.
        if (promotionsCheckBox != null) {
            promotionsCheckBox.setChecked(
                    ZmPTApp.getInstance()
                            .getCommonApp()
                            .isClientPromotionNotificationSettingEnabled()
            );
        }

        if (othersCheckBox != null) {
            othersCheckBox.setChecked(
                    ZmPTApp.getInstance()
                            .getCommonApp()
                            .isOtherClientPromotionNotificationSettingEnabled()
            );
        }

        // The top bar is looked up last; bindClickListeners and applyDialogNavigation depend on it
        // and run after initViews.
        topBar = (ZMPrismDefaultTopBar) view.findViewById(AppResources.ViewIds.topBar);
    }

    /**
     * Runs the pending notification check once against the front activity and clears both flags.
     * It then dismisses the dialog, or finishes the host activity when the page is not shown as a
     * dialog.
     */
    private void onBack() {
        if (notificationPending) {
            NotificationMgr.checkNotificationSetting(ZMActivity.getFrontActivity());
            notificationPending = false;
        }

        launchedFromActivity = false;
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        onBack();
        // Returning true tells the host the back press was handled, so it does no default back
        // handling of its own.
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.optionPromotions) {
            togglePromotionsNotification();
        } else if (view.getId() == AppResources.ViewIds.optionOthers) {
            toggleOthersNotification();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against a
        // container.
        View view = inflater.inflate(AppResources.layout.zm_setting_notification, null);
        initViews(view);
        bindClickListeners();
        applyDialogNavigation();
        return view;
    }

    @Override
    public boolean onSearchRequested() {
        // Returns false for every search request.
        return false;
    }

    @Override
    public void onKeyboardOpen() {

    }

    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public boolean onTipLayerTouched() {
        // Returns false for every tip-layer touch; the two keyboard callbacks above do nothing.
        return false;
    }
}
