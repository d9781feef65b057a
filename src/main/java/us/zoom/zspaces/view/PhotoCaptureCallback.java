package us.zoom.zspaces.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import us.zoom.proguard.Logger2;

/**
 * Runs on the main thread, using the executor passed in takePhoto. It crops the capture to the
 * crop frame and queues recognition on the fragment's executor.
 */
class PhotoCaptureCallback extends ImageCapture.OnImageCapturedCallback {
    final ZmPackageDetectorFragment fragment;

    public PhotoCaptureCallback(ZmPackageDetectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @ExperimentalGetImage
    public void onCaptureSuccess(@NonNull ImageProxy image) {
        Bitmap fullBitmap = image.toBitmap();
        Rect cropRect = image.getCropRect();
        // The crop rect follows the view port set in bindCamera, so renderedBitmap covers only
        // what PreviewView displayed, rotated upright to match the view.
        Matrix rotation = new Matrix();
        rotation.postRotate(image.getImageInfo().getRotationDegrees());
        Bitmap renderedBitmap = Bitmap.createBitmap(fullBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height(), rotation, true);
        final int[] locBg = new int[2];
        fragment.getPreviewView().getLocationOnScreen(locBg);
        final int[] locFg = new int[2];
        fragment.getCropFrame().getLocationOnScreen(locFg);
        // This is the crop frame's offset inside the preview, in screen pixels.
        int offsetX = locFg[0] - locBg[0];
        int offsetY = locFg[1] - locBg[1];

        // Separate x and y factors convert view pixels to bitmap pixels. For example, a 1080 px
        // wide preview over a 2160 px wide bitmap gives 2.0, so a 100 px offset maps to 200.
        float loc2Image = (float) renderedBitmap.getWidth() / fragment.getPreviewView().getWidth();
        float loc2ImageHeight = (float) renderedBitmap.getHeight() / fragment.getPreviewView().getHeight();
        Bitmap cropped = Bitmap.createBitmap(
                renderedBitmap,
                (int) (offsetX * loc2Image), (int) (offsetY * loc2ImageHeight),
                (int) (fragment.getCropFrame().getWidth() * loc2Image),
                (int) (fragment.getCropFrame().getHeight() * loc2ImageHeight)
        );

        // Handling cropped
        fragment.getExecutor().execute(() -> processCapturedBitmap(cropped));

        //清理缓存
        image.close();
    }

    /**
     * Runs on the fragment's executor thread. The recognizer is created on the first capture and
     * reused. If creation fails, the progress bar is hidden on the main thread.
     */
    private void processCapturedBitmap(Bitmap bitmap) {
        fragment.createTextRecognizer();
        if (fragment.getTextRecognizer() == null) {
            Logger2.error("ZmPackageDetectorFragment", "create text-recognition failed!");
            Executor mainExecutor = ContextCompat.getMainExecutor(fragment.requireContext());
            mainExecutor.execute(this::hideProgress);
            return;
        }
        // The bitmap was already rotated upright in onCaptureSuccess.
        int rotationDegrees = 0;
        Logger2.debug("ZmPackageDetectorFragment", "processing detector......");
        // Detecting
        TextRecognizer recognizer = fragment.getTextRecognizer();
        InputImage inputImage = InputImage.fromBitmap(bitmap, rotationDegrees);
        // The task fails when the detector is closed or the image is smaller than 32x32
        Task<Text> detecting = recognizer.process(inputImage);

        // Handling result
        ByteBuffer composeBitmapBuffer = fragment.toPngBuffer(bitmap);
        fragment.handleRecognitionTask(composeBitmapBuffer, detecting);
    }

    private void hideProgress() {
        fragment.getProgressBar().setVisibility(View.GONE);
    }

    public static void forwardHideProgress(PhotoCaptureCallback callback) {
        callback.hideProgress();
    }

    @Override
    public void onError(@NonNull ImageCaptureException exception) {
        super.onError(exception);
        Logger2.error("ZmPackageDetectorFragment", exception, "take photo failed......");
        // A capture failure only hides the progress bar. The screen stays open so the user can try
        // again.
        fragment.getProgressBar().setVisibility(View.GONE);
    }
}
