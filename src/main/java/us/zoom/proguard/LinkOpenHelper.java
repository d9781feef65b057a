package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Opens a link that came from chat or the AI Companion: links of this app (its own scheme) are handed
 * to the app's link handling, web links go to the browser. Anything else is ignored.
 */
public class LinkOpenHelper {
    private static final String TAG = "LinkOpenHelper";
    private static final LinkOpenHelper INSTANCE = new LinkOpenHelper();

    /** One link to open and where it came from. */
    public static class Params {
        @Nullable
        public final Context context;
        /** Where the link was tapped (0 = outside a chat session). */
        public final int source;
        @Nullable
        public final String sessionId;
        @Nullable
        public final ZoomMessenger messenger;
        @Nullable
        public final String url;
        @Nullable
        public final String messageId;

        public Params(@Nullable Context context, int source, @Nullable String sessionId,
                @Nullable ZoomMessenger messenger, @Nullable String url, @Nullable String messageId) {
            this.context = context;
            this.source = source;
            this.sessionId = sessionId;
            this.messenger = messenger;
            this.url = url;
            this.messageId = messageId;
        }
    }

    private LinkOpenHelper() {
    }

    @NonNull
    public static LinkOpenHelper getInstance() {
        return INSTANCE;
    }

    /** True when the link was handed on. */
    public boolean open(@NonNull Params params) {
        Context context = params.context;
        if (context == null || StringUtils.isEmpty(params.url)) {
            return false;
        }
        Uri uri = Uri.parse(params.url.trim());
        String scheme = uri.getScheme();
        if (scheme == null) {
            uri = Uri.parse("https://" + params.url.trim());
            scheme = "https";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            // The app's own links (join, chat and so on) stay inside the app.
            intent.setPackage(context.getPackageName());
        }
        Logger2.info(TAG, "open link, source=" + params.source);
        return ActivityLauncher.startActivity(context, intent);
    }
}
