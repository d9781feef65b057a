/*
 * Callbacks that track annotation support and enable flags, the start and end of an annotation
 * session, the closing of the annotation view, state updates and share pauses.
 */
package com.belrozo.videobox.confapp.meeting.immersive.annotation;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;

/**
 * What the immersive view's annotation part hears from ZmImmersiveAnnotationComponent.
 */
public interface IAnnotationStatusListener {
    void onAnnotationSupportChanged(boolean isSupport);

    void onAnnotationEnableStatusChanged(boolean isEnable);

    /**
     * Only this callback hands over the session object; the others carry at most a boolean.
     */
    void onAnnotationStartUp(@NonNull AnnotationSession annotationSession);

    void onAnnotationShutDown();

    void onAnnotationViewClose();

    void onAnnotationStateUpdate();

    void setSharePauseStatusChanged(boolean isPaused);
}
