/*
 * Dismiss listener that finishes the owning PBXLocationAssistFragment when its dialog closes; both
 * settings alerts pass it.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.DialogInterface;

class DismissFragmentOnDismissListener implements DialogInterface.OnDismissListener {
    final PBXLocationAssistFragment fragment;

    public DismissFragmentOnDismissListener(PBXLocationAssistFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.dismiss();
    }
}
