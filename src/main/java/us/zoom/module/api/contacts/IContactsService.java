package us.zoom.module.api.contacts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

/** The contacts module: the profile page of a contact. */
public interface IContactsService extends IZmService {

    void showAddrBookItemDetails(@NonNull Fragment fragment, @Nullable String jid, int requestCode);
}
