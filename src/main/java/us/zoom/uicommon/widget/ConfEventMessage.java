package us.zoom.uicommon.widget;

/**
 * An event about the meeting posted on ZmEventBus; the type tells what happened (2: the phone took
 * the meeting's audio, BaseSipAudioManager).
 */
public class ConfEventMessage {
    private final int type;

    public ConfEventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
