/*
 * Hosts the EntryUiLogic screen. The fragment creates one logic instance in its constructor, hands
 * view creation to it, and forwards activity results, permission results, resume and stop to it.
 * Cookies are cleared before the view is torn down.
 */
package us.zoom.zapp.onzoom.authverify;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMFragment;

public final class ZMAuthVerifyFragment extends ZMFragment {

    @NonNull
    private final EntryUiLogic mLogic;

    public ZMAuthVerifyFragment() {
        this.mLogic = new EntryUiLogic(this);
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        this.mLogic.onActivityResult(i, i2, intent);
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return this.mLogic.createView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        // Runs on every view teardown and empties the whole default cookie store before the
        // superclass destroys the view.
        this.mLogic.clearCookies();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        this.mLogic.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mLogic.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mLogic.onStop();
    }
}
