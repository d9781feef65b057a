package us.zoom.module.api.contacts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

/** The contacts module: the profile page of a contact. */
public interface IContactsService extends IZmService {

    void showAddrBookItemDetails(@NonNull Fragment fragment, @Nullable String jid, int requestCode);

    /**
     * The profile of a contact given by its item (the chat layer's ZmBuddyMetaInfo, e.g. an address-book
     * entry with no chat jid) or, without one, by jid.
     */
    void showAddrBookItemDetails(@NonNull Fragment fragment, @Nullable String jid, @Nullable Object buddyMetaInfo,
            boolean isFromOneToOneChat, int requestCode, @Nullable Bundle args);
}
