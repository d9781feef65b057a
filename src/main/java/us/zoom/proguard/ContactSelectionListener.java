package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/**
 * A page that takes contacts picked for it (a number of a contact picked in a sheet or picker opened from the
 * page): selected is true for a pick, false when the pick is taken back.
 */
public interface ContactSelectionListener {
    void onContactSelected(@NonNull PBXMessageContact contact, boolean selected);
}
