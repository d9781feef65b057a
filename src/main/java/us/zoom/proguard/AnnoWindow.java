/*
 * Declares the annotation window's native calls: init returns a long, and each other call names a
 * window handle first and passes in touches, gestures, finished text or a feedback offset.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import com.belrozo.annotate.protos.AnnotationProtos;

/**
 * The calls that AnnoWindowNative answers for the rest of the app; it is the one implementation.
 */
public interface AnnoWindow {
    void updateFeedbackOffset(long nativeHandle, int inputViewBoundLeft, int inputViewBoundTop, int offsetX, int offsetY);

    long init(int role, long zPTRenderHandler);

    /**
     * Only the down event takes isSuppressFeedback; all three touch calls carry the pointer's
     * actionIndex, downTime and touch sizes.
     */
    void touchDown(long nativeHandle, float x, float y, boolean isSuppressFeedback, int actionIndex, long downTime, float touchMinor, float touchMajor);

    void touchMove(long nativeHandle, float x, float y, int actionIndex, long downTime, float touchMinor, float touchMajor);

    void touchUp(long nativeHandle, float x, float y, int actionIndex, long downTime, float touchMinor, float touchMajor);

    void pinchGesture(long nativeHandle, float x, float y, float scaleFactor);

    void panGesture(long nativeHandle, float x, float y, float dx, float dy);

    /**
     * Same text-and-info shape as AnnoTextboxCallback.onTextDataReady.
     */
    void editTextDidEndEditing(long nativeHandle, @NonNull short[] textArray, @NonNull AnnotationProtos.AnnoTextDataInfo textDataInfo);
}
