package us.zoom.proguard;


/**
 * The calls that ZmFeatureNative answers for the rest of the app; it is the one implementation.
 */
public interface Feature {
    long transformSubUserToMainUser(long userId, int confInstType);
}
