package us.zoom.proguard;

/**
 * The audio module's service, registered in ServiceRegistry by the route manager that drives audio
 * through the speaker and Bluetooth SCO switches (before Android 12).
 */
public interface AudioModuleService {
    class Impl implements AudioModuleService {
    }
}
