package us.zoom.proguard;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.zmsg.ptapp.callback.CustomEmojiSinkCallBack;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;

/**
 * Shows a custom emoji's image: the messenger's custom emoji manager downloads the file (or finds it
 * local) and tells its path through {@link CustomEmojiSinkCallBack}; the image view then shows it. A file
 * already on its way is not asked again: the view waits for the same download. A caller that needs the file
 * itself asks for its path only ({@link #requestLocalPath}).
 */
public final class CustomEmojiLoader {

    /** How one load ends. */
    public interface LoadCallback {
        /** The manager refused the download or it failed (its result code; -1 without a manager). */
        void onError(int resultCode);

        /** The file is already being downloaded for another view; this view is filled when it arrives. */
        void onSameRequest();

        void onSuccess(String localPath);
    }

    private static final int RESULT_SUCCESS = 0;

    /** The views (and their callbacks) waiting for each file being downloaded. */
    @NonNull
    private static final Map<String, List<Pending>> pending = new HashMap<>();
    @NonNull
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final CustomEmojiSinkCallBack.ICustomEmojiSinkCallBack downloadListener =
            new CustomEmojiSinkCallBack.ICustomEmojiSinkCallBack() {
                @Override
                public void onCustomEmojiDownloaded(@NonNull String requestId, int errorCode,
                        @NonNull String imageFilePath, @NonNull String fileId) {
                    mainHandler.post(() -> finish(fileId, errorCode, imageFilePath));
                }
            };

    private CustomEmojiLoader() {
    }

    /** As below, for a view that only shows the image (the emoji setting page's grid). */
    public static void load(@NonNull MessengerInstance inst, @NonNull ImageView imageView, @NonNull String fileId) {
        load(inst, imageView, fileId, new LoadCallback() {
            @Override
            public void onError(int resultCode) {
            }

            @Override
            public void onSameRequest() {
            }

            @Override
            public void onSuccess(String localPath) {
            }
        });
    }

    /** The image is shown in the view; with no view, the callback only gets the file's path. */
    public static void load(@NonNull MessengerInstance inst, @Nullable ImageView imageView, @NonNull String fileId,
            @NonNull LoadCallback callback) {
        List<Pending> waiting = pending.get(fileId);
        if (waiting != null) {
            waiting.add(new Pending(imageView, callback));
            callback.onSameRequest();
            return;
        }
        CustomEmojiMgr mgr = inst.getCustomEmojiMgr();
        if (mgr == null) {
            callback.onError(-1);
            return;
        }
        CustomEmojiSinkCallBack.getInstance().addListener(downloadListener);
        waiting = new ArrayList<>();
        waiting.add(new Pending(imageView, callback));
        pending.put(fileId, waiting);
        ZMsgProtos.RequestIdResponse response = mgr.downloadCustomEmoji(fileId, "", true, false);
        int code = response == null ? -1 : response.getCode();
        if (code != RESULT_SUCCESS) {
            finish(fileId, code, null);
        }
    }

    /**
     * The file's local path, for a page that needs the file itself; the listener hears nothing more once the page
     * is destroyed.
     */
    public static void requestLocalPath(@NonNull MessengerInstance inst, @NonNull Fragment fragment,
            @NonNull final String fileId, @NonNull final EmojiFileListener listener) {
        final LoadCallback callback = new LoadCallback() {
            @Override
            public void onError(int resultCode) {
                listener.onError(fileId, resultCode);
            }

            @Override
            public void onSameRequest() {
            }

            @Override
            public void onSuccess(String localPath) {
                listener.onResult(fileId, localPath);
            }
        };
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                List<Pending> waiting = pending.get(fileId);
                if (waiting != null) {
                    waiting.removeIf(p -> p.callback == callback);
                }
                listener.onDestroy();
            }
        });
        listener.onLoadStarted(fileId);
        load(inst, null, fileId, callback);
    }

    /** The view stops waiting for any image and shows none (a recycled row that now shows a text emoji). */
    public static void clear(@NonNull ImageView imageView) {
        for (List<Pending> waiting : pending.values()) {
            for (int i = waiting.size() - 1; i >= 0; i--) {
                if (waiting.get(i).imageView == imageView) {
                    waiting.remove(i);
                }
            }
        }
        Glide.with(imageView).clear(imageView);
    }

    private static void finish(@NonNull String fileId, int resultCode, @Nullable String localPath) {
        List<Pending> waiting = pending.remove(fileId);
        if (pending.isEmpty()) {
            CustomEmojiSinkCallBack.getInstance().removeListener(downloadListener);
        }
        if (waiting == null) {
            return;
        }
        for (Pending p : waiting) {
            if (resultCode != RESULT_SUCCESS || StringUtils.isEmpty(localPath)) {
                p.callback.onError(resultCode);
            } else {
                if (p.imageView != null) {
                    Glide.with(p.imageView).load(localPath).into(p.imageView);
                }
                p.callback.onSuccess(localPath);
            }
        }
    }

    private static final class Pending {
        @Nullable
        final ImageView imageView;
        @NonNull
        final LoadCallback callback;

        Pending(@Nullable ImageView imageView, @NonNull LoadCallback callback) {
            this.imageView = imageView;
            this.callback = callback;
        }
    }
}
