/*
 * Hosts a dialog fragment whose job is to launch a QR scanner through IZmZRService and hand the
 * scan result back to that service. showPairByQR adds it synchronously, with an in-meeting flag in
 * its arguments. onCreate registers the result launcher and the first onResume starts the scan. A
 * result arriving through the launcher callback or through onActivityResult is forwarded to the
 * service, and the dialog then dismisses. The static resumed flag stops the resume that follows
 * the scanner's return from starting a second scan, and onDestroy resets it and tells a
 * ZRCFragmentListener host that the flow has finished.
 */
package us.zoom.zspaces.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.AppHelper;

import us.zoom.module.api.zr.IZmZRService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ZRCFragmentListener;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class PairByQRFragment extends ZMDialogFragment {
    private static final String LOG_TAG = "PairByQRFragment";

    public static final String KEY_PAIR_BY_QR_IN_MEETING = "pair_by_qr_in_meeting";

    /**
     * Shared by all instances: false until the first onResume has started a scan, so later
     * resumes, such as the return from the scanner activity, do not start another; onDestroy and
     * dismissPairByQR set it back to false.
     */
    public static boolean resumed = false;
    public static boolean dismissRequested = false;

    private ActivityResultLauncher<Intent> scanLauncher;

    public static void showPairByQR(FragmentActivity activity, boolean isPairByQRInMeeting) {
        if (activity == null) {
            return;
        }
        PairByQRFragment fragment = new PairByQRFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_PAIR_BY_QR_IN_MEETING, isPairByQRInMeeting);
        fragment.setArguments(bundle);
        // showNow commits synchronously, so the findFragmentByTag lookup with the same tag in
        // dismissPairByQR can see the fragment immediately afterwards.
        fragment.showNow(activity.getSupportFragmentManager(), LOG_TAG);
    }

    public static void dismissPairByQR(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        // Set even when no fragment is found, while resumed is cleared only when one is actually
        // dismissed.
        dismissRequested = true;
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(LOG_TAG);
        if (fragment instanceof PairByQRFragment) {
            ((PairByQRFragment) fragment).dismiss();
            resumed = false;
        }
    }

    private void handleActivityResult(ActivityResult activityResult) {
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();

        // Reached through the launcher registered in onCreate; the dialog is dismissed whether or
        // not a service was found, so a missing service simply ends the flow.
        IZmZRService zrService = (IZmZRService) AppHelper.logAndGetService(LOG_TAG,
                "ActivityResultLauncher: resultCode=" + resultCode, new Object[0], IZmZRService.class);
        if (zrService != null) {
            zrService.handleScanResult(this, resultCode, data);
        }
        dismiss();
    }

    public boolean isPairByQrInMeeting() {
        Bundle args = getArguments();
        // Missing arguments count as not in a meeting.
        return args != null && args.getBoolean(KEY_PAIR_BY_QR_IN_MEETING, false);
    }

    public void startScan() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // scanLauncher must already have been registered by onCreate; a false return from
        // scanQRCode or a missing service dismisses the dialog at once, so it never stays open
        // without a scanner.
        final IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (zrService != null) {
            boolean success = zrService.scanQRCode(activity, this, scanLauncher);
            if (!success) {
                // failed to start scanner
                Logger2.i(LOG_TAG, "dismiss on scanQRCode fail");
                dismiss();
            }
        } else {
            Logger2.i(LOG_TAG, "dismiss on scan service unavailable");
            dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger2.i(LOG_TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results delivered through the older callback the same way handleActivityResult
        // handles launcher results: forward to handleScanResult, then dismiss.
        final IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (zrService != null) {
            zrService.handleScanResult(this, resultCode, data);
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here because the Activity Result API requires it before the
        // fragment is started; startScan hands this launcher to the service.
        scanLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleActivityResult);
    }

    @Override
    public void onDestroy() {
        Logger2.i(LOG_TAG, "onDestroy");
        // Cleared before the host is notified, so a fresh instance shown later starts its own
        // scan.
        resumed = false;
        super.onDestroy();
        dismissRequested = false;
        FragmentActivity activity = getActivity();
        if (activity instanceof ZRCFragmentListener) {
            ((ZRCFragmentListener) activity).onZRCFragmentFinished();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.i(LOG_TAG, "onResume");
        // Only the first resume starts scanning; the resume after the scanner activity returns
        // sees resumed as true and leaves the result to the result callbacks.
        if (!resumed) {
            startScan();
        }
        resumed = true;
        dismissRequested = false;
    }
}
