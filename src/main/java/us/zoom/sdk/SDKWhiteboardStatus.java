package us.zoom.sdk;

/** A status the meeting's whiteboard took while an SDK page showed it; the page hands it back when it closes. */
public class SDKWhiteboardStatus {
}
