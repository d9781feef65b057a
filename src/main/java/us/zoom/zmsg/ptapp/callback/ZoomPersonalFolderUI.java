/*
 * Turns the native core's folder callbacks into typed listener calls. Each protected On_ or
 * Notify_ method first parses its byte payloads with parse or parseAll, then hands the result to
 * every listener in the snapshot that all() returns. On_ methods carry a reqId and an error code
 * for a request made from this device, while Notify_ methods carry only the change. A single
 * lazily built instance from getInstance() owns both the listener list and the native handle, so a
 * listener registered anywhere receives each callback.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;

/**
 * Passes the native core's answers and notices about the user's chat folders (ZoomPersonalFolderMgr's
 * requests, and changes made on other devices) to the screens listening, with the data parsed. One
 * instance; it creates its native peer when first used.
 */
public class ZoomPersonalFolderUI {

    /**
     * Log tag for init failures and parse errors.
     */
    private static final String TAG = "ZoomPersonalFolderUI";

    /**
     * Built on the first getInstance() call; no code here ever resets it.
     */
    @Nullable
    private static ZoomPersonalFolderUI instance;

    /**
     * Only addListener adds to it, so every entry is an IZoomPersonalFolderUIListener and the cast
     * in all() holds.
     */
    @NonNull
    private final ListenerList listeners = new ListenerList();
    /**
     * Zero until nativeInit succeeds, and it stays zero if nativeInit throws, because the
     * constructor logs the error and carries on.
     */
    private long nativeHandle;

    @NonNull
    public static synchronized ZoomPersonalFolderUI getInstance() {
        // The method is synchronized, so two threads calling at once cannot each build an instance
        // and run nativeInit twice.
        if (instance == null) {
            instance = new ZoomPersonalFolderUI();
        }
        return instance;
    }

