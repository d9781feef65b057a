package us.zoom.module.api.zapp.internal;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** The apps (zapp) module's service of the PT process: it also carries the phone app's and events' web pages. */
public interface IZmZappInternalPtService extends IZmZappInternalService {

    /** The events sign-in (verification) page. */
    @Nullable
    Fragment getZEAuthFragmentInstance();

    /** Sends an event of the phone app (a push-to-talk channel's status change) to its web page. */
    void sendEventToWeb(int eventType, @Nullable String channelId, int status, long timestamp, @Nullable String userName,
            @Nullable String userJid);

    /** Answers a JS request of the phone app's web page. */
    void sendResultToWeb(@Nullable String jsReqId, @Nullable String channelId, @Nullable String errMsg, int errCode);
}
