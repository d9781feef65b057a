package us.zoom.proguard;

import androidx.annotation.Nullable;

/** The PT whiteboard tab as the toolkit's sinks ask about it. */
public class WhiteboardHelper {
    /** Placeholder: no line in the tree says which whiteboard the tab shows now, so it answers none. */
    @Nullable
    public static String getCurrentWhiteboard() {
        return null;
    }
}
