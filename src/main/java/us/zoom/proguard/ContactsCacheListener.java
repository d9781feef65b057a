package us.zoom.proguard;

/** Hears that the cache of the device's address book (ContactManager2) was read again. */
public interface ContactsCacheListener {
    void onContactsCacheUpdated();
}
