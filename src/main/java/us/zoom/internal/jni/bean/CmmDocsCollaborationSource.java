package us.zoom.internal.jni.bean;

/**
 * A docs collaboration source of the meeting, as the native core hands it out (ZoomMeetingSDKDocsHelper: all sources,
 * the source of a video id, the sources of a user). No Java code reads its contents yet, so it holds none.
 */
public class CmmDocsCollaborationSource {
}
