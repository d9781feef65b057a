/*
 * Shows a back-camera preview with a crop frame and turns one captured photo into recognized text
 * lines. A capture button starts ImageCapture, and PhotoCaptureCallback crops the photo to the
 * frame. Then, on the single-thread executor, it creates the ML Kit recognizer, starts recognition
 * and PNG-encodes the crop. handleRecognitionTask delivers the outcome on the main thread:
 * postResults sends the image and one ZPackageDeliveryInfo per line to ZMSWorkspaceMgr and
 * finishes the activity, while a failure or cancel only hides the progress bar. onPageCreate must
 * create the executor before any capture, and onPageDestroy closes the recognizer on it before
 * shutting it down.
 */
package us.zoom.zspaces.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSWorkspaceMgr;
import us.zoom.zspaces.jni.ZPackageDeliveryInfo;

public class ZmPackageDetectorFragment extends ZMLazyLoadDialogFragment {

    private static final String TAG = "ZmPackageDetectorFragment";

    /**
     * Target length in pixels of the longer side of the uploaded PNG; scaleBitmap scales both down
     * and up to reach it.
     */
    private static final int MAX_IMAGE_SIZE = 800;

    private PreviewView previewView;
    private View cropFrame;
    private ZMPrismButton captureButton;

    private ZMPrismButton brightnessButton;
    private ProgressBar progressBar;

    /**
     * Single thread made in onPageCreate; creating, using and closing textRecognizer all run on
     * it, so those steps are serialized.
     */
    private ExecutorService executor;
    /**
     * Stays null until bindCamera runs on the main thread, and takePhoto ignores clicks until
     * then.
     */
    private ImageCapture imageCapture;
    private TextRecognizer textRecognizer;
    /**
     * Set by bindCamera; while null, updateFlashControls and toggleTorch do nothing.
     */
    private Camera camera;

