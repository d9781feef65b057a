package us.zoom.zphone.zpbx.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Receives the NFC tag the sign-in-device dialog waits for: the dialog's foreground dispatch opens
 * this screen with the tag, which it hands to the dialog (shown here when it is not up yet). The
 * screen finishes with the dialog.
 */
public class PbxNfcSignDeviceActivity extends ZMActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PBXNfcSignDeviceFragment.show(getSupportFragmentManager());
            deliver(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        deliver(intent);
    }

    private void deliver(@Nullable Intent intent) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PBXNfcSignDeviceFragment.class.getName());
        if (fragment instanceof PBXNfcSignDeviceFragment) {
            ((PBXNfcSignDeviceFragment) fragment).handleNewIntent(intent);
        }
    }
}
