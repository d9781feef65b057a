/*
 * Shows a camera preview with a viewfinder overlay and returns a scanned URL to its caller.
 * onCreateView binds the views, creates a ScanQRCodeViewModel and subscribes two QrResultObserver
 * instances, one repainting on draw events and one finishing with the result. onResume hands the
 * view model's camera manager to the viewfinder and starts the camera at once if the preview
 * surface exists, or else waits for surfaceCreated; onPause stops and closes the camera and
 * releases the view model. The surfaceReady flag, set and cleared by the surface callbacks,
 * decides which start path runs.
 */
package app.scanqr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.annotation.ZmRoute;
import us.zoom.libtools.model.zxing.client.android.IntentSource;
import us.zoom.libtools.model.zxing.client.android.ScanQRCodeViewModel;
import us.zoom.libtools.model.zxing.client.android.ViewfinderView;
import us.zoom.proguard.AppViewModelFactory;
import us.zoom.proguard.ScanCameraManager;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

@ZmRoute(path = "/ui_common/fragment/scanQRCode")
public class ScanQRCodeFragment extends ZMDialogFragment implements View.OnClickListener, SurfaceHolder.Callback {
    public ScanCameraManager cameraManager;
    /**
     * Kept in a field, unlike the draw observer, so onDestroyView can remove this same instance
     * from the result data.
     */
    public final QrResultObserver dataObserver = new QrResultObserver(this, 0);
    public View closeButtonView;
    public boolean surfaceReady;
    public ScanQRCodeViewModel viewModel;
    public ViewfinderView viewfinderView;
    public SurfaceView surfaceView;
    public TextView titleView;

    public ScanQRCodeFragment() {
    }

    /**
     * Launches this fragment through SimpleActivity with the localized scan title as
     * ARG_TITLE_TEXT, which onCreateView puts into the title view; i is forwarded unchanged.
     */
    public static void show(Fragment fragment, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("ARG_TITLE_TEXT", fragment.getResources().getString(R.string.zm_qr_scan_code_289199));
        SimpleActivity.show(fragment, ScanQRCodeFragment.class.getName(), bundle, i, 3, false, 0);
    }

    @Override
    public final void onClick(View view) {
        // Only clicks on btnClose act, and only while an activity is attached; they call
        // finishFragment(0) without a result intent, unlike the URL path.
        if (view.getId() == R.id.btnClose && getActivity() != null) {
            finishFragment(0);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Orientation value 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, locking the host
        // activity to portrait.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_scan_qr_code, viewGroup, false);
        this.viewfinderView = (ViewfinderView) inflate.findViewById(R.id.viewfinder_view);
        this.surfaceView = (SurfaceView) inflate.findViewById(R.id.preview_view);
        this.titleView = (TextView) inflate.findViewById(R.id.txtTitle);
        this.closeButtonView = inflate.findViewById(R.id.btnClose);
        View view = this.closeButtonView;
        if (view != null) {
            view.setOnClickListener(this);
        }
        this.surfaceReady = false;
        // The view model is scoped to this fragment and built with the application; with no
        // activity attached it stays null and every later use of it is skipped.
        if (getActivity() != null) {
            this.viewModel = new ViewModelProvider(this, new AppViewModelFactory(getActivity().getApplication())).get(ScanQRCodeViewModel.class);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("ARG_TITLE_TEXT");
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setText(string);
            }
        }
        ScanQRCodeViewModel scanQRCodeViewModel = this.viewModel;
        if (scanQRCodeViewModel != null) {
            // Both observers follow the view lifecycle, so they stop receiving once the view is
            // destroyed; mode 1 repaints, mode 0 delivers the URL.
            scanQRCodeViewModel.getDrawEvent().observe(getViewLifecycleOwner(), new QrResultObserver(this, 1));
            this.viewModel.getResultData().observeEvent(getViewLifecycleOwner(), this.dataObserver);
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ScanQRCodeViewModel scanQRCodeViewModel = this.viewModel;
        if (scanQRCodeViewModel != null) {
            scanQRCodeViewModel.getResultData().removeObserver(this.dataObserver);
        }
    }

    @Override
    public final void onPause() {
        // The camera is stopped and closed on every pause, so each onResume fetches the manager
        // and starts again.
        ScanCameraManager manager = this.cameraManager;
        if (manager != null) {
            manager.stopPreview();
            this.cameraManager.closeCamera();
        }
        // If the surface never became ready, the callback added in onResume is still pending and
        // is removed so surfaceCreated cannot start the camera while paused; when it is ready the
        // callback stays so surfaceDestroyed can still clear the flag.
        if (!this.surfaceReady) {
            SurfaceView surfaceView2 = this.surfaceView;
            if (surfaceView2 != null) {
                surfaceView2.getHolder().removeCallback(this);
            }
        }
        ScanQRCodeViewModel scanQRCodeViewModel = this.viewModel;
        if (scanQRCodeViewModel != null) {
            scanQRCodeViewModel.release();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ScanQRCodeViewModel scanQRCodeViewModel = this.viewModel;
        if (scanQRCodeViewModel != null && this.viewfinderView != null && this.surfaceView != null) {
            this.cameraManager = scanQRCodeViewModel.getCameraManager();
            this.viewModel.setViewfinderView(this.viewfinderView);
            this.viewfinderView.setCameraManager(this.cameraManager);
            View view = this.viewfinderView;
            if (view != null) {
                view.setVisibility(0);
            }
            IntentSource intentSource = IntentSource.NATIVE_APP_INTENT;
            SurfaceHolder holder = this.surfaceView.getHolder();
            if (this.surfaceReady) {
                this.viewModel.initCamera(holder);
            } else {
                holder.addCallback(this);
            }
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The guard makes a repeated surfaceCreated for the same surface a no-op, so initCamera
        // runs once per surface lifetime.
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            ScanQRCodeViewModel scanQRCodeViewModel = this.viewModel;
            if (scanQRCodeViewModel != null) {
                scanQRCodeViewModel.initCamera(surfaceHolder);
            }
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing the flag makes the next onResume register the callback instead of reusing a
        // destroyed surface.
        this.surfaceReady = false;
    }
}
