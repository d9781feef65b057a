package us.zoom.module.api.contacts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.SelectSessionParamsBuilder;

/** The contacts module: the profile page of a contact, the recent-session and contact picker. */
public interface IContactsService extends IZmService {

    void showAddrBookItemDetails(@NonNull Fragment fragment, @Nullable String jid, int requestCode);

    /**
     * The profile of a contact given by its item (the chat layer's ZmBuddyMetaInfo, e.g. an address-book
     * entry with no chat jid) or, without one, by jid.
     */
    void showAddrBookItemDetails(@NonNull Fragment fragment, @Nullable String jid, @Nullable Object buddyMetaInfo,
            boolean isFromOneToOneChat, int requestCode, @Nullable Bundle args);

    /**
     * Opens the recent-session and contact picker set up by builder (its request code included); the pick comes back to
     * the fragment registered under resultTargetId. Every caller passes 1 and false for mode and option, whose meaning the tree does not give; the picker takes none.
     */
    void showSelectRecentSessionAndBuddy(@NonNull Fragment fragment, @Nullable String resultTargetId,
            @NonNull SelectSessionParamsBuilder builder, int mode, boolean option);
}
