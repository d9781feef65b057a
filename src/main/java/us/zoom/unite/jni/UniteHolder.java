package us.zoom.unite.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

import us.zoom.proguard.HealthCheckListener;

/**
 * Holds the native unite service: one sink per set-up unified web view (by web view id) and the
 * process-wide notices (time format, time zone, foreground/background).
 */
public class UniteHolder {
    private static final UniteHolder INSTANCE = new UniteHolder();

    private final ConcurrentHashMap<String, SinkHandle> sinks = new ConcurrentHashMap<>();
    /** The host side the native core calls back (dialogs, download folder, file picker, ...). */
    private final Delegate delegate = new Delegate();

    @NonNull
    public static UniteHolder getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Delegate getDelegate() {
        return delegate;
    }

    @Nullable
    public SinkHandle getSinkHandle(@Nullable String webViewId) {
        return webViewId == null ? null : sinks.get(webViewId);
    }

    /** Creates (or re-creates) the sink of a web view with its serialized UnifyWebViewInitPara. */
    @NonNull
    public HealthCheckListener createSink(@NonNull String webViewId, @NonNull byte[] initPara) {
        // The native core gets the host delegate before the first web view's sink.
        delegate.ensureJni();
        destroySink(webViewId);
        HealthCheckListener listener = new HealthCheckListener(webViewId);
        listener.init(initPara);
        sinks.put(webViewId, new SinkHandle(listener));
        return listener;
    }

    public void destroySink(@Nullable String webViewId) {
        SinkHandle handle = webViewId == null ? null : sinks.remove(webViewId);
        if (handle != null) {
            handle.getHealthCheckListener().release();
        }
    }

    public void onTimeFormatChanged(boolean is24HourFormat) {
        nativeOnTimeFormatChanged(is24HourFormat);
    }

    /** offsetMinutes: the zone's offset from UTC in minutes. */
    public void onTimeZoneChanged(@NonNull String timeZoneId, long offsetMinutes) {
        nativeOnTimeZoneChanged(timeZoneId, offsetMinutes);
    }

    public void onSwitchFrontBack(boolean isFront) {
        nativeOnSwitchFrontBack(isFront);
    }

    /** One web view's sink. */
    public static class SinkHandle {
        @NonNull
        private final HealthCheckListener healthCheckListener;

        SinkHandle(@NonNull HealthCheckListener healthCheckListener) {
            this.healthCheckListener = healthCheckListener;
        }

        @NonNull
        public HealthCheckListener getHealthCheckListener() {
            return healthCheckListener;
        }
    }

    private static native void nativeOnTimeFormatChanged(boolean is24HourFormat);
    private static native void nativeOnTimeZoneChanged(String timeZoneId, long offsetMinutes);
    private static native void nativeOnSwitchFrontBack(boolean isFront);
}
