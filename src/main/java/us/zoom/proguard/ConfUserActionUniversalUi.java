package us.zoom.proguard;

import androidx.annotation.NonNull;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The calls that ZmConfUserActionUniversalUINative answers for the rest of the app; it is the one implementation.
 */
public interface ConfUserActionUniversalUi {
    ConfAppProtos.UuiGrantCoOwnerDataProto getGrantCoOwnerDialogData2(int type, @NonNull ConfAppProtos.UuiConfUserKeyProto history);

    void cancelDialog(int dialogType, @NonNull ConfAppProtos.UuiConfUserKeyProto user);

    void confirmDialog(int dialogType, @NonNull ConfAppProtos.UuiConfUserKeyProto user, @NonNull ConfAppProtos.UuiGrantCoOwnerDataProto data);

    boolean hasPart(int i, @NonNull ConfAppProtos.UuiConfUserKeyProto user);
}
