package us.zoom.proguard;

/** The host activity of the room-pairing pages (ZRCFragment, PairByQRFragment): told when the page is done. */
public interface ZRCFragmentListener {
    void onZRCFragmentFinished();
}
