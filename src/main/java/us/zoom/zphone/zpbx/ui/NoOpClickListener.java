/*
 * Click listener whose click does nothing; the fragment's settings alerts pass it alongside their
 * cancel button label.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final PBXLocationAssistFragment fragment;

    public NoOpClickListener (PBXLocationAssistFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