    public ZmPackageDetectorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previewView = view.findViewById(R.id.camera_preview);
        cropFrame = view.findViewById(R.id.crop_frame);
        captureButton = view.findViewById(R.id.btn_capture);
        // Selector 0 routes to onCaptureClick and selector 1 routes to onTorchClick.
        captureButton.setOnClickListener(new ViewClickListener(this, 0));
        brightnessButton = view.findViewById(R.id.btn_brightness);
        // The checked state is the only record of whether the torch is on; toggleTorch reads it
        // rather than asking the camera.
        brightnessButton.setCheckable(true);
        brightnessButton.setOnClickListener(new ViewClickListener(this, 1));
        // Without permission both buttons stay hidden until updateFlashControls runs with a bound
        // camera and permission granted, from bindCamera or onPageResume.
        if (!hasCameraPermission()) {
            captureButton.setVisibility(View.GONE);
            brightnessButton.setVisibility(View.GONE);
        }

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.default_top_bar);
        if (null != topBar) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    finishActivity();
                }
            });

            topBar.setTitle(getResources().getString(R.string.zm_scan_delivery_782419));
        }

        progressBar = view.findViewById(R.id.progress_bar);
        initCamera();
    }

    private void initCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture
                = ProcessCameraProvider.getInstance(requireContext());

        // The provider future completes asynchronously; the listener runs bindCamera on the main
        // executor, where views may be touched and use cases bound.
        cameraProviderFuture.addListener(() -> bindCamera(cameraProviderFuture),
                ContextCompat.getMainExecutor(requireContext()));
    }

    private void bindCamera(@NonNull ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        try {
            // 拿到 ProcessCameraProvider
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

            // 构建 Preview 用例
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            // 构建 ImageCapture 用例
            imageCapture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .build();

            // Only a back-facing lens is accepted.
            CameraSelector cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build();

            // 使用 UseCaseGroup 将 Preview 与 ImageCapture 绑定到同一 Lifecycle 下
            UseCaseGroup useCaseGroup = new UseCaseGroup.Builder()
                    .setViewPort(previewView.getViewPort())
                    .addUseCase(imageCapture)
                    .addUseCase(preview)
                    .build();

            // 先解绑再绑定
            cameraProvider.unbindAll();
            // Binding to this fragment's lifecycle makes CameraX open and close the camera as the
            // fragment starts and stops.
            camera = cameraProvider.bindToLifecycle(
                    this, // LifecycleOwner
                    cameraSelector,
                    useCaseGroup
            );
            // The flash check needs the bound camera, so it can only run after bindToLifecycle
            // returns.
            if (hasCameraPermission()) {
                updateFlashControls();
            }

        } catch (ExecutionException | InterruptedException e) {
            // Errors from get() are rethrown unchecked on the main thread instead of being
            // ignored.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        // The close is queued behind any recognition work already on the executor; shutdown then
        // lets queued tasks finish but refuses new ones.
        executor.execute(() -> {
            if (textRecognizer != null) {
                textRecognizer.close();
            }
        });
        executor.shutdown();
    }

    @Override
    public void onPageCreate() {
        super.onPageCreate();
        Logger2.debug(TAG, "onPageCreate...");
        // The permission answer is discarded by consume; the hidden buttons reappear only through
        // a later updateFlashControls call.
        if (!hasCameraPermission()) {
            requestCameraPermission();
        }
        // Init executor
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void lazyLoadData() {

    }

    private boolean hasCameraPermission() {
        return checkSelfPermission(Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private void requestCameraPermission() {
        // A new launcher is registered on each call; this method is reached only from
        // onPageCreate.
        ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                ZmPackageDetectorFragment::consume
        );
        permissionLauncher.launch(Manifest.permission.CAMERA);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container.
        return inflater.inflate(R.layout.zm_package_detector_fragment, container, false);
    }

    private void onTorchClick(View view) {
        toggleTorch();
    }

    private void onCaptureClick(View view) {
        takePhoto();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // Each resume turns the torch off and unchecks the button, so the UI and the torch start
        // out in step.
        if (hasCameraPermission()) {
            updateFlashControls();
        }
    }

    /**
     * Shows the torch button only when the camera has a flash unit, always resets the torch to
     * off, and reveals the capture button that onViewCreated may have hidden.
     */
    private void updateFlashControls() {
        if (null == camera) {
            return;
        }

        boolean hasFlash = camera.getCameraInfo().hasFlashUnit();
        if (null != brightnessButton) {
            brightnessButton.setVisibility(hasFlash ? View.VISIBLE : View.GONE);
            brightnessButton.setChecked(false);
            camera.getCameraControl().enableTorch(false);
            brightnessButton.setContentDescription(getString(R.string.zm_scan_delivery_flash_light_off_782419));
        }

        if (null != captureButton) {
            captureButton.setVisibility(View.VISIBLE);
        }
    }

    private void takePhoto() {
        Logger2.debug(TAG, "takePhoto clicked ......");
        if (imageCapture == null) return;

        // The bar is hidden again on capture error, recognizer creation failure, and recognition
        // failure or cancel; on success the activity finishes instead.
        progressBar.setVisibility(View.VISIBLE);
        // Callbacks arrive on the main thread, so onCaptureSuccess can read view sizes and screen
        // positions directly.
        imageCapture.takePicture(ContextCompat.getMainExecutor(requireContext()),
                new PhotoCaptureCallback(this));
    }

    private void toggleTorch() {
        if (camera == null) return;

        // Toggle from the button's state: checked turns the torch off and unchecks it, unchecked
        // does the reverse, and the content description is updated to match.
        if (brightnessButton.isChecked()) {
            // 若已经打开闪光灯，则关闭闪光灯
            camera.getCameraControl().enableTorch(false);
            brightnessButton.setChecked(false);
            brightnessButton.setContentDescription(getString(R.string.zm_scan_delivery_flash_light_off_782419));
        } else {
            // 若未打开闪光灯，则打开闪光灯
            camera.getCameraControl().enableTorch(true);
            brightnessButton.setChecked(true);
            brightnessButton.setContentDescription(getString(R.string.zm_scan_delivery_flash_light_on_782419));
        }
    }

    /**
     * Called on the worker thread for each capture. The client is created once and then reused. If
     * creation throws, textRecognizer keeps its previous value, which is null if it was never
     * created.
     */
    void createTextRecognizer() {
        if (textRecognizer != null) {
            return;
        }
        try {
            // DEFAULT_OPTIONS from the latin package gives the Latin-script recognizer.
            textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        } catch (Exception e) {
            Logger2.error(TAG, e, "failed to create TextRecognizer");
        }
    }

    /**
     * Scales the crop with scaleBitmap, encodes it as PNG, and copies the bytes into a direct
     * buffer sized exactly to them; rewind sets the position back to 0 after put so a reader sees
     * the whole image.
     */
    @WorkerThread
    ByteBuffer toPngBuffer(Bitmap bitmap) {
        // 压缩原始图片
        Bitmap compressBm = scaleBitmap(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        compressBm.compress(Bitmap.CompressFormat.PNG, 100, stream);
        final byte[] bytes = stream.toByteArray();
        final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bytes.length);
        byteBuffer.put(bytes);
        byteBuffer.rewind();
        return byteBuffer;
    }

    /**
     * Scales uniformly so the longer side becomes MAX_IMAGE_SIZE, truncating the other side. For
     * example, 1000x333 gives a ratio of 0.8 and a result of 800x266, and 400x200 gives a ratio of
     * 2 and a result of 800x400.
     */
    @WorkerThread
    private Bitmap scaleBitmap(Bitmap bitmap) {
        RectF rectF = new RectF();
        rectF.right = bitmap.getWidth();
        rectF.bottom = bitmap.getHeight();
        float width = rectF.width();
        float height = rectF.height();
        float resolution = width > height ? width : height;
        float scaleRatio = (float) MAX_IMAGE_SIZE / resolution;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleRatio, scaleRatio);
        matrix.mapRect(rectF);
        // With filter set to false the resize uses nearest-neighbour sampling.
        Bitmap compressBm = Bitmap.createScaledBitmap(
                bitmap,
                (int) rectF.width(),
                (int) rectF.height(),
                false
        );
        return compressBm;
    }

    private static void consume(Boolean ignore) {
        // The permission result is not used
    }

    /**
     * Registers all three listeners on the main executor, so only one of postResults,
     * onRecognitionFailed or onRecognitionCanceled runs, on the UI thread. The PNG buffer is held
     * until success.
     */
    @WorkerThread
    void handleRecognitionTask(ByteBuffer buffer, Task<Text> recognizing) {
        Executor mainExecutor = ContextCompat.getMainExecutor(requireContext());
        recognizing.addOnSuccessListener(
                mainExecutor,
                result -> postResults(buffer, result)
        ).addOnFailureListener(mainExecutor, this::onRecognitionFailed
        ).addOnCanceledListener(mainExecutor, () -> onRecognitionCanceled());
    }

    private void onRecognitionFailed(Exception e) {
        Logger2.error(TAG, e, "recognize text failed......");
        // The fragment stays open after a failure, so the user can capture again.
        progressBar.setVisibility(View.GONE);
    }

    private void onRecognitionCanceled() {
        Logger2.warn(TAG, "recognize text canceled......");
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 上传图片以及图片中的结果。
     */
    private void postResults(ByteBuffer buffer, Text result) {
        // Flattens blocks into lines in recognizer order, with one info object per line. An image
        // with no text still posts the image with an empty list, then closes the screen.
        List<Text.TextBlock> blocks = result.getTextBlocks();
        ArrayList<ZPackageDeliveryInfo> packageDeliveryInfoList = new ArrayList<>();
        for (Text.TextBlock block : Collections.unmodifiableList(blocks)) {
            List<Text.Line> lines = block.getLines();
            for (Text.Line line : lines) {
                ZPackageDeliveryInfo info = toDeliveryInfo(line);
                packageDeliveryInfoList.add(info);
            }
        }
        Logger2.debug(TAG, "postDeliveryInfo: " + packageDeliveryInfoList);
        ZMSWorkspaceMgr.getInstance().postDeliveryInfo(buffer, packageDeliveryInfoList);
        finishActivity();
    }

    @NonNull
    private static ZPackageDeliveryInfo toDeliveryInfo(Text.Line line) {
        ZPackageDeliveryInfo info = new ZPackageDeliveryInfo();
        String text = line.getText();
        info.setText(text == null ? "" : text);
        info.setConfidence(line.getConfidence());
        Rect rect = line.getBoundingBox();
        if (null != rect) {
            info.setX(rect.left);
            info.setY(rect.top);
            info.setWidth(rect.width());
            info.setHeight(rect.height());
        }
        return info;
    }

    private void finishActivity() {
        // Skips finishing once the fragment is detached, because requireActivity would throw then.
        if (getActivity() != null) {
            requireActivity().finish();
        }
    }

    /**
     * The static forwarders give ViewClickListener access to the private click handlers.
     */
    public static void forwardTorchClick(ZmPackageDetectorFragment fragment, View view) {
        fragment.onTorchClick(view);
    }

    public static void forwardCaptureClick(ZmPackageDetectorFragment fragment, View view) {
        fragment.onCaptureClick(view);
    }

    /**
     * The package-private getters below let PhotoCaptureCallback reach views and shared state.
     */
    PreviewView getPreviewView() {
        return previewView;
    }

    View getCropFrame() {
        return cropFrame;
    }

    ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Null before onPageCreate has run.
     */
    ExecutorService getExecutor() {
        return executor;
    }

    TextRecognizer getTextRecognizer() {
        return textRecognizer;
    }

}
