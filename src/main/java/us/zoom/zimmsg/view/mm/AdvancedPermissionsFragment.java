/*
 * Shows and edits the advanced permission settings of one chat group, whose id arrives in the
 * fragment arguments: who may post, use the at-all mention, add members, add external users,
 * invite by link, add apps, edit tabs, use workflows and start instant meetings. Each redraw reads
 * the group and its property object from the messenger, then sets panel visibility, enabled state
 * and selection. A click copies the current property into a builder, changes one or more fields
 * and submits it with modifyGroupPropertyV2, showing a waiting dialog when the call is accepted.
 * The screen mostly does not change on its own: the outcome returns through the messenger
 * listener's onGroupAction, runs as a posted event task, dismisses the dialog and then reloads and
 * redraws or shows an error. Two view models created after the view exists feed the external-user
 * and invite-link sections, and a locked chat turns every click into the channel-creation flow.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChannelCreateHelper;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.ExternalInviteUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.GroupPermissionViewModel;
import us.zoom.proguard.GroupPermissionViewModelFactory;
import us.zoom.proguard.InviteLinkViewModel;
import us.zoom.proguard.InviteLinkViewModelFactory;
import us.zoom.proguard.InviteRepositoryProvider;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.MyNoteUtils;
import us.zoom.proguard.ShareSpaceHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMAxCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZmMessengerHelper;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.ZmViewWrapper;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/**
 * Every clickable panel uses this fragment as its listener, so onClick tells the options apart
 * only by view id. Fields below hold views bound once in onCreateView; each is nullable because
 * the layout may lack it, and each update method skips a missing view.
 */
public class AdvancedPermissionsFragment extends ZMDialogFragment implements View.OnClickListener {
   public static final String TAG = AdvancedPermissionsFragment.class.getName();
   /**
    * Must equal the literal request code that onClick passes to the contact picker and that
    * onActivityResult checks; the code compares against the number directly, so changing only this
    * constant breaks the round trip.
    */
   private static final int REQUEST_SELECT_CONTACTS = 100;
   /**
    * Same key as the literal used by show() when writing the argument and by onCreate when reading
    * it back.
    */
   public static final String ARG_GROUP_ID = "group_id";
   @Nullable
   private String groupId;
   /**
    * Posting mode copied from the group property; updatePostingPermissions selects the all panel
    * for 0, the admin panel for 1 and the admin-plus-specific panel for 2. It is only refreshed by
    * loadGroupData, never set directly by a click.
    */
   private int announceType;
   /**
    * At-all mention mode copied from the group property; 0, 1 and 2 select the everyone, admins
    * and nobody panels respectively.
    */
   private int atAllOption;
   @NonNull
   private List<String> memberIds = new ArrayList<>();
   @NonNull
   private List<String> subAdminIds = new ArrayList<>();
   @NonNull
   private List<String> adminIds = new ArrayList<>();
   @Nullable
   private ZMPrismDefaultTopBar topBar;
   @Nullable
   private View externalUserCategory;
   @Nullable
   private View postByAllPanel;
   @Nullable
   private View postByAdminPanel;
   @Nullable
   private View adminPlusPanel;
   @Nullable
   private View specificPeopleGroup;
   @Nullable
   private TextView specificNamesText;
   @Nullable
   private View allowReplyPanel;
   @Nullable
   private CheckedTextView everyReplyCheck;
   @Nullable
   private View addExternalByAllPanel;
   @Nullable
   private View addExternalByAdminPanel;
   @Nullable
   private View addMembersPanel;
   @Nullable
   private View addMembersTitle;
   @Nullable
   private View includeExternalOption;
   @Nullable
   private TextView disableExternalSubtext;
   @Nullable
   private CheckedTextView externalCheck;
   @Nullable
   private View addExternalBySameOrgPanel;
   @Nullable
   private View inviteExternalLegacyOption;
   @Nullable
   private CheckedTextView inviteExternalLegacyCheck;
   @Nullable
   private View whoCanSendMsgGroup;
   @Nullable
   private ViewGroup useAtAllGroup;
   @Nullable
   private View useAtAllByEveryonePanel;
   @Nullable
   private View useAtAllByAdminsPanel;
   @Nullable
   private View useAtAllByNobodyPanel;
   @Nullable
   private View addMemberPermissionsGroup;
   @Nullable
   private View addMemberByAllPanel;
   @Nullable
   private View addMemberByAdminPanel;
   @Nullable
   private View externalDisabledPanel;
   @Nullable
   private View setExternalPanel;
   @Nullable
   private TextView inviteExternalAdminText;
   @Nullable
   private TextView externalUserAddableText;
   @Nullable
   private View addAppsGroup;
   @Nullable
   private View addAppsByEveryonePanel;
   @Nullable
   private View addAppsByEveryoneWarning;
   @Nullable
   private View addAppsByInternalPanel;
   @Nullable
   private View addAppsByAdminsPanel;
   @Nullable
   private TextView addAppsByAdminsLabel;
   @Nullable
   private View inviteExternalUsersOption;
   @Nullable
   private CheckedTextView inviteExternalUsersCheck;
   /**
    * Set both in onCreateView and on every loadGroupData; it gates the reply panel, the instant
    * meeting section and several label choices.
    */
   private boolean isRoomGroup;
   private boolean isPersistentGroup;
   @NonNull
   private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
      @Override
      public void NotifyIMWebSettingUpdated(int setting) {
         // Only web setting 16 is handled, and it redraws just the instant meeting section through
         // refreshGroupById; every other setting change is ignored here.
         if (setting == 16) {
            AdvancedPermissionsFragment.this.refreshGroupById(AdvancedPermissionsFragment.this.groupId);
         }

      }

