package us.zoom.proguard

import com.belrozo.videobox.conference.jni.annotation.AnnotationSession

/**
 * Annotation of a share started (with its session) or shut down; the value of
 * ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATE_STATUS_CHANGED.
 */
class AnnotationStatusEvent(val isShutDown: Boolean, val annotationSession: AnnotationSession?)
