package us.zoom.proguard;

/**
 * Told by a text view's spans (or by the emoji registry) that the text they cover must be built
 * again, e.g. because emoji data or an emoji image has finished loading.
 */
public interface SpanUpdateListener {
    void refreshText();

    void onAttach();

    void onDetach();
}
