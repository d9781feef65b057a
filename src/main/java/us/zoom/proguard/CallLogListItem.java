package us.zoom.proguard;

/**
 * A row of a call log filter list: a filter the user picks, a row that opens a submenu (dropdown), or a row of such a
 * submenu.
 */
public abstract class CallLogListItem implements DataItem {

    /** The row opens a submenu of its own rows. */
    public abstract boolean isDropdown();

    /** The row belongs to a submenu. */
    public abstract boolean isSubItem();
}
