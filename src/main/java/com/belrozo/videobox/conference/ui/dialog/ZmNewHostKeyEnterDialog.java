package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.Logger2;

/**
 * Claims the host role of the meeting with its host key: the key goes to the core, which makes the user host
 * when it matches. A claim the core does not take shows the host key error dialog.
 */
public class ZmNewHostKeyEnterDialog extends ZmBaseHostKeyEnterDialog {
    private static final String TAG = "ZmNewHostKeyEnterDialog";

    /** A null manager shows nothing. */
    public static void show(@Nullable FragmentManager fm, @Nullable String hostName, @NonNull String tag) {
        if (fm == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(ARG_HOST_NAME, hostName);
        ZmNewHostKeyEnterDialog fragment = new ZmNewHostKeyEnterDialog();
        fragment.setArguments(bundle);
        fragment.show(fm, tag);
    }

    @Override
    public void onClaimHostKey() {
        String hostKey = BundleBuilder.getInputText(hostKeyInput);
        boolean sent = ConfContext2.getInstance().getDefaultConfInst().claimHostWithHostKey(hostKey);
        Logger2.info(TAG, "claimHostWithHostKey: " + sent);
        FragmentManager fm = getParentFragmentManager();
        dismiss();
        if (!sent) {
            ZmNewHostKeyErrorDialog.show(fm);
        }
    }
}
