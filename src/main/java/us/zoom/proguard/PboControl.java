package us.zoom.proguard;

import androidx.annotation.NonNull;
import java.util.List;

/**
 * The calls that ZmPBOControlNative answers for the rest of the app; it is the one implementation.
 */
public interface PboControl {
    boolean changePBOPermission(int type);

    boolean canCreatePBO();

    int getPBOPermission();

    boolean inviteToPBO(@NonNull List<Long> ids);

    boolean closePBO(long pboSessionId, long userId);

    boolean closeMyPBO();

    boolean replyInvitation(long pboSessionId, int accept, long roomId, long userId);

    boolean isRoomOwner(long userId);

    boolean joinPBO(long pboSessionId, long userId);

    boolean leaveCurrentPBO();

    boolean moveOutPBO(@NonNull List<Long> ids, boolean resetRoom);

    boolean closeAllPBO(long withdrawInvitation);
}
