/*
 * Shows the host-key error dialog and, when the user chooses to enter again, opens the host key
 * entry dialog for the current meeting ID.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfMeetingUtil;

public class ZmNewHostKeyErrorDialog extends ZmBaseHostKeyErrorDialog {

    public static void show(@Nullable FragmentManager fm) {
        if (fm == null) {
            return;
        }

        // The arguments bundle is empty but still attached.
        final Bundle bundle = new Bundle();
        final ZmNewHostKeyErrorDialog fragment = new ZmNewHostKeyErrorDialog();
        fragment.setArguments(bundle);
        fragment.show(fm, ZmNewHostKeyErrorDialog.class.getName());
    }

    @Override
    public void onEnterAgain() {
        // show enter host key dialog
        FragmentActivity activity = getActivity();
        // Without an attached activity there is no fragment manager to show the entry dialog on,
        // so the retry is dropped.
        if (null != activity) {
            ZmNewHostKeyEnterDialog.show(activity.getSupportFragmentManager(), ConfMeetingUtil.getMeetingId(), ZmNewHostKeyEnterDialog.class.getName());
        }
    }
}
