package us.zoom.proguard;

/**
 * Placeholder: what a chat page keeps of a session's properties for the views it opens (a reaction menu hands it to
 * its emoji row). No line of the tree reads a property from it.
 */
public interface SessionPropertiesStore {
}
