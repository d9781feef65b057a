package us.zoom.proguard;

import android.app.Activity;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Placeholder: the phone tab's switch-call panel (its view stub). Nothing in the tree says what the panel shows or
 * asks permissions for, so it keeps its stub uninflated.
 */
public class SwitchCallPanel implements PbxCallHandler {
    @Nullable
    private ViewStub stub;

    public SwitchCallPanel(@Nullable ViewStub stub, @Nullable Activity activity, @Nullable Fragment fragment) {
        this.stub = stub;
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
    }

    @Override
    public void release() {
        stub = null;
    }
}
