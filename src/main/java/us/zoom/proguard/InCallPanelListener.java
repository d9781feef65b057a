package us.zoom.proguard;

/** Told which button of the in-call panel was tapped (its action). */
public interface InCallPanelListener {
    void onPanelItemClick(int action);
}
