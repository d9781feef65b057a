package com.belrozo.videobox;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.proguard.SelectSessionParamsBuilder;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The contacts module's routed service (route /videbox/IContactsService): a contact's profile page. */
public class ZmContactsServiceImpl extends ZmBaseModuleService implements IContactsService {

    public ZmContactsServiceImpl() {
        super("MODULE_CONTACTS");
    }

    /** Shows the profile of the chat contact jid; nothing for an unknown contact or before sign-in. */
    @Override
    public void showAddrBookItemDetails(@NonNull Fragment fragment, @Nullable String jid, int requestCode) {
        ZoomMessengerHolder messengerInst = ZoomMessengerHolder.getInstance();
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        ZmBuddyMetaInfo contact = messenger == null || jid == null ? null
                : ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(jid), messengerInst);
        IMainService mainService = BridgeRouter.getService(IMainService.class);
        if (contact != null && mainService != null) {
            mainService.showAddrBookItemDetail(fragment, contact);
        }
    }

    /** The item's profile when there is one (address-book entries have no chat contact), else jid's. */
    @Override
    public void showAddrBookItemDetails(@NonNull Fragment fragment, @Nullable String jid, @Nullable Object buddyMetaInfo,
            boolean isFromOneToOneChat, int requestCode, @Nullable Bundle args) {
        IMainService mainService = BridgeRouter.getService(IMainService.class);
        if (buddyMetaInfo == null) {
            showAddrBookItemDetails(fragment, jid, requestCode);
        } else if (mainService != null) {
            mainService.showAddrBookItemDetail(fragment, buddyMetaInfo);
        }
    }

    /** The chat module's recent-session picker. */
    @Override
    public void showSelectRecentSessionAndBuddy(@NonNull Fragment fragment, @Nullable String resultTargetId,
            @NonNull SelectSessionParamsBuilder builder, int mode, boolean option) {
        MMSelectRecentSessionAndBuddyFragment.show(fragment, resultTargetId, builder);
    }
}
