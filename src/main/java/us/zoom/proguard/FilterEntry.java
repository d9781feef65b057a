package us.zoom.proguard;

/**
 * A row of an ActionMenu: a menu item (PrismMenuItem) or a group header (MoreMenuGroupTitle).
 * Menus take their rows as groups: List<List<? extends FilterEntry>>.
 */
public interface FilterEntry {
}
