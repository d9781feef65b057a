package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.chats.MMAddBuddySearchDialogFragment;
import com.belrozo.videobox.fragment.tablet.chats.MMJoinPublicGroupDialogFragment;

import us.zoom.module.api.contacts.IContactsService;
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment;

/**
 * The contacts module's dialogs (on tablets: join a public channel, find a contact to add; the user's own QR code): none
 * while the module is absent.
 */
public class ContactDialogService {

    /** Request code of the join-public-channel page, as the phone form opens it. */
    private static final int REQUEST_JOIN_PUBLIC_GROUP = 107;

    public boolean isAvailable() {
        return ServiceLocator2.getInstance().getService(IContactsService.class) != null;
    }

    /** The join-public-channel dialog; its result goes to the fragment registered under requestKey. */
    public void openJoinPublicGroupDialogFragment(@Nullable FragmentManager fragmentManager, @Nullable String requestKey) {
        MMJoinPublicGroupDialogFragment.show(fragmentManager, requestKey, REQUEST_JOIN_PUBLIC_GROUP);
    }

    /** The user's own QR code sheet (others scan it to add the user). */
    public void showMyQrCode(@NonNull FragmentActivity activity) {
        MyQrCodeBottomSheetFragment.show(activity.getSupportFragmentManager());
    }

    /** The add-contact search dialog with the caller's arguments. */
    public void openAddBuddySearchDialogFragment(@Nullable FragmentManager fragmentManager, @NonNull Bundle args) {
        MMAddBuddySearchDialogFragment.showWithBundle(fragmentManager, 0, args);
    }
}
