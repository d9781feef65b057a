/*
 * Scanning fragment that requests the camera permission itself, shows a center-cropped preview and
 * finishes its host activity with the scanned URL. Two flags carry the lifecycle state:
 * surfaceReady records whether the preview surface exists, cameraStarted whether onResume has set
 * up the camera since the last pause. onResume checks the permission and, if it is missing,
 * launches the request once; with permission it wires the view model's camera manager into the
 * viewfinder and starts the camera now or through surfaceCreated. onPause undoes that setup only
 * if it ran.
 */
package app.scanqr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;



import us.zoom.libtools.model.zxing.client.android.CenterCropSurfaceView;
import us.zoom.libtools.model.zxing.client.android.ScanQRCodeViewModel;
import us.zoom.libtools.model.zxing.client.android.ViewfinderView;
import us.zoom.proguard.AppViewModelFactory;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ScanCameraManager;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

public final class ScanQRCodePlainFragment extends ZMFragment implements SurfaceHolder.Callback {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public ScanCameraManager cameraManager;
    public boolean cameraStarted;
    public ActivityResultLauncher permissionLauncher;
    /**
     * Never reset, so the permission dialog appears at most once per fragment instance and a
     * denial is not answered by a new prompt on every resume.
     */
    public boolean permissionRequested;
    public CenterCropSurfaceView previewView;
    public boolean surfaceReady;
    public ScanQRCodeViewModel viewModel;
    public ViewfinderView viewfinderView;

    public ScanQRCodePlainFragment() {
    }

    /**
     * The URL goes back as ARG_RESULT_URL with result code -1 (Activity.RESULT_OK) only when the
     * activity was started for a result; the activity finishes either way. isAdded guards the
     * requireActivity calls, which throw without an attached activity.
     */
    public final void finishWithResult(String url) {
        Logger2.debug("d", "setDataObserver onChanged = " + url);
        if (isAdded()) {
            Intent intent = new Intent();
            intent.putExtra("ARG_RESULT_URL", url);
            if (requireActivity().getCallingActivity() != null) {
                requireActivity().setResult(-1, intent);
            }
            requireActivity().finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must stay in onCreate, because registering a launcher after the fragment is created
        // throws.
        // The answer needs no handling here: onResume, which follows the permission dialog,
        // starts the camera once it is granted.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_scan_qr_code_plain, viewGroup, false);
        this.previewView = (CenterCropSurfaceView) inflate.findViewById(R.id.preview_view);
        this.viewfinderView = (ViewfinderView) inflate.findViewById(R.id.viewfinder_view);
        // Both flags restart false for each new view, whose surface has not been created and for
        // which no camera runs yet.
        this.surfaceReady = false;
        this.cameraStarted = false;
        // Unlike ScanQRCodeFragment this uses requireActivity, so creating the view without an
        // activity throws instead of leaving the view model null.
        this.viewModel = new ViewModelProvider(this, new AppViewModelFactory(requireActivity().getApplication())).get(ScanQRCodeViewModel.class);
        // The mode 1 observer repaints the viewfinder on draw events; the mode 0 observer below
        // finishes with the scanned result.
        this.viewModel.getDrawEvent().observe(getViewLifecycleOwner(), new QrDrawObserver(this, 1));
        this.viewModel.getResultData().observeEvent(getViewLifecycleOwner(), new QrDrawObserver(this, 0));
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ScanQRCodeViewModel scanQRCodeViewModel = this.viewModel;
        if (scanQRCodeViewModel != null) {
            scanQRCodeViewModel.getResultData().removeObserver(new QrDrawObserver(this, 0));
        }
    }

    @Override
    public final void onPause() {
        // Teardown runs only if onResume set the camera up, so a pause caused by the permission
        // dialog does nothing.
        if (this.cameraStarted) {
            ScanCameraManager manager = this.cameraManager;
            if (manager != null) {
                manager.stopPreview();
                this.cameraManager.closeCamera();
            }
            // With the callback removed and readiness cleared, onResume registers again and starts
            // at once if the surface is still valid, else waits for surfaceCreated.
            if (this.surfaceReady) {
                SurfaceView surfaceView = this.previewView;
                if (surfaceView != null) {
                    surfaceView.getHolder().removeCallback(this);
                    this.surfaceReady = false;
                }
            }
            ScanQRCodeViewModel scanQRCodeViewModel = this.viewModel;
            if (scanQRCodeViewModel != null) {
                scanQRCodeViewModel.release();
            }
            this.cameraStarted = false;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        boolean hasCameraPermission;
        super.onResume();
        // A result of 0 counts as granted, matching PackageManager.PERMISSION_GRANTED.
        if (checkSelfPermission("android.permission.CAMERA") == 0) {
            hasCameraPermission = true;
        } else {
            hasCameraPermission = false;
        }
        if (hasCameraPermission) {
            if (!this.cameraStarted) {
                ScanQRCodeViewModel scanQRCodeViewModel = this.viewModel;
                if (scanQRCodeViewModel != null && this.viewfinderView != null && this.previewView != null) {
                    this.cameraManager = scanQRCodeViewModel.getCameraManager();
                    this.viewModel.setViewfinderView(this.viewfinderView);
                    this.viewfinderView.setCameraManager(this.cameraManager);
                    this.viewfinderView.setVisibility(0);
                    SurfaceHolder holder = this.previewView.getHolder();
                    if (this.surfaceReady) {
                        this.viewModel.initCamera(holder);
                    } else {
                        holder.addCallback(this);
                        // If the surface is already valid, surfaceCreated is called directly
                        // instead of waiting for the holder; its surfaceReady guard prevents a
                        // second initCamera should the holder also report creation.
                        if (holder.getSurface().isValid()) {
                            surfaceCreated(holder);
                        }
                    }
                    // Set even when initCamera was deferred, so a second resume before the surface
                    // appears does not repeat the setup.
                    this.cameraStarted = true;
                } else {
                    Logger2.warn("d", "viewModel or views are null");
                }
            }
        } else if (!this.permissionRequested) {
            this.permissionLauncher.launch("android.permission.CAMERA");
            this.permissionRequested = true;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        CenterCropSurfaceView centerCropSurfaceView = this.previewView;
        // Registering as soon as the view exists keeps the surface's creation from being missed
        // before onResume; surfaceCreated still refuses to start the camera until permission is
        // granted.
        if (centerCropSurfaceView != null && !this.surfaceReady) {
            centerCropSurfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Readiness is recorded even without permission, so a later onResume that finds permission
        // granted calls initCamera on this surface directly.
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            ScanQRCodeViewModel scanQRCodeViewModel = this.viewModel;
            if (scanQRCodeViewModel != null && checkSelfPermission("android.permission.CAMERA") == 0) {
                this.viewModel.initCamera(surfaceHolder);
                CenterCropSurfaceView centerCropSurfaceView = this.previewView;
                if (centerCropSurfaceView != null) {
                    ScanCameraManager manager = this.cameraManager;
                    if (manager != null) {
                        // setPreViewSize is posted to run after this callback returns; the size
                        // comes from the manager fetched in onResume, so a surface created before
                        // the first resume skips this step while cameraManager is still null.
                        centerCropSurfaceView.post(() -> centerCropSurfaceView.setPreViewSize(manager.getPreviewSize()));
                    }
                }
            }
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing readiness makes onResume wait for a fresh surface instead of passing a
        // destroyed holder to initCamera.
        this.surfaceReady = false;
    }
}
