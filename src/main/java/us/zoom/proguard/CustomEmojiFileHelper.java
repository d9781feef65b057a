package us.zoom.proguard;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.ptapp.callback.CustomEmojiSinkCallBack;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;

/**
 * Gets a custom emoji's file on the device: the messenger's custom emoji manager downloads it (or finds it
 * local) and tells its path through CustomEmojiSinkCallBack, as for CustomEmojiLoader, but for a caller that
 * needs the file itself. The listener hears nothing more once the asking fragment is destroyed.
 */
public final class CustomEmojiFileHelper {
    private static final int RESULT_SUCCESS = 0;

    @NonNull
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CustomEmojiFileHelper() {
    }

    public static void requestLocalPath(@NonNull MessengerInstance inst, @NonNull Fragment fragment,
            @NonNull final String fileId, @NonNull final EmojiFileListener listener) {
        CustomEmojiMgr mgr = inst.getCustomEmojiMgr();
        if (mgr == null) {
            listener.onError(fileId, -1);
            return;
        }
        final CustomEmojiSinkCallBack.ICustomEmojiSinkCallBack sink = new CustomEmojiSinkCallBack.ICustomEmojiSinkCallBack() {
            @Override
            public void onCustomEmojiDownloaded(@NonNull String requestId, final int errorCode,
                    @NonNull final String imageFilePath, @NonNull String downloadedFileId) {
                if (!fileId.equals(downloadedFileId)) {
                    return;
                }
                CustomEmojiSinkCallBack.getInstance().removeListener(this);
                mainHandler.post(() -> {
                    if (errorCode == RESULT_SUCCESS && !StringUtils.isEmpty(imageFilePath)) {
                        listener.onResult(fileId, imageFilePath);
                    } else {
                        listener.onError(fileId, errorCode);
                    }
                });
            }
        };
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                CustomEmojiSinkCallBack.getInstance().removeListener(sink);
                listener.onDestroy();
            }
        });
        CustomEmojiSinkCallBack.getInstance().addListener(sink);
        listener.onLoadStarted(fileId);
        ZMsgProtos.RequestIdResponse response = mgr.downloadCustomEmoji(fileId, "", true, false);
        int code = response == null ? -1 : response.getCode();
        if (code != RESULT_SUCCESS) {
            CustomEmojiSinkCallBack.getInstance().removeListener(sink);
            listener.onError(fileId, code);
        }
    }
}
