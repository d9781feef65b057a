package us.zoom.proguard;

/** Told when the meeting process starts and stops (IMainService.addConfProcessListener). */
public interface ConfProcessListener {

    void onConfProcessStarted();

    void onConfProcessStopped();
}
