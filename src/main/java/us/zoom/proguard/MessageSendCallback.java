package us.zoom.proguard;

/** How a sent meeting chat message fared: sent, still on its way, or failed. */
public interface MessageSendCallback {
    void onSuccess();

    void onPending();

    void onFailed();
}
