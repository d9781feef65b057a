package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.Logger2;

/**
 * The native core's shared-space callbacks (a space made, renamed, deleted, left or handed over; its
 * channels, members and roles changed; channel order known) for one messenger, each payload parsed from
 * its proto bytes and handed to the registered screens. The native peer is made once on creation.
 */
public class SharedSpaceHelperUI {
    private static final String TAG = "SharedSpaceHelperUI";

    /** A screen following shared spaces; every callback is optional. */
    public interface SharedSpacesUICallback {
        default void NotiftySharedSpaceCreated(int result, @Nullable IMProtos.SharedSpacesResultInfo info) {
        }

        default void NotifySharedSpacePropertyUpdate(int result, @Nullable IMProtos.SharedSpacesResultInfo info) {
        }

        default void NotifyChannelsUpdateInSharedSpace(int result, @Nullable IMProtos.SharedSpaceChannelUpdateInfo info) {
        }

        default void NotifyMembersUpdateInSharedSpace(int result, @Nullable IMProtos.SharedSpaceMemberUpdateInfo info) {
        }

        default void NotifySharedSpaceDeleted(int result, @Nullable IMProtos.SharedSpaceDeletedInfo info) {
        }

        default void NotifySharedSpaceAssignMemberRole(long result, @Nullable IMProtos.SharedSpaceAssignRoleInfo info) {
        }

        default void NotifySharedSpaceMemberQuit(long result, @Nullable IMProtos.SharedSpaceMemberQuitInfo info) {
        }

        default void NotifySharedSpaceTranferToNewOwner(long result, @Nullable IMProtos.SharedSpaceTransferResultInfo info) {
        }

        default void NotifySharedSpaceDataUpdated(@Nullable IMProtos.SharedSpaceDataUpatedInfo infos, boolean local) {
        }

        default void NotifySharedSpaceChannelDataUpdated(@Nullable IMProtos.SharedSpaceChannelDataUpdateInfo infos, boolean local) {
        }

        default void NotifySharedSpaceMemeberDataUpdated(@Nullable IMProtos.SharedSpaceMemberDataUpdateInfo infos, boolean local) {
        }

        default void NotifySharedSpaceChannelSortDataUpdated(@Nullable IMProtos.SharedSpaceChannelSortDataInfo infos) {
        }

        default void NotifySharedSpaceChannelSortDataReady(@Nullable List<String> spaceIds) {
        }
    }

    @NonNull
    private final CopyOnWriteArrayList<SharedSpacesUICallback> listeners = new CopyOnWriteArrayList<>();
    private long nativeHandle;

    public SharedSpaceHelperUI() {
        try {
            nativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init SharedSpaceHelperUI failed");
        }
    }

    public boolean isInitialized() {
        return nativeHandle != 0;
    }

    public void addListener(@Nullable SharedSpacesUICallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable SharedSpacesUICallback listener) {
        listeners.remove(listener);
    }

    /** Called by the native core. */
    public void NotiftySharedSpaceCreated(int result, @Nullable byte[] data) {
        IMProtos.SharedSpacesResultInfo info = parse(data, IMProtos.SharedSpacesResultInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotiftySharedSpaceCreated(result, info);
        }
    }

    /** Called by the native core. */
    public void NotifySharedSpacePropertyUpdate(int result, @Nullable byte[] data) {
        IMProtos.SharedSpacesResultInfo info = parse(data, IMProtos.SharedSpacesResultInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotifySharedSpacePropertyUpdate(result, info);
        }
    }

    /** Called by the native core. */
    public void NotifyChannelsUpdateInSharedSpace(int result, @Nullable byte[] data) {
        IMProtos.SharedSpaceChannelUpdateInfo info = parse(data, IMProtos.SharedSpaceChannelUpdateInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotifyChannelsUpdateInSharedSpace(result, info);
        }
    }

    /** Called by the native core. */
    public void NotifyMembersUpdateInSharedSpace(int result, @Nullable byte[] data) {
        IMProtos.SharedSpaceMemberUpdateInfo info = parse(data, IMProtos.SharedSpaceMemberUpdateInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotifyMembersUpdateInSharedSpace(result, info);
        }
    }

    /** Called by the native core. */
    public void NotifySharedSpaceDeleted(int result, @Nullable byte[] data) {
        IMProtos.SharedSpaceDeletedInfo info = parse(data, IMProtos.SharedSpaceDeletedInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotifySharedSpaceDeleted(result, info);
        }
    }

    /** Called by the native core. */
    public void NotifySharedSpaceAssignMemberRole(long result, @Nullable byte[] data) {
        IMProtos.SharedSpaceAssignRoleInfo info = parse(data, IMProtos.SharedSpaceAssignRoleInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotifySharedSpaceAssignMemberRole(result, info);
        }
    }

    /** Called by the native core. */
    public void NotifySharedSpaceMemberQuit(long result, @Nullable byte[] data) {
        IMProtos.SharedSpaceMemberQuitInfo info = parse(data, IMProtos.SharedSpaceMemberQuitInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotifySharedSpaceMemberQuit(result, info);
        }
    }

    /** Called by the native core. */
    public void NotifySharedSpaceTranferToNewOwner(long result, @Nullable byte[] data) {
        IMProtos.SharedSpaceTransferResultInfo info = parse(data, IMProtos.SharedSpaceTransferResultInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotifySharedSpaceTranferToNewOwner(result, info);
        }
    }

    /** Called by the native core; {@code local} when the change was made on this device. */
    public void NotifySharedSpaceDataUpdated(@Nullable byte[] data, boolean local) {
        IMProtos.SharedSpaceDataUpatedInfo infos = parse(data, IMProtos.SharedSpaceDataUpatedInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotifySharedSpaceDataUpdated(infos, local);
        }
    }

    /** Called by the native core; {@code local} when the change was made on this device. */
    public void NotifySharedSpaceChannelDataUpdated(@Nullable byte[] data, boolean local) {
        IMProtos.SharedSpaceChannelDataUpdateInfo infos = parse(data, IMProtos.SharedSpaceChannelDataUpdateInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotifySharedSpaceChannelDataUpdated(infos, local);
        }
    }

    /** Called by the native core; {@code local} when the change was made on this device. */
    public void NotifySharedSpaceMemeberDataUpdated(@Nullable byte[] data, boolean local) {
        IMProtos.SharedSpaceMemberDataUpdateInfo infos = parse(data, IMProtos.SharedSpaceMemberDataUpdateInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotifySharedSpaceMemeberDataUpdated(infos, local);
        }
    }

    /** Called by the native core. */
    public void NotifySharedSpaceChannelSortDataUpdated(@Nullable byte[] data) {
        IMProtos.SharedSpaceChannelSortDataInfo infos = parse(data, IMProtos.SharedSpaceChannelSortDataInfo.parser());
        for (SharedSpacesUICallback l : listeners) {
            l.NotifySharedSpaceChannelSortDataUpdated(infos);
        }
    }

    /** Called by the native core when the channel order of these shared spaces is known. */
    public void NotifySharedSpaceChannelSortDataReady(@Nullable List<String> spaceIds) {
        for (SharedSpacesUICallback l : listeners) {
            l.NotifySharedSpaceChannelSortDataReady(spaceIds);
        }
    }

    /** The message in {@code data}; null for no data or bytes that do not parse. */
    @Nullable
    private static <T> T parse(@Nullable byte[] data, @NonNull Parser<T> parser) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return parser.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "bad shared space payload");
            return null;
        }
    }

    private native long nativeInit();
}
