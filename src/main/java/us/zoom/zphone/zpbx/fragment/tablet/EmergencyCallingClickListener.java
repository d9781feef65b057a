/*
 * Routes a dialog button press to one of three static handlers on
 * PhoneSettingEmergencyCallingFragment, chosen by the type fixed at construction. The dialog and
 * button index are passed on unchanged, so the fragment sees exactly what the dialog delivered.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.content.DialogInterface;

public final class EmergencyCallingClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final PhoneSettingEmergencyCallingFragment fragment;

    public EmergencyCallingClickListener(PhoneSettingEmergencyCallingFragment phoneSettingEmergencyCallingFragment, int type) {
        this.type = type;
        this.fragment = phoneSettingEmergencyCallingFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        PhoneSettingEmergencyCallingFragment phoneSettingEmergencyCallingFragment = this.fragment;
        // Type 0 retries location settings and 1 opens app settings. Every other value, negative
        // ones included, falls to the confirm handler, so a new handler needs its own case ahead
        // of default.
        switch (type) {
            case 0:
                PhoneSettingEmergencyCallingFragment.onLocationSettingsRetryClick(phoneSettingEmergencyCallingFragment, dialog, which);
                return;
            case 1:
                PhoneSettingEmergencyCallingFragment.onAppSettingsClick(phoneSettingEmergencyCallingFragment, dialog, which);
                return;
            default:
                PhoneSettingEmergencyCallingFragment.onLocationSettingsConfirmClick(phoneSettingEmergencyCallingFragment, dialog, which);
                return;
        }
    }
}
