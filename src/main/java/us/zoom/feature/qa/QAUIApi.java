package us.zoom.feature.qa;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;

/**
 * The process's Q&A sink: registered with the native core on first use, it receives the meeting's Q&A events
 * and passes them to the Q&A screens (see {@link ZmAbsQAUIApi}).
 */
public class QAUIApi extends ZmAbsQAUIApi {
    private static final String TAG = "QAUIApi";
    @Nullable
    private static QAUIApi sInstance;
    private long mNativeHandle = 0;

    private QAUIApi() {
        init();
    }

    @NonNull
    public static synchronized QAUIApi getInstance() {
        if (sInstance == null) {
            sInstance = new QAUIApi();
        }
        return sInstance;
    }

    /** Registers the sink with the native core; a failed try leaves the handle 0 and the next call tries again. */
    public void init() {
        if (mNativeHandle != 0) {
            return;
        }
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init QAUIApi failed");
        }
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    @Override
    protected void finalize() throws Throwable {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
        }
        super.finalize();
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);
}
