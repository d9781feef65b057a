package us.zoom.proguard;

/**
 * The span an emoji panel reports with a zoom-emoji or operate click (null for the delete key).
 * Its listeners receive it without reading it.
 */
public class SpanRange {
}
