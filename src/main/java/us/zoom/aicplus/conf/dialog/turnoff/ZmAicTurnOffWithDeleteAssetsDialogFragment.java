/*
 * Shows a non-cancelable confirmation dialog for turning off AI Companion features, with an
 * optional checkbox to also delete meeting assets. The static show helpers put a request id, user
 * id, option bitmask, switch action and from-menu flag into the arguments. onViewCreated binds the
 * views, reads those arguments and calls refreshContent, which runs updateViews: it rebuilds the
 * feature list text through collectItemIds and closes the dialog when nothing is left to turn off.
 * onCreate observes view-model live data so that availability or host changes can close the dialog
 * and feature or notice changes can redraw it. Subclasses supply the prompt item used for the
 * title and the description header.
 */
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

    protected long aicOption = 0;

    protected int switchAction = 1;
    protected boolean fromMenu = false;
    protected boolean hasPromptItem = false;

    /**
     * Holds the bullet list of features shown to the user. collectItemIds clears and refills it on
     * every refresh, and updateViews then puts the prompt description in front of it, so its
     * contents are only valid right after a refresh.
     */
    @NonNull
    private final StringBuilder descBuilder = new StringBuilder();

    public ZmAicTurnOffWithDeleteAssetsDialogFragment() {
    }

    /**
     * Subclasses return the item whose title replaces the dialog title and whose description heads
     * the feature list; null keeps the layout's title and adds no header.
     */
    @Nullable
    public abstract ConfAppProtos.MeetingPromptItem getPromptItem();

    /**
     * The dialog closes when summary, queries and other features are all off, or when no option
     * bitmask is available from the notice or the arguments. Example: notice items with ids 1 and
     * 4 give aicOption 5, and the list "\n· A\n· B" becomes "Desc\n· A\n· B\n" after the
     * description is inserted.
     */
    public void updateViews(boolean summaryEnabled, boolean queriesEnabled) {
        int textRes;

        boolean otherFeatureOn = AicSettings.INSTANCE.isOtherFeatureOn();
        if (!summaryEnabled && !queriesEnabled && !otherFeatureOn) {
            dismiss();
            return;
        }
        ConfAppProtos.MeetingPromptItem promptItem = getPromptItem();
        if (promptItem != null && this.titleView != null) {
            this.titleView.setText(promptItem.getTitle());
        }
        long itemIds = collectItemIds();
        // A zero result keeps the bitmask passed in the arguments, so callers can still name the
        // features when the notice has no items.
        if (itemIds != 0) {
            this.aicOption = itemIds;
        }
        if (this.aicOption == 0) {
            dismiss();
            return;
        }
        if (promptItem != null) {
            this.descBuilder.insert(0, promptItem.getDescription()).append("\n");
        }
        if (this.menuFeaturesList != null) {
            this.menuFeaturesList.setText(this.descBuilder.toString());
        }
        if (this.settingItemTitle != null) {
            ZmMeetingSDKMgr zmMeetingSDKMgr = ZmMeetingSDKMgr.INSTANCE;
            ConfInstInfo confInstInfo = zmMeetingSDKMgr.getConfig().getConfContext().getCurrentConfInstInfo();
            // The setting row label depends on whether the current conference is in voice-notes
            // mode.
            if (zmMeetingSDKMgr.getConfig().getConfComponent().getAicSettingApi().isVoiceNotes(confInstInfo)) {
                textRes = AppResources.string.zm_voice_notes_aic_turn_off_delete_asset_desc_1117787;
            } else {
                textRes = AppResources.string.zm_aic_plus_delete_meeting_assets_1144291;
            }
            this.settingItemTitle.setText(textRes);
        }
    }

    public static void showDialogWithArgs(@NonNull FragmentManager fragmentManager, @NonNull ZmAicTurnOffWithDeleteAssetsDialogFragment zmAicTurnOffWithDeleteAssetsDialogFragment, @NonNull String reqId, long userId, long aicOption, int switchAction) {
        showDialogWithArgsFromMenu(fragmentManager, zmAicTurnOffWithDeleteAssetsDialogFragment, reqId, userId, aicOption, switchAction, false);
    }

    /**
     * The bundle keys here must match the ones onViewCreated reads back. The subclass's class name
     * is used as the fragment tag.
     */
    public static void showDialogWithArgsFromMenu(@NonNull FragmentManager fragmentManager, @NonNull ZmAicTurnOffWithDeleteAssetsDialogFragment zmAicTurnOffWithDeleteAssetsDialogFragment, @NonNull String reqId, long userId, long aicOption, int switchAction, boolean fromMenu) {
        Bundle bundle = new Bundle();
        bundle.putString("req_id", reqId);
        bundle.putLong("user_id", userId);
        bundle.putLong("aic_option", aicOption);
        bundle.putInt("switch_action", switchAction);
        bundle.putBoolean("from_menu", fromMenu);
        zmAicTurnOffWithDeleteAssetsDialogFragment.setArguments(bundle);
        zmAicTurnOffWithDeleteAssetsDialogFragment.show(fragmentManager, zmAicTurnOffWithDeleteAssetsDialogFragment.getClass().getName());
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull ZmAicTurnOffWithDeleteAssetsDialogFragment zmAicTurnOffWithDeleteAssetsDialogFragment) {
        // Passes an empty request id, so turnOffAic later sends false as the second argument to
        // turnOffPromptItem.
        showDialogWithArgsFromMenu(fragmentManager, zmAicTurnOffWithDeleteAssetsDialogFragment, "", 0, 0, 1, false);
    }

    /**
     * Called from the availability and host-change observers, so the dialog goes away as soon as
     * this user can no longer act on AIC.
     */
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
     * ORs every notice item id into one bitmask and adds one bullet line per item. Duplicate ids
     * leave the mask unchanged but still add a line. Example: ids 1 and 2 give 3. The meeting
     * prompt item, when its key is non-empty, adds a bullet and sets hasPromptItem, but its id is
     * not added to the mask.
     */
    private long collectItemIds() {
        this.descBuilder.setLength(0);
        ConfAppProtos.AICompanionNotice notice = AicSettings.INSTANCE.getAiCompanionNotice();
        long itemIds = 0;
        if (notice != null) {
            for (ConfAppProtos.AICompanionItem item : notice.getAICompanionItemsList()) {
                itemIds |= item.getId();
                this.descBuilder.append("\n").append("· ").append(item.getTitle());
            }
        }
        ConfAppProtos.MeetingPromptItem promptItem = AicSettings.INSTANCE.getMeetingPromptItem();
        if (promptItem != null && !StringUtils.isEmpty(promptItem.getKey())) {
            this.descBuilder.append("\n").append("· ").append(promptItem.getTitle());
            this.hasPromptItem = true;
        }
        return itemIds;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        AicPlusReceiveConfViewModel aicPlusReceiveConfViewModel = ViewModelHelper.getInstance().getViewModel(activity, AicPlusReceiveConfViewModel.class);
        // Observers are bound to this fragment's lifecycle. The two status streams can close the
        // dialog, and the five content streams redraw it.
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
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // The top padding is set to zero before endPadding is called, and the bottom padding after
        // it.
        ZmAlertDialogBuilder zmAlertDialogBuilder = new ZmAlertDialogBuilder(requireContext());
        zmAlertDialogBuilder.beginPadding();
        Rect rect = zmAlertDialogBuilder.padding;
        rect.top = 0;
        zmAlertDialogBuilder.endPadding();
        rect.bottom = 0;
        Dialog dialog = zmAlertDialogBuilder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Flag 2 is WindowManager's FLAG_DIM_BEHIND, gravity 17 is Gravity.CENTER, and -2 is
            // WRAP_CONTENT, so a centered, wrap-sized dialog appears over a dimmed background.
            attributes.flags = attributes.flags | 2;
            attributes.gravity = 17;
            attributes.width = -2;
            attributes.height = -2;
            window.setBackgroundDrawableResource(AppResources.drawable.zm_corner_bg_gray_12_222325);
            window.setAttributes(attributes);
        }
        // Back presses and outside touches are ignored, so the dialog closes only through its
        // buttons or a dismiss triggered by state changes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.layout.zm_aic_plus_turn_off_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleView = (TextView) view.findViewById(AppResources.ViewIds.tv_aic_plus_turn_off_title);
        this.menuFeaturesList = (ZMCommonTextView) view.findViewById(AppResources.ViewIds.menu_aic_plus_turn_off_features_list);
        AppCompatButton cancelButton = (AppCompatButton) view.findViewById(AppResources.ViewIds.btn_aic_plus_turn_off_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        AppCompatButton stopButton = (AppCompatButton) view.findViewById(AppResources.ViewIds.btn_aic_plus_turn_off_stop);
        if (stopButton != null) {
            stopButton.setOnClickListener(this);
        }
        View deleteAssetsRow = view.findViewById(AppResources.ViewIds.ll_aic_plus_turn_off_delete_assets);
        if (deleteAssetsRow != null) {
            // When deleting assets is unsupported the row is hidden, and the stop button ignores
            // the checkbox anyway.
            if (AicSettings.INSTANCE.isDeleteAssetsUnsupported(null)) {
                deleteAssetsRow.setVisibility(View.GONE);
            }
            deleteAssetsRow.setOnClickListener(this);
        }
        this.deleteAssetsCheck = (ZMCheckedTextView) view.findViewById(AppResources.ViewIds.check_aic_plus_turn_off_delete_assets);
        this.settingItemTitle = (ZMCommonTextView) view.findViewById(AppResources.ViewIds.tv_aic_plus_setting_item_title);
        View warningMsgView = view.findViewById(AppResources.ViewIds.tv_aic_plus_turn_off_warning_msg);
        if (warningMsgView != null) {
            warningMsgView.setVisibility(View.GONE);
        }
        // The defaults match the field initializers, so a fragment without arguments keeps
        // aicOption 0 and switchAction 1.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.reqId = arguments.getString("req_id");
            this.userId = arguments.getLong("user_id");
            this.aicOption = arguments.getLong("aic_option", 0L);
            this.switchAction = arguments.getInt("switch_action", 1);
            this.fromMenu = arguments.getBoolean("from_menu", false);
        }
        // This runs after the arguments are read, so updateViews can fall back to the aicOption
        // from the arguments.
        refreshContent();
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            // The inflated view is set into the AlertDialog without padding only when the fragment
            // is shown as a dialog.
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
        if (this.deleteAssetsCheck == null) {
            return;
        }
        // Flips the checkbox; the stop button reads its state at click time.
        this.deleteAssetsCheck.setChecked(!this.deleteAssetsCheck.isChecked());
    }

    public void refreshContent() {
        // A fragment detached from its activity cannot redraw, so it closes instead.
        if (getActivity() == null) {
            dismiss();
            return;
        }
        AicSettings aicSettings = AicSettings.INSTANCE;
        updateViews(aicSettings.isSummaryEnabled(), aicSettings.isQueriesEnabled());
    }

    /**
     * Open queries and summary panels are closed before the controller is told to turn the
     * features off with the current bitmask. Action 418 is logged only when assets are deleted,
     * and 419 is always logged. The prompt item is turned off only if collectItemIds found one,
     * with the second argument true when a request id was given. After tracking and dismissing, a
     * host also clears the recording manager's active state.
     */
    public void turnOffAic(boolean deleteAssets) {
        ZmMeetingSDKMgr zmMeetingSDKMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo confInstInfo = zmMeetingSDKMgr.getConfig().getConfContext().getCurrentConfInstInfo();
        if (deleteAssets) {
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
        LogFormatter.getAicController(zmMeetingSDKMgr).turnOffFeatures(confInstInfo, this.aicOption, deleteAssets, 1);
        if (this.hasPromptItem) {
            LogFormatter.getAicController(zmMeetingSDKMgr).turnOffPromptItem(confInstInfo, true ^ StringUtils.isEmpty(this.reqId), this.userId, deleteAssets);
        }
        AicRecordingManager.getInstance().track(4, deleteAssets, true, 0L, this.aicOption, "");
        dismiss();
        if (ConfHostUtil.isHost()) {
            AicRecordingManager.getInstance().setActive(false);
        }
    }

    public void logAction(int action) {
        AicSettings.INSTANCE.trackEvent(86, action, 204);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.btn_aic_plus_turn_off_cancel) {
            cancel();
        } else if (view.getId() == AppResources.ViewIds.btn_aic_plus_turn_off_stop) {
            // When deletion is unsupported, assets are kept whatever the checkbox shows. A missing
            // checkbox counts as unchecked.
            if (AicSettings.INSTANCE.isDeleteAssetsUnsupported(null)) {
                turnOffAic(false);
                return;
            }
            turnOffAic(this.deleteAssetsCheck != null && this.deleteAssetsCheck.isChecked());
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
