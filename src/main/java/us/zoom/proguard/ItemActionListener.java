package us.zoom.proguard;

/** Hears the actions on an entry of a mixed list (a hyperlink card's entry carries one). */
public interface ItemActionListener {
}
