package us.zoom.proguard;

/**
 * A render unit showing one user's video: the user's node id in a conference instance.
 */
public abstract class UserVideoRenderUnit extends RenderUnit {
    protected int mConfInstType = ConfContext2.DEFAULT_CONF_INST_TYPE;
    protected long mUserId = 0;

    public int getConfInstType() {
        return mConfInstType;
    }

    public long getUserId() {
        return mUserId;
    }

    /** Subscribes the unit to another user; the extensions show the new user. */
    public void setUser(int confInstType, long userId) {
        mConfInstType = confInstType;
        mUserId = userId;
        for (RenderUnitExtensionBase extension : getExtensions()) {
            extension.refresh();
        }
    }
}
