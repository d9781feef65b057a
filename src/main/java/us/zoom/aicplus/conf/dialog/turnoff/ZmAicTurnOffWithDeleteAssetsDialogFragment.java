package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;

import dialog.ZmAlertDialogBuilder;

import app.sdk.LogFormatter;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicRecordingManager;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfHostUtil;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Confirms turning off AI Companion features, with an optional "delete assets" checkbox.
 * Subclasses supply the prompt item whose title and description head the dialog.
 */
public abstract class ZmAicTurnOffWithDeleteAssetsDialogFragment extends ZmAicBaseDialogFragment implements View.OnClickListener {
    private static final String KEY_REQ_ID = "req_id";
    private static final String KEY_USER_ID = "user_id";

    private static final String KEY_AIC_OPTION = "aic_option";

    private static final String KEY_SWITCH_ACTION = "switch_action";
    private static final String KEY_FROM_MENU = "from_menu";

    @Nullable
    protected TextView titleView;

    @Nullable
    private ZMCommonTextView menuFeaturesList;

    @Nullable
    protected ZMCheckedTextView deleteAssetsCheck;

    @Nullable
    protected ZMCommonTextView settingItemTitle;

    @Nullable
    protected String reqId;

    protected long userId;

    /**
     * Bitmask of the feature item ids to turn off. It starts from the "aic_option" argument and is
     * replaced by the ids collected from the current notice whenever those are nonzero. While it
     * is 0 there is nothing to turn off and the dialog dismisses itself.
     */
    protected long aicOption = 0;

    protected int switchAction = 1;
    protected boolean fromMenu = false;
    protected boolean hasPromptItem = false;

    /**
     * Reused across refreshes. collectItemIds() clears it first, so the description inserted in
     * updateViews() never piles up.
     */
    @NonNull
    private final StringBuilder descBuilder = new StringBuilder();

    public ZmAicTurnOffWithDeleteAssetsDialogFragment() {
    }

    @Nullable
    public abstract ConfAppProtos.MeetingPromptItem getPromptItem();

    /**
     * Dismisses when summary, questions and every other feature are all off. It also dismisses
     * when no feature bits remain, so the dialog never offers to turn off nothing.
     */
    public void updateViews(boolean z, boolean z2) {
        int textRes;

        boolean z3 = AicSettings.INSTANCE.isOtherFeatureOn();
        if (!z && !z2 && !z3) {
            dismiss();
            return;
        }
        ConfAppProtos.MeetingPromptItem promptItem = getPromptItem();
        if (promptItem != null && this.titleView != null) {
            this.titleView.setText(promptItem.getTitle());
        }
        // A zero result keeps the option passed in the arguments instead of wiping it. Example:
        // notice items with ids 1 and 4 give 5.
        long collectItemIds = collectItemIds();
        if (collectItemIds != 0) {
            this.aicOption = collectItemIds;
        }
        if (this.aicOption == 0) {
            dismiss();
            return;
        }
        if (promptItem != null) {
            // Each listed item starts with "\n", so the description goes in front at index 0 and
            // is followed by the bullet lines.
            this.descBuilder.insert(0, promptItem.getDescription()).append("\n");
        }
        ZMCommonTextView zMCommonTextView = this.menuFeaturesList;
        if (zMCommonTextView != null) {
            zMCommonTextView.setText(this.descBuilder.toString());
        }
        if (this.settingItemTitle != null) {
            ZmMeetingSDKMgr zmMeetingSDKMgr = ZmMeetingSDKMgr.INSTANCE;
            ConfInstInfo confInstInfo = zmMeetingSDKMgr.getConfig().getConfContext().getCurrentConfInstInfo();
            if (zmMeetingSDKMgr.getConfig().getConfComponent().getAicSettingApi().isVoiceNotes(confInstInfo)) {
                textRes = AppResources.string.zm_voice_notes_aic_turn_off_delete_asset_desc_1117787;
            } else {
                textRes = AppResources.string.zm_aic_plus_delete_meeting_assets_1144291;
            }
            this.settingItemTitle.setText(textRes);
        }
    }

    public static void showDialogWithArgs(@NonNull FragmentManager fragmentManager, @NonNull ZmAicTurnOffWithDeleteAssetsDialogFragment zmAicTurnOffWithDeleteAssetsDialogFragment, @NonNull String str, long j, long j2, int i) {
        showDialogWithArgsFromMenu(fragmentManager, zmAicTurnOffWithDeleteAssetsDialogFragment, str, j, j2, i, false);
    }

    public static void showDialogWithArgsFromMenu(@NonNull FragmentManager fragmentManager, @NonNull ZmAicTurnOffWithDeleteAssetsDialogFragment zmAicTurnOffWithDeleteAssetsDialogFragment, @NonNull String str, long j, long j2, int i, boolean z) {
        Bundle bundle = new Bundle();
        // These literal keys must match the KEY_ constants and the reads in onViewCreated(), or
        // the defaults (0 option, action 1, not from menu) take over silently.
        bundle.putString("req_id", str);
        bundle.putLong("user_id", j);
        bundle.putLong("aic_option", j2);
        bundle.putInt("switch_action", i);
        bundle.putBoolean("from_menu", z);
        zmAicTurnOffWithDeleteAssetsDialogFragment.setArguments(bundle);
        zmAicTurnOffWithDeleteAssetsDialogFragment.show(fragmentManager, zmAicTurnOffWithDeleteAssetsDialogFragment.getClass().getName());
    }

