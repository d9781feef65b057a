/*
 * Dismiss listener that finishes the owning PBXLocationAssistFragment when its dialog closes; the
 * rationale alert uses it.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.DialogInterface;

class DismissFragmentListener implements DialogInterface.OnDismissListener {
    final PBXLocationAssistFragment fragment;

    public DismissFragmentListener(PBXLocationAssistFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.dismiss();
    }
}
