package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The floating thumbnail's side of the video scene: the scene hands it the user to show and the
 * thumbnail users; it passes them to its proxy for its host. Both are held until clear().
 */
public abstract class ThumbnailUIHelper<P, H> implements ThumbnailUserListener {
    @Nullable
    private P proxy;
    @Nullable
    private H host;

    public void setProxy(@Nullable P proxy) {
        this.proxy = proxy;
    }

    public void setHost(@Nullable H host) {
        this.host = host;
    }

    @Nullable
    public P getProxy() {
        return proxy;
    }

    @Nullable
    public H getHost() {
        return host;
    }

    public void clear() {
        proxy = null;
        host = null;
    }

    public abstract void setUserId(int index, long instType, long nodeId, boolean sharing);

    @Override
    public abstract void onUserListChanged(@NonNull List<ThumbnailUserItem> thumbnailUserItems);

    public abstract void onRenderingChanged(boolean sharing);

    public abstract void onReset();

    @Override
    public abstract void onListRefreshed();
}
