/*
 * Receives integration contact feeds and applies them to the owning IMContactFragment's adapter
 * and contact data manager. dispatchContactList checks for an adapter and posts the work to the
 * fragment's handler. handleContactList first builds the cloud-folder group from the service
 * helper's folder info list, but only while the data manager is not marked loaded. It then files
 * each feed's user under its folder and pushes every folder's count to the adapter. The data
 * manager's loaded flag is the shared state that keeps the folder setup from repeating while it
 * stays set.
 */
package com.belrozo.videobox.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ContactDataManager;
import us.zoom.proguard.ContactsIntegrationCallback;
import us.zoom.proguard.Logger2;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelper;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

class ContactRetrieveCallback implements ContactsIntegrationCallback {

    /**
     * Fragment whose adapter, handler and data manager are all reached through IMContactFragment's
     * static accessors.
     */
    @NonNull
    private final IMContactFragment contactFragment;

    ContactRetrieveCallback(@NonNull IMContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public void dispatchContactList(int userType,
        @Nullable IMProtos.CmmIntegrationContactFeedList contactLists) {
        // A list that arrives before the fragment has an adapter is dropped here; nothing is
        // queued, so it is not handled later.
        if (IMContactFragment.getAdapter(contactFragment) == null) {
            return;
        }
        // Defers handling to the fragment's handler, so adapter and data-manager updates run on
        // that handler's thread rather than the caller's.
        IMContactFragment.getHandler(contactFragment).post(() -> handleContactList(contactLists));
    }

    private void handleContactList(@Nullable IMProtos.CmmIntegrationContactFeedList contactLists) {
        if (contactLists == null) {
            Logger2.i("IMContactFragment", "OnRetrieveAllContacts contactLists is null");
            return;
        }

        ContactDataManager dataManager = IMContactFragment.getDataManager(contactFragment);
        if (dataManager == null) {
            return;
        }

        // Folder setup runs only while the manager is unloaded. It is marked loaded even when the
        // folder list is null, so later lists go straight to the per-user step.
        if (!dataManager.isLoaded()) {
            ContactsIntegrationServiceHelper contactsIntegrationServiceHelper
                    = ZmContactApp.getInstance().getContactsIntegrationServiceHelper();
            if (contactsIntegrationServiceHelper == null) {
                return;
            }
            IMProtos.ContactFolderInfoList folderInfoList = contactsIntegrationServiceHelper.getFolderInfoList();

            List<ZmBuddyMetaInfo> infoList = new ArrayList<>();
            if (folderInfoList != null && folderInfoList.getInfosList() != null) {
                for (int i = 0; i < folderInfoList.getInfosList().size(); i++) {
                    // Each folder info becomes a buddy meta info carrying that folder's own count;
                    // a null result is skipped, so the group may hold fewer entries than the
                    // folder list.
                    ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromCloudFolderInfo(
                            folderInfoList.getInfosList().get(i),
                            folderInfoList.getInfosList().get(i).getCount(),
                            ZoomMessengerHolder.getZoomMessenger());
                    if (info != null) {
                        infoList.add(info);
                    }
                }
                IMContactFragment.getAdapter(contactFragment).updateGroup(MMZoomBuddyGroup.fromCloudContactRootFolder(), infoList);
            }
            IMContactFragment.getDataManager(contactFragment).setLoaded(true);
        }

        List<IMProtos.CmmIntegrationContactFeed> infoList = contactLists.getInfosList();
        if (infoList != null) {
            // Example: feeds (u1, A), (u2, A), (u3, no folder) make two addUserToFolder calls for
            // folder A and skip u3.
            for (int i = 0; i < infoList.size(); ++i) {
                IMProtos.CmmIntegrationContactFeed feed = infoList.get(i);
                String userId = infoList.get(i).getUserID();
                String folderId = feed.getFolderID();
                if (folderId != null) {
                    IMContactFragment.getDataManager(contactFragment).addUserToFolder(folderId, userId);
                }
            }
            // Counts are pushed for every folder id the manager holds, not only the ones touched
            // by this list, so the adapter follows the manager's totals.
            for (String folderId : IMContactFragment.getDataManager(contactFragment).getFolderIds()) {
                int folderCount = IMContactFragment.getDataManager(contactFragment).getFolderCount(folderId);
                IMContactFragment.getAdapter(contactFragment).updateFolderCount(folderId, folderCount);
            }
            Logger2.i("IMContactFragment", "OnRetrieveAllContacts #records=" + infoList.size());
        }
    }

}
