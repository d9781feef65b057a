/*
 * Lets a user edit a group's name, description and emoji icon, then submits the changes to the
 * messenger and waits for the server's result. On phones showWithFocus opens this fragment in a
 * SimpleActivity; on tablets it hands off to MMSessionTitleAndDescriptionUpdateDialogFragment.
 * Lifecycle order matters: onViewCreated binds the views and registers the messenger listener,
 * onActivityCreated reads the arguments and wires the text watchers, and onResume fills the fields
 * through updateViews, which also sets canEditIcon. saveChanges builds a zGroupProperty and shows
 * a waiting dialog. The listener then routes the group action back through handleGroupAction and
 * handleModifyResult, which close the waiting dialog and either dismiss the screen or report the
 * error.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import com.google.protobuf.GeneratedMessageLite;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.ChannelConvertHelper;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.GroupAdminChecker;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextFormatUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.fragment.MMSelectEmojiDialogFragment;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.AvatarController;

/**
 * Edit screen for one group, identified by groupJid. The pending icon choice lives in
 * channelIconId until it is saved.
 */
public class MMSessionTitleAndDescriptionUpdateFragment extends ZMDialogFragment implements View.OnClickListener {
    protected static final String TAG = "MMSessionTitleAndDescriptionUpdateFragment";

    /**
     * Argument keys read in onActivityCreated; they must match the keys showWithFocus writes into
     * the Bundle.
     */
    protected static final String ARG_GROUP_JID = "groupJid";
    protected static final String ARG_FOCUS_DESCRIPTION = "FOCUS_DESCRIPTION";

    // The visual indicator only shows at equal or above 490 characters
    protected static final int MAX_DESCRIPTION_LENGTH = 500;
    /**
     * Works out to 490, so the counter appears once the description reaches 490 characters and
     * reads, for example, "495/500".
     */
    protected static final int COUNTER_WARNING_LENGTH = MAX_DESCRIPTION_LENGTH - 10;

