/*
 * Opens a version preview screen for a chat file inside a simple host activity and hands each
 * lifecycle step to a delegate. The static show method packs the url and the message, thread and
 * session ids into an argument bundle. It adds the group flag only when the messenger and the
 * session can both be found, then launches the host. The fragment keeps no view state of its own:
 * creation, view building and teardown all run through the delegate, which is built with this
 * fragment.
 */
package com.belrozo.videobox.versionPreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.ZmVersionPreviewDelegate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZmVersionPreviewFragment extends ZMLazyLoadDialogFragment implements FileViewerReopenListener {
    /**
     * These are the argument keys that show writes into the bundle.
     */
    @NonNull
    public static final String MESSAGE_ID = "messageId";
    @NonNull
    public static final String IS_GROUP = "isGroup";
    @NonNull
    public static final String SESSION_ID = "sessionId";
    @NonNull
    private static final String TAG = "ZmVersionPreviewFragment";
    @NonNull
    public static final String THREAD_ID = "threadId";
    @NonNull
    public static final String URL = "url";

    /**
     * The delegate is created during field initialization, before onCreate, so it exists for every
     * lifecycle callback below.
     */
    private final ZmVersionPreviewDelegate lifecycleDelegate = new ZmVersionPreviewDelegate(this);

    public static void show(@NonNull ZMActivity activity, @Nullable String sessionId, @Nullable String threadId, @Nullable String msgGuid, @NonNull String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(MESSAGE_ID, msgGuid);
        args.putString(THREAD_ID, threadId);
        args.putString(SESSION_ID, sessionId);
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // When the messenger or the session is missing, IS_GROUP is left out of the bundle rather
        // than set, so a reader using getBoolean sees the default false.
        if (zoomMessenger != null) {
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            if (session != null) {
                args.putBoolean(IS_GROUP, session.isGroup());
            }
        }
        SimpleActivity.show(activity, ZmVersionPreviewFragment.class.getName(), args, 0, 1, false, 1);
    }

    @Override
    public void lazyLoadData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate runs after the base class has finished its own creation.
        this.lifecycleDelegate.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return this.lifecycleDelegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // On teardown the delegate runs before the base class, which is the reverse of the order
        // used in onCreate.
        this.lifecycleDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.lifecycleDelegate.onDestroyView();
        super.onDestroyView();
    }
}
