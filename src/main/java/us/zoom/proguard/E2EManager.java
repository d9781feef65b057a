package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** End-to-end encrypted chat sessions: which sessions are encrypted and what they may open; and how the user left a bot reply's thinking text. */
public class E2EManager {

    private static final E2EManager instance = new E2EManager();

    /** Per session: whether its next sent message is marked as the first of an encrypted one-to-one chat. */
    private final Map<String, Boolean> firstE2EP2PMsgMarks = new HashMap<>();

    /** Per streamed bot reply: how the user left its thinking text (1 expanded, 2 collapsed). */
    private final Map<String, Integer> expandedStates = new HashMap<>();

    private E2EManager() {
    }

    /** Keeps how the user left the thinking text of the streamed reply (1 expanded, 2 collapsed). */
    public synchronized void setExpandedState(@NonNull String streamId, int state) {
        expandedStates.put(streamId, state);
    }

    /**
     * Whether the thinking text of the streamed reply is shown expanded: as the user left it; else while the reply
     * is still thinking (not done 3, stopped 5 or failed 1000 and up).
     */
    public synchronized boolean shouldExpand(@Nullable String streamId, int status) {
        Integer state = streamId == null ? null : expandedStates.get(streamId);
        if (state != null) {
            return state == 1;
        }
        return status != 3 && status != 5 && status < 1000;
    }

    /** The one manager of the sessions' encryption state in this process. */
    @NonNull
    public static E2EManager getInstance() {
        return instance;
    }

    /**
     * Whether the next message the user sends to the session is marked as the first one of an end-to-end encrypted
     * one-to-one chat: true for such a chat until a sent first message cleared its mark.
     */
    public synchronized boolean needMarkFirstE2EP2PMsg(@Nullable String sessionId) {
        if (sessionId == null || sessionId.isEmpty()) {
            return false;
        }
        Boolean mark = firstE2EP2PMsgMarks.get(sessionId);
        if (mark != null) {
            return mark;
        }
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        return messenger != null && messenger.getGroupById(sessionId) == null && isE2ESession(sessionId);
    }

    /** Keeps the session's first-message mark (needMark) once a message was sent to it. */
    public synchronized void updateFirstE2EP2PMsgState(@Nullable String sessionId, boolean needMark, boolean sent) {
        if (sessionId == null || sessionId.isEmpty() || !sent) {
            return;
        }
        firstE2EP2PMsgMarks.put(sessionId, needMark);
    }

    /** Whether the session of the signed-in chat account is end-to-end encrypted. */
    public static boolean isE2ESession(@Nullable String sessionId) {
        return isE2ESession(ZoomMessengerHolder.getInstance(), sessionId);
    }

    private static boolean isE2ESession(@NonNull MessengerInstance messenger, @Nullable String sessionId) {
        ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
        return zoomMessenger != null && sessionId != null && !sessionId.isEmpty()
                && zoomMessenger.e2eIsE2ESession(sessionId);
    }

    /**
     * Hides the session from the chat list, keeping its messages; syncToServer hides it on the user's other devices
     * too. False without a messenger or when the core refused.
     */
    public static boolean hideSession(@NonNull MessengerInstance inst, @Nullable String sessionId, boolean syncToServer) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        return messenger != null && sessionId != null && !sessionId.isEmpty()
                && messenger.deleteSession(sessionId, false, syncToServer);
    }

    /** Opens a Docs link (a shared document of a chat) in the Docs page of the main process. */
    public static void openDocs(@Nullable String url) {
        IPtZoomDocsService docsService = ServiceLocator2.getInstance().getService(IPtZoomDocsService.class);
        if (docsService == null || url == null || url.isEmpty()) {
            return;
        }
        // "from" 0: the Docs page as the client opens it, not as a chat tab.
        docsService.directShowZoomDocsPageWithUrl(url, 0);
    }

    /**
     * The standing of a session for opening a shared page (a whiteboard) from it: negative when it
     * may not (no chat account, or an end-to-end encrypted session, whose content stays on the
     * devices), 0 otherwise. A page opened outside any session has standing 0.
     */
    public static int getRank(@NonNull MessengerInstance messenger, @Nullable String sessionId) {
        if (messenger.getZoomMessenger() == null) {
            return -1;
        }
        return isE2ESession(messenger, sessionId) ? -1 : 0;
    }
}
