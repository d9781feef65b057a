package us.zoom.proguard;

/**
 * The phone (PBX) state changed: search screens reset or close.
 */
public class PbxStateEvent {
}
