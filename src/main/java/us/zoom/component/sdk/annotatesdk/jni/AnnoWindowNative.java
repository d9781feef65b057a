/*
 * Forwards touch, gesture, feedback-offset and text-editing input from the view layer to a native
 * annotation window identified by a handle. init creates that handle, returning 0 when the SDK
 * context is not initialized. Every other method checks only SDK initialization before calling
 * native code and, unlike the toolbar wrapper, does not reject a 0 handle. High-frequency touch
 * and gesture calls are not logged, while the offset update and the end of text editing log their
 * arguments before the check.
 */
package us.zoom.component.sdk.annotatesdk.jni;

import androidx.annotation.NonNull;

import com.belrozo.annotate.protos.AnnotationProtos;

import us.zoom.proguard.AnnoSdkContext;
import us.zoom.proguard.AnnoWindow;
import us.zoom.proguard.Logger2;

public class AnnoWindowNative implements AnnoWindow {

    private static final String TAG = "AnnoWindowNative";

    /**
     * Only initialization is checked; nativeHandle values, including 0, go to native code
     * unchecked.
     */
    private boolean checkValid() {
        if (!AnnoSdkContext.getInstance().isInitialized()) {
            Logger2.error(TAG, "initialized is false");
            return false;
        }
        return true;
    }

    @Override
    public void updateFeedbackOffset(long nativeHandle, int inputViewBoundLeft, int inputViewBoundTop,
                                     int offsetX, int offsetY) {
        // The log labels offsetX and offsetY as windowLeft and windowTop, and the native method
        // receives them as parent offsets on screen, so all three names refer to the same two
        // values.
        Logger2.info(TAG, "updateFeedbackOffset nativeHandle=%s inputViewLeft=%s inputViewTop=%s windowLeft=%s " +
                        "windowTop=%s",
                nativeHandle, inputViewBoundLeft, inputViewBoundTop, offsetX, offsetY);
        if (!checkValid()) {
            return;
        }
        updateFeedbackOffsetImpl(nativeHandle, inputViewBoundLeft, inputViewBoundTop,
                offsetX, offsetY);
    }

    @Override
    public long init(int role, long zPTRenderHandler) {
        if (!checkValid()) {
            return 0;
        }
        return nativeInit(role, zPTRenderHandler);
    }

    @Override
    public void touchDown(long nativeHandle, float x, float y, boolean isSuppressFeedback, int actionIndex,
                          long downTime, float touchMinor, float touchMajor) {
        if (!checkValid()) {
            return;
        }
        touchDownImpl(nativeHandle, x, y, isSuppressFeedback, actionIndex, downTime, touchMinor, touchMajor);
    }

    @Override
    public void touchMove(long nativeHandle, float x, float y, int actionIndex, long downTime, float touchMinor,
                          float touchMajor) {
        if (!checkValid()) {
            return;
        }
        touchMoveImpl(nativeHandle, x, y, actionIndex, downTime, touchMinor, touchMajor);
    }

    @Override
    public void touchUp(long nativeHandle, float x, float y, int actionIndex, long downTime, float touchMinor,
                        float touchMajor) {
        if (!checkValid()) {
            return;
        }
        touchUpImpl(nativeHandle, x, y, actionIndex, downTime, touchMinor, touchMajor);
    }

    @Override
    public void pinchGesture(long nativeHandle, float x, float y, float scaleFactor) {
        if (!checkValid()) {
            return;
        }
        pinchGestureImpl(nativeHandle, x, y, scaleFactor);
    }

    @Override
    public void panGesture(long nativeHandle, float x, float y, float dx, float dy) {
        if (!checkValid()) {
            return;
        }
        panGestureImpl(nativeHandle, x, y, dx, dy);
    }

    @Override
    public void editTextDidEndEditing(long nativeHandle, @NonNull short[] textArray,
                                      @NonNull AnnotationProtos.AnnoTextDataInfo textDataInfo) {
        // textArray.length is read for the log before the check, so a null array throws even when
        // the SDK is not initialized.
        Logger2.info(TAG, "editTextDidEndEditing nativeHandle=%s textShortArray.length=%s textData=%s", nativeHandle,
                textArray.length, textDataInfo);
        if (!checkValid()) {
            return;
        }
        // The protobuf message is serialized to bytes here because the native side receives it
        // only as a byte array.
        editTextDidEndEditingImpl(nativeHandle, textArray, textDataInfo.toByteArray());
    }

    /**
     * Returns the native window handle that all other calls take back as nativeHandle.
     */
    private native long nativeInit(int role, long zPTRenderHandler);

    private native void touchDownImpl(long nativeHandle, float x, float y, boolean isSuppressFeedback,
                                      int actionIndex,
                                      long downTime, float touchMinor, float touchMajor);

    private native void touchMoveImpl(long nativeHandle, float x, float y, int actionIndex, long downTime,
                                      float touchMinor, float touchMajor);

    private native void touchUpImpl(long nativeHandle, float x, float y, int actionIndex, long downTime,
                                    float touchMinor, float touchMajor);

    private native void pinchGestureImpl(long nativeHandle, float x, float y, float scaleFactor);

    private native void panGestureImpl(long nativeHandle, float x, float y, float dx, float dy);

    private native void editTextDidEndEditingImpl(long nativeHandle, short[] textShortArray,
                                                  @NonNull byte[] dataBytes);

    private native void updateFeedbackOffsetImpl(long nativeHandle, int inputViewLeft, int inputViewTop,
                                                 int parentOffsetInScreenX,
                                                 int parentOffsetInScreenY);
}
