package us.zoom.proguard;

/** A filter menu row the user can pick or unpick (header rows are not). */
public abstract class DividerDataItem implements DataItem {
}
