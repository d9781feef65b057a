package us.zoom.proguard;

/** Gets the ticks of the meeting-extend count-down ({@link CountDownTimerManager}). */
public interface ExtendTimeListener {
    /**
     * A tick: {@code type} is the type the count-down was started with, {@code time} the milliseconds
     * left (0 when it ran out).
     */
    void onExtendTimeChanged(int type, long time);
}
