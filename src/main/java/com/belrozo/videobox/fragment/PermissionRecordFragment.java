/*
 * Asks the local user whether another participant may record locally, in a non-cancelable dialog
 * whose title shows that participant. The request id and user id travel in the arguments and the
 * saved state. onCreateDialog restores them, looks the user up in the conference user list and
 * builds Allow and Deny buttons. Both buttons report the decision and the checkbox state to the
 * default conference instance. The dialog also works with PermissionDialogManager: it registers
 * its fragment manager on resume, clears the manager's current dialog on destroy and reports each
 * dismissal. The title wording and avatar visibility depend on whether the requester has an SDK
 * key.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.proguard.PermissionDialogManager;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.dialog.ZmAlertDialog.AlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PermissionRecordFragment extends ZMDialogFragment {
    public static final String TAG = "PermissionRecordFragment";

    public static final String KEY_REQUEST_RECORD_ID = "requestRecordId";
    public static final String KEY_REQUEST_USER_ID = "requestRecordUserId";

    /**
     * requestRecordId and userId are read from the arguments, then overridden by saved state, and
     * sent back with either answer.
     */
    @Nullable
    private String requestRecordId;
    private long userId;

    @Nullable
    private CheckBox checkBox;

    public PermissionRecordFragment() {
        // Set in the constructor so the fragment is non-cancelable from the start, before any
        // dialog exists.
        setCancelable(false);
    }

    public static void show(FragmentManager fragmentManager,
                            String requestRecordId, long userId) {
        PermissionRecordFragment fragment = new PermissionRecordFragment();
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST_RECORD_ID, requestRecordId);
        args.putLong(KEY_REQUEST_USER_ID, userId);
        fragment.setArguments(args);
        // showNow commits synchronously under TAG, so the dialog is attached when show returns.
        fragment.showNow(fragmentManager, TAG);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without an activity here, or without the user below, an empty dialog is returned
            // instead of the request dialog.
            return createEmptyDialog();
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            requestRecordId = arguments.getString(KEY_REQUEST_RECORD_ID);
            userId = arguments.getLong(KEY_REQUEST_USER_ID);
        }
        // Saved state is applied after the arguments, so after recreation the saved values win.
        if (savedInstanceState != null) {
            requestRecordId = savedInstanceState.getString(KEY_REQUEST_RECORD_ID);
            userId = savedInstanceState.getLong(KEY_REQUEST_USER_ID);
        }

        // A user id no longer in the conference user list yields the empty dialog, so no answer is
        // sent for that request.
        CmmUser user = ConfContext2.getInstance().getUserList().getUserById(userId);
        if (user == null) {
            return createEmptyDialog();
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(activity)
                .setCancelable(true)
                .setNegativeButton(R.string.zm_btn_deny_recording_460872, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deny sends false as the decision together with the checkbox state, and
                        // the request id goes through StringUtils.safeString first.
                        ConfContext2.getInstance().getDefaultConfInst().handleLocalRecordPermissionRequest(
                                StringUtils.safeString(requestRecordId),
                                userId, false, isAllowChecked());

                        dismiss();
                    }
                })
                .setPositiveButton(R.string.zm_btn_allow_recording_460872, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Allow makes the same call with true as the decision.
                        ConfContext2.getInstance().getDefaultConfInst().handleLocalRecordPermissionRequest(
                                StringUtils.safeString(requestRecordId),
                                userId, true, isAllowChecked());

                        dismiss();
                    }
                });

        // A non-empty SDK key marks the requester as a recording bot. A user with key "abc" gets
        // the bots title and a visible avatar; one with no key gets the plain title and a hidden
        // avatar.
        boolean isRecordingBots = !StringUtils.isEmpty(user.getSDKKey());

        builder.setTitleView(createTitleView(user, isRecordingBots));
        return builder.create();
    }

    @NonNull
    private View createTitleView(@NonNull CmmUser user, boolean isBotsRecording) {
        Context context = getActivity();
        // The themed wrapper makes the inflated title view use the ZMDialog_Material style.
        Context wrapContext = new ContextThemeWrapper(context, R.style.ZMDialog_Material);
        View contentView = View.inflate(wrapContext,
                R.layout.zm_dailog_permission_record_title_view, null);
        AvatarView avatarView = contentView.findViewById(R.id.avatarView);
        TextView title = contentView.findViewById(R.id.alertTitle);
        checkBox = contentView.findViewById(R.id.checkBox);

        AvatarView.AvatarParams avatarParams =
                new AvatarView.AvatarParams(0, true);
        avatarParams.setName(user.getScreenName(), user.getScreenName());

        if (!ShareUtils.isAvatarAllowed()) {
            // When avatars are not allowed, the path is emptied so only the screen name feeds the
            // avatar.
            avatarParams.setPath("");
        } else {
            avatarParams.setPath(user.getSmallPicPath());
        }
        avatarView.setAvatar(avatarParams);

        String text = "";
        if (isBotsRecording) {
            text = getString(R.string.zm_title_bots_recording_permissions_dialog_460872,
                    StringUtils.safeString(user.getScreenName()));

            avatarView.setVisibility(View.VISIBLE);

        } else {
            text = getString(R.string.zm_title_recording_permissions_dialog_460872,
                    StringUtils.safeString(user.getScreenName()));

            avatarView.setVisibility(View.GONE);
        }

        if (checkBox != null) {
            // The box is hidden when BOConfigHelper.isInBOMeeting() is true, matching
            // isAllowChecked, which ignores the box in that case.
            checkBox.setVisibility(BOConfigHelper.isInBOMeeting() ? View.GONE : View.VISIBLE);
        }

        title.setText(text);
        return contentView;
    }

    private boolean isAllowChecked() {
        // True only when isInBOMeeting is false, the box exists and it is ticked.
        return !BOConfigHelper.isInBOMeeting() && checkBox != null && checkBox.isChecked();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info(TAG, "onDestroy()");
        // The manager's current dialog is cleared whenever this fragment is destroyed.
        PermissionDialogManager.getInstance().setCurrentDialog((PermissionDialogManager.DialogItem) null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The current dialog is cleared here only while resumed, and onDestroy clears it in any
        // case; onDialogDismissed runs on every dismissal.
        if (isResumed()) {
            Logger2.info(TAG, "clean currentDialog");
            PermissionDialogManager.getInstance().setCurrentDialog((PermissionDialogManager.DialogItem) null);
        }
        PermissionDialogManager.getInstance().onDialogDismissed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hands the manager the parent fragment manager this dialog lives in.
        PermissionDialogManager.getInstance().setFragmentManager(getParentFragmentManager());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving both ids lets a recreated dialog answer the same request for the same user.
        outState.putString(KEY_REQUEST_RECORD_ID, requestRecordId);
        outState.putLong(KEY_REQUEST_USER_ID, userId);
    }
}
