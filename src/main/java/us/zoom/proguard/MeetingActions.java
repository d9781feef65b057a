/*
 * Declares the participant list calls: reading the user tree and each user's display and action
 * data, checking and running actions on a user or on the list's bar, and showing and dismissing
 * coach marks.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The calls that ZmPListUniversalUINative answers for the rest of the app; it is the one implementation.
 */
public interface MeetingActions {
    ConfAppProtos.UuiPListNodeProto getUserTree(@NonNull ConfInstInfo confInstInfo, @NonNull String param);

    /**
     * Users are addressed by a node key proto, while the tree and bar calls take the meeting
     * instance instead.
     */
    ConfAppProtos.UuiPListUserActionDataProto getUserActionData2(@NonNull ConfAppProtos.UuiPListNodeKeyProto data2);

    ConfAppProtos.UuiPListUserDisplayDataProto getUserDisplayData2(@NonNull ConfAppProtos.UuiPListNodeKeyProto data2);

    boolean isPlistCoachMarkVisible(int type);

    boolean hasActionOnUser(@NonNull ConfAppProtos.UuiPListNodeKeyProto nodeKey, int action);

    ConfAppProtos.UuiPListBarActionDataProto getBarActionData2(@NonNull ConfInstInfo confInstInfo);

    /**
     * The action is an int code, and the param proto may be null.
     */
    boolean doActionOnUser(@NonNull ConfAppProtos.UuiPListNodeKeyProto nodeKey, int action, @Nullable ConfAppProtos.UuiCommonParamProto param, boolean newLogic);

    boolean confirmActionOnUser(@NonNull ConfAppProtos.UuiPListNodeKeyProto nodeKey, int action, @Nullable ConfAppProtos.UuiCommonParamProto param);

    boolean doBarAction(@NonNull ConfInstInfo confInstInfo, int action);

    boolean confirmActionOnBar(@NonNull ConfInstInfo confInstInfo, int action, @Nullable ConfAppProtos.UuiCommonParamProto param);

    boolean onPlistCoachMarkGotIt(int type);

    String renewUpdaterAndGetLocalTime(@NonNull ConfInstInfo confInstInfo, long execTime);
}