    /**
     * Runs the delayed description focus on the main thread; onDestroyView clears it so no queued
     * focus runs after the views are gone.
     */
    @NonNull
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());

    @Nullable
    private String groupJid = null;
    /**
     * Set from ARG_FOCUS_DESCRIPTION; when true, the description field gets focus and the soft
     * keyboard shortly after setup.
     */
    private boolean focusDescription = false;
    @Nullable
    private ZMPrismEditText channelNameEditText = null;
    @Nullable
    private ZMPrismEditText channelDescriptionEditText = null;
    @Nullable
    private ZMPrismTextView letterCountTextView = null;
    @Nullable
    private ZMPrismTextView channelDescriptionTextView = null;
    @Nullable
    private Button doneButton = null;
    @Nullable
    private ZMPrismAvatarView avatarView;
    @Nullable
    private AvatarController avatarController;
    /**
     * Bound in onViewCreated and hidden in onActivityCreated for ZCC channels and persistent
     * meeting groups.
     */
    private ZMPrismTextView channelIconTextView;
    private ZMPrismTextView channelNameTextView;

    /**
     * Set only by updateViews, so it stays false until the first onResume. It gates the Done
     * button, field editing and the icon picker, and while it is false updateDoneButtonState
     * leaves the button untouched.
     */
    private boolean canEditIcon = false;
    /**
     * Icon the user currently sees. Comparing it with originalChannelIconId decides whether the
     * icon counts as changed; removing an icon makes it null.
     */
    @Nullable
    private CharSequence channelIconId;
    /**
     * Icon id as loaded from the group; it is recorded only when the group's icon type is 0, and
     * otherwise stays null.
     */
    @Nullable
    private CharSequence originalChannelIconId;
    @Nullable
    private ZMPrismDefaultTopBar topBar;

    /**
     * Computed once in onActivityCreated; updateViews uses it as one of the ways the user can gain
     * edit rights.
     */
    private boolean isCurrentUserAdmin = false;

    /**
     * Reference to the dialog shown while a save is in flight; dismissWaitingDialog uses it when
     * the tag lookup finds nothing, then clears it.
     */
    @Nullable
    private ZMDialogFragment waitingDialog;

    /**
     * Forwards group destroy, group action and group info update callbacks into this fragment
     * through the static helpers. It is added in onViewCreated and removed in onDestroyView, so
     * callbacks only arrive while the view exists.
     */
    @NonNull
    private final IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo info) {
            handleGroupDestroyed(MMSessionTitleAndDescriptionUpdateFragment.this, info);
        }

        @Override
        public void onGroupAction(int actionCode, GroupAction gAction, String groupId, @NonNull MessengerInstance messengerInstance) {
            handleGroupActionFromListener(MMSessionTitleAndDescriptionUpdateFragment.this, groupId, actionCode, gAction);
        }

        @Override
        public void onNotify_MUCGroupInfoUpdatedImpl(@Nullable String groupId) {
            handleGroupInfoUpdated(MMSessionTitleAndDescriptionUpdateFragment.this, groupId);
        }
    };

    /**
     * Opens the editor with focus left on its default field.
     */
    public static void show(@Nullable Fragment fragment, @Nullable String groupJid, int requestCode) {
        showWithFocus(fragment, groupJid, requestCode, false);
    }

    /**
     * Does nothing when the host fragment is null or the group id is empty. Tablets get a dialog
     * in the parent fragment manager, and phones get a SimpleActivity that hosts this class, with
     * requestCode passed through for the result.
     */
    public static void showWithFocus(@Nullable Fragment fragment, @Nullable String groupJid, int requestCode, boolean focusDescription) {
        if (fragment == null || StringUtils.isEmpty(groupJid)) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            MMSessionTitleAndDescriptionUpdateDialogFragment.show(fragmentManager, groupJid, requestCode, focusDescription);
        } else {
            Bundle args = new Bundle();
            args.putString(ARG_GROUP_JID, groupJid);
            args.putBoolean(ARG_FOCUS_DESCRIPTION, focusDescription);
            SimpleActivity.show(fragment, MMSessionTitleAndDescriptionUpdateFragment.class.getName(), args, requestCode, false, 1);
        }
    }

    /**
     * The keyboard is hidden before the fragment finishes so the input method does not stay open
     * over the previous screen.
     */
    @Override
    public void dismiss() {
        hideKeyboard();
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Expects the Bundle built by showWithFocus; both the group id and the focus flag come
        // from it.
        Bundle args = getArguments();
        groupJid = args.getString(ARG_GROUP_JID);
        focusDescription = args.getBoolean(ARG_FOCUS_DESCRIPTION, false);
        isCurrentUserAdmin = GroupAdminChecker.INSTANCE.isAdmin(ZoomMessengerHolder.getInstance(), groupJid);

        // Shared by both fields so that any edit to the name or the description recomputes whether
        // Done is enabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDoneButtonState();
            }
        };
        if (channelNameEditText != null) {
            // The listener returns true only for Enter key events, so the name field consumes
            // Enter instead of acting on it.
            channelNameEditText.setOnEditorActionListener(MMSessionTitleAndDescriptionUpdateFragment::checkEditorAction);
            channelNameEditText.addTextChangedListener(textWatcher);
        }
        if (channelDescriptionEditText != null) {
            channelDescriptionEditText.addTextChangedListener(textWatcher);
            // Second watcher, only on the description, that drives the length counter.
            channelDescriptionEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (letterCountTextView == null) {
                        return;
                    }
                    // Example: at 489 characters the counter is hidden; at 490 it shows "490/500".
                    // The 500-character input filter keeps it from going past 500/500.
                    int textLength = s.length();
                    if (textLength >= COUNTER_WARNING_LENGTH) {
                        letterCountTextView.setVisibility(View.VISIBLE);

                        String text = String.format("%d/%d", textLength, MAX_DESCRIPTION_LENGTH);
                        letterCountTextView.setText(text);
                    } else {
                        letterCountTextView.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Posted on uiHandler with a 1000 ms delay; if the view is destroyed first, onDestroyView
        // removes it.
        if (focusDescription && channelDescriptionEditText != null) {
            uiHandler.postDelayed(() -> focusDescriptionField(this), 1000);
        }

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = zoomMessenger == null ? null : zoomMessenger.getGroupById(groupJid);
        // Without a group the icon, visibility and title setup below is skipped, and the top bar
        // keeps its layout title.
        if (group == null) {
            return;
        }

        boolean isPersistentMeetingGroup = group.isPersistentMeetingGroup();
        IMProtos.ChannelIconInfo channelIconInfo = group.getChannelIconInfo();
        // Only icon type 0 is loaded. For any other type channelIconId stays null, so the avatar
        // shows the default icon and a later save writes type -1 with an empty id.
        if (channelIconInfo != null) {
            int type = channelIconInfo.getChannelIconType();
            if (type == 0) {
                channelIconId = channelIconInfo.getChannelIconId();
                originalChannelIconId = channelIconId;
            }
        }

        // For ZCC channels and persistent meeting groups the avatar is hidden, which also removes
        // the click path to the icon picker.
        if (group.isZccChannel() || isPersistentMeetingGroup) {
            if (avatarView != null)
                avatarView.setVisibility(View.GONE);
            channelIconTextView.setVisibility(View.GONE);
        }

        if (topBar != null) {
            // Persistent meeting groups get chat-details wording; all other groups get
            // channel-details wording.
            int resId = isPersistentMeetingGroup
                ? R.string.zm_mm_session_about_chat_details_title_1004829
                : R.string.zm_mm_session_about_channel_details_title_858973;
            topBar.setTitle(getString(resId));
        }

        if (channelNameTextView != null) {
            // The name label reads "topic" for persistent meeting groups and "channel name"
            // otherwise.
            int resId = isPersistentMeetingGroup
                ? R.string.zm_lbl_topic
                : R.string.zm_mm_session_about_channel_details_channel_name_858973;
            channelNameTextView.setText(getString(resId));
        }
    }

    /**
     * Only the key event is checked; editor actions from the soft keyboard often arrive with a
     * null event and then return false.
     */
    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    /**
     * Returns "" for a missing field or missing text, so comparisons against the group's name and
     * description never receive null from this side.
     */
    @NonNull
    private String getTextString(@Nullable EditText editText) {
        Editable editable = editText != null ? editText.getText() : null;
        return editable != null ? editable.toString() : "";
    }

    /**
     * Ignores actions for other groups. Action type 4 that includes the current user closes the
     * screen. Only types 1, 6, 7 and 11 go on to result handling.
     */
    private void handleGroupAction(int actionCode, @NonNull GroupAction gAction, @Nullable String groupId1) {
        if (!StringUtils.isSameString(gAction.getGroupId(), groupJid)) {
            // just ignore
            return;
        }
        if (gAction.getActionType() == 4 && gAction.isMeInBuddies()) {
            dismiss();
            return;
        }

        if (gAction.getActionType() != 1
                && gAction.getActionType() != 6
                && gAction.getActionType() != 7
                && gAction.getActionType() != 11) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        // When someone else performed the action, the fields are refreshed only if the fragment is
        // resumed; otherwise onResume refreshes them later.
        if (!StringUtils.isSameString(myself.getJid(), gAction.getActionOwnerId())) {
            if (isResumed()) {
                // Fragment updated by external reason
                updateViews();
            }
            return;
        }

        // For the user's own action, the result is handed to an EventTask, and the task checks the
        // target's type before calling handleModifyResult. Without an event task manager, nothing
        // is posted.
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.post(new EventTask("GroupAction.ACTION_MODIFY_NAME") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof MMSessionTitleAndDescriptionUpdateFragment) {
                        handleModifyResultFromTask((MMSessionTitleAndDescriptionUpdateFragment) target, actionCode, gAction);
                    }
                }
            });
        }

    }

    /**
     * Always closes the waiting dialog first. On success (actionCode 0) it refreshes the fields
     * and closes the screen for types 1, 6 and 11, while type 7 stays open. On failure it logs,
     * and only types 1 and 7 show an error to the user.
     */
    private void handleModifyResult(int actionCode, @NonNull GroupAction gAction) {
        dismissWaitingDialog();
        if (actionCode == 0) {
            updateViews();
            if (gAction.getActionType() == 1
                    || gAction.getActionType() == 6
                    || gAction.getActionType() == 11) {
                dismiss();
            }
        } else {
            Logger2.error(TAG, "handleGroupAction, modify group failed. groupId=%s, actionType=%d", groupJid, gAction.getActionType());
            if (gAction.getActionType() == 1
                    || gAction.getActionType() == 7) {
                showModifyError(actionCode);
            }
        }
    }

    /**
     * Both fields are passed because either one may hold the keyboard focus.
     */
    private void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hideSoftKeyboard(activity, channelNameEditText);
            KeyboardUtils.hideSoftKeyboard(activity, channelDescriptionEditText);
        }
    }

    /**
     * Looks up the dialog by the same tag and manager type that showWaitingDialog uses, falling
     * back to the stored reference; failures while dismissing that reference are swallowed. The
     * reference is cleared in every case where a manager exists.
     */
    private void dismissWaitingDialog() {
        FragmentManager parentManager = getFragmentManagerByType(1);
        if (parentManager == null) {
            return;
        }

        Fragment dialogFragment = parentManager.findFragmentByTag("WaitingDialog");
        if (dialogFragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) dialogFragment).dismissAllowingStateLoss();
        } else if (waitingDialog != null) {
            try {
                waitingDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                //ignore
            }
        }
        waitingDialog = null;
    }

    /**
     * Done saves, and tapping the avatar opens the icon picker; clicks on any other view are
     * ignored.
     */
    @Override
    public void onClick(@Nullable View v) {
        if (v == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.btnDone) {
            saveChanges();
        } else if (id == R.id.avatar) {
            showChannelIconPicker();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_mm_session_title_and_description_update_fragment, container, false);
    }

    /**
     * The listener and the pending handler callbacks are removed before super so that neither
     * touches views being torn down.
     */
    @Override
    public void onDestroyView() {
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        hideKeyboard();
    }

    @Override
    public void onResume() {
        // Each resume reloads the name and description from the group, replacing whatever the
        // fields held, and recomputes canEditIcon.
        super.onResume();

        updateViews();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs before onActivityCreated, so these references are already set when
        // the watchers and visibility changes are applied there.
        channelNameEditText = view.findViewById(R.id.channel_name_edit_text);
        channelDescriptionEditText = view.findViewById(R.id.channel_description_edit_text);
        channelDescriptionTextView = view.findViewById(R.id.channel_description_text_view);
        letterCountTextView = view.findViewById(R.id.letter_count_text_view);
        doneButton = view.findViewById(R.id.btnDone);
        avatarView = view.findViewById(R.id.avatar);
        channelIconTextView = view.findViewById(R.id.channel_icon_text_view);
        channelNameTextView = view.findViewById(R.id.channel_name_text_view);
        topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(2);
            }
            // Back and cancel both close the screen without saving.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismiss();
                }

                @Override
                public void onCancel() {
                    dismiss();
                }
            });
        }

        if (getContext() != null && avatarView != null) {
            avatarController = AvatarHelper.getAvatarController(avatarView);
        }

        if (channelDescriptionEditText != null) {
            // Caps the description at MAX_DESCRIPTION_LENGTH characters, which keeps the counter
            // from ever showing more than the maximum.
            channelDescriptionEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DESCRIPTION_LENGTH)});
        }
        if (channelDescriptionTextView != null) {
            // Screen readers announce the description label followed by the optional label, joined
            // with a comma.
            String desc = getString(R.string.zm_mm_session_about_channel_details_description_858973) + ","
                    + getString(R.string.zm_mm_session_about_channel_details_optional_858973);
            channelDescriptionTextView.setContentDescription(desc);
        }

        if (doneButton != null) {
            doneButton.setOnClickListener(this);
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(this);
        }

        // Registered only after the views are bound, so group callbacks can safely refresh them.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
    }

    /**
     * The button starts disabled, and every early return leaves it that way. It is enabled only
     * when the name, description or icon differs from the group and the name is not blank.
     * Example: the name is unchanged as "Team" and one description character is added, so it is
     * enabled; the name is then cleared to spaces, so it is disabled.
     */
    private void updateDoneButtonState() {
        if (doneButton == null || !canEditIcon) {
            return;
        }
        doneButton.setEnabled(false);
        if (StringUtils.isEmpty(groupJid) || channelNameEditText == null || channelDescriptionEditText == null) {
            return;
        }

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = zoomMessenger == null ? null : zoomMessenger.getGroupById(groupJid);
        if (group == null) {
            return;
        }

        boolean isNameChanged = !StringUtils.isSameString(group.getGroupName(), getTextString(channelNameEditText));
        boolean isDescChanged = !StringUtils.isSameString(group.getGroupDesc(), getTextString(channelDescriptionEditText));
        // TextUtils.equals treats two nulls as equal, so a group with no icon and no pick counts
        // as unchanged.
        boolean isIconChanged = !TextUtils.equals(originalChannelIconId, channelIconId);
        if (!isNameChanged && !isDescChanged && !isIconChanged) {
            return;
        }

        if (doneButton != null) {
            doneButton.setEnabled(!StringUtils.isBlank(channelNameEditText.getText()));
        }
    }

    /**
     * Reacts only to a successful destroy (result 0) of this screen's own group, and closes the
     * editor.
     */
    private void On_NotifyGroupDestroyV2(@Nullable IMProtos.GroupCallBackInfo info) {
        if (info == null || info.getResult() != 0) {
            return;
        }
        String destroyGroupID = info.getGroupID();
        if (StringUtils.isSameString(destroyGroupID, groupJid)) {
            dismiss();
        }
    }

    private void showDisconnectedToast() {
        Context context= getActivity();
        if (context == null) {
            return;
        }
        ToastUtils.showRes(R.string.zm_msg_disconnected_try_again, 1);
    }

    /**
     * Error code 10 shows the disconnected toast. Code 9 reloads the fields and explains the
     * missing privilege. Every other code, including the 1 that saveChanges passes on a local
     * failure, shows the generic change-failed toast.
     */
    private void showModifyError(int errorCode) {
        Context context= getActivity();
        if (context == null) {
            return;
        }

        if (errorCode == 10) {
            showDisconnectedToast();
        } else if (errorCode == 9) {
            updateViews();
            showNoPrivilegeDialog();
        } else {
            ToastUtils.showToast(context.getString(R.string.zm_mm_msg_channel_change_group_topic_failed_108993), 1);
        }
    }

    /**
     * The dialog is shown only when the host activity is a ZMActivity; otherwise nothing appears.
     */
    private void showNoPrivilegeDialog() {
        FragmentActivity context = getActivity();
        if (context instanceof ZMActivity) {
            DialogUtils.showSimpleDialog(
                    (ZMActivity) context,
                    R.string.zm_mm_set_muc_info_no_privilege_dialog_title_116724,
                    R.string.zm_mm_set_muc_info_no_privilege_dialog_msg_417355,
                    R.string.zm_btn_got_it
            );
        }
    }

    /**
     * Submits the edits as one property update. It returns quietly when the activity or group is
     * missing, when the name is blank, or when the name, description and icon all match the
     * current values.
     */
    private void saveChanges() {
        hideKeyboard();

        FragmentActivity activity = getActivity();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = zoomMessenger == null ? null : zoomMessenger.getGroupById(groupJid);

        if (activity == null
                || group == null
                || channelNameEditText == null
                || channelDescriptionEditText == null
                || StringUtils.isBlank(channelNameEditText.getText())
                || (
                        StringUtils.isSameString(group.getGroupName(), getTextString(channelNameEditText))
                        && StringUtils.isSameString(group.getGroupDesc(), getTextString(channelDescriptionEditText))
                        && TextUtils.equals(channelIconId, originalChannelIconId)
                )) {
            return;
        }

        String channelName = getTextString(channelNameEditText);
        // The duplicate-name check runs only for rooms and only when the name changes beyond
        // letter case. Example: renaming "Team" to "team" skips the lookup, while "Team" to "Ops"
        // queries checkChannelNameExists.
        if (group.isRoom()
                && !channelName.equalsIgnoreCase(group.getGroupName())
                && zoomMessenger.checkChannelNameExists(channelName)) {
            new ZmAlertDialog.AlertDialogBuilder(activity)
                    .setMessage(R.string.zm_mm_create_same_group_name_error_302262)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
            return;
        }

        // Starts from the group's existing property so fields this screen does not edit are
        // carried over, then overrides the name, description and classification.
        GeneratedMessageLite gmlTmp = group.getGroupProperty();
        if (gmlTmp == null) {
            showModifyError(1);
            return;
        }

        IMProtos.zGroupProperty.Builder g_prop_builder = ((IMProtos.zGroupProperty.Builder) gmlTmp.toBuilder())
                        .setName(channelName)
                        .setDesc(getTextString(channelDescriptionEditText))
                        .setClassificationID(group.getGroupClassificationID())
                ;

        // A non-empty icon is saved as type 0 with its id; no icon is saved as type -1 with an
        // empty id, which clears it.
        if (!StringUtils.isEmpty(channelIconId)) {
            g_prop_builder.setChannelIconType(0);
            g_prop_builder.setChannelIconId((String) channelIconId);
        } else {
            g_prop_builder.setChannelIconType(-1);
            g_prop_builder.setChannelIconId("");
        }

        // The return value only reports whether the request was sent. The actual outcome arrives
        // later through onGroupAction, which leads to handleModifyResult closing this waiting
        // dialog.
        boolean isSucceed = zoomMessenger.modifyGroupPropertyV2(groupJid, g_prop_builder.build());
        if (isSucceed) {
            showWaitingDialog();
        } else {
            showModifyError(1);
        }
    }

    /**
     * Uses the "WaitingDialog" tag that dismissWaitingDialog looks up; the dialog can be cancelled
     * by the user.
     */
    private void showWaitingDialog() {
        FragmentManager parentManager = getFragmentManagerByType(1);
        if (parentManager == null) {
            return;
        }
        waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        waitingDialog.setCancelable(true);
        waitingDialog.show(parentManager, "WaitingDialog");
    }

    /**
     * Requires the group and all three edit views; if any is missing, nothing is refreshed and
     * canEditIcon keeps its previous value.
     */
    private void updateViews() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = zoomMessenger == null ? null : zoomMessenger.getGroupById(groupJid);
        if (group == null
                || channelNameEditText == null
                || channelDescriptionEditText == null
                || doneButton == null) {
            return;
        }
        boolean isPersistentMeetingGroup = group.isPersistentMeetingGroup();
        channelNameEditText.setText(group.getGroupName());
        // The stored description is converted with TextFormatUtils.toPlainText before it goes into
        // the editable field.
        String markdown = TextFormatUtils.toPlainText(group.getGroupDesc());
        channelDescriptionEditText.setText(markdown);

        // Editing requires the group to be operatorable, or the user to be a sub-admin or admin,
        // and the group must not be a broadcast group.
        canEditIcon = (group.isGroupOperatorable() || group.amIGroupSubAdmin() || isCurrentUserAdmin)
                && !group.isBroadcast();
        // When editing is not allowed, Done is hidden and the description is locked; this method
        // does not re-show or re-enable them.
        if (!canEditIcon) {
            doneButton.setVisibility(View.GONE);
            channelDescriptionEditText.setEnabled(false);
        }
        // The name stays locked for persistent meeting groups even when the user may edit.
        channelNameEditText.setEnabled(canEditIcon && !isPersistentMeetingGroup);

        // The avatar is drawn from channelIconId, not from the group, so an icon picked but not
        // yet saved survives a refresh.
        if (avatarController != null) {
            AvatarController.ParamsBuilder builder = new AvatarController.ParamsBuilder(0)
                    .setDefaultIcon(R.drawable.zm_ic_avatar_room, null);

            if (!StringUtils.isEmpty(channelIconId)) {
                builder.setChannelIcon((String) channelIconId, ContextCompat.getColor(AppContextHolder.getContext(), R.color.zm_v2_svg_avatar_group2));
                if (avatarView != null) {
                    String desc = getString(R.string.zm_mm_channel_icon_accessbility_button_emoji_1013457, channelIconId);
                    avatarView.setCustomContentDescription(desc);
                }
            } else {
                if (avatarView != null) {
                    String desc = getString(R.string.zm_mm_channel_icon_accessbility_button_default_1013457);
                    avatarView.setCustomContentDescription(desc);
                }
            }
            avatarController.applyParamsBuilder(builder);
        }
    }

    /**
     * Called from the delayed runnable posted in onActivityCreated.
     */
    public static void focusDescriptionField(MMSessionTitleAndDescriptionUpdateFragment f) {
        f.showDescriptionKeyboard();
    }

    /**
     * Focus is requested before the keyboard is shown so the keyboard attaches to the description
     * field.
     */
    private void showDescriptionKeyboard() {
        channelDescriptionEditText.requestFocus();
        KeyboardUtils.showSoftKeyboard(requireContext(), channelDescriptionEditText);
    }

    /**
     * Used as the name field's editor action listener.
     */
    public static boolean checkEditorAction(TextView v, int actionId, KeyEvent event) {
        return MMSessionTitleAndDescriptionUpdateFragment.isEnterKey(v, actionId, event);
    }

    public static ZMPrismTextView getDescriptionCounter(MMSessionTitleAndDescriptionUpdateFragment f) {
        return f.letterCountTextView;
    }

    /**
     * Does nothing unless channel icons are enabled on the messenger and the user may edit. The
     * picker opens preselected with the current icon. Its remove and pick callbacks update
     * channelIconId, recompute the Done state and redraw the avatar.
     */
    private void showChannelIconPicker() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null
                || !zoomMessenger.isEnableChannelIcon()
                || !canEditIcon) {
            return;
        }
        MMSelectEmojiDialogFragment fragment = new IMSelectEmojiDialogFragment();
        fragment.setSelectedEmoji(channelIconId == null ? null : (String) channelIconId);
        fragment.showEmojiDialog(getChildFragmentManager());
        fragment.setRemoveClickListener(new MMSelectEmojiDialogFragment.RemoveClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the icon sets it to null; if the group had one, the icon now counts as
                // changed and Done can enable.
                channelIconId = null;
                updateDoneButtonState();
                if (avatarController != null) {
                    AvatarController.ParamsBuilder builder = new AvatarController.ParamsBuilder(0)
                            .setDefaultIcon(R.drawable.zm_ic_avatar_room, null);
                    avatarController.applyParamsBuilder(builder);
                    if (avatarView != null) {
                        String desc = getString(R.string.zm_mm_channel_icon_accessbility_button_default_1013457);
                        avatarView.setCustomContentDescription(desc);
                    }
                }
            }
        });
        fragment.setEmojiClickListener(new MMSelectEmojiDialogFragment.EmojiClickListener() {
            @Override
            public void onEmojiClick(@Nullable CharSequence emoji) {
                // An empty emoji is stored as is; it draws the default icon, and a save treats it
                // the same as removal.
                channelIconId = emoji;
                updateDoneButtonState();
                if (avatarController != null) {
                    AvatarController.ParamsBuilder builder = new AvatarController.ParamsBuilder(0)
                            .setDefaultIcon(R.drawable.zm_ic_avatar_room, null);
                    if (!StringUtils.isEmpty(emoji)) {
                        builder.setChannelIcon((String) emoji, ContextCompat.getColor(AppContextHolder.getContext(), R.color.zm_v2_svg_avatar_group2));
                        if (avatarView != null) {
                            String desc = getString(R.string.zm_mm_channel_icon_accessbility_button_emoji_1013457, emoji);
                            avatarView.setCustomContentDescription(desc);
                        }
                    } else {
                        if (avatarView != null) {
                            String desc = getString(R.string.zm_mm_channel_icon_accessbility_button_default_1013457);
                            avatarView.setCustomContentDescription(desc);
                        }
                    }
                    avatarController.applyParamsBuilder(builder);
                }
            }
        });
    }

    public static ZMPrismAvatarView getAvatarView(MMSessionTitleAndDescriptionUpdateFragment f) {
        return f.avatarView;
    }

    public static AvatarController getAvatarController(MMSessionTitleAndDescriptionUpdateFragment f) {
        return f.avatarController;
    }

    /**
     * Changes only the pending icon; it neither redraws the avatar nor recomputes the Done state.
     */
    public static void setChannelIcon(MMSessionTitleAndDescriptionUpdateFragment f, CharSequence icon) {
        f.channelIconId = icon;
    }

    public static void updateDoneButtonFromFragment(MMSessionTitleAndDescriptionUpdateFragment f) {
        f.updateDoneButtonState();
    }

    /**
     * Static bridge the messenger listener uses to reach the private destroy handler.
     */
    public static void handleGroupDestroyed(MMSessionTitleAndDescriptionUpdateFragment f, IMProtos.GroupCallBackInfo info) {
        f.On_NotifyGroupDestroyV2(info);
    }

    public static void handleModifyResultFromTask(MMSessionTitleAndDescriptionUpdateFragment f, int actionCode, GroupAction gAction) {
        f.handleModifyResult(actionCode, gAction);
    }

    /**
     * Static bridge that passes listener arguments to handleGroupAction in that method's parameter
     * order.
     */
    public static void handleGroupActionFromListener(MMSessionTitleAndDescriptionUpdateFragment f, String groupId, int actionCode, GroupAction gAction) {
        f.handleGroupAction(actionCode, gAction, groupId);
    }

    /**
     * Refreshes the fields only for updates to this screen's group.
     */
    private void onNotify_MUCGroupInfoUpdatedImpl(@Nullable String groupId) {
        if (StringUtils.isSameString(groupId, this.groupJid)) {
            this.updateViews();
        }
    }

    public static void handleGroupInfoUpdated(MMSessionTitleAndDescriptionUpdateFragment f, String groupId) {
        f.onNotify_MUCGroupInfoUpdatedImpl(groupId);
    }

    /**
     * Hands the URL to the channel convert helper when it is ready; otherwise it reports an error
     * and does nothing else.
     */
    private void joinByUrl(@Nullable String url) {
        ChannelConvertHelper converService = ServiceHub.AccountHelper.getInstance().getChannelConvertHelper();
        if (converService.isReady()) {
            converService.joinByURL(this, url);
        } else {
            ErrorReporter.report("joinByURL mainService is null");
        }
    }
}
