package us.zoom.proguard;

/**
 * The part of a {@code Mainboard} that drives one SDK process: it is initialized once and can be asked
 * whether it is.
 */
public abstract class BaseSdkMainBoard {

    public abstract void initialize();

    public abstract boolean isInitialized();
}
