package com.belrozo.videobox.conference.jni.annotation;

/**
 * The annotation session of a share in the native core. The annotation views and the share toolbar only
 * hand it on (no caller reads a member of it).
 */
public class AnnotationSession {
}
