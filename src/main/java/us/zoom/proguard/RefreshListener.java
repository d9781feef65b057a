package us.zoom.proguard;

/** Told when a list has loaded its rows again. */
public interface RefreshListener {
    void refresh();
}
