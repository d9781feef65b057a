package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The audio controls a conference screen registers (ServiceLocator3, under this class's name) so the
 * conference app can update the mute state they show; the screen's own view listens for the change.
 */
public class AudioUIProxy implements AudioUIComponent {

    /** The screen's view of the mute state. */
    public interface Listener {
        void onMuteStateChanged(boolean muted);
    }

    @Nullable
    private final Listener mListener;

    private boolean mMuted;

    public AudioUIProxy(@Nullable Listener listener) {
        mListener = listener;
    }

    /** Registers a proxy for the screen so the conference app finds it. */
    @NonNull
    public static AudioUIProxy register(@NonNull Activity activity, @Nullable Listener listener) {
        AudioUIProxy proxy = new AudioUIProxy(listener);
        ServiceLocator3.getInstance().register(activity, AudioUIProxy.class.getName(), proxy);
        return proxy;
    }

    public boolean isMuted() {
        return mMuted;
    }

    @Override
    public void updateMuteState(boolean muted) {
        mMuted = muted;
        if (mListener != null) {
            mListener.onMuteStateChanged(muted);
        }
    }
}
