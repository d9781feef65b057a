/*
 * Click listener that requests the phone-state permission through
 * PBXLocationAssistFragment.forwardPermissionRequest.
 */
package us.zoom.zphone.zpbx.ui;

import android.Manifest;
import android.content.DialogInterface;

class RequestPhoneStatePermissionListener implements DialogInterface.OnClickListener {
    final PBXLocationAssistFragment fragment;


    public RequestPhoneStatePermissionListener(PBXLocationAssistFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 102 equals the fragment's REQUEST_CODE_PHONE_STATE; the request is routed like location
        // requests, through the parent fragment when one exists.
        PBXLocationAssistFragment.forwardPermissionRequest(fragment, 102,
                new String[]{Manifest.permission.READ_PHONE_STATE});
    }
}
