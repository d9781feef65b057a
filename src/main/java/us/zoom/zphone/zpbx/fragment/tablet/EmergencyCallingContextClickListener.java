/*
 * Routes a dialog button press to a static handler that needs only a Context, picked by the type
 * given at construction.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.content.Context;
import android.content.DialogInterface;

import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailContentView.VoicemailOptionsClickListener;

public final class EmergencyCallingContextClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Context context;

    public EmergencyCallingContextClickListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        Context context = this.context;
        // Only type 0 opens the system settings; any other value, not just 1, runs the manage-tags
        // handler of VoicemailOptionsClickListener.
        switch (type) {
            case 0:
                PhoneSettingEmergencyCallingFragment.openSystemSettingsClick(context, dialog, which);
                return;
            default:
                VoicemailOptionsClickListener.onManageTagsClicked(context, dialog, which);
                return;
        }
    }
}
