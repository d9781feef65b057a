/*
 * Shows a confirmation that offers to turn on one AIC feature, worded by a strategy that the SDK's
 * strategy client returns for the conference. showDialog packs the conference and feature code
 * into the fragment arguments, and onCreate reads them back into confInfo and aicFeature.
 * createDialog maps feature and strategy to title, message and button strings. Its positive button
 * passes the strategy to handleAction, which either asks the feature client to update the feature
 * or shows a toast with a feature-specific text.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.sdk.LogFormatter;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicRecordingManager;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;

public class ZmAicEnableAicDialogFragment extends ZmAicBaseDialogFragment {

    private static final String TAG = "ZmAicEnableAicDialogFragment";

    /**
     * Feature code from the arguments. createDialog and handleAction handle 1, 2 and 3, and 0 is
     * what remains when no argument was given.
     */
    private int aicFeature;

    /**
     * action is the strategy captured in createDialog, so by then it is 1 or 2. Strategy 1 sends a
     * one-element list holding aicFeature to updateFeature and records a tracking event. Any other
     * value only shows a toast, and only if the text for this feature is non-empty. Example:
     * aicFeature 2 with action 2 shows getQuestionsText.
     */
    private void handleAction(int action) {
        if (action == 1) {
            ArrayList<Integer> features = new ArrayList<>();
            features.add(aicFeature);
            ZmMeetingSDKMgr nativeSdk = ZmMeetingSDKMgr.INSTANCE;
            LogFormatter.getFeatureClient(nativeSdk).updateFeature(confInfo, features);
            AicRecordingManager.getInstance().track(3, false, true, 0L, aicFeature, "");
        } else {
            String message = null;
            if (aicFeature == 3) {
                message = LogFormatter.getStrategyClient(ZmMeetingSDKMgr.INSTANCE).getNotAvailableText(confInfo);
            } else if (aicFeature == 2) {
                message = LogFormatter.getStrategyClient(ZmMeetingSDKMgr.INSTANCE).getQuestionsText(confInfo);
            } else if (aicFeature == 1) {
                message = LogFormatter.getStrategyClient(ZmMeetingSDKMgr.INSTANCE).getSummaryText(confInfo);
            }
            // Covers features other than 1 to 3, where message stays null, and an empty text from
            // the client; either case ends without a toast.
            if (StringUtils.isEmpty(message)) {
                return;
            }
            DisplayUtils.showToast(getActivity(), message);
        }
    }

    /**
     * The keys "conf_info" and "aic_feature" must match what onCreate reads; the class name is the
     * fragment tag.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo confInfo, int feature) {
        Bundle bundle = new Bundle();
        BundleUtils.putConfInfo(bundle, "conf_info", confInfo);
        bundle.putInt("aic_feature", feature);
        ZmAicEnableAicDialogFragment fragment = new ZmAicEnableAicDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, ZmAicEnableAicDialogFragment.class.getName());
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicEnableAicDialogFragment;
    }

    @Nullable
    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        if (confInfo == null) {
            return createEmptyDialog();
        }
        // All four start at 0 so the checks below can detect a feature or strategy that matched no
        // branch.
        int strategy = 0;
        int title = 0;
        int msg = 0;
        int button = 0;
        // strategy 1 enables the feature here, strategy 2 leads to the web settings
        if (aicFeature == 1) {
            strategy = LogFormatter.getStrategyClient(ZmMeetingSDKMgr.INSTANCE).getSummaryStrategy(confInfo);
            if (strategy == 1) {
                title = AppResources.string.zm_aic_plus_enable_summary_title_806694;
                msg = AppResources.string.zm_aic_plus_enable_single_feature_info_806694;
                button = AppResources.string.zm_btn_enable_254512;
            } else if (strategy == 2) {
                title = AppResources.string.zm_aic_plus_enable_summary_title_806694;
                msg = AppResources.string.zm_aic_plus_enable_summary_in_web_info_806694;
                button = AppResources.string.zm_btn_open_settings_33300;
            }
        } else if (aicFeature == 2) {
            strategy = LogFormatter.getStrategyClient(ZmMeetingSDKMgr.INSTANCE).getQuestionStrategy(confInfo);
            if (strategy == 1) {
                title = AppResources.string.zm_aic_plus_enable_questions_title_806694;
                msg = AppResources.string.zm_aic_plus_enable_single_feature_info_806694;
                button = AppResources.string.zm_btn_enable_254512;
            } else if (strategy == 2) {
                title = AppResources.string.zm_aic_plus_enable_questions_title_806694;
                msg = AppResources.string.zm_aic_plus_enable_questions_in_web_info_806694;
                button = AppResources.string.zm_btn_open_settings_33300;
            }
        } else if (aicFeature == 3) {
            strategy = LogFormatter.getStrategyClient(ZmMeetingSDKMgr.INSTANCE).getSummaryStrategy(confInfo);
            if (strategy == 1) {
                title = AppResources.string.zm_aic_plus_enable_title_806694;
                msg = AppResources.string.zm_aic_plus_enable_info_806694;
                button = AppResources.string.zm_btn_enable_254512;
            } else if (strategy == 2) {
                title = AppResources.string.zm_aic_plus_enable_title_806694;
                msg = AppResources.string.zm_aic_plus_enable_in_web_info_806694;
                button = AppResources.string.zm_btn_open_settings_33300;
            }
        }
        // A feature outside 1 to 3 leaves strategy at 0 and is logged here too. Example:
        // aicFeature 5 never calls the strategy client, so strategy stays 0 and an empty dialog is
        // returned.
        if (strategy == 0 || strategy == 3) {
            Logger2.e(TAG, "strategy is not available: " + strategy);
            return createEmptyDialog();
        }
        // Catches strategies outside 0 to 3, such as 4, which pass the check above but set no
        // strings.
        if (title == 0 || msg == 0 || button == 0) {
            return createEmptyDialog();
        }
        // The lambda can only capture an effectively final local, and strategy is reassigned
        // above.
        final int finalStrategy = strategy;
        return new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_btn_cancel, null))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, button, () -> handleAction(finalStrategy)))
                .build()
                .create(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            confInfo = BundleUtils.getConfInfo(arguments, "conf_info");
            aicFeature = arguments.getInt("aic_feature");
        }
    }
}
