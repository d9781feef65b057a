package us.zoom.proguard;

/** A sectioned list adapter as its list asks it: whether a row is a section header, and that its data is loaded. */
public interface SharedLineHost {
    boolean isHeaderPosition(int position);

    void onDataLoaded();
}
