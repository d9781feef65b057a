package us.zoom.proguard;

/**
 * A style mark (bold, italic, strike-through, ...) put on a run of a chat message's text, so a code block cut from the
 * text can tell whether styled runs fall inside it.
 */
public interface MarkerSpan {
}
