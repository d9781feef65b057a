package us.zoom.nativecore;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;

/**
 * Stand-in for the native core's personal folder manager (ZoomPersonalFolderMgr; ShadowMessengerSettings hands out
 * its handle while a user is signed in). The core keeps the user's chat folders as the server holds them, for the
 * process: a folder made (createFolder) gets a new id with the name and position it was sent, renames and moves
 * (updateFolder) change the folders named, and getFolders lists them by position. The server refuses a blank name,
 * a name another folder has and an unknown folder (the whole request, with error {@link #REFUSED}). Each answer
 * comes, on the main thread, through ZoomPersonalFolderUI's On_CreateFolder / On_UpdateFolder with the request id.
 * A folder's chats are not kept (getFolderMembers answers none).
 */
@Implements(ZoomPersonalFolderMgr.class)
public class ShadowMessengerFolders {
    /** The error of a refused request. */
    static final int REFUSED = 1;

    /** The application of the process the folders belong to. */
    private static Object process;
    private static final Map<String, IMProtos.PersonalFolderInfo> folders = new LinkedHashMap<>();
    private static int requests;

    /** The user's folders by id; a new process starts with none. */
    private static Map<String, IMProtos.PersonalFolderInfo> folders() {
        if (ZmBaseApplication.getInstance() != process) {
            process = ZmBaseApplication.getInstance();
            folders.clear();
            requests = 0;
        }
        return folders;
    }

    /** Whether the name may be given to the folder: not blank and no other folder has it. */
    private static boolean isFree(String name, String folderId) {
        for (IMProtos.PersonalFolderInfo folder : folders().values()) {
            if (folder.getName().trim().equals(name.trim()) && !folder.getFolderId().equals(folderId)) {
                return false;
            }
        }
        return !name.trim().isEmpty();
    }

    static long handle() {
        return NativeCore.isSignedIn() ? 1 : 0;
    }

    @Implementation
    protected String createFolderImpl(long handle, byte[] info, List<byte[]> members) {
        String reqId = "create-folder-" + (++requests);
        List<byte[]> made = new ArrayList<>();
        try {
            IMProtos.PersonalFolderInfo folder = IMProtos.PersonalFolderInfo.parseFrom(info);
            if (isFree(folder.getName(), null)) {
                String folderId = "folder-" + requests;
                folders().put(folderId, folder.toBuilder().setFolderId(folderId).setName(folder.getName().trim()).build());
                made.add(IMProtos.CreatePersonalFolderParam.newBuilder().setInfo(IMProtos.CreatePersonalFolderParam
                        .InfoProto.newBuilder().setFolderId(folderId).setSortType(folder.getSortType())).build().toByteArray());
            }
        } catch (InvalidProtocolBufferException e) {
            // a request the core can't read makes nothing: refused below
        }
        answer("On_CreateFolder", made, reqId, made.isEmpty() ? REFUSED : 0);
        return reqId;
    }

    @Implementation
    protected String updateFolderImpl(long handle, List<byte[]> changed) {
        String reqId = "update-folder-" + (++requests);
        List<IMProtos.PersonalFolderInfo> updates = new ArrayList<>();
        try {
            for (byte[] item : changed) {
                IMProtos.PersonalFolderInfo folder = IMProtos.PersonalFolderInfo.parseFrom(item);
                if (folders().containsKey(folder.getFolderId()) && isFree(folder.getName(), folder.getFolderId())) {
                    updates.add(folder.toBuilder().setName(folder.getName().trim()).build());
                }
            }
        } catch (InvalidProtocolBufferException e) {
            updates.clear();
        }
        boolean refused = updates.size() != changed.size();
        List<byte[]> done = new ArrayList<>();
        for (IMProtos.PersonalFolderInfo folder : refused ? new ArrayList<IMProtos.PersonalFolderInfo>() : updates) {
            folders().put(folder.getFolderId(), folder);
            done.add(folder.toByteArray());
        }
        answer("On_UpdateFolder", done, reqId, refused ? REFUSED : 0);
        return reqId;
    }

    @Implementation
    protected List<byte[]> getFoldersImpl(long handle) {
        List<IMProtos.PersonalFolderInfo> sorted = new ArrayList<>(folders().values());
        sorted.sort(Comparator.comparingInt(IMProtos.PersonalFolderInfo::getIndex));
        List<byte[]> out = new ArrayList<>();
        for (IMProtos.PersonalFolderInfo folder : sorted) {
            out.add(folder.toByteArray());
        }
        return out;
    }

    /** The core's answer to a request, through the folder callback the app listens to (the core calls it natively). */
    private static void answer(String callback, List<byte[]> data, String reqId, int error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method method = ZoomPersonalFolderUI.class.getDeclaredMethod(callback, List.class, String.class, int.class);
                method.setAccessible(true);
                method.invoke(ZoomPersonalFolderUI.getInstance(), data, reqId, error);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