    private ZoomPersonalFolderUI() {
        // Catching Throwable also covers link errors such as UnsatisfiedLinkError, so
        // getInstance() still returns an instance when the native side is absent.
        try {
            nativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "init ZoomPersonalFolderUI failed");
        }
    }

    /**
     * Zero means the native peer was not created.
     */
    public long getNativeHandle() {
        return nativeHandle;
    }

    /** A listener is held at most once. */
    public void addListener(@Nullable IZoomPersonalFolderUIListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
        listeners.add(listener);
    }

    public void removeListener(@Nullable IZoomPersonalFolderUIListener listener) {
        listeners.remove(listener);
    }

    // ---- answers to this device's requests (reqId: the id the request returned; error 0: done) ----

    protected void On_CreateFolder(@Nullable List<byte[]> folders, String reqId, int error) {
        // Example: three byte arrays, of which one is empty and one malformed, give a one-element
        // list. A null input gives null, so a listener can tell no data apart from no valid
        // entries.
        List<IMProtos.CreatePersonalFolderParam> list = parseAll(folders, IMProtos.CreatePersonalFolderParam.parser());
        for (IZoomPersonalFolderUIListener l : all()) {
            l.On_CreateFolder(list, reqId, error);
        }
    }

    protected void On_UpdateFolder(@Nullable List<byte[]> folders, String reqId, int error) {
        List<IMProtos.PersonalFolderInfo> list = parseAll(folders, IMProtos.PersonalFolderInfo.parser());
        for (IZoomPersonalFolderUIListener l : all()) {
            l.On_UpdateFolder(list, reqId, error);
        }
    }

    /**
     * The folder id is plain data, not proto bytes, so it is forwarded without parsing.
     */
    protected void On_DeleteFolder(@Nullable String folderId, String reqId, int error) {
        for (IZoomPersonalFolderUIListener l : all()) {
            l.On_DeleteFolder(folderId, reqId, error);
        }
    }

    protected void On_AddMemberToFolder(@Nullable byte[] param, String reqId, int error) {
        // A single payload goes through parse, so it is null both when nothing arrived and when
        // the bytes are bad.
        IMProtos.AddMemberToPersonalFolderParam parsed = parse(param, IMProtos.AddMemberToPersonalFolderParam.parser());
        for (IZoomPersonalFolderUIListener l : all()) {
            l.On_AddMemberToFolder(parsed, reqId, error);
        }
    }

    /**
     * The session id list is not copied; every listener gets the same list object.
     */
    protected void On_DeleteMemberFromFolder(@Nullable String folderId, List<String> sessionIds, String reqId, int error) {
        for (IZoomPersonalFolderUIListener l : all()) {
            l.On_DeleteMemberFromFolder(folderId, sessionIds, reqId, error);
        }
    }

    protected void On_UpdateFolderMembers(@Nullable byte[] param, String reqId, int error) {
        IMProtos.UpdatePersonalFolderMemberParam parsed = parse(param, IMProtos.UpdatePersonalFolderMemberParam.parser());
        for (IZoomPersonalFolderUIListener l : all()) {
            l.On_UpdateFolderMembers(parsed, reqId, error);
        }
    }

    // ---- changes the core reports (made here or on another device) ----

    protected void Notify_UpdateFolder(@Nullable List<byte[]> folders) {
        List<IMProtos.PersonalFolderInfo> list = parseAll(folders, IMProtos.PersonalFolderInfo.parser());
        for (IZoomPersonalFolderUIListener l : all()) {
            l.Notify_UpdateFolder(list);
        }
    }

    protected void Notify_AddMemberToFolder(@Nullable byte[] param) {
        IMProtos.AddMemberToPersonalFolderParam parsed = parse(param, IMProtos.AddMemberToPersonalFolderParam.parser());
        for (IZoomPersonalFolderUIListener l : all()) {
            l.Notify_AddMemberToFolder(parsed);
        }
    }

    /**
     * As in On_DeleteMemberFromFolder, the session ids are passed on as given, with no request id
     * or error code.
     */
    protected void Notify_DeleteMemberFromFolder(@Nullable String folderId, List<String> sessionIds) {
        for (IZoomPersonalFolderUIListener l : all()) {
            l.Notify_DeleteMemberFromFolder(folderId, sessionIds);
        }
    }

    protected void Notify_UpdateFolderMembers(@Nullable byte[] param) {
        IMProtos.UpdatePersonalFolderMemberParam parsed = parse(param, IMProtos.UpdatePersonalFolderMemberParam.parser());
        for (IZoomPersonalFolderUIListener l : all()) {
            l.Notify_UpdateFolderMembers(parsed);
        }
    }

    /**
     * Only the folder id is forwarded; there is no payload to parse.
     */
    protected void Notify_PersonalFolderSyncReady(@Nullable String folderId) {
        for (IZoomPersonalFolderUIListener l : all()) {
            l.Notify_PersonalFolderSyncReady(folderId);
        }
    }

    @NonNull
    private List<IZoomPersonalFolderUIListener> all() {
        // Built into a fresh list before any callback runs, so a listener that adds or removes
        // listeners during the loop does not change who receives this call.
        List<IZoomPersonalFolderUIListener> out = new ArrayList<>();
        for (EventListener2 l : listeners.getAll()) {
            out.add((IZoomPersonalFolderUIListener) l);
        }
        return out;
    }

    /** Null for missing or bad data. */
    @Nullable
    private static <T> T parse(@Nullable byte[] data, @NonNull Parser<T> parser) {
        // A zero-length array counts as missing instead of being parsed, so it never becomes a
        // default-valued message.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return parser.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "bad folder data");
            return null;
        }
    }

    /** Null without data; bad entries are left out. */
    @Nullable
    private static <T> List<T> parseAll(@Nullable List<byte[]> data, @NonNull Parser<T> parser) {
        // A null list stays null, while an empty list gives an empty list.
        if (data == null) {
            return null;
        }
        List<T> out = new ArrayList<>();
        // Each entry goes through parse, so a null, empty or malformed element is skipped; the
        // result keeps the input order but can be shorter than the input.
        for (byte[] item : data) {
            T parsed = parse(item, parser);
            if (parsed != null) {
                out.add(parsed);
            }
        }
        return out;
    }

    /**
     * Creates the native peer; its return value becomes nativeHandle.
     */
    private native long nativeInit();

    /**
     * The eleven callbacks a folder screen must implement; the list and parsed-proto arguments may
     * be null when the core sent nothing or the data did not parse.
     */
    public interface IZoomPersonalFolderUIListener extends EventListener2 {
        void On_CreateFolder(@Nullable List<IMProtos.CreatePersonalFolderParam> list, String reqId, int error);

        void On_UpdateFolder(@Nullable List<IMProtos.PersonalFolderInfo> list, String reqId, int error);

        void On_DeleteFolder(@Nullable String folderId, String reqId, int error);

        void On_AddMemberToFolder(@Nullable IMProtos.AddMemberToPersonalFolderParam param, String reqId, int error);

        void On_DeleteMemberFromFolder(@Nullable String folderId, List<String> sessionIds, String reqId, int error);

        void On_UpdateFolderMembers(@Nullable IMProtos.UpdatePersonalFolderMemberParam param, String reqId, int error);

        void Notify_UpdateFolder(@Nullable List<IMProtos.PersonalFolderInfo> list);

        void Notify_AddMemberToFolder(@Nullable IMProtos.AddMemberToPersonalFolderParam param);

        void Notify_DeleteMemberFromFolder(@Nullable String folderId, List<String> sessionIds);

        void Notify_UpdateFolderMembers(@Nullable IMProtos.UpdatePersonalFolderMemberParam param);

        void Notify_PersonalFolderSyncReady(@Nullable String folderId);
    }

    /** A screen's listener; it overrides what it needs. */
    public static class SimpleZoomPersonalFolderUIListener implements IZoomPersonalFolderUIListener {
        @Override
        public void On_CreateFolder(@Nullable List<IMProtos.CreatePersonalFolderParam> list, String reqId, int error) {
        }

        @Override
        public void On_UpdateFolder(@Nullable List<IMProtos.PersonalFolderInfo> list, String reqId, int error) {
        }

        @Override
        public void On_DeleteFolder(@Nullable String folderId, String reqId, int error) {
        }

        @Override
        public void On_AddMemberToFolder(@Nullable IMProtos.AddMemberToPersonalFolderParam param, String reqId, int error) {
        }

        @Override
        public void On_DeleteMemberFromFolder(@Nullable String folderId, List<String> sessionIds, String reqId, int error) {
        }

        @Override
        public void On_UpdateFolderMembers(@Nullable IMProtos.UpdatePersonalFolderMemberParam param, String reqId,
                int error) {
        }

        @Override
        public void Notify_UpdateFolder(@Nullable List<IMProtos.PersonalFolderInfo> list) {
        }

        @Override
        public void Notify_AddMemberToFolder(@Nullable IMProtos.AddMemberToPersonalFolderParam param) {
        }

        @Override
        public void Notify_DeleteMemberFromFolder(@Nullable String folderId, List<String> sessionIds) {
        }

        @Override
        public void Notify_UpdateFolderMembers(@Nullable IMProtos.UpdatePersonalFolderMemberParam param) {
        }

        @Override
        public void Notify_PersonalFolderSyncReady(@Nullable String folderId) {
        }
    }
}
