/*
 * Shows a screen that switches a chat channel between private and public and applies the change
 * through the messenger. A tap on the panel for the type the channel does not have builds a new
 * group property and submits it, then sets a pending flag and shows a waiting dialog. The
 * messenger's group-action callback is filtered by group id and posted through the event task
 * manager back to this fragment. There the first result after a request clears the flag, closes
 * the dialog, and either re-reads the channel type into the two check icons or shows an error
 * toast.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZMChannelTypeFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "ZMChannelTypeFragment";

    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_PUBLIC_CHANNEL = "public_channel";
    /**
     * The channel type currently shown; it comes from the arguments and changes only after a
     * successful result is read back from the group.
     */
    private boolean isPublic;
    private String groupId;
    private ZMDialogFragment waitingDialog;
    /**
     * Set only once a modify request is accepted, so callbacks for this group that arrive without
     * a request of ours are ignored.
     */
    private boolean isTypeChangePending;
    private ImageView privateTypeIcon;
    private ImageView publicTypeIcon;

    private @NonNull
    IZoomMessengerUIListener uiListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void onGroupAction(int groupAction, final GroupAction groupActionInfo, String grpId, @NonNull MessengerInstance instance) {
            dispatchGroupAction(groupAction, groupActionInfo, grpId);
        }
    };

    /**
     * The grpId parameter is not consulted; matching is done on the id inside the action info.
     * Handling is posted as a task rather than done here, so the work reaches the fragment as an
     * EventTarget instead of touching its views straight from the callback.
     */
    private void dispatchGroupAction(int groupAction, final @NonNull GroupAction groupActionInfo, @Nullable String grpId) {
        if (!StringUtils.isSameString(groupActionInfo.getGroupId(), groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null || zoomMessenger.getMyself() == null) {
            return;
        }
        final EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            final int finalGroupAction = groupAction;
            eventTaskManager.post("ZMChannelTypeFragment", new EventTask("GroupAction.GROUP_TYPE") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (!(target instanceof ZMChannelTypeFragment)) {
                        return;
                    }
                    ZMChannelTypeFragment fragment = (ZMChannelTypeFragment) target;
                    fragment.handleGroupAction(finalGroupAction, groupActionInfo);

                }
            });
        }
    }

    private void handleGroupAction(int groupAction, final @NonNull GroupAction groupActionInfo) {
        // Only a result for a type change requested from this screen is handled.
        if (!isTypeChangePending) {
            return;
        }
        isTypeChangePending = false;
        dismissWaitingDialog();
        // 0 means the change succeeded
        if(groupAction == 0){
            refreshTypeIcons();
        } else {
            showErrorMessage(groupAction);
        }
    }

    /**
     * Does nothing when no host fragment is given. The group id and current type travel in the
     * arguments and are read back in onCreateView.
     */
    public static void show(@Nullable Fragment fragment, @Nullable String groupId,
                            boolean isPublic) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(KEY_GROUP_ID, groupId);
        args.putBoolean(KEY_PUBLIC_CHANNEL, isPublic);
        SimpleActivity.show(fragment, ZMChannelTypeFragment.class.getName(), args, 0, true, false, 0);
    }

    /**
     * The dialog is looked up by tag first, which still finds it after the fragment was recreated
     * and the field was lost. The field is only the fallback, and it is cleared in every case that
     * gets past the manager check.
     */
    private void dismissWaitingDialog() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        Fragment fragment = manager.findFragmentByTag("WaitingDialog");
        if ((fragment instanceof ZMDialogFragment)) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
        } else if (waitingDialog != null) {
            try {
                waitingDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                Logger2.log(TAG, "e = " + e);
            }
        }
        waitingDialog = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The arguments are read on every view creation, so a recreated view starts again from the
        // type that was passed in.
        View view = inflater.inflate(AppResources.layout.zm_change_channel_type, null);
        Bundle args = getArguments();
        if (args != null) {
            isPublic = args.getBoolean(KEY_PUBLIC_CHANNEL);
            groupId = args.getString(KEY_GROUP_ID);
        }
        privateTypeIcon = view.findViewById(AppResources.ViewIds.imgPrivateGroupType);
        publicTypeIcon = view.findViewById(AppResources.ViewIds.imgPublicGroupType);
        View panelPrivate = view.findViewById(AppResources.ViewIds.panelPrivateGroup);
        View panelPublic = view.findViewById(AppResources.ViewIds.panelPublicGroup);
        ZMPrismDefaultTopBar topBar = view.findViewById(AppResources.ViewIds.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    finishSelf();
                }

                @Override
                public void onCancel() {
                    finishSelf();
                }
            });
        }
        // Each panel acts only when it selects the other type; tapping the type already shown
        // sends nothing.
        panelPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPublic) {
                    updateGroupProperty();
                }
            }
        });
        panelPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPublic) {
                    updateGroupProperty();
                }
            }
        });

        // Registered here and removed in onDestroyView, so the listener lives exactly as long as
        // the view.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(uiListener);

        // Exactly one icon is visible; INVISIBLE keeps the hidden icon's space so the rows do not
        // shift.
        if (privateTypeIcon != null) {
            privateTypeIcon.setVisibility(isPublic ? View.INVISIBLE : View.VISIBLE);
        }
        if (publicTypeIcon != null) {
            publicTypeIcon.setVisibility(!isPublic ? View.INVISIBLE : View.VISIBLE);
        }
        return view;
    }

    private void finishSelf() {
        finishFragment(true);
    }

    @Override
    public void onClick(@Nullable View view) {

    }

    /**
     * Returns silently when there is no id, no messenger, or no such group; a group without a
     * property gets the generic failure toast, because code 1 falls through to the save-failure
     * message.
     */
    private void updateGroupProperty() {
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
        if (zoomGroup == null) {
            return;
        }

        IMProtos.zGroupProperty zGroupProperty = zoomGroup.getGroupProperty();
        if (zGroupProperty == null) {
            showErrorMessage(1);
            return;
        }
        boolean isOnlyAdminCanAdd = zGroupProperty.getIsOnlyAdminCanAddMembers();
        boolean isRestrictSameOrg = zGroupProperty.getIsRestrictSameOrg();
        // These adjustments apply only when the channel becomes public. For example, a private
        // channel with only-admin-can-add on, in a messenger that disallows external contacts in
        // public rooms, is sent with isPublic true, only-admin-can-add false and restrict-same-org
        // true. Going from public to private keeps both flags as they were.
        if (!isPublic) {
            if (isOnlyAdminCanAdd) {
                isOnlyAdminCanAdd = false;
            }
            if (!zoomMessenger.isAllowAddExternalContactToPublicRoom()) {
                isRestrictSameOrg = true;
            }
        }
        // The builder starts from the existing property, so every other setting is kept.
        // Description and classification are copied from the group, and the type is always the
        // opposite of the one shown.
        IMProtos.zGroupProperty property = zGroupProperty.toBuilder().setDesc(zoomGroup.getGroupDesc())
                .setClassificationID(zoomGroup.getGroupClassificationID()).setIsPublic(!isPublic)
                .setIsOnlyAdminCanAddMembers(isOnlyAdminCanAdd).setIsRestrictSameOrg(isRestrictSameOrg).build();
        // isPublic is not flipped here; the icons change only when a successful result arrives.
        if (zoomMessenger.modifyGroupPropertyV2(groupId, property)) {
            isTypeChangePending = true;
            showWaitingDialog();
        } else {
            showErrorMessage(1);
        }
    }

    private void showDisconnectedMessage() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        ToastUtils.showToast(AppResources.string.zm_msg_disconnected_try_again, 1);
    }

    private void showWaitingDialog() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }

        // The dialog can be cancelled, but the pending flag stays set, so the result is still
        // handled when it arrives.
        waitingDialog = WaitingDialog.newInstance(AppResources.string.zm_msg_waiting);
        waitingDialog.setCancelable(true);
        waitingDialog.show(manager, "WaitingDialog");
    }

    /**
     * Reads the type back from the group instead of toggling the field, so the screen shows what
     * the messenger holds. If the property is null, the previous value is kept.
     */
    private void refreshTypeIcons() {
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
        if (zoomGroup == null) {
            return;
        }

        IMProtos.zGroupProperty zGroupProperty = zoomGroup.getGroupProperty();
        if (zGroupProperty != null) {
            isPublic = zGroupProperty.getIsPublic();
        }

        if (privateTypeIcon != null) {
            privateTypeIcon.setVisibility(isPublic ? View.INVISIBLE : View.VISIBLE);
        }
        if (publicTypeIcon != null) {
            publicTypeIcon.setVisibility(!isPublic ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Nothing is shown when the fragment is detached. Code 10 goes to the disconnected toast, and
     * any other unlisted code gets the save-failure message.
     */
    private void showErrorMessage(int errorCode) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if(errorCode == 10){
            showDisconnectedMessage();
            return;
        }
        String message;
        // these codes mean the channel type cannot be edited right now
        if(errorCode == 55
                || errorCode == 56 ||
                errorCode == 57){
            message = context.getString(AppResources.string.zm_mm_msg_unable_edit_channel_383011);
        } else {
            message = context.getString(AppResources.string.zm_mm_description_save_failure_msg_108993);
        }
        ToastUtils.showToast(message, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener stops new callbacks from reaching a fragment that no longer has
        // views.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(uiListener);
    }
}
