package us.zoom.proguard;

/** A row that shows a party of a call: its number besides its name. */
public interface DisplayItem extends BaseListItem {
    String getNumber();
}