    /**
     * The empty request id makes turnOffAic() pass false as the request flag to
     * turnOffPromptItem().
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull ZmAicTurnOffWithDeleteAssetsDialogFragment zmAicTurnOffWithDeleteAssetsDialogFragment) {
        showDialogWithArgsFromMenu(fragmentManager, zmAicTurnOffWithDeleteAssetsDialogFragment, "", 0, 0, 1, false);
    }

    private void dismissIfNotReady() {
        if (isNotReady()) {
            dismiss();
        }
    }

    // Not ready when AIC is unavailable or cannot be controlled here.
    private boolean isNotReady() {
        AicSettings aicSettings = AicSettings.INSTANCE;
        return !aicSettings.isAicAvailable() || !aicSettings.canControlAic();
    }

    /**
     * ORs every notice item id into one mask, so a repeated id adds nothing. It also rebuilds the
     * bullet list. hasPromptItem is only ever set to true here, never cleared.
     */
    private long collectItemIds() {
        this.descBuilder.setLength(0);
        ConfAppProtos.AICompanionNotice notice = AicSettings.INSTANCE.getAiCompanionNotice();
        long j = 0;
        if (notice != null) {
            for (ConfAppProtos.AICompanionItem aICompanionItem : notice.getAICompanionItemsList()) {
                j |= aICompanionItem.getId();
                this.descBuilder.append("\n").append("· ").append(aICompanionItem.getTitle());
            }
        }
        ConfAppProtos.MeetingPromptItem promptItem = AicSettings.INSTANCE.getMeetingPromptItem();
        // A prompt item counts only when its key is non-empty. Without a key it is neither listed
        // nor turned off.
        if (promptItem != null && !StringUtils.isEmpty(promptItem.getKey())) {
            this.descBuilder.append("\n").append("· ").append(promptItem.getTitle());
            this.hasPromptItem = true;
        }
        return j;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        AicPlusReceiveConfViewModel aicPlusReceiveConfViewModel = ViewModelHelper.getInstance().getViewModel(activity, AicPlusReceiveConfViewModel.class);
        // Losing availability or control permission closes the dialog. Any feature, notice or
        // prompt change rebuilds its content, which may also close it.
        aicPlusReceiveConfViewModel.getAicAvailableLiveData().observe(this, value -> dismissIfNotReady());
        aicPlusReceiveConfViewModel.getHostChangeLiveData().observe(this, value -> dismissIfNotReady());
        aicPlusReceiveConfViewModel.getMeetingStatusRefreshSummaryLiveData().observe(this, value -> refreshContent());
        aicPlusReceiveConfViewModel.getMeetingStatusRefreshQueryLiveData().observe(this, value -> refreshContent());
        aicPlusReceiveConfViewModel.getFeatureStateLiveData().observe(this, value -> refreshContent());
        aicPlusReceiveConfViewModel.getAiCompanionNoticeLiveData().observe(this, value -> refreshContent());
        aicPlusReceiveConfViewModel.getPromptItemLiveData().observe(this, value -> refreshContent());
    }

