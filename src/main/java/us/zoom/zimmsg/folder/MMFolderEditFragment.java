/*
 * Lets the user rename an existing personal chat folder and change its members. The two static
 * launchers pack the folder's id, name, member ids and max index into arguments, and
 * onActivityCreated reads them back into fields. The Update button sends a single-folder update
 * through ZoomPersonalFolderMgr and keeps the returned request id. folderUiListener closes the
 * screen only when a callback reports success for that same id. The members view opens a
 * multi-select picker that returns on REQUEST_CODE_SELECT_MEMBERS, and the screen also closes when
 * that picker reports any success flag.
 */
package us.zoom.zimmsg.folder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_common.a;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FolderNameValidator;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.SelectSessionParamsBuilder;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZmTrackingHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMFolderEditFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Argument keys shared by both launchers and read back in onActivityCreated, so callers must
     * pass the name, id, members and max index under these keys.
     */
    public static final String ARG_FOLDER_NAME = "folder_name";
    private static final String TAG = "MMFolderEditFragment";
    public static final String ARG_FOLDER_ID = "folder_id";
    public static final String ARG_FOLDER_MEMBERS = "folder_members";
    public static final String ARG_MAX_INDEX = "folder_maxIndex";
    /**
     * Passed to the member picker in openMemberSelector and matched in onActivityResult to tell
     * its result apart.
     */
    private static final int REQUEST_CODE_SELECT_MEMBERS = 1001;

    /**
     * Enabled by the TextWatcher only when the input is non-empty and its trimmed text differs
     * from originalFolderName.
     */
    @Nullable
    private Button updateButton;
    @Nullable
    private EditText folderNameInput; // 输入框
    /**
     * Current member ids from the arguments; given to the picker both as the original members and
     * as the preselected ids, and null if the argument was absent.
     */
    @Nullable
    private ArrayList<String> folderMembers;
    @Nullable
    private String folderId;
    /**
     * Baseline for change detection in the TextWatcher and openMemberSelector; it becomes "" when
     * the argument is missing, not null.
     */
    @Nullable
    private String originalFolderName; // 原始文件夹名称
    /**
     * Only forwarded to the picker as maxFolderIndex; it is 0 when the argument is absent and is
     * not used by submitFolderUpdate.
     */
    private int maxIndex;
    /**
     * Request id returned by updateFolder; On_UpdateFolder compares against it so callbacks for
     * other requests do not close this screen.
     */
    @Nullable
    private String updateRequestId;
    @Nullable
    private Button cancelButton;
    @Nullable
    private View editMembersView;
    /**
     * Opens this fragment inside SimpleActivity from an activity, passing reqCode so the caller
     * can match the result.
     */
    public static void startFromActivity(
            @NonNull ZMActivity activity,
            String roomId,
            String folderName,
            ArrayList<String> members,
            int maxIndex,
            int reqCode) {
        Bundle args = a.e(ARG_FOLDER_NAME, folderName, ARG_FOLDER_ID, roomId);
        args.putStringArrayList(ARG_FOLDER_MEMBERS, members);
        args.putInt(ARG_MAX_INDEX, maxIndex);

        SimpleActivity.show(
                activity, MMFolderEditFragment.class.getName(), args, reqCode, true, 1);
    }

    /**
     * Takes the same argument set as startFromActivity but launches relative to a parent fragment
     * through launchSimpleActivity.
     */
    public static void startFromFragment(
            Fragment parantFragment,
            @Nullable String roomId,
            @Nullable String folderName,
            ArrayList<String> members,
            int maxIndex,
            int reqCode) {
        Bundle args = a.e(ARG_FOLDER_NAME, folderName, ARG_FOLDER_ID, roomId);
        args.putStringArrayList(ARG_FOLDER_MEMBERS, members);
        args.putInt(ARG_MAX_INDEX, maxIndex);
        launchSimpleActivity(parantFragment, reqCode, args);
    }

    /**
     * Used only by startFromFragment; it passes the same trailing flags as startFromActivity so
     * both entry points open the screen the same way.
     */
    private static void launchSimpleActivity(@Nullable Fragment parantFragment, int reqCode, @Nullable Bundle bundle) {
        SimpleActivity.show(
                parantFragment,
                MMFolderEditFragment.class.getName(),
                bundle, reqCode, true,
                1);
    }

    /**
     * Runs after onCreateView, so folderNameInput is already bound when it is filled here. setText
     * fires the TextWatcher: with an original name of "Team", the text equals the baseline, so
     * Update starts disabled. super is called last, after the status bar is styled.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "" defaults keep the TextUtils.equals checks comparing strings instead of null
            // when keys are missing.
            folderId = arguments.getString(ARG_FOLDER_ID, "");
            originalFolderName = arguments.getString(ARG_FOLDER_NAME, "");
            folderMembers = arguments.getStringArrayList(ARG_FOLDER_MEMBERS);

            maxIndex = arguments.getInt(ARG_MAX_INDEX, 0);

        }
        if (folderNameInput != null) {
            folderNameInput.setText(originalFolderName);
        }
        StatusBarHelper.setStatusBarColor(getActivity(), !DisplayUtils.isDarkMode(),
                 AppResources.color.zm_white, ActivityColorHelper.getColorMode(getActivity()));
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reacts only to a RESULT_OK from the member picker. The screen closes if the result intent
     * reports that members were added or removed, or that the name was updated. A null intent or
     * all-false flags leave it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SELECT_MEMBERS:
                if (data != null) {
                    boolean isAddFolderSuccess = data.getBooleanExtra("addFolderMemberSuccess", false);
                    boolean isRemoveFolderSuccess = data.getBooleanExtra("removeFolderMemberSuccess", false);
                    boolean isUpdateFolderNameSuccess = data.getBooleanExtra("updateFolderNameSuccess", false);
                    if (isAddFolderSuccess || isRemoveFolderSuccess || isUpdateFolderNameSuccess) {
                        finishFragment(false);
                    }
                }
                break;
        }
    }

    /**
     * Dispatches clicks by view id for the three views that onCreateView registers with this
     * listener.
     */
    @Override
    public void onClick(View v) {


        if (v.getId() == AppResources.ViewIds.btnCancel) {
            // Cancel is tracked before closing; confirm tracking happens in submitFolderUpdate
            // only after its checks pass.
            ZmTrackingHelper.logCancel(ZoomMessengerHolder.getInstance(), 90);
            finishFragment(false);
        } else if (v.getId() == AppResources.ViewIds.btnUpdate) {
            submitFolderUpdate();
        } else if (v.getId() == AppResources.ViewIds.editFolderMembers) {
            openMemberSelector();
        }
    }

    /**
     * Opens the member picker and carries along any pending rename. If the typed name equals the
     * original, it is not validated and createFolderName stays unset. For example, "Work" typed
     * over an original "Work" skips validation. If the name changed, an illegal name shows a
     * dialog and the picker never opens, while a legal one is passed as createFolderName.
     */
    private void openMemberSelector() {
        String folderNew = "";
        if (folderNameInput != null) {
            folderNew = BundleBuilder.getInputText(folderNameInput);
        }
        // 创建多选Session回调参数
        SelectRecentSessionParameter selectRecentParam = new SelectRecentSessionParameter();
        String createGroupHint =
                getString(AppResources.string.zm_mm_folder_members_create_hint_357393);

        String disExternalAddHint =
                getString(
                        AppResources.string.zm_mm_lbl_group_admin_not_externl_add_contact_hint_943147);
        if (!TextUtils.equals(folderNew, originalFolderName)) {
            if (!FolderNameValidator.isLegalFolderName(folderNew)) {
                // Without a fragment manager the dialog cannot be shown, so the method returns
                // silently and the picker does not open.
                FragmentManager fragmentManager = getFragmentManagerByType(2);
                if (fragmentManager == null) {
                    return;
                }
                SimpleMessageDialog.newInstance(AppResources.string.zm_mm_folder_name_used_357393).show(fragmentManager, "isLegalFolderName");
                return;
            }
            selectRecentParam.createFolderName = folderNew;
        }
        // The picker receives the folder's id, original members and max index. onActivityResult
        // reads back only success flags, not a selection.
        selectRecentParam.folderId = folderId;
        selectRecentParam.orgFolderMembers = folderMembers;
        selectRecentParam.isUpdateFolder = true;
        selectRecentParam.maxFolderIndex = maxIndex;
        selectRecentParam.isNotReturnSelectedData = true;
        SelectSessionParamsBuilder builder = new SelectSessionParamsBuilder(this);
        // Multi-choice, from 0 to 100 picks, so every member can be removed. It is preselected
        // with the current members, includes groups, and excludes self, robots and external
        // contacts. The 100 also fills the max-select message, so both values must change
        // together.
        builder
                .setIncludeMe(false)
                .setOnlySameOrg(false)
                .setIncludeRobot(false)
                .setShowExternalContacts(false)
                .setIncludeGroups(true)
                .setRequestCode(REQUEST_CODE_SELECT_MEMBERS)
                .setMaxSelectCount(100)
                .setMinSelectCount(0)
                .setHint(createGroupHint)
                .setExternalDisabledHint(disExternalAddHint)
                .setSessionParameter(selectRecentParam)
                .setPreSelectedIds(folderMembers)
                .setSingleChoice(false)
                .setAllowEmptySelection(true)
                .setTitle(getString(AppResources.string.zm_mm_edit_folder_members_357393))
                .setMaxSelectMessage(
                        getString(
                                AppResources.string.zm_mm_folder_members_max_select_381413,
                                100))
                .setOkText(getString(AppResources.string.zm_btn_update_62061));
        // Uses getFragmentResultTargetId, the same target registered in onCreate, so the picker's
        // result reaches this fragment.
        MMSelectRecentSessionAndBuddyFragment.show(this, getFragmentResultTargetId(), builder);

    }

    /**
     * Registers this fragment as a result target before any picker can be shown from it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    /**
     * Binds the buttons, input and members view, null-checking each one before attaching
     * listeners. It also registers folderUiListener here, paired with the removal in
     * onDestroyView, so update callbacks arrive only while the view exists.
     */
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view =
                inflater.inflate(AppResources.layout.zm_mm_folder_edit, container, false);
        cancelButton = view.findViewById(AppResources.ViewIds.btnCancel);
        updateButton = view.findViewById(AppResources.ViewIds.btnUpdate);
        folderNameInput = view.findViewById(AppResources.ViewIds.edtFolderName);
        editMembersView = view.findViewById(AppResources.ViewIds.editFolderMembers);
        if (updateButton != null) {
            updateButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (editMembersView != null) {
            editMembersView.setOnClickListener(this);
        }
        if (folderNameInput != null) {
            // Input filters are applied before the watcher is attached.
            DisplayUtils.applyInputFilters(folderNameInput);
            folderNameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Trims only for the comparison. With an original name of "Work", typing "Work "
                // trims to "Work" and disables Update, "Work2" enables it, and empty text disables
                // it.
                @Override
                public void afterTextChanged(Editable s) {
                    if (updateButton == null) {
                        return;
                    }
                    updateButton.setEnabled(s.length() > 0 && !TextUtils.equals(originalFolderName, s.toString().trim()));
                }
            });
        }
        ZoomPersonalFolderUI.getInstance().addListener(folderUiListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        ZoomPersonalFolderUI.getInstance().removeListener(folderUiListener);
        super.onDestroyView();
    }

    /**
     * Sends the rename and waits for On_UpdateFolder to close the screen. A missing messenger,
     * folder manager or fragment manager aborts silently. A bad connection or an illegal name
     * shows a dialog and aborts. Otherwise one PersonalFolderInfo is built from the trimmed name,
     * the folder id and an index looked up by id, then sent as a one-element list.
     */
    private void submitFolderUpdate() {
        IMProtos.PersonalFolderInfo item;
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (folderMgr == null) {
            return;
        }
        // Fetched before the connection check because both error dialogs below need it; if it is
        // null, nothing is sent or shown.
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        boolean isConnected = zoomMessenger.isConnectionGood();
        if (!isConnected) {
            SimpleMessageDialog.newInstance(AppResources.string.zm_mm_folder_network_failed_357393).show(fragmentManager, "updateFolderNetwork");
            return;
        }
        String folderName = "";
        if (folderNameInput != null) {
            folderName = BundleBuilder.getInputText(folderNameInput);
        }
        if (!FolderNameValidator.isLegalFolderName(folderName)) {
            SimpleMessageDialog.newInstance(AppResources.string.zm_mm_folder_name_used_357393).show(fragmentManager, "isLegalFolderName");
            return;
        }
        // tracking
        ZmTrackingHelper.logConfirm(ZoomMessengerHolder.getInstance(), 90);
        ArrayList<IMProtos.PersonalFolderInfo> folderInfoList = new ArrayList<>();
        IMProtos.PersonalFolderInfo.Builder builder = IMProtos.PersonalFolderInfo.newBuilder();
        // The name is trimmed before sending, so " Work " is stored as "Work".
        builder.setName(folderNameInput.getText().toString().trim());
        builder.setFolderId(folderId);
        // The index comes from FolderNameValidator by folder id, not from the maxIndex argument.
        int stickIndex = FolderNameValidator.getFolderIndex(folderId);
        builder.setIndex(stickIndex);
        item = builder.build();
        folderInfoList.add(item);
        // Kept so On_UpdateFolder can recognise the reply to this request.
        updateRequestId = folderMgr.updateFolder(folderInfoList);
    }

    @NonNull
    ZoomPersonalFolderUI.IZoomPersonalFolderUIListener folderUiListener = new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {

        @Override
        public void On_UpdateFolder(
                List<IMProtos.PersonalFolderInfo> folderList, String requestId, int result) {
            if (!TextUtils.equals(requestId, updateRequestId)) {
                return;
            }
            if (result == 0) {
                finishFragment(false);
            } else {
                ToastUtils.showToast(getString(AppResources.string.zm_mm_folder_unknow_failed_409627), 1);
            }
        }

    };

}
