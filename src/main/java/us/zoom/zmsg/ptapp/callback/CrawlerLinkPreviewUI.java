package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.Logger2;

/**
 * The native core's answers to link-preview requests (LinkCrawler): a link's crawl result (CrawlLinkResponse: the
 * message it was asked for) and the download of a preview's favicon or image, by request id. Message rows that show
 * link previews are drawn again on them. The native peer is made once, on first use.
 */
public class CrawlerLinkPreviewUI {
    private static final String TAG = "CrawlerLinkPreviewUI";

    public interface ICrawlerLinkPreviewUIListener {
        void OnDownloadFavicon(int result, @Nullable String req_id);

        void OnDownloadImage(int result, @Nullable String req_id);

        void OnLinkCrawlResult(@Nullable IMProtos.CrawlLinkResponse resp);
    }

    public static class SimpleCrawlerLinkPreviewUIListener implements ICrawlerLinkPreviewUIListener {
        @Override
        public void OnDownloadFavicon(int result, @Nullable String req_id) {
        }

        @Override
        public void OnDownloadImage(int result, @Nullable String req_id) {
        }

        @Override
        public void OnLinkCrawlResult(@Nullable IMProtos.CrawlLinkResponse resp) {
        }
    }

    @Nullable
    private static CrawlerLinkPreviewUI instance;

    @NonNull
    private final CopyOnWriteArrayList<ICrawlerLinkPreviewUIListener> listeners = new CopyOnWriteArrayList<>();
    private long nativeHandle;

    @NonNull
    public static synchronized CrawlerLinkPreviewUI getInstance() {
        if (instance == null) {
            instance = new CrawlerLinkPreviewUI();
        }
        return instance;
    }

    private CrawlerLinkPreviewUI() {
        try {
            nativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init CrawlerLinkPreviewUI failed");
        }
    }

    public void addListener(@Nullable ICrawlerLinkPreviewUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable ICrawlerLinkPreviewUIListener listener) {
        listeners.remove(listener);
    }

    /** Called by the native core. */
    public void OnDownloadFavicon(int result, @Nullable String req_id) {
        for (ICrawlerLinkPreviewUIListener l : listeners) {
            l.OnDownloadFavicon(result, req_id);
        }
    }

    /** Called by the native core. */
    public void OnDownloadImage(int result, @Nullable String req_id) {
        for (ICrawlerLinkPreviewUIListener l : listeners) {
            l.OnDownloadImage(result, req_id);
        }
    }

    /** Called by the native core; {@code data} is a CrawlLinkResponse. */
    public void OnLinkCrawlResult(@Nullable byte[] data) {
        IMProtos.CrawlLinkResponse resp = null;
        if (data != null && data.length > 0) {
            try {
                resp = IMProtos.CrawlLinkResponse.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "bad crawl link response");
                return;
            }
        }
        for (ICrawlerLinkPreviewUIListener l : listeners) {
            l.OnLinkCrawlResult(resp);
        }
    }

    private native long nativeInit();
}
