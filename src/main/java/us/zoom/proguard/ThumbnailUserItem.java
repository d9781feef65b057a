package us.zoom.proguard;

/**
 * One user the floating thumbnail can show: the conference instance and the user's node id.
 */
public class ThumbnailUserItem {
    private final int confInstType;
    private final long nodeId;

    public ThumbnailUserItem(int confInstType, long nodeId) {
        this.confInstType = confInstType;
        this.nodeId = nodeId;
    }
}
