package us.zoom.proguard;


/**
 * The calls that ZmFeatureMgrNative answers for the rest of the app; it is the one implementation.
 */
public interface FeatureMgr {
    boolean isSwitching();

    boolean onlyHasMainConfInst();

    boolean userIsInMainConfMode(long userId);

    boolean buddyIsInMainConfMode(long buddyId);
}