      @Override
      public void onGroupAction(int groupAction, GroupAction groupActionInfo, String errMsg, @NonNull MessengerInstance messenger) {
         // Every group action is forwarded; filtering by group id and attachment happens in
         // notifyGroupAction.
         AdvancedPermissionsFragment.this.notifyGroupAction(groupAction, groupActionInfo, errMsg);
      }
   };
   @Nullable
   private View workflowEveryonePanel;
   @Nullable
   private View workflowAdminPanel;
   @Nullable
   private CheckedTextView workflowSettingCheck;
   @Nullable
   private View instantMeetingGroup;
   @Nullable
   private View instantMeetingOption;
   @Nullable
   private ZMAxCheckedTextView instantMeetingCheck;
   @Nullable
   private View instantMeetingEveryonePanel;
   @Nullable
   private View instantMeetingAdminPanel;
   @Nullable
   private View instantMeetingWhoGroup;
   @Nullable
   private TextView instantMeetingEveryoneWarning;
   @Nullable
   private View workflowSettingOption;
   @Nullable
   private View workflowViewGroup;
   @Nullable
   private View addTabsGroup;
   @Nullable
   private View addTabsByEveryonePanel;
   @Nullable
   private View addTabsByAdminsPanel;
   @Nullable
   private TextView instantMeetingDisableText;
   @Nullable
   private ChannelCreateHelper channelCreateHelper;
   @Nullable
   private ImageView workflowEveryoneImage;
   @Nullable
   private ImageView workflowAdminImage;
   /**
    * Maps each radio-style option panel to its check indicator view. setOptionSelected shows or
    * hides the indicator from this map, and applyDisabledDrawables swaps every indicator image
    * when the chat is locked, so a panel missing from the map selects without any visible mark.
    */
   @NonNull
   private final HashMap<View, View> viewToImageMap = new HashMap<>();
   /**
    * Activity-scoped invite link model created in setViewModels; until onViewCreated it is null
    * and isExternalInviteAllowed returns false.
    */
   @Nullable
   private InviteLinkViewModel syncViewModel = null;
   /**
    * Fragment-scoped model holding external-user permission state and the caller's member role.
    * While null, canAddExternalContact treats external contacts as allowed and the role-specific
    * branches of updateExternalSection are skipped.
    */
   @Nullable
   private GroupPermissionViewModel externalStateModel = null;
   private TextView externalOptionTitleView;
   @Nullable
   private TextView inviteCategoryTitleView;
   @Nullable
   private View inviteApprovalLayout;
   @Nullable
   private ZMCheckedTextView inviteApprovalCheck;
   @Nullable
   private ZMSettingsCategory inviteCategory;
   @Nullable
   private TextView externalEnableDescriptionView;
   private View placeholderView;
   @Nullable
   private ZMDialogFragment waitingDialog;
   @NonNull
   private final SharedSpaceHelperUI.SharedSpacesUICallback sharedSpacesCallback = new SharedSpaceHelperUI.SharedSpacesUICallback() {
      @Override
      public void NotifySharedSpaceAssignMemberRole(long role, @Nullable IMProtos.SharedSpaceAssignRoleInfo pb) {
         ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
         // A null messenger or a user who still holds one of those roles leaves the screen open
         // regardless of the event.
         if (zoomMessenger != null && !ZmMessengerHelper.isChannelOwnerOrAdminOrSubAdmin(zoomMessenger, AdvancedPermissionsFragment.this.groupId)) {
            String sharedSpaceID = pb != null ? pb.getSharedSpaceId() : null;
            String spaceId = ChannelSessionUtils.getSharedSpaceId(ZoomMessengerHolder.getInstance(), AdvancedPermissionsFragment.this.groupId);
            // A group outside any shared space has a null space id here, so role events never
            // close the screen for it.
            if (spaceId != null && StringUtils.isSameString(sharedSpaceID, spaceId)) {
               AdvancedPermissionsFragment.this.closeFragment();
            }

         }
      }
   };

   /**
    * Finishes the fragment's host; used by the top bar back and cancel actions and by the
    * shared-space callback.
    */
   private void closeFragment() {
      this.finishFragment(true);
   }

   /**
    * Drops the action unless the fragment is attached, the action belongs to this group and the
    * messenger has a current user. The work is then wrapped in an EventTask and posted to the
    * fragment's event task manager instead of running here, so the handling runs when the manager
    * delivers it to this fragment; without a manager the action is lost.
    */
   private void notifyGroupAction(final int groupAction, @NonNull final GroupAction groupActionInfo, @Nullable String errMsg) {
      if (this.isAdded()) {
         if (StringUtils.isSameString(groupActionInfo.getGroupId(), this.groupId)) {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null && zoomMessenger.getMyself() != null) {
               EventTaskManager taskManager = this.getEventTaskManager();
               if (taskManager != null) {
                  EventTask fragmentEventTask = new EventTask("GroupAction.GROUP_DESC") {
                     @Override
                     public void run(@NonNull EventTarget obj) {
                        // The manager hands back an EventTarget; the cast check keeps the task
                        // from acting on any other target.
                        if (obj instanceof AdvancedPermissionsFragment) {
                           AdvancedPermissionsFragment fragment = (AdvancedPermissionsFragment)obj;
                           fragment.handleGroupAction(groupAction, groupActionInfo);
                        }
                     }
                  };
                  taskManager.post(fragmentEventTask);
               }
            }
         }
      }
   }

   /**
    * Dismisses the waiting dialog first so it disappears on both success and failure. Code 0 is
    * treated as success and reloads the group before redrawing, since redraws read announceType,
    * atAllOption and member lists from fields that only loadGroupData refreshes; any other code
    * goes to showSaveError.
    */
   private void handleGroupAction(int groupAction, @NonNull GroupAction groupActionInfo) {
      this.dismissWaitingDialog();
      if (groupAction == 0) {
         this.loadGroupData();
         this.updatePostingPermissions();
      } else {
         this.showSaveError(groupAction);
      }

   }

   /**
    * Starts the hosting activity with this fragment and the group id in its arguments; a null
    * parent does nothing. The trailing numeric arguments are passed through as they stand.
    */
   public static void show(@Nullable Fragment parent, @Nullable String groupId) {
      if (parent != null) {
         Bundle args = new Bundle();
         args.putString("group_id", groupId);
         SimpleActivity.show(parent, AdvancedPermissionsFragment.class.getName(), args, 0, 3, false, 0);
      }
   }

   /**
    * Copies the group's role lists, posting and at-all modes and announcers into fields. It
    * returns early without touching state when the id is empty or the group is unknown, and a null
    * property leaves the two modes at their previous values.
    */
   private void loadGroupData() {
      if (!StringUtils.isEmpty(this.groupId)) {
         ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
         if (zoomMessenger != null) {
            ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
            if (group == null) {
               return;
            }

            // An empty sub-admin list keeps the previous list rather than clearing it, so removing
            // the last sub-admin elsewhere is not reflected until the fragment is recreated.
            List<String> subAdmins = group.getGroupSubAdmins();
            if (!CollectionUtils.isEmpty(subAdmins)) {
               this.subAdminIds = subAdmins;
            }

            List<String> groupAdmins = group.getGroupAdmins();
            if (!CollectionUtils.isEmpty(groupAdmins)) {
               this.adminIds = groupAdmins;
            }

            String groupOwner = group.getGroupOwner();
            if (!StringUtils.isEmpty(groupOwner)) {
               // The owner goes into adminIds so the picker pre-selects it and onActivityResult
               // strips it from the announcer list.
               this.adminIds.add(groupOwner);
            }

            IMProtos.zGroupProperty property = group.getGroupProperty();
            if (property != null) {
               this.announceType = property.getAnnounceType();
               this.atAllOption = property.getAtAllOption();
            }

            List<String> memberList = property != null ? property.getAnnouncersList() : null;
            // Cleared even when the property is null, so in that case the specific-people text
            // falls back to the not-set hint.
            this.memberIds.clear();
            if (memberList != null) {
               this.memberIds.addAll(memberList);
            }

            this.isRoomGroup = group.isRoom();
         }
      }

   }

   /**
    * Calls updateAllSections first, then applies the posting and at-all selections on top of it.
    * An announceType or atAllOption outside 0 to 2 matches no case and leaves those panels as they
    * were.
    */
   private void updatePostingPermissions() {
      this.updateAllSections();
      switch (this.announceType) {
         case 0:
            if (this.specificPeopleGroup != null) {
               this.specificPeopleGroup.setVisibility(8);
            }

            // Everyone may post in mode 0, so the reply toggle is hidden; in modes 1 and 2 it is
            // shown only for room groups and never hidden again for other groups here.
            if (this.allowReplyPanel != null) {
               this.allowReplyPanel.setVisibility(8);
            }

            this.setOptionSelected(this.postByAllPanel, true);
            this.setOptionSelected(this.postByAdminPanel, false);
            this.setOptionSelected(this.adminPlusPanel, false);
            break;
         case 1:
            if (this.specificPeopleGroup != null) {
               this.specificPeopleGroup.setVisibility(8);
            }

            if (this.allowReplyPanel != null && this.isRoomGroup) {
               this.allowReplyPanel.setVisibility(0);
            }

            this.setOptionSelected(this.postByAllPanel, false);
            this.setOptionSelected(this.postByAdminPanel, true);
            this.setOptionSelected(this.adminPlusPanel, false);
            break;
         case 2:
            if (this.specificPeopleGroup != null) {
               this.specificPeopleGroup.setVisibility(0);
            }

            if (this.allowReplyPanel != null && this.isRoomGroup) {
               this.allowReplyPanel.setVisibility(0);
            }

            this.setOptionSelected(this.postByAllPanel, false);
            this.setOptionSelected(this.postByAdminPanel, false);
            this.setOptionSelected(this.adminPlusPanel, true);
            // Names are rebuilt only in mode 2, where the specific-people row is visible.
            this.updateSpecificNames();
      }

      switch (this.atAllOption) {
         case 0:
            this.setOptionSelected(this.useAtAllByEveryonePanel, true);
            this.setOptionSelected(this.useAtAllByAdminsPanel, false);
            this.setOptionSelected(this.useAtAllByNobodyPanel, false);
            break;
         case 1:
            this.setOptionSelected(this.useAtAllByEveryonePanel, false);
            this.setOptionSelected(this.useAtAllByAdminsPanel, true);
            this.setOptionSelected(this.useAtAllByNobodyPanel, false);
            break;
         case 2:
            this.setOptionSelected(this.useAtAllByEveryonePanel, false);
            this.setOptionSelected(this.useAtAllByAdminsPanel, false);
            this.setOptionSelected(this.useAtAllByNobodyPanel, true);
      }

   }

   /**
    * Turns each announcer id into a screen name through the buddy sync instance, skipping ids with
    * no known buddy, and joins them with a bare comma; for ids resolving to "Ann" and "Bo" the
    * text becomes "Ann,Bo". With no announcers at all the not-set hint is shown instead.
    */
   private void updateSpecificNames() {
      if (!CollectionUtils.isEmpty(this.memberIds)) {
         ArrayList<String> names = new ArrayList<>();
         ZMBuddySyncInstance buddySync = ZoomMessengerHolder.getInstance().getBuddySyncInstance();

         for (String jid : this.memberIds) {
            ZmBuddyMetaInfo buddyMetaInfo = buddySync.getBuddyByJid(jid);
            if (buddyMetaInfo != null) {
               names.add(buddyMetaInfo.getScreenName());
            }
         }

         if (this.specificNamesText != null) {
            this.specificNamesText.setText(StringUtils.join(names, ","));
         }
      } else if (this.specificNamesText != null) {
         this.specificNamesText.setText(this.getString(AppResources.string.zm_hintl_not_set));
      }

   }

   /**
    * Sets the panel's selected state, which isOptionSelected reads back, and shows the mapped
    * indicator only when selected. A null panel is ignored, and a panel without a mapped indicator
    * changes state with no visible mark.
    */
   private void setOptionSelected(@Nullable View panel, boolean checked) {
      if (panel != null) {
         panel.setSelected(checked);
         View imageView = this.viewToImageMap.get(panel);
         if (imageView != null) {
            imageView.setVisibility(checked ? 0 : 8);
         }

      }
   }

   /**
    * Builds the new property from the group's current one, re-applying description and
    * classification from the group getters, then sets the posting mode and replaces the whole
    * announcer list. A null list becomes empty, so choosing mode 0 or 1 from a click also clears
    * all announcers. The local announceType is not changed here; it updates only after the success
    * callback reloads the group.
    */
   private void updateAnnounceType(int type, @Nullable List<String> specificMemberList) {
      if (!StringUtils.isEmpty(this.groupId)) {
         ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
         if (zoomMessenger != null) {
            ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
            if (group == null) {
               return;
            }

            if (specificMemberList == null) {
               specificMemberList = new ArrayList<>();
            }

            IMProtos.zGroupProperty property = group.getGroupProperty();
            if (property == null) {
               // A missing property is reported with code 1, which showSaveError handles as the
               // generic failure case.
               this.showSaveError(1);
               return;
            }

            IMProtos.zGroupProperty.Builder builder = property.toBuilder().setDesc(group.getGroupDesc()).setClassificationID(group.getGroupClassificationID()).setAnnounceType(type).clearAnnouncers().addAllAnnouncers(specificMemberList);
            // Switching to mode 0 also turns off everyone-can-reply, since replies are only
            // restricted while posting is restricted.
            if (type == 0) {
               builder.setIsEveryOneCanReply(false);
            }

            // On acceptance the waiting dialog stays up until onGroupAction arrives; a rejected
            // call is reported immediately with code 1.
            if (zoomMessenger.modifyGroupPropertyV2(this.groupId, builder.build())) {
               this.showWaitingDialog();
            } else {
               this.showSaveError(1);
            }
         }
      }

   }

   /**
    * Same read-modify-submit pattern as updateAnnounceType, changing only the at-all option;
    * atAllOption itself updates after the success callback reloads the group.
    */
   private void updateAtAllOption(int option) {
      if (!StringUtils.isEmpty(this.groupId)) {
         ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
         if (zoomMessenger != null) {
            ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
            if (group == null) {
               return;
            }

            IMProtos.zGroupProperty property = group.getGroupProperty();
            if (property == null) {
               this.showSaveError(1);
               return;
            }

            property = property.toBuilder().setDesc(group.getGroupDesc()).setClassificationID(group.getGroupClassificationID()).setAtAllOption(option).build();
            if (zoomMessenger.modifyGroupPropertyV2(this.groupId, property)) {
               this.showWaitingDialog();
            } else {
               this.showSaveError(1);
            }
         }
      }

   }

   /**
    * Picks the message by code: 10 shows the disconnected toast, 61 shows a dialog about
    * internal-only channels, and any other code shows the generic failure toast. The generic toast
    * appears when the messenger or group is missing, or when the user owns the group; other users
    * see nothing, for example a non-owner whose local submit returns code 1.
    */
   private void showSaveError(int groupAction) {
      Context ctx = this.getActivity();
      if (ctx == null) {
         return;
      }

      if (groupAction == 10) {
         this.showDisconnectedToast();
         return;
      }

      // The OK button's listener is empty, so pressing it only closes the dialog.
      if (groupAction == 61) {
         (new ZmAlertDialog.AlertDialogBuilder(this.getActivity())).setMessage(AppResources.string.zm_mm_internal_only_user_channel_save_settings_failure_msg_938659).setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
         }).create().show();
         return;
      }

      String errMsg = ctx.getString(AppResources.string.zm_mm_description_save_failure_msg_108993);
      ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
      if (zoomMessenger == null) {
         ToastUtils.show(errMsg, 1);
         return;
      }

      ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
      if (group == null) {
         ToastUtils.show(errMsg, 1);
         return;
      }

      if (this.groupId != null && ZmMessengerHelper.isGroupOwner(zoomMessenger, this.groupId)) {
         ToastUtils.show(errMsg, 1);
      }

   }

   /**
    * Shows nothing when the fragment has no activity, even though the toast itself does not use
    * it.
    */
   private void showDisconnectedToast() {
      Context ctx = this.getActivity();
      if (ctx == null) {
         return;
      }

      ToastUtils.showRes(AppResources.string.zm_msg_disconnected_try_again, 1);
   }

   /**
    * Handles the picker result only for request 100 and RESULT_OK (-1). Selected contacts that are
    * admins or sub-admins are dropped, because those roles are pre-selected in the picker and are
    * not stored as announcers.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      if (requestCode == 100) {
         if (resultCode == -1) {
            // A null intent is treated like an empty selection.
            List<ZmBuddyMetaInfo> selectedContacts = data == null ? null : (List<ZmBuddyMetaInfo>)data.getSerializableExtra("selectedItems");
            List<String> selectedIds = new ArrayList<>();
            if (!CollectionUtils.isEmpty(selectedContacts)) {
               for (ZmBuddyMetaInfo contact : selectedContacts) {
                  if (!this.adminIds.contains(contact.getJid()) && !this.subAdminIds.contains(contact.getJid())) {
                     selectedIds.add(contact.getJid());
                  }
               }
            }

            // Nothing is sent when there were no announcers before and none remain after
            // filtering; for example picking only admins on an empty list returns here. A
            // non-empty list with an empty selection still submits, clearing the announcers.
            if (this.memberIds.isEmpty() && selectedIds.isEmpty()) {
               return;
            }

            // memberIds is updated before the request so the list is current for the submit; the
            // next reload after the callback replaces it with the server's list.
            this.memberIds.clear();
            this.memberIds.addAll(selectedIds);
            // Submitting mode 2 here also confirms the admin-plus-specific choice if it was not
            // already stored.
            this.updateAnnounceType(2, this.memberIds);
         }

      }
   }

   /**
    * A locked chat sends every click, whatever its id, to openCreateChannel before any option is
    * checked. Radio-style options send a request only when the target state differs from the
    * stored or shown one, so tapping the selected option does nothing.
    */
   @Override
   public void onClick(@Nullable View v) {
      if (v != null) {
         int id = v.getId();
         if (this.isSettingsLocked()) {
            this.openCreateChannel();
         } else if (id == ViewIds.postByAllPanel) {
            if (this.announceType != 0) {
               this.updateAnnounceType(0, null);
            }

         } else if (id == ViewIds.postByAdminPanel) {
            if (this.announceType != 1) {
               this.updateAnnounceType(1, null);
            }

         } else if (id == ViewIds.panelAdminPlus) {
            if (this.announceType != 2) {
               this.updateAnnounceType(2, null);
            }

            // The specific-people row is shown at once, before the server confirms the mode
            // change, so the user can open the picker right away.
            if (this.specificPeopleGroup != null) {
               this.specificPeopleGroup.setVisibility(0);
            }

         } else if (id == ViewIds.specificPeopleViewGroup) {
            // Opens the contact picker with current announcers, sub-admins and admins
            // pre-selected, only the announcers passed as preShownSpanItems, and room accounts
            // filtered out; the result returns to onActivityResult with request code 100.
            SelectContactsParamter parameter = new SelectContactsParamter();
            ArrayList<String> selectedIds = new ArrayList<>();
            selectedIds.addAll(this.memberIds);
            selectedIds.addAll(this.subAdminIds);
            selectedIds.addAll(this.adminIds);
            parameter.preSelectedItems = selectedIds;
            parameter.preShownSpanItems = new ArrayList<>(this.memberIds);
            parameter.btnOkText = this.getString(AppResources.string.zm_btn_save);
            parameter.mFilterZoomRooms = true;
            parameter.mableToDeselectPreSelected = true;
            parameter.isContainsAllInGroup = false;
            parameter.isShowOnlyContacts = true;
            parameter.groupId = this.groupId;
            parameter.isShowOwnerAndAdmin = false;
            BuddyMetaHelper.openSelectContacts(this, parameter, null, this.getFragmentResultTargetId(), 100);
         } else if (id == ViewIds.panelUseAtAllByEveryone) {
            if (this.atAllOption != 0) {
               this.updateAtAllOption(0);
            }

         } else if (id == ViewIds.panelUseAtAllByAdmins) {
            if (this.atAllOption != 1) {
               this.updateAtAllOption(1);
            }

         } else if (id == ViewIds.panelUseAtAllByNobody) {
            if (this.atAllOption != 2) {
               this.updateAtAllOption(2);
            }

         } else if (id == ViewIds.addMemberByAllPanel) {
            if (!this.isOptionSelected(this.addMemberByAllPanel)) {
               // Member-adding changes pass false for checkExternal, so they are sent even when
               // external contacts are not permitted.
               this.modifyGroupProperty(false, new GroupPropertyEditor() {
                  @Override
                  public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                     builder.setIsOnlyAdminCanAddMembers(false);
                  }
               });
            }
         } else if (id == ViewIds.addMemberByAdminPanel) {
            if (!this.isOptionSelected(this.addMemberByAdminPanel)) {
               this.modifyGroupProperty(false, new GroupPropertyEditor() {
                  @Override
                  public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                     // Making member-adding admin-only also requires approval for external joins
                     // and sets who-can-add-external to 2, the same value the admin-only external
                     // option writes.
                     builder.setIsOnlyAdminCanAddMembers(true).setIsExternalJoinWithoutApproval(false).setWhoCanAddExternal(2);
                  }
               });
            }
         } else if (id == ViewIds.optionIncludeExternal) {
            // The link state in the invite view model is turned off before the request is built.
            if (this.syncViewModel != null) {
               this.syncViewModel.setLinkEnabled(false);
            }

            this.modifyGroupProperty(true, new GroupPropertyEditor() {
               @Override
               public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                  // The same-org restriction is flipped relative to the stored value, so each tap
                  // toggles external users on or off while share links stay allowed.
                  // Who-can-add-external follows the member rule: 2 when only admins add members,
                  // otherwise 0.
                  builder.setIsCanMakeShareLink(true).setIsRestrictSameOrg(!builder.getIsRestrictSameOrg());
                  if (builder.getIsOnlyAdminCanAddMembers()) {
                     builder.setWhoCanAddExternal(2);
                     return;
                  }
                  builder.setWhoCanAddExternal(0);
               }
            });
         } else if (id == ViewIds.addExternalByAllPanel) {
            if (!this.isOptionSelected(this.addExternalByAllPanel)) {
               this.modifyGroupProperty(true, new GroupPropertyEditor() {
                  @Override
                  public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                     builder.setWhoCanAddExternal(0);
                  }
               });
            }
         } else if (id == ViewIds.addExternalBySameOrgPanel) {
            if (!this.isOptionSelected(this.addExternalBySameOrgPanel)) {
               this.modifyGroupProperty(true, new GroupPropertyEditor() {
                  @Override
                  public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                     builder.setWhoCanAddExternal(1);
                  }
               });
            }
         } else if (id == ViewIds.optionInviteExternalUsers || id == ViewIds.optionInviteExternalUsersLegacy) {
            // The requested state is the opposite of what inviteExternalUsersCheck shows, and a
            // null check box counts as unchecked, so the tap asks to enable invites. Both option
            // ids read that same check box.
            this.setExternalInviteAllowed(this.inviteExternalUsersCheck == null || !this.inviteExternalUsersCheck.isChecked());
         } else if (id == ViewIds.option_invite_require_owner_approval_layout) {
            // The approval check shows approval as required when checked, so its current state is
            // passed straight through: a checked box sends allow=true, switching to joins without
            // approval, and an unchecked or missing box sends false.
            this.setExternalJoinWithoutApproval(this.inviteApprovalCheck != null && this.inviteApprovalCheck.isChecked());
         } else if (id == ViewIds.addExternalByAdminPanel) {
            if (!this.isOptionSelected(this.addExternalByAdminPanel)) {
               this.modifyGroupProperty(true, new GroupPropertyEditor() {
                  @Override
                  public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                     builder.setWhoCanAddExternal(2);
                     builder.setIsExternalJoinWithoutApproval(false);
                  }
               });
            }
         } else if (id == ViewIds.addAppsByEveryonePanel) {
            // The three apps options write 0 for everyone, 2 for internal members and 1 for admins
            // and owner, matching the mapping in updateAddAppsSection; they send even when the
            // option is already selected.
            this.modifyGroupProperty(true, new GroupPropertyEditor() {
               @Override
               public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                  builder.setWhoCanAddAppInChat(0);
               }
            });
         } else if (id == ViewIds.addAppsByInternalPanel) {
            this.modifyGroupProperty(true, new GroupPropertyEditor() {
               @Override
               public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                  builder.setWhoCanAddAppInChat(2);
               }
            });
         } else if (id == ViewIds.addAppsByAdminsAndOwnerPanel) {
            this.modifyGroupProperty(true, new GroupPropertyEditor() {
               @Override
               public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                  builder.setWhoCanAddAppInChat(1);
               }
            });
         } else if (id == ViewIds.panelAllowReply) {
            // Toggles the stored everyone-can-reply flag from the builder, not from the check box,
            // so the check box only reflects state after the reload.
            this.modifyGroupProperty(false, AdvancedPermissionsFragment::toggleEveryoneCanReply);
         } else if (id == ViewIds.optionWorkflowSetting) {
            // Without the check box there is nothing to read, so the click is ignored.
            if (this.workflowSettingCheck == null) {
               return;
            }

            // A blocked group, or a missing messenger or group, shows the workflow toast instead
            // of sending anything.
            if (this.isWorkflowBlocked(ZoomMessengerHolder.getInstance().getZoomMessenger())) {
               this.showWorkflowDisabledToast();
            } else {
               this.modifyGroupProperty(false, new GroupPropertyEditor() {
                  @Override
                  public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                     // Reads the check box before the server confirms: a checked box means
                     // workflows are on, so the tap writes 2, the value updateWorkflowSection
                     // shows as unchecked, and an unchecked box writes 0 for everyone.
                     builder.setWhoCanUseWorkFlow(AdvancedPermissionsFragment.this.workflowSettingCheck.isChecked() ? 2 : 0);
                  }
               });
            }
         } else if (id == ViewIds.panelWorkflowByEveryone) {
            if (!this.isOptionSelected(this.workflowEveryonePanel)) {
               if (this.isWorkflowBlocked(ZoomMessengerHolder.getInstance().getZoomMessenger())) {
                  this.showWorkflowDisabledToast();
               } else {
                  this.modifyGroupProperty(false, new GroupPropertyEditor() {
                     @Override
                     public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                        builder.setWhoCanUseWorkFlow(0);
                     }
                  });
               }
            }
         } else if (id == ViewIds.workflowByAdminPanel) {
            if (!this.isOptionSelected(this.workflowAdminPanel)) {
               if (this.isWorkflowBlocked(ZoomMessengerHolder.getInstance().getZoomMessenger())) {
                  this.showWorkflowDisabledToast();
               } else {
                  this.modifyGroupProperty(false, new GroupPropertyEditor() {
                     @Override
                     public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                        builder.setWhoCanUseWorkFlow(1);
                     }
                  });
               }
            }
         } else if (id == ViewIds.panelAddTabsByAdmins) {
            if (!this.isOptionSelected(this.addTabsByAdminsPanel)) {
               this.modifyGroupProperty(true, new GroupPropertyEditor() {
                  @Override
                  public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                     builder.setWhoCanEditTabs(1);
                  }
               });
            }
         } else if (id == ViewIds.panelAddTabsByEveryone) {
            if (!this.isOptionSelected(this.addTabsByEveryonePanel)) {
               this.modifyGroupProperty(true, new GroupPropertyEditor() {
                  @Override
                  public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                     builder.setWhoCanEditTabs(0);
                  }
               });
            }
         } else if (id == ViewIds.optionInstantMeetingSetting) {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            // The account-level admin-only rule is read up front so toggleInstantMeeting can
            // re-enable meetings with owner and admins only (2) instead of everyone (0).
            boolean isAdminOnly = zoomMessenger != null && zoomMessenger.isAccountChannelInstantMeetingOnlyOwnerAdmin();
            this.modifyGroupProperty(false, builder -> toggleInstantMeeting(isAdminOnly, builder));
         } else if (id == ViewIds.panelInstantMeetingByEveryone) {
            // The two instant meeting who-can options send even when already selected, and neither
            // applies the external-contact check.
            this.modifyGroupProperty(false, AdvancedPermissionsFragment::setInstantMeetingByEveryone);
         } else if (id == ViewIds.instantMeetingByAdminPanel) {
            this.modifyGroupProperty(false, AdvancedPermissionsFragment::setInstantMeetingOwnerOnly);
         }
      }
   }

   /**
    * Registers this fragment as a fragment result target before the group id is read; the same
    * target id is later given to the contact picker.
    */
   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentResultHelper.register(this, this.getFragmentResultTargetId());
      Bundle args = this.getArguments();
      if (args != null) {
         this.groupId = args.getString("group_id");
      }
   }

   /**
    * Binds views, wires click listeners and the indicator map, picks label texts for the group
    * type, registers the messenger listener, and draws the first state from freshly loaded data.
    * The view models do not exist yet, so the external section is drawn first without them and
    * redrawn when their state arrives.
    */
   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Inflated without a parent, so layout parameters of the root are not resolved against a
      // container.
      View root = inflater.inflate(AppResources.layout.zm_advanced_permissions, (ViewGroup)null);
      this.topBar = (ZMPrismDefaultTopBar)root.findViewById(ViewIds.topBar);
      if (this.topBar != null) {
         // On tablets the top bar gets a different navigation action; both back and cancel close
         // the screen.
         if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            this.topBar.setNavigationAction(2);
         }

         this.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
               AdvancedPermissionsFragment.this.closeFragment();
            }

            @Override
            public void onCancel() {
               AdvancedPermissionsFragment.this.closeFragment();
            }
         });
      }

      this.externalUserCategory = root.findViewById(ViewIds.externalUserCategory);
      this.addMembersPanel = root.findViewById(ViewIds.panelAddMembers);
      this.addMembersTitle = root.findViewById(ViewIds.addMembersTitle);
      this.postByAllPanel = root.findViewById(ViewIds.postByAllPanel);
      this.postByAdminPanel = root.findViewById(ViewIds.postByAdminPanel);
      this.adminPlusPanel = root.findViewById(ViewIds.panelAdminPlus);
      View optAllImg;
      if (this.postByAllPanel != null) {
         this.postByAllPanel.setOnClickListener(this);
         optAllImg = root.findViewById(ViewIds.postByAllImg);
         this.viewToImageMap.put(this.postByAllPanel, optAllImg);
      }

      if (this.postByAdminPanel != null) {
         this.postByAdminPanel.setOnClickListener(this);
         optAllImg = root.findViewById(ViewIds.postByAdminImg);
         this.viewToImageMap.put(this.postByAdminPanel, optAllImg);
      }

      if (this.adminPlusPanel != null) {
         this.adminPlusPanel.setOnClickListener(this);
         optAllImg = root.findViewById(ViewIds.imgAdminPlus);
         this.viewToImageMap.put(this.adminPlusPanel, optAllImg);
      }

      optAllImg = root.findViewById(ViewIds.panelUseAtAllByEveryone);
      optAllImg.setOnClickListener(this);
      optAllImg = root.findViewById(ViewIds.panelUseAtAllByAdmins);
      optAllImg.setOnClickListener(this);
      optAllImg = root.findViewById(ViewIds.panelUseAtAllByNobody);
      optAllImg.setOnClickListener(this);
      this.inviteExternalLegacyOption = root.findViewById(ViewIds.optionInviteExternalUsersLegacy);
      if (this.inviteExternalLegacyOption != null) {
         this.inviteExternalLegacyOption.setOnClickListener(this);
      }

      this.inviteExternalLegacyCheck = (CheckedTextView)root.findViewById(ViewIds.chkSetInviteExternalUsersLegacy);
      this.inviteExternalUsersOption = root.findViewById(ViewIds.optionInviteExternalUsers);
      if (this.inviteExternalUsersOption != null) {
         this.inviteExternalUsersOption.setOnClickListener(this);
      }

      this.inviteExternalUsersCheck = (CheckedTextView)root.findViewById(ViewIds.chkSetInviteExternalUsers);
      this.specificNamesText = (TextView)root.findViewById(ViewIds.txtSpecificNames);
      this.specificPeopleGroup = root.findViewById(ViewIds.specificPeopleViewGroup);
      this.specificPeopleGroup.setOnClickListener(this);
      this.allowReplyPanel = root.findViewById(ViewIds.panelAllowReply);
      if (this.allowReplyPanel != null) {
         this.allowReplyPanel.setOnClickListener(this);
      }

      this.everyReplyCheck = (CheckedTextView)root.findViewById(ViewIds.chkEveryReply);
      this.addMemberPermissionsGroup = root.findViewById(ViewIds.addMemberPermissionsViewGroup);
      this.addMemberByAllPanel = root.findViewById(ViewIds.addMemberByAllPanel);
      if (this.addMemberByAllPanel != null) {
         this.addMemberByAllPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.addMemberByAllPanel, root.findViewById(ViewIds.addMemberByAllImg));
      }

      this.addMemberByAdminPanel = root.findViewById(ViewIds.addMemberByAdminPanel);
      if (this.addMemberByAdminPanel != null) {
         this.addMemberByAdminPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.addMemberByAdminPanel, root.findViewById(ViewIds.addMemberByAdminImg));
      }

      this.externalDisabledPanel = root.findViewById(ViewIds.panelExternalDisabled);
      this.disableExternalSubtext = (TextView)root.findViewById(ViewIds.disableInviteExternalSubtext);
      this.setExternalPanel = root.findViewById(ViewIds.panelSetExternal);
      this.inviteExternalAdminText = (TextView)root.findViewById(ViewIds.inviteExternalOnlyForAccAdmin);
      this.externalUserAddableText = (TextView)root.findViewById(ViewIds.txtExternalUserCanBeAdded);
      this.includeExternalOption = root.findViewById(ViewIds.optionIncludeExternal);
      if (this.includeExternalOption != null) {
         this.includeExternalOption.setOnClickListener(this);
      }

      this.externalCheck = (CheckedTextView)root.findViewById(ViewIds.chkSetExternal);
      this.addExternalByAllPanel = root.findViewById(ViewIds.addExternalByAllPanel);
      if (this.addExternalByAllPanel != null) {
         this.addExternalByAllPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.addExternalByAllPanel, root.findViewById(ViewIds.addExternalByAllImg));
      }

      this.addExternalBySameOrgPanel = root.findViewById(ViewIds.addExternalBySameOrgPanel);
      if (this.addExternalBySameOrgPanel != null) {
         this.addExternalBySameOrgPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.addExternalBySameOrgPanel, root.findViewById(ViewIds.addExternalBySameOrgImg));
      }

      this.addExternalByAdminPanel = root.findViewById(ViewIds.addExternalByAdminPanel);
      if (this.addExternalByAdminPanel != null) {
         this.addExternalByAdminPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.addExternalByAdminPanel, root.findViewById(ViewIds.addExternalByAdminImg));
      }

      this.whoCanSendMsgGroup = root.findViewById(ViewIds.whoCanSendMsgViewGroup);
      this.useAtAllGroup = (ViewGroup)root.findViewById(ViewIds.useAtAllPermissionsViewGroup);
      this.useAtAllByEveryonePanel = root.findViewById(ViewIds.panelUseAtAllByEveryone);
      if (this.useAtAllByEveryonePanel != null) {
         this.useAtAllByEveryonePanel.setOnClickListener(this);
         this.viewToImageMap.put(this.useAtAllByEveryonePanel, root.findViewById(ViewIds.useAtAllByEveryoneImg));
      }

      this.useAtAllByAdminsPanel = root.findViewById(ViewIds.panelUseAtAllByAdmins);
      if (this.useAtAllByAdminsPanel != null) {
         this.useAtAllByAdminsPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.useAtAllByAdminsPanel, root.findViewById(ViewIds.useAtAllByAdminsImg));
      }

      this.useAtAllByNobodyPanel = root.findViewById(ViewIds.panelUseAtAllByNobody);
      if (this.useAtAllByNobodyPanel != null) {
         this.useAtAllByNobodyPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.useAtAllByNobodyPanel, root.findViewById(ViewIds.useAtAllByNobodyImg));
      }

      this.addAppsGroup = root.findViewById(ViewIds.addAppsViewGroup);
      this.addAppsByEveryonePanel = root.findViewById(ViewIds.addAppsByEveryonePanel);
      this.addAppsByEveryoneWarning = root.findViewById(ViewIds.addAppsByEveryoneWarning);
      if (this.addAppsByEveryonePanel != null) {
         this.addAppsByEveryonePanel.setOnClickListener(this);
         this.viewToImageMap.put(this.addAppsByEveryonePanel, root.findViewById(ViewIds.addAppsByEveryoneImg));
      }

      this.addAppsByInternalPanel = root.findViewById(ViewIds.addAppsByInternalPanel);
      if (this.addAppsByInternalPanel != null) {
         this.addAppsByInternalPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.addAppsByInternalPanel, root.findViewById(ViewIds.addAppsByInternalImg));
      }

      this.addAppsByAdminsPanel = root.findViewById(ViewIds.addAppsByAdminsAndOwnerPanel);
      this.addAppsByAdminsLabel = (TextView)root.findViewById(ViewIds.addAppsByAdminsAndOwnerLabel);
      if (this.addAppsByAdminsPanel != null) {
         this.addAppsByAdminsPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.addAppsByAdminsPanel, root.findViewById(ViewIds.addAppsByAdminsAndOwnerImg));
      }

      this.addTabsGroup = root.findViewById(ViewIds.addTabsViewGroup);
      this.addTabsByEveryonePanel = root.findViewById(ViewIds.panelAddTabsByEveryone);
      if (this.addTabsByEveryonePanel != null) {
         this.addTabsByEveryonePanel.setOnClickListener(this);
         this.viewToImageMap.put(this.addTabsByEveryonePanel, root.findViewById(ViewIds.addTabsByEveryoneImg));
      }

      this.addTabsByAdminsPanel = root.findViewById(ViewIds.panelAddTabsByAdmins);
      if (this.addTabsByAdminsPanel != null) {
         this.addTabsByAdminsPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.addTabsByAdminsPanel, root.findViewById(ViewIds.addTabsByAdminsImg));
      }

      this.workflowEveryonePanel = root.findViewById(ViewIds.panelWorkflowByEveryone);
      if (this.workflowEveryonePanel != null) {
         this.workflowEveryonePanel.setOnClickListener(this);
         this.viewToImageMap.put(this.workflowEveryonePanel, root.findViewById(ViewIds.workflowByEveryoneImg));
      }

      this.workflowAdminPanel = root.findViewById(ViewIds.workflowByAdminPanel);
      if (this.workflowAdminPanel != null) {
         this.workflowAdminPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.workflowAdminPanel, root.findViewById(ViewIds.workflowByAdminImg));
      }

      this.workflowSettingOption = root.findViewById(ViewIds.optionWorkflowSetting);
      if (this.workflowSettingOption != null) {
         this.workflowSettingOption.setOnClickListener(this);
      }

      this.workflowViewGroup = root.findViewById(ViewIds.workflowViewGroup);
      this.workflowSettingCheck = (CheckedTextView)root.findViewById(ViewIds.chkWorkflowSetting);
      this.workflowEveryoneImage = (ImageView)root.findViewById(ViewIds.workflowByEveryoneImg);
      this.workflowAdminImage = (ImageView)root.findViewById(ViewIds.workflowByAdminImg);
      this.instantMeetingGroup = root.findViewById(ViewIds.instantMeetingViewGroup);
      this.instantMeetingOption = root.findViewById(ViewIds.optionInstantMeetingSetting);
      this.instantMeetingCheck = (ZMAxCheckedTextView)root.findViewById(ViewIds.chkInstantMeetingSetting);
      this.instantMeetingEveryonePanel = root.findViewById(ViewIds.panelInstantMeetingByEveryone);
      this.instantMeetingWhoGroup = root.findViewById(ViewIds.whoCanInstantMeetingViewGroup);
      this.instantMeetingEveryoneWarning = (TextView)root.findViewById(ViewIds.instantMeetingByEveryoneWarning);
      if (this.instantMeetingOption != null) {
         this.instantMeetingOption.setOnClickListener(this);
      }

      if (this.instantMeetingEveryonePanel != null) {
         this.instantMeetingEveryonePanel.setOnClickListener(this);
         this.viewToImageMap.put(this.instantMeetingEveryonePanel, root.findViewById(ViewIds.instantMeetingByEveryoneImg));
      }

      this.instantMeetingAdminPanel = root.findViewById(ViewIds.instantMeetingByAdminPanel);
      if (this.instantMeetingAdminPanel != null) {
         this.instantMeetingAdminPanel.setOnClickListener(this);
         this.viewToImageMap.put(this.instantMeetingAdminPanel, root.findViewById(ViewIds.instantMeetingByAdminImg));
      }

      this.instantMeetingDisableText = (TextView)root.findViewById(ViewIds.instantMeetingDisableExplainTxt);
      if (this.instantMeetingCheck != null) {
         this.instantMeetingCheck.setNeedAnnounceDisableContentDescription(false);
      }

      this.externalOptionTitleView = (TextView)root.findViewById(ViewIds.external_user_option_title_text_view);
      this.inviteCategoryTitleView = (TextView)root.findViewById(ViewIds.invite_category_title_text_view);
      this.inviteApprovalLayout = root.findViewById(ViewIds.option_invite_require_owner_approval_layout);
      this.inviteApprovalCheck = (ZMCheckedTextView)root.findViewById(ViewIds.option_invite_require_owner_approval_check);
      this.inviteCategory = (ZMSettingsCategory)root.findViewById(ViewIds.invite_category);
      this.externalEnableDescriptionView = (TextView)root.findViewById(ViewIds.external_user_enable_description_text_view);
      if (this.inviteApprovalLayout != null) {
         this.inviteApprovalLayout.setOnClickListener(this);
      }

      // Labels are chosen only when the messenger exists; otherwise the layout's own texts remain.
      ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
      if (zoomMessenger != null) {
         ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
         this.isRoomGroup = group != null && group.isRoom();
         this.isPersistentGroup = group != null && group.isPersistentMeetingGroup();
         // Multi-admin wording applies only to rooms or persistent meeting groups and only when
         // the account enables multiple channel admins.
         boolean enableMultiAdmins = (this.isRoomGroup || this.isPersistentGroup) && zoomMessenger.getEnableMultiChannelAdminsOption();
         // Non-room groups and persistent meeting groups get a different external-user caption.
         if (group != null && (!group.isRoom() || group.isPersistentMeetingGroup()) && this.externalUserAddableText != null) {
            this.externalUserAddableText.setText(AppResources.string.zm_lbl_create_group_edit_external_160938);
         }

         int optionTxt;
         // One admin-role label is shared by several options: with multi-admins a room gets the
         // owner-and-admins text and other groups the chat variant; without it a room gets
         // owner-only and other groups the owner-only group-chat variant.
         if (enableMultiAdmins) {
            optionTxt = this.isRoomGroup ? AppResources.string.zm_lbl_advanced_permissions_owner_and_admins_714684 : AppResources.string.zm_lbl_advanced_permissions_chat_owner_and_admins_1004829;
         } else {
            optionTxt = this.isRoomGroup ? AppResources.string.zm_lbl_advanced_permissions_owner_only_714684 : AppResources.string.zm_lbl_advanced_permissions_owner_only_muc_714684;
         }

         TextView textView = (TextView)root.findViewById(ViewIds.addMemberByAdminText);
         if (textView != null) {
            textView.setText(optionTxt);
         }

         textView = (TextView)root.findViewById(ViewIds.addExternalByAllText);
         if (textView != null) {
            textView.setText(AppResources.string.zm_lbl_advanced_permissions_all_approved_members_894939);
         }

         textView = (TextView)root.findViewById(ViewIds.addExternalByAdminText);
         if (textView != null) {
            textView.setText(optionTxt);
         }

         textView = (TextView)root.findViewById(ViewIds.postByAdminText);
         if (textView != null) {
            textView.setText(optionTxt);
         }

         textView = (TextView)root.findViewById(ViewIds.panelAdminText);
         TextView addTabsByAdminsTxt;
         if (textView != null) {
            int panelAdminTxt;
            // The admin-plus-specific posting label uses the same three-way choice, except that
            // multi-admin wording does not depend on room type.
            if (enableMultiAdmins) {
               panelAdminTxt = AppResources.string.zm_lbl_advanced_permissions_post_by_owner_admins_and_specific_label_714684;
            } else if (this.isRoomGroup) {
               panelAdminTxt = AppResources.string.zm_mm_lbl_posting_permissions_admin_and_specific_714684;
            } else {
               panelAdminTxt = AppResources.string.zm_mm_lbl_posting_permissions_admin_and_specific_muc_714684;
            }

            textView.setText(panelAdminTxt);
         }

         textView = (TextView)root.findViewById(ViewIds.workflowPermissionTxt);
         if (textView != null) {
            textView.setText(optionTxt);
         }

         addTabsByAdminsTxt = (TextView)root.findViewById(ViewIds.addTabsByAdminsTxt);
         if (addTabsByAdminsTxt != null) {
            addTabsByAdminsTxt.setText(optionTxt);
         }

         TextView useAtAllByAdminsTxt = (TextView)root.findViewById(ViewIds.useAtAllByAdminsTxt);
         if (useAtAllByAdminsTxt != addTabsByAdminsTxt) {
            useAtAllByAdminsTxt.setText(optionTxt);
         }

         useAtAllByAdminsTxt = (TextView)root.findViewById(ViewIds.useAtAllByNobodyTxt);
         if (useAtAllByAdminsTxt != null) {
            // The nobody option for at-all mentions has separate wording for rooms and for other
            // chats.
            int useAtAllText = this.isRoomGroup ? AppResources.string.zm_lbl_advanced_permissions_at_all_disable_label_467643 : AppResources.string.zm_lbl_advanced_permissions_at_all_disable_label_for_chat_1004829;
            useAtAllByAdminsTxt.setText(useAtAllText);
         }

         useAtAllByAdminsTxt = (TextView)root.findViewById(ViewIds.instantMeetingPermissionTxt);
         if (useAtAllByAdminsTxt != null) {
            useAtAllByAdminsTxt.setText(optionTxt);
         }
      }

      // Paired with the removal in onDestroyView; the listener must be added before the first load
      // so no group action arriving afterwards is missed.
      ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(this.messengerUIListener);
      // Data is loaded before the first redraw because updatePostingPermissions reads
      // announceType, atAllOption and the member lists from fields only filled here.
      this.loadGroupData();
      this.updatePostingPermissions();
      return root;
   }

   /**
    * Undoes the work tied to this view: the messenger listener, the external-state model's
    * resources and the channel helper, which openCreateChannel recreates on demand.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerUIListener);
      if (this.externalStateModel != null) {
         this.externalStateModel.clear();
      }

      if (this.channelCreateHelper != null) {
         this.channelCreateHelper.release();
         this.channelCreateHelper = null;
      }

   }

   /**
    * Shows a new cancelable waiting dialog after every accepted request; nothing happens without a
    * fragment manager. The dialog is found again by its tag in dismissWaitingDialog.
    */
   private void showWaitingDialog() {
      FragmentManager fm = this.getFragmentManagerByType(1);
      if (fm == null) {
         return;
      }

      this.waitingDialog = WaitingDialog.newInstance(AppResources.string.zm_msg_waiting);
      this.waitingDialog.setCancelable(true);
      this.waitingDialog.show(fm, "WaitingDialog");
   }

   /**
    * Prefers the dialog found by tag, which still works after the fragment manager re-creates it,
    * and falls back to the stored reference. State-loss dismissal lets this run from a callback
    * after state is saved, and any exception from the fallback is only logged.
    */
   private void dismissWaitingDialog() {
      FragmentManager fm = this.getFragmentManagerByType(1);
      if (fm == null) {
         return;
      }

      Fragment oldDialog = fm.findFragmentByTag("WaitingDialog");
      if (oldDialog instanceof ZMDialogFragment) {
         ((ZMDialogFragment)oldDialog).dismissAllowingStateLoss();
      } else if (this.waitingDialog != null) {
         try {
            this.waitingDialog.dismissAllowingStateLoss();
         } catch (Exception e) {
            Logger2.error(TAG, "e = " + e);
         }
      }

      this.waitingDialog = null;
   }

   private void showWorkflowDisabledToast() {
      String errMsg = this.getString(AppResources.string.zm_lbl_advanced_permissions_workflows_disable_toast_745359);
      ToastUtils.show(errMsg, 1);
   }

   /**
    * A missing panel counts as unselected, so click handlers that guard on it still send their
    * request.
    */
   private boolean isOptionSelected(@Nullable View panel) {
      return panel != null && panel.isSelected();
   }

   /**
    * A missing messenger or group counts as blocked, so workflow clicks show the toast instead of
    * sending.
    */
   private boolean isWorkflowBlocked(@Nullable ZoomMessenger zoomMessenger) {
      if (zoomMessenger == null) {
         return true;
      } else {
         ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
         if (group == null) {
            return true;
         } else {
            boolean isBlocked = group.isWorkFlowBlock();
            return isBlocked;
         }
      }
   }

   /**
    * Redraws only the instant meeting section, used after the web setting change handled by the
    * messenger listener; it skips silently on an empty id or missing group or property.
    */
   private void refreshGroupById(@Nullable String groupId) {
      if (!StringUtils.isEmpty(groupId)) {
         ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
         if (zoomMessenger != null) {
            ZoomGroup group = zoomMessenger.getGroupById(groupId);
            if (group != null) {
               IMProtos.zGroupProperty property = group.getGroupProperty();
               if (property != null) {
                  this.updateInstantMeetingSection(zoomMessenger, group, property);
               }
            }
         }
      }

   }

   /**
    * Redraws every section from the group's current state. The full editing branch applies to
    * rooms or persistent meeting groups the user can operate, excluding broadcast groups,
    * sub-admins and shared-space general or open channels. Everyone else gets a reduced view with
    * member permissions hidden and lock drawables applied; the apps section is drawn in both
    * cases.
    */
   private void updateAllSections() {
      ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
      if (zoomMessenger != null) {
         ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
         if (group != null) {
            boolean isSp = ShareSpaceHelper.instance.isSharedSpaceMember(ZoomMessengerHolder.getInstance(), this.groupId);
            IMProtos.zGroupProperty property = group.getGroupProperty();
            boolean isRoom = group.isRoom();
            boolean notRoom = !isRoom;
            boolean isOperatorable = group.isGroupOperatorable();
            boolean isBroadcast = group.isBroadcast();
            boolean amISubAdmin = group.amIGroupSubAdmin();
            boolean isPersistentChat = group.isPersistentMeetingGroup();
            boolean isZccChannel = group.isZccChannel();
            boolean isSpChannel = group.isSharedSpaceGeneralChannel() || group.isSharedSpaceOpenChannel();
            boolean isExternalJoinWithoutApproval = group.isExternalJoinWithoutApproval();
            if (this.everyReplyCheck != null) {
               // Re-enabled on each redraw; the check mirrors the stored reply flag, with a null
               // property showing unchecked.
               this.everyReplyCheck.setEnabled(true);
               this.everyReplyCheck.setChecked(property != null && property.getIsEveryOneCanReply());
            }

            this.updateAddAppsSection();
            if ((isRoom || isPersistentChat) && isOperatorable && !isBroadcast && !amISubAdmin && !isSpChannel) {
               this.updateAtAllVisibility();
               if (property != null) {
                  // Persistent meeting groups never show the who-can-send section in this branch.
                  this.setViewVisible(this.whoCanSendMsgGroup, !isPersistentChat);
                  // Public groups hide the add-members options.
                  this.setViewVisible(this.addMembersPanel, !property.getIsPublic());
                  this.setViewVisible(this.addMembersTitle, !property.getIsPublic());
                  if (group.isOnlyAdminCanAddMembers()) {
                     this.setOptionSelected(this.addMemberByAllPanel, false);
                     this.setOptionSelected(this.addMemberByAdminPanel, true);
                  } else {
                     this.setOptionSelected(this.addMemberByAllPanel, true);
                     this.setOptionSelected(this.addMemberByAdminPanel, false);
                  }

                  // Admin-only member adding disables the all-members and same-org external
                  // options, leaving only the admin option; otherwise all three are enabled.
                  if (this.isOptionSelected(this.addMemberByAllPanel)) {
                     this.setViewEnabled(this.addExternalByAllPanel, true);
                     this.setViewEnabled(this.addExternalBySameOrgPanel, true);
                     this.setViewEnabled(this.addExternalByAdminPanel, true);
                  } else if (this.isOptionSelected(this.addMemberByAdminPanel)) {
                     this.setViewEnabled(this.addExternalByAllPanel, false);
                     this.setViewEnabled(this.addExternalBySameOrgPanel, false);
                     this.setViewEnabled(this.addExternalByAdminPanel, true);
                  }

                  if (this.inviteApprovalCheck != null) {
                     // The check shows approval as required, the inverse of the stored
                     // join-without-approval flag.
                     this.inviteApprovalCheck.setChecked(!isExternalJoinWithoutApproval);
                  }

                  this.updateExternalSection(zoomMessenger, property, isZccChannel, group.isPublicRoom());
                  // Passing false for notRoom means only the group owner passes the visibility
                  // test in updateWorkflowSection here.
                  this.updateWorkflowSection(zoomMessenger, property, false, false);
                  this.updateTabsSection(zoomMessenger, property, isSp);
                  this.updateInstantMeetingSection(zoomMessenger, group, property);
               }
            } else {
               if (this.addMemberPermissionsGroup != null) {
                  this.addMemberPermissionsGroup.setVisibility(8);
               }

               this.updateAtAllVisibility();
               boolean isSameOrg = ZoomMessengerHolder.getInstance().amISameOrgWithOwner(this.groupId);
               boolean isOwnerOrSubAdmin = ZmMessengerHelper.isChannelOwnerOrSubAdmin(zoomMessenger, StringUtils.isEmpty(this.groupId) ? "" : this.groupId);
               // In the reduced view the who-can-send section appears only for non-persistent
               // groups, and then either for owners or sub-admins, or for non-room chats whose
               // posting or workflow use is already restricted.
               boolean isVisible = !isPersistentChat && (isOwnerOrSubAdmin || !isRoom && this.isAnnouncementRestricted(group));
               this.setViewVisible(this.whoCanSendMsgGroup, isVisible);
               this.updateWorkflowSection(zoomMessenger, property, notRoom, isSameOrg);
               this.updateTabsSection(zoomMessenger, property, isSp);
               this.updateInstantMeetingSection(zoomMessenger, group, property);
               this.applyDisabledDrawables();
            }

         }
      }
   }

   /**
    * Acts only for rooms or persistent meeting groups owned by the user; otherwise nothing is
    * changed, so the section keeps whatever visibility it had. The meeting toggle is disabled when
    * the account turns the feature off or the member count is above a positive limit.
    */
   private void updateInstantMeetingSection(@NonNull ZoomMessenger zoomMessenger, @NonNull ZoomGroup group, @Nullable IMProtos.zGroupProperty property) {
      if (property != null && (this.isRoomGroup || this.isPersistentGroup)) {
         if (this.groupId != null && ZmMessengerHelper.isGroupOwner(zoomMessenger, this.groupId)) {
            this.setViewVisible(this.instantMeetingGroup, true);
            int limit = zoomMessenger.getChannelInstantMeetingLimitMembers();
            boolean isAccountDisable = zoomMessenger.isAccountDisableChannelInstantMeeting();
            boolean isAccountOwnerAdminOnly = zoomMessenger.isAccountChannelInstantMeetingOnlyOwnerAdmin();
            int memberCount = ZoomMessengerHolder.getInstance().getGroupMemberCount(this.groupId);
            // Audited groups count one member fewer, clamped at 0; with a limit of 100, an audited
            // group of 101 counts as 100 and is allowed, while 102 counts as 101 and is over the
            // limit.
            if (group.isAudited()) {
               --memberCount;
               memberCount = Math.max(memberCount, 0);
            }

            boolean isLimit = limit > 0 && memberCount > limit;
            boolean isMeetingVisible = !isAccountDisable && !isLimit;
            if (isMeetingVisible) {
               // A stored value of 1 means meetings are off; any other value counts as on and
               // shows the who-can options.
               boolean isEnable = property.getWhoCanChannelInstantMeeting() != 1;
               this.setViewEnabled(this.instantMeetingOption, true);
               this.setViewEnabled(this.instantMeetingCheck, true);
               if (this.instantMeetingCheck != null) {
                  this.instantMeetingCheck.setChecked(isEnable);
               }

               this.setViewVisible(this.instantMeetingDisableText, false);
               this.setViewVisible(this.instantMeetingWhoGroup, isEnable);
               this.setViewVisible(this.instantMeetingEveryonePanel, true);
               // When the account restricts meetings to owner and admins, the everyone option is
               // disabled, its warning is shown and the admin option is forced selected.
               this.setViewEnabled(this.instantMeetingEveryonePanel, !isAccountOwnerAdminOnly);
               this.setViewVisible(this.instantMeetingEveryoneWarning, isAccountOwnerAdminOnly);
               this.setViewVisible(this.instantMeetingAdminPanel, true);
               boolean isAdminOnly = isAccountOwnerAdminOnly || property.getWhoCanChannelInstantMeeting() == 2;
               // Selection is updated only when meetings are on, because the who-can group is
               // hidden otherwise.
               if (isEnable) {
                  this.setOptionSelected(this.instantMeetingAdminPanel, isAdminOnly);
                  this.setOptionSelected(this.instantMeetingEveryonePanel, !isAdminOnly);
               }
            } else {
               this.setViewEnabled(this.instantMeetingOption, false);
               this.setViewEnabled(this.instantMeetingCheck, false);
               if (this.instantMeetingCheck != null) {
                  this.instantMeetingCheck.setChecked(false);
               }

               this.setViewVisible(this.instantMeetingWhoGroup, false);
               if (this.instantMeetingDisableText != null) {
                  // The account-level reason takes precedence over the member-count reason; the
                  // limit is passed as a format argument to whichever text is chosen.
                  String reason = this.getString(isAccountDisable ? AppResources.string.zm_lbl_advanced_permissions_disable_instant_meeting_by_account_admin_894939 : (this.isPersistentGroup ? AppResources.string.zm_lbl_advanced_permissions_disable_instant_meeting_by_members_count_for_chat_1004829 : AppResources.string.zm_lbl_advanced_permissions_disable_instant_meeting_by_members_count_894939), limit);
                  this.instantMeetingDisableText.setText(reason);
                  this.instantMeetingDisableText.setVisibility(0);
               }
            }

         }
      }
   }

   /**
    * Requires a property, an id and all four workflow views. The section is shown to the group
    * owner, or in non-room chats whose posting or workflow is already restricted, and only when
    * workflows are enabled in channels. Stored 2 shows the toggle off with sub-options hidden, 0
    * selects everyone, 1 selects admins, and any other value hides the section; when a gate fails,
    * visibility is left unchanged.
    */
   private void updateWorkflowSection(@NonNull ZoomMessenger zoomMessenger, @Nullable IMProtos.zGroupProperty property, boolean notRoom, boolean amISameOrgWithOwner) {
      if (property != null) {
         if (this.groupId != null) {
            if (this.workflowViewGroup != null) {
               if (this.workflowSettingCheck != null) {
                  if (this.workflowEveryonePanel != null) {
                     if (this.workflowAdminPanel != null) {
                        ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
                        if (group != null) {
                           if (ZmMessengerHelper.isGroupOwner(zoomMessenger, this.groupId) || notRoom && this.isAnnouncementRestricted(group)) {
                              if (zoomMessenger.isEnableWorkFlowInChannel()) {
                                 // Hidden only when both the account-level block and the group's
                                 // own block are set; either one alone still shows the section.
                                 if (!zoomMessenger.isBlockWorkFlowInChannel() || !group.isWorkFlowBlock()) {
                                    this.workflowViewGroup.setVisibility(0);
                                    int workFlowSetting = property.getWhoCanUseWorkFlow();
                                    if (workFlowSetting == 2) {
                                       this.workflowSettingCheck.setChecked(false);
                                       this.workflowAdminPanel.setVisibility(8);
                                       this.workflowEveryonePanel.setVisibility(8);
                                    } else if (workFlowSetting == 0) {
                                       this.workflowSettingCheck.setChecked(true);
                                       this.workflowAdminPanel.setVisibility(0);
                                       this.workflowEveryonePanel.setVisibility(0);
                                       this.setOptionSelected(this.workflowEveryonePanel, true);
                                       this.setOptionSelected(this.workflowAdminPanel, false);
                                    } else if (workFlowSetting == 1) {
                                       this.workflowSettingCheck.setChecked(true);
                                       this.workflowAdminPanel.setVisibility(0);
                                       this.workflowEveryonePanel.setVisibility(0);
                                       this.setOptionSelected(this.workflowAdminPanel, true);
                                       this.setOptionSelected(this.workflowEveryonePanel, false);
                                    } else {
                                       this.workflowViewGroup.setVisibility(8);
                                    }

                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Shown only to owners, admins or sub-admins, or to shared-space members, and only for rooms or
    * persistent meeting groups. Stored 2 hides both sub-options, 0 selects everyone, 1 selects
    * admins, and any other value hides the whole group. The group is re-read from a fresh
    * messenger rather than the one passed in.
    */
   private void updateTabsSection(@NonNull ZoomMessenger zoomMessenger, @Nullable IMProtos.zGroupProperty property, boolean isSp) {
      if (property != null) {
         if (this.addTabsGroup != null) {
            if (this.addTabsByAdminsPanel != null) {
               if (this.addTabsByEveryonePanel != null) {
                  if (!TextUtils.isEmpty(this.groupId)) {
                     ZoomMessenger currentMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                     if (currentMessenger != null) {
                        ZoomGroup group = currentMessenger.getGroupById(this.groupId);
                        if (group != null) {
                           if (!ZmMessengerHelper.isChannelOwnerOrAdminOrSubAdmin(currentMessenger, this.groupId) && !isSp) {
                              this.setViewVisible(this.addTabsGroup, false);
                           } else {
                              boolean isRoom = group.isRoom();
                              boolean isPersistentChat = group.isPersistentMeetingGroup();
                              if (!isRoom && !isPersistentChat) {
                                 this.setViewVisible(this.addTabsGroup, false);
                              } else {
                                 this.addTabsGroup.setVisibility(0);
                                 int whoCanEditTabs = property.getWhoCanEditTabs();
                                 if (whoCanEditTabs == 2) {
                                    this.addTabsByAdminsPanel.setVisibility(8);
                                    this.addTabsByEveryonePanel.setVisibility(8);
                                 } else if (whoCanEditTabs == 0) {
                                    this.addTabsByAdminsPanel.setVisibility(0);
                                    this.addTabsByEveryonePanel.setVisibility(0);
                                    this.setOptionSelected(this.addTabsByEveryonePanel, true);
                                    this.setOptionSelected(this.addTabsByAdminsPanel, false);
                                 } else if (whoCanEditTabs == 1) {
                                    this.addTabsByAdminsPanel.setVisibility(0);
                                    this.addTabsByEveryonePanel.setVisibility(0);
                                    this.setOptionSelected(this.addTabsByAdminsPanel, true);
                                    this.setOptionSelected(this.addTabsByEveryonePanel, false);
                                 } else {
                                    this.addTabsGroup.setVisibility(8);
                                 }

                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Shown only to the group owner of a room or persistent meeting group when adding apps is
    * enabled in channels and the account mode is nonzero. Mode 3 allows the everyone option; any
    * other nonzero mode disables it and shows the warning. The stored value maps 0 to everyone, 1
    * to admins and owner, 2 to internal members; other values select nothing.
    */
   private void updateAddAppsSection() {
      ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
      if (zoomMessenger != null) {
         ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
         if (group != null) {
            if (this.groupId != null && ZmMessengerHelper.isGroupOwner(zoomMessenger, this.groupId)) {
               boolean isRoom = group.isRoom();
               boolean isPersistentChat = group.isPersistentMeetingGroup();
               if (!isRoom && !isPersistentChat) {
                  this.setViewVisible(this.addAppsGroup, false);
               } else if (!zoomMessenger.isEnableChannelAddZappInOp()) {
                  this.setViewVisible(this.addAppsGroup, false);
               } else {
                  IMProtos.zGroupProperty property = group.getGroupProperty();
                  if (property != null) {
                     int addAppMode = zoomMessenger.getEnableAddZappAccountTypeOption();
                     if (addAppMode == 0) {
                        this.setViewVisible(this.addAppsGroup, false);
                     } else {
                        this.setViewVisible(this.addAppsGroup, true);
                        boolean isAllAllowed = addAppMode == 3;
                        if (this.addAppsByEveryonePanel != null) {
                           // Enabled state is set directly rather than through setViewEnabled, so
                           // text colors and selection of this panel are not changed here.
                           this.addAppsByEveryonePanel.setEnabled(isAllAllowed);
                        }

                        this.setViewVisible(this.addAppsByEveryoneWarning, !isAllAllowed);
                        if (isPersistentChat) {
                           // Persistent meeting groups always use the chat owner-and-admins label;
                           // rooms use the internal-admins wording when everyone is not allowed.
                           ZmViewWrapper.wrapText(this.addAppsByAdminsLabel).setTextResource(AppResources.string.zm_lbl_advanced_permissions_chat_owner_and_admins_1004829);
                        } else {
                           ZmViewWrapper.wrapText(this.addAppsByAdminsLabel).setTextResource(isAllAllowed ? AppResources.string.zm_lbl_advanced_permissions_owner_and_admins_714684 : AppResources.string.zm_im_add_apps_permission_for_internal_admins_and_owner_804604);
                        }

                        int setting = property.getWhoCanAddAppInChat();
                        View selectedPanel;
                        if (setting != 0) {
                           if (setting != 1) {
                              if (setting != 2) {
                                 selectedPanel = null;
                              } else {
                                 selectedPanel = this.addAppsByInternalPanel;
                              }
                           } else {
                              selectedPanel = this.addAppsByAdminsPanel;
                           }
                        } else {
                           selectedPanel = this.addAppsByEveryonePanel;
                        }

                        // Apps from everyone are not allowed, so fall back to internal members.
                        if (!isAllAllowed && selectedPanel == this.addAppsByEveryonePanel) {
                           selectedPanel = this.addAppsByInternalPanel;
                        }

                        // Exactly one panel ends up selected, or none when the stored value is
                        // unknown; with account mode 1 and stored 0 the internal panel is
                        // selected.
                        View[] panels = new View[]{this.addAppsByEveryonePanel, this.addAppsByInternalPanel, this.addAppsByAdminsPanel};

                        for (View panel : panels) {
                           this.setOptionSelected(panel, panel == selectedPanel);
                        }

                     }
                  }
               }
            } else {
               this.setViewVisible(this.addAppsGroup, false);
            }
         }
      }
   }

   /**
    * The at-all section is shown only to the owner of a room or persistent meeting group and
    * hidden for everyone else.
    */
   private void updateAtAllVisibility() {
      ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
      if (zoomMessenger != null) {
         ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
         if (group != null) {
            if (this.useAtAllGroup != null) {
               boolean isAdvancedChatVisible = group.isRoom() || group.isPersistentMeetingGroup();
               boolean isOwner = this.groupId != null && ZmMessengerHelper.isGroupOwner(zoomMessenger, this.groupId);
               if (isAdvancedChatVisible && isOwner) {
                  this.useAtAllGroup.setVisibility(0);
               } else {
                  this.useAtAllGroup.setVisibility(8);
               }

            }
         }
      }
   }

   /**
    * Runs once, right after the invite view model is created. Invite options appear only when
    * invites are allowed, the external check is on and the group is not a contact-center channel;
    * the new and legacy options are mutually exclusive by the new-invite flag. Both checks show on
    * only when share links are allowed and the same-org restriction is off.
    */
   private void updateShareLinkState() {
      ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
      if (zoomMessenger != null) {
         ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
         if (group != null) {
            IMProtos.zGroupProperty property = group.getGroupProperty();
            if (property != null) {
               boolean isInviteEnabled = this.isExternalInviteAllowed();
               boolean isExternalEnable = isInviteEnabled && this.externalCheck != null && this.externalCheck.isChecked() && !group.isZccChannel();
               this.setViewVisible(this.inviteCategoryTitleView, ExternalInviteUtils.isNewInviteEnabled(ZoomMessengerHolder.getInstance()) && isExternalEnable);
               this.setViewVisible(this.inviteExternalUsersOption, ExternalInviteUtils.isNewInviteEnabled(ZoomMessengerHolder.getInstance()) && isExternalEnable);
               this.setViewVisible(this.inviteExternalLegacyOption, !ExternalInviteUtils.isNewInviteEnabled(ZoomMessengerHolder.getInstance()) && isExternalEnable);
               if (this.inviteExternalUsersCheck != null) {
                  this.inviteExternalUsersCheck.setChecked(property.getIsCanMakeShareLink() && !property.getIsRestrictSameOrg());
               }

               if (this.inviteExternalLegacyCheck != null) {
                  this.inviteExternalLegacyCheck.setChecked(property.getIsCanMakeShareLink() && !property.getIsRestrictSameOrg());
               }

            }
         }
      }
   }

   /**
    * Counts as restricted when posting is not open to everyone, or when workflows are limited to
    * admins (1) or off (2); a missing property counts as unrestricted. For example posting 0 with
    * workflow 0 returns false.
    */
   private boolean isAnnouncementRestricted(@NonNull ZoomGroup group) {
      IMProtos.zGroupProperty property = group.getGroupProperty();
      if (property == null) {
         return false;
      } else if (property.getAnnounceType() != 0) {
         return true;
      } else {
         int workflowSetup = property.getWhoCanUseWorkFlow();
         if (workflowSetup != 2 && workflowSetup != 1) {
            boolean isRestricted = false;
            return isRestricted;
         } else {
            return true;
         }
      }
   }

   /**
    * Applies only to locked chats: every indicator image becomes the disabled lock drawable, and
    * each toggle that is currently checked gets the lock check mark; unchecked toggles keep their
    * normal drawable.
    */
   private void applyDisabledDrawables() {
      if (MyNoteUtils.isLockedChat(this.groupId, ZoomMessengerHolder.getInstance())) {
         Context context = this.getContext();
         if (context != null) {
            for (View view : this.viewToImageMap.values()) {
               if (view instanceof ImageView) {
                  ((ImageView)view).setImageDrawable(context.getDrawable(AppResources.drawable.zm_group_type_select_disable_blue));
               }
            }

            if (this.workflowSettingCheck != null && this.workflowSettingCheck.isChecked()) {
               this.workflowSettingCheck.setCheckMarkDrawable(AppResources.drawable.zm_btn_toggle_lock_disabled_blue);
            }

            if (this.externalCheck != null && this.externalCheck.isChecked()) {
               this.externalCheck.setCheckMarkDrawable(AppResources.drawable.zm_btn_toggle_lock_disabled_blue);
            }

            if (this.inviteExternalUsersCheck != null && this.inviteExternalUsersCheck.isChecked()) {
               this.inviteExternalUsersCheck.setCheckMarkDrawable(AppResources.drawable.zm_btn_toggle_lock_disabled_blue);
            }

            if (this.inviteExternalLegacyCheck != null && this.inviteExternalLegacyCheck.isChecked()) {
               this.inviteExternalLegacyCheck.setCheckMarkDrawable(AppResources.drawable.zm_btn_toggle_lock_disabled_blue);
            }

            if (this.everyReplyCheck != null && this.everyReplyCheck.isChecked()) {
               this.everyReplyCheck.setCheckMarkDrawable(AppResources.drawable.zm_btn_toggle_lock_disabled_blue);
            }

            if (this.instantMeetingCheck != null && this.instantMeetingCheck.isChecked()) {
               this.instantMeetingCheck.setCheckMarkDrawable(AppResources.drawable.zm_btn_toggle_lock_disabled_blue);
            }

            if (this.inviteApprovalCheck != null && this.inviteApprovalCheck.isChecked()) {
               this.inviteApprovalCheck.setCheckMarkDrawable(AppResources.drawable.zm_btn_toggle_lock_disabled_blue);
            }
         }

      }
   }

   /**
    * Does nothing without a context. Disabling also deselects the view and hides its indicator,
    * and the text color of direct TextView children switches between the normal and disabled
    * colors; nested descendants are not recolored.
    */
   private void setViewEnabled(@Nullable View view, boolean enabled) {
      if (view != null) {
         Context context = this.getContext();
         if (context != null) {
            view.setEnabled(enabled);
            if (!enabled) {
               this.setOptionSelected(view, false);
            }

            if (view instanceof ViewGroup) {
               ViewGroup group = (ViewGroup)view;

               for(int i = 0; i < group.getChildCount(); ++i) {
                  View child = group.getChildAt(i);
                  if (child instanceof TextView) {
                     int color;
                     if (enabled) {
                        color = AppResources.color.zm_im_fake_session_text;
                        ((TextView)child).setTextColor(context.getColor(color));
                     }

                     if (!enabled) {
                        color = AppResources.color.zm_advanced_permission_text_disable;
                        ((TextView)child).setTextColor(context.getColor(color));
                     }
                  }
               }

            }
         }
      }
   }

   /**
    * Uses View.VISIBLE (0) or View.GONE (8), so hidden views take no layout space; a null view is
    * ignored.
    */
   private void setViewVisible(@Nullable View view, boolean visible) {
      if (view != null) {
         view.setVisibility(visible ? 0 : 8);
      }

   }

   /**
    * When the account disables creating private channels and the user is in the owner's
    * organization, only an explanatory alert is shown. Otherwise the helper is created once and
    * reused until onDestroyView releases it, and asked to create a private channel from this
    * group.
    */
   private void openCreateChannel() {
      if (!StringUtils.isEmpty(this.groupId)) {
         ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
         if (zoomMessenger != null && zoomMessenger.isDisableCreatePrivateChannel() && ZoomMessengerHolder.getInstance().amISameOrgWithOwner(this.groupId)) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
               (new ZmAlertDialog.AlertDialogBuilder(activity)).setTitle(AppResources.string.zm_convert_to_channel_alert_title_1017557).setMessage(AppResources.string.zm_convert_to_channel_alert_description_1017557).setPositiveButton(AppResources.string.zm_btn_got_it, null).show();
            }
         } else {
            if (this.channelCreateHelper == null) {
               this.channelCreateHelper = new ChannelCreateHelper();
            }

            this.channelCreateHelper.createPrivateChannel(this, this.groupId);
         }
      }

   }

   /**
    * A missing messenger, empty id or unknown group counts as unlocked, so clicks go through the
    * normal option handling.
    */
   private boolean isSettingsLocked() {
      ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
      if (zoomMessenger != null && !StringUtils.isEmpty(this.groupId)) {
         ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
         return group == null ? false : MyNoteUtils.isLockedChat(this.groupId, ZoomMessengerHolder.getInstance());
      } else {
         return false;
      }
   }

   /**
    * All three must hold: the invite model reports the link enabled for this group and invites
    * enabled, and the permission model allows external users without restricting them to the
    * owner. Either model being null yields false.
    */
   private boolean isExternalInviteAllowed() {
      boolean isLinkEnabled = this.syncViewModel != null && this.syncViewModel.isLinkEnabled(this.groupId);
      boolean isInviteEnabled = this.syncViewModel != null && this.syncViewModel.isInviteEnabled();
      boolean externalAllowed = this.externalStateModel != null && this.externalStateModel.isExternalAllowed();
      boolean isNotOwnerOnly = externalAllowed && !this.externalStateModel.isOwnerOnly();
      return isInviteEnabled && isNotOwnerOnly && isLinkEnabled;
   }

   /**
    * Share link changes go through the external-contact check like the other external options.
    */
   private void setExternalInviteAllowed(boolean enable) {
      this.modifyGroupProperty(true, builder -> this.applyShareLinkSetting(enable, builder));
   }

   /**
    * Sets joining without approval as given; requiring approval (false) also lifts the same-org
    * restriction and allows share links, so approved external joins remain possible.
    */
   public void setExternalJoinWithoutApproval(final boolean allow) {
      this.modifyGroupProperty(true, new GroupPropertyEditor() {
         @Override
         public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
            builder.setIsExternalJoinWithoutApproval(allow);
            if (!allow) {
               builder.setIsRestrictSameOrg(false);
               builder.setIsCanMakeShareLink(true);
            }
         }
      });
   }

   /**
    * Central write path for most options. It re-reads the current property, applies description
    * and classification from the group, lets the editor change the builder, and submits. With
    * checkExternal the request is skipped when canAddExternalContact refuses; a rejected submit
    * and every early return are silent, unlike updateAnnounceType, which reports failure.
    */
   private void modifyGroupProperty(boolean checkExternal, @NonNull GroupPropertyEditor propertyEditor) {
      if (!StringUtils.isEmpty(this.groupId)) {
         ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
         if (zoomMessenger != null) {
            ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
            if (group != null) {
               IMProtos.zGroupProperty property = group.getGroupProperty();
               if (property != null && (!checkExternal || this.canAddExternalContact(zoomMessenger, property))) {
                  IMProtos.zGroupProperty.Builder builder = property.toBuilder().setDesc(group.getGroupDesc()).setClassificationID(group.getGroupClassificationID());
                  // The editor runs after description and classification are set, so it sees and
                  // may override them, and toggle editors read the stored values still in the
                  // builder.
                  propertyEditor.applyChange(builder);
                  property = builder.build();
                  if (zoomMessenger.modifyGroupPropertyV2(this.groupId, property)) {
                     this.showWaitingDialog();
                  }

               }
            }
         }
      }
   }

   private static void setInstantMeetingByEveryone(IMProtos.zGroupProperty.Builder builder) {
      builder.setWhoCanChannelInstantMeeting(0);
   }

   /**
    * A stored 1 (off) becomes 2 when the account limits meetings to owner and admins, otherwise 0;
    * any other value becomes 1. For example 0 becomes 1, and 1 with isAdminOnly false becomes 0.
    */
   private static void toggleInstantMeeting(boolean isAdminOnly, IMProtos.zGroupProperty.Builder builder) {
      if (builder.getWhoCanChannelInstantMeeting() == 1) {
         builder.setWhoCanChannelInstantMeeting(isAdminOnly ? 2 : 0);
      } else {
         builder.setWhoCanChannelInstantMeeting(1);
      }

   }

   private static void setInstantMeetingOwnerOnly(IMProtos.zGroupProperty.Builder builder) {
      builder.setWhoCanChannelInstantMeeting(2);
   }

   private static void toggleEveryoneCanReply(IMProtos.zGroupProperty.Builder builder) {
      builder.setIsEveryOneCanReply(!builder.getIsEveryOneCanReply());
   }

   /**
    * Turns off the link in the invite model, always clears the same-org restriction and stores the
    * link flag; turning links off also sets joins without approval to true.
    */
   private void applyShareLinkSetting(boolean canMakeShareLink, IMProtos.zGroupProperty.Builder builder) {
      if (this.syncViewModel != null) {
         this.syncViewModel.setLinkEnabled(false);
      }

      builder.setIsRestrictSameOrg(false);
      builder.setIsCanMakeShareLink(canMakeShareLink);
      if (!canMakeShareLink) {
         builder.setIsExternalJoinWithoutApproval(true);
      }

   }

   /**
    * A public room is refused when the account does not allow external contacts in public rooms.
    * Otherwise, when the permission model exists and the user is in the owner's organization, the
    * model decides; a null model or a different organization counts as allowed.
    */
   private boolean canAddExternalContact(@NonNull ZoomMessenger zoomMessenger, @NonNull IMProtos.zGroupProperty property) {
      if (property.getIsPublic() && !zoomMessenger.isAllowAddExternalContactToPublicRoom()) {
         return false;
      } else {
         return this.externalStateModel != null && ZoomMessengerHolder.getInstance().amISameOrgWithOwner(this.groupId) ? this.externalStateModel.isExternalAllowed() : true;
      }
   }

   @NonNull
   private String getExternalDisabledText() {
      return this.externalStateModel != null && this.externalStateModel.isExternalAllowed() && this.externalStateModel.getMemberRole() == 3 ? this.getString(AppResources.string.zm_lbl_create_group_external_disabled_sub_only_owner_714684) : this.getString(AppResources.string.zm_lbl_create_group_external_disabled_sub_not_allowed_637828);
   }

   /**
    * Contact-center channels disable and hide every external and invite control. Otherwise the
    * external check mirrors the inverse of the same-org restriction when external contacts are
    * allowed, or is cleared and the panel replaced by the disabled text when they are not. The
    * checked state then decides whether mode options and invite rows are shown, with role-specific
    * overrides after that.
    */
   private void updateExternalSection(@NonNull ZoomMessenger zoomMessenger, @Nullable IMProtos.zGroupProperty property, boolean isZccChannel, boolean isPublicRoom) {
      if (property != null) {
         if (this.externalCheck != null) {
            if (isZccChannel) {
               this.externalCheck.setEnabled(false);
               this.externalCheck.setChecked(false);
               this.setViewVisible(this.addExternalByAllPanel, false);
               this.setViewVisible(this.addExternalBySameOrgPanel, false);
               this.setViewVisible(this.addExternalByAdminPanel, false);
               this.setViewVisible(this.externalDisabledPanel, false);
               this.setViewVisible(this.inviteCategoryTitleView, false);
               this.setViewVisible(this.inviteExternalUsersOption, false);
               this.setViewVisible(this.inviteExternalLegacyOption, false);
               this.setViewEnabled(this.includeExternalOption, false);
               this.setViewVisible(this.inviteExternalAdminText, true);
               if (this.inviteExternalAdminText != null) {
                  this.inviteExternalAdminText.setText(AppResources.string.zm_lbl_create_group_external_disabled_for_queue_754949);
               }

            } else {
               boolean externalAllowed = this.canAddExternalContact(zoomMessenger, property);
               if (externalAllowed) {
                  this.externalCheck.setEnabled(true);
                  this.externalCheck.setChecked(!property.getIsRestrictSameOrg());
                  if (this.inviteExternalUsersCheck != null) {
                     // Unlike updateShareLinkState, these checks follow only the share-link flag,
                     // not the same-org restriction.
                     this.inviteExternalUsersCheck.setChecked(property.getIsCanMakeShareLink());
                  }

                  if (this.inviteExternalLegacyCheck != null) {
                     this.inviteExternalLegacyCheck.setChecked(property.getIsCanMakeShareLink());
                  }
               } else {
                  this.externalCheck.setEnabled(false);
                  this.externalCheck.setChecked(false);
                  this.setViewVisible(this.setExternalPanel, false);
                  this.setViewVisible(this.externalDisabledPanel, true);
                  this.setViewVisible(this.externalUserCategory, false);
                  if (this.disableExternalSubtext != null) {
                     String disableText = this.getExternalDisabledText();
                     this.disableExternalSubtext.setText(disableText);
                  }
               }

               // Read back after the branch above, so the disallowed path, which clears the check,
               // always lands in the hiding branch.
               if (this.externalCheck.isChecked()) {
                  this.setViewVisible(this.addExternalByAllPanel, true);
                  this.setViewVisible(this.addExternalBySameOrgPanel, true);
                  this.setViewVisible(this.addExternalByAdminPanel, true);
                  this.setViewVisible(this.inviteCategoryTitleView, ExternalInviteUtils.isNewInviteEnabled(ZoomMessengerHolder.getInstance()) && this.isExternalInviteAllowed());
                  this.setViewVisible(this.inviteExternalUsersOption, ExternalInviteUtils.isNewInviteEnabled(ZoomMessengerHolder.getInstance()) && this.isExternalInviteAllowed());
                  this.setViewVisible(this.inviteExternalLegacyOption, !ExternalInviteUtils.isNewInviteEnabled(ZoomMessengerHolder.getInstance()) && this.isExternalInviteAllowed());
                  int whoCanAddExternal = property.getWhoCanAddExternal();
                  // Stored who-can-add-external 2 selects admins, 1 same organization, 0 all
                  // members; any other value selects none.
                  if (whoCanAddExternal == 2) {
                     this.setOptionSelected(this.addExternalByAdminPanel, true);
                     this.setOptionSelected(this.addExternalBySameOrgPanel, false);
                     this.setOptionSelected(this.addExternalByAllPanel, false);
                  } else if (whoCanAddExternal == 1) {
                     this.setOptionSelected(this.addExternalByAdminPanel, false);
                     this.setOptionSelected(this.addExternalBySameOrgPanel, true);
                     this.setOptionSelected(this.addExternalByAllPanel, false);
                  } else if (whoCanAddExternal == 0) {
                     this.setOptionSelected(this.addExternalByAdminPanel, false);
                     this.setOptionSelected(this.addExternalBySameOrgPanel, false);
                     this.setOptionSelected(this.addExternalByAllPanel, true);
                  } else {
                     this.setOptionSelected(this.addExternalByAdminPanel, false);
                     this.setOptionSelected(this.addExternalBySameOrgPanel, false);
                     this.setOptionSelected(this.addExternalByAllPanel, false);
                  }

                  // Role overrides apply only with a permission model and when the user is in the
                  // owner's organization.
                  if (this.externalStateModel != null && ZoomMessengerHolder.getInstance().amISameOrgWithOwner(this.groupId)) {
                     if (this.externalStateModel.getMemberRole() == 2) {
                        this.setViewVisible(this.inviteExternalAdminText, false);
                        this.setViewEnabled(this.addExternalByAllPanel, false);
                        // This sends a server request from inside a redraw, when the admin
                        // option isn't selected and the stored mode isn't already same org. The
                        // result comes back through onGroupAction, which runs a full redraw again.
                        if (!this.isOptionSelected(this.addExternalByAdminPanel) && whoCanAddExternal != 1) {
                           this.setOptionSelected(this.addExternalBySameOrgPanel, true);
                           this.modifyGroupProperty(true, new GroupPropertyEditor() {
                              @Override
                              public void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder) {
                                 builder.setWhoCanAddExternal(1);
                              }
                           });
                        }
                     } else if (this.externalStateModel.getMemberRole() == 3) {
                        this.setViewVisible(this.addExternalByAllPanel, false);
                        this.setViewVisible(this.addExternalBySameOrgPanel, false);
                        this.setViewVisible(this.addExternalByAdminPanel, false);
                        this.setViewVisible(this.inviteExternalAdminText, false);
                        if (this.externalUserAddableText != null) {
                           this.externalUserAddableText.setText(this.getString(AppResources.string.zm_lbl_create_group_external_disabled_sub_only_owner_714684));
                        }

                        this.setViewVisible(this.inviteExternalAdminText, false);
                        this.setViewVisible(this.externalOptionTitleView, false);
                        this.setViewVisible(this.setExternalPanel, false);
                        this.setViewVisible(this.inviteCategoryTitleView, false);
                        this.setViewVisible(this.inviteCategory, false);
                     } else if (this.externalStateModel.getMemberRole() == 1 && !this.isOptionSelected(this.addMemberByAdminPanel)) {
                        this.setViewVisible(this.inviteExternalAdminText, false);
                        this.setViewEnabled(this.addExternalByAllPanel, true);
                     }
                  }

                  // The help text is shown for non-public rooms, or for public rooms in admin-only
                  // mode; its wording differs for public rooms.
                  this.setViewVisible(this.externalEnableDescriptionView, !isPublicRoom || property.getWhoCanAddExternal() == 2);
                  if (this.externalEnableDescriptionView != null) {
                     this.externalEnableDescriptionView.setText(isPublicRoom ? AppResources.string.zm_lbl_advanced_permissions_qr_code_help_for_edit_858973 : AppResources.string.zm_lbl_advanced_permissions_qr_code_help_858973);
                  }

                  // Without a model, or for role 3, the title, invite category, approval row and
                  // set-external panel keep whatever visibility they had.
                  if (this.externalStateModel == null || this.externalStateModel.getMemberRole() == 3) {
                     return;
                  }

                  this.setViewVisible(this.externalOptionTitleView, true);
                  this.setViewVisible(this.inviteCategory, ExternalInviteUtils.isNewInviteEnabled(ZoomMessengerHolder.getInstance()));
                  // The approval row appears only in public rooms that are not in admin-only mode
                  // and allow share links.
                  this.setViewVisible(this.inviteApprovalLayout, isPublicRoom && property.getWhoCanAddExternal() != 2 && property.getIsCanMakeShareLink());
                  this.setViewVisible(this.setExternalPanel, true);
               } else {
                  this.setViewVisible(this.addExternalByAllPanel, false);
                  this.setViewVisible(this.addExternalBySameOrgPanel, false);
                  this.setViewVisible(this.addExternalByAdminPanel, false);
                  this.setViewVisible(this.inviteCategoryTitleView, false);
                  this.setViewVisible(this.inviteExternalUsersOption, false);
                  this.setViewVisible(this.inviteExternalLegacyOption, false);
                  this.setViewVisible(this.inviteExternalAdminText, false);
                  this.setViewVisible(this.externalOptionTitleView, false);
                  this.setViewVisible(this.inviteCategory, false);
                  this.setViewVisible(this.setExternalPanel, false);
                  // Only the caption text changes for role 3 here; everything else in this branch
                  // is hidden for all roles.
                  if (this.externalStateModel != null && this.externalStateModel.getMemberRole() == 3 && this.externalUserAddableText != null) {
                     this.externalUserAddableText.setText(this.getString(AppResources.string.zm_lbl_create_group_external_disabled_sub_only_owner_714684));
                  }
               }

            }
         }
      }
   }

   /**
    * The emitted value is ignored; the group is re-read and only the external section is redrawn.
    */
   private void onExternalStateChanged(Boolean state) {
      ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
      if (zoomMessenger != null) {
         ZoomGroup group = zoomMessenger.getGroupById(this.groupId);
         if (group != null) {
            this.updateExternalSection(zoomMessenger, group.getGroupProperty(), group.isZccChannel(), group.isPublicRoom());
         }
      }
   }

   /**
    * The invite model is scoped to the activity, so it is shared with other fragments of that
    * activity; share link state is drawn as soon as it exists.
    */
   private void setViewModels() {
      InviteLinkViewModelFactory factory = new InviteLinkViewModelFactory(InviteRepositoryProvider.instance.create(ZoomMessengerHolder.getInstance()));
      this.syncViewModel = (new ViewModelProvider(this.requireActivity(), factory)).get(InviteLinkViewModel.class);
      this.updateShareLinkState();
   }

   /**
    * The permission model is scoped to this fragment and observed with the view lifecycle owner,
    * so the observer is removed when the view is destroyed. After the observer is attached, the
    * model gets the group id and loads.
    */
   private void initViewModels() {
      GroupPermissionViewModelFactory modelFactory = new GroupPermissionViewModelFactory(this.groupId);
      this.externalStateModel = (new ViewModelProvider(this, modelFactory)).get(GroupPermissionViewModel.class);
      this.externalStateModel.init();
      this.externalStateModel.getStateLiveData().observe(this.getViewLifecycleOwner(), state -> this.onExternalStateChanged(state));
      if (this.externalStateModel != null) {
         this.externalStateModel.setGroupId(this.groupId);
         this.externalStateModel.load();
      }

   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      // The invite model is created first because the permission state observer redraws the
      // external section, which calls isExternalInviteAllowed and reads syncViewModel.
      super.onViewCreated(view, savedInstanceState);
      this.setViewModels();
      this.initViewModels();
   }

   @Override
   public void onStart() {
      super.onStart();
      // Shared-space role events are received only between onStart and onStop, so a role change
      // while stopped does not close the screen.
      ZoomMessengerHolder.getInstance().getSharedSpaceHelperUI().addListener(this.sharedSpacesCallback);
   }

   @Override
   public void onStop() {
      super.onStop();
      ZoomMessengerHolder.getInstance().getSharedSpaceHelperUI().removeListener(this.sharedSpacesCallback);
   }

   /**
    * Receives a builder already filled with the group's current property, description and
    * classification; implementations only change fields and never submit, since
    * modifyGroupProperty builds and sends the result.
    */
   public interface GroupPropertyEditor {
      void applyChange(@NonNull IMProtos.zGroupProperty.Builder builder);
   }
}
