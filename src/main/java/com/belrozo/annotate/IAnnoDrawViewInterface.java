/*
 * Declares the callbacks a host uses to drive an annotation drawing view: starting it up and
 * shutting it down, pausing, resuming and stopping it, drawing shared content onto a canvas,
 * toggling editing and picture-in-picture mode, passing whiteboard page numbers and forwarding
 * permission results.
 */
package com.belrozo.annotate;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.annotate.enums.AnnotateUIState;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;

public interface IAnnoDrawViewInterface {

    /**
     * The session is nullable, so implementations must handle a start-up without an
     * AnnotationSession; the user id and the flag tell whether annotation began from received
     * annotate data.
     */
    void onAnnotateStartedUp(boolean startByReceivingAnnotateData,
            long userId, @Nullable AnnotationSession annotationSession);

    void onAnnotateShutDown();

    void onSharePaused();

    /**
     * The canvas may be null, and implementations must tolerate that.
     */
    void drawShareContent(@Nullable Canvas canvas);

    boolean isAnnoDataChanged();

    void setEditEnable(boolean isEnable);

    void setPipMode(boolean isPipMode);

    void pause();

    void resume();

    void stop();

    void setBlendCanvas(@NonNull Canvas canvas);

    @Deprecated
    void refreshUIWhenCloseAnnotate();

    @Deprecated
    void showBarOrPoint(@NonNull AnnotateUIState pointInfo);

    /**
     * @param entryPointRect the position and size of the entry point
     */
    @Deprecated
    void refreshEntryPointLimitRect(@NonNull Rect entryPointRect);

    void updateWBPageNum(int pageNum, int totalPageNum, int reverseIPageNum, int reverseITotalPageNum);

    /**
     * Receives a single permission with its grant result rather than arrays, so callers split a
     * multi-permission result before calling.
     */
    boolean handleRequestPermissionResult(int requestCode, @NonNull String permission, int grantResult);
}