    @Override
    @Nullable
    public Dialog createDialog(@Nullable Bundle bundle) {
        ZmAlertDialogBuilder zmAlertDialogBuilder = new ZmAlertDialogBuilder(requireContext());
        zmAlertDialogBuilder.beginPadding();
        Rect rect = zmAlertDialogBuilder.padding;
        rect.top = 0;
        zmAlertDialogBuilder.endPadding();
        rect.bottom = 0;
        Dialog create = zmAlertDialogBuilder.create();
        Window window = create.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Flag 2 is FLAG_DIM_BEHIND, 17 is Gravity.CENTER and -2 is WRAP_CONTENT: a centered,
            // content-sized dialog over a dimmed screen.
            attributes.flags = attributes.flags | 2;
            attributes.gravity = 17;
            attributes.width = -2;
            attributes.height = -2;
            window.setBackgroundDrawableResource(AppResources.drawable.zm_corner_bg_gray_12_222325);
            window.setAttributes(attributes);
        }
        // Back and outside taps are ignored, so the dialog only closes through its buttons or a
        // state-driven dismiss.
        create.setCancelable(false);
        create.setCanceledOnTouchOutside(false);
        return create;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(AppResources.layout.zm_aic_plus_turn_off_layout, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.titleView = (TextView) view.findViewById(AppResources.ViewIds.tv_aic_plus_turn_off_title);
        this.menuFeaturesList = (ZMCommonTextView) view.findViewById(AppResources.ViewIds.menu_aic_plus_turn_off_features_list);
        AppCompatButton appCompatButton = (AppCompatButton) view.findViewById(AppResources.ViewIds.btn_aic_plus_turn_off_cancel);
        if (appCompatButton != null) {
            appCompatButton.setOnClickListener(this);
        }
        AppCompatButton appCompatButton2 = (AppCompatButton) view.findViewById(AppResources.ViewIds.btn_aic_plus_turn_off_stop);
        if (appCompatButton2 != null) {
            appCompatButton2.setOnClickListener(this);
        }
        View findViewById = view.findViewById(AppResources.ViewIds.ll_aic_plus_turn_off_delete_assets);
        if (findViewById != null) {
            // The row stays clickable even when hidden. onClick() checks the same condition again,
            // so a checkbox left ticked is ignored when deletion is unsupported.
            if (AicSettings.INSTANCE.isDeleteAssetsUnsupported(null)) {
                findViewById.setVisibility(8);
            }
            findViewById.setOnClickListener(this);
        }
        this.deleteAssetsCheck = (ZMCheckedTextView) view.findViewById(AppResources.ViewIds.check_aic_plus_turn_off_delete_assets);
        this.settingItemTitle = (ZMCommonTextView) view.findViewById(AppResources.ViewIds.tv_aic_plus_setting_item_title);
        View findViewById2 = view.findViewById(AppResources.ViewIds.tv_aic_plus_turn_off_warning_msg);
        if (findViewById2 != null) {
            findViewById2.setVisibility(8);
        }
        // Arguments must be read before refreshContent(), because updateViews() falls back to this
        // aicOption when no ids are collected.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.reqId = arguments.getString("req_id");
            this.userId = arguments.getLong("user_id");
            this.aicOption = arguments.getLong("aic_option", 0L);
            this.switchAction = arguments.getInt("switch_action", 1);
            this.fromMenu = arguments.getBoolean("from_menu", false);
        }
        refreshContent();
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            // Only when the fragment shows as a dialog is the inflated view placed into the
            // AlertDialog, with padding cleared to match the zeroed builder padding.
            if (getShowsDialog()) {
                view.setPadding(0, 0, 0, 0);
                ((AlertDialog) dialog).setView(view);
            }
        }
    }

    public void cancel() {
        dismiss();
    }

    public void toggleDeleteAssets() {
        ZMCheckedTextView zMCheckedTextView = this.deleteAssetsCheck;
        if (zMCheckedTextView == null) {
            return;
        }
        zMCheckedTextView.setChecked(!zMCheckedTextView.isChecked());
    }

    public void refreshContent() {
        // A detached fragment has no context to render into, so it closes instead of updating.
        if (getActivity() == null) {
            dismiss();
            return;
        }
        AicSettings aicSettings = AicSettings.INSTANCE;
        updateViews(aicSettings.isSummaryEnabled(), aicSettings.isQueriesEnabled());
    }

    /**
     * Event 418 is logged only when assets are deleted, and 419 on every turn-off. Feature panels
     * 2 and 1 close before the features are turned off.
     */
    public void turnOffAic(boolean z) {
        ZmMeetingSDKMgr zmMeetingSDKMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo confInstInfo = zmMeetingSDKMgr.getConfig().getConfContext().getCurrentConfInstInfo();
        if (z) {
            logAction(418);
        }
        logAction(419);
        AicSettings aicSettings = AicSettings.INSTANCE;
        if (aicSettings.isQueriesEnabled()) {
            zmMeetingSDKMgr.getConfig().getUiComponent().getAicPanelController().closeFeature(2, true);
        }
        if (aicSettings.isSummaryEnabled()) {
            zmMeetingSDKMgr.getConfig().getUiComponent().getAicPanelController().closeFeature(1, true);
        }
        LogFormatter.getAicController(zmMeetingSDKMgr).turnOffFeatures(confInstInfo, this.aicOption, z, 1);
        if (this.hasPromptItem) {
            // The second argument is true only when a request id was supplied.
            LogFormatter.getAicController(zmMeetingSDKMgr).turnOffPromptItem(confInstInfo, true ^ StringUtils.isEmpty(this.reqId), this.userId, z);
        }
        AicRecordingManager.getInstance().track(4, z, true, 0L, this.aicOption, "");
        dismiss();
        // The dialog is dismissed first. Only the host then marks recording as inactive.
        if (ConfHostUtil.isHost()) {
            AicRecordingManager.getInstance().setActive(false);
        }
    }

    public void logAction(int i) {
        AicSettings.INSTANCE.trackEvent(86, i, 204);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.btn_aic_plus_turn_off_cancel) {
            cancel();
        } else if (view.getId() == AppResources.ViewIds.btn_aic_plus_turn_off_stop) {
            // Where deletion is unsupported, the turn-off never deletes assets, whatever the
            // checkbox shows.
            if (AicSettings.INSTANCE.isDeleteAssetsUnsupported(null)) {
                turnOffAic(false);
                return;
            }
            ZMCheckedTextView zMCheckedTextView = this.deleteAssetsCheck;
            turnOffAic(zMCheckedTextView != null && zMCheckedTextView.isChecked());
        } else if (view.getId() == AppResources.ViewIds.ll_aic_plus_turn_off_delete_assets) {
            toggleDeleteAssets();
        }
    }

    @Override // us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment
    @NonNull
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicTurnOffWithDeleteAssetsDialogFragment;
    }
}
