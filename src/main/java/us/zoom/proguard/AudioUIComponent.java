package us.zoom.proguard;

/** The audio controls of a conference screen: the mute state they show. */
public interface AudioUIComponent {
    void updateMuteState(boolean muted);
}
