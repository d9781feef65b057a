package us.zoom.proguard;

/**
 * How a chat span draws itself: its kind (the mention type) and which of the text's own colours and
 * underline it replaces.
 */
public interface SpanStyle2 {

    int getSpanType();

    boolean hasCustomBackgroundColor();

    boolean hasCustomTextColor();

    boolean showUnderline();
}
