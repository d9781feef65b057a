package us.zoom.proguard;

/** A change of the phone's audio devices that AudioDeviceManager reports to its listeners. */
public abstract class AudioDeviceEvent {
}
