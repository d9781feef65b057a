package us.zoom.proguard;

/**
 * Marks the spans the chat input puts on a mention or command, so they can be told apart from the
 * text's other spans.
 */
public interface ChatSpanMarker {
}
