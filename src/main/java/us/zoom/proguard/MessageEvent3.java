package us.zoom.proguard;

/**
 * What a message view hands on with an action it reports (see AbsMessageView.OnMessageActionListener).
 */
public interface MessageEvent3 {
}
