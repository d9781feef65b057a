package us.zoom.proguard;

/** Told of a single tap on a list. */
public interface SingleTapListener {
    void onSingleTap();
}
