package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The calls that ZmVideoPortUniversalUINative answers for the rest of the app; it is the one implementation.
 */
public interface VideoPortUniversalUi {
    @NonNull ConfAppProtos.UuiConfUserActionDataProto getUserActionData( @NonNull ConfAppProtos.UuiConfUserKeyProto confUserKeyData);

    boolean hasActionOnUser(@NonNull ConfAppProtos.UuiConfUserKeyProto confUserKeyData, int action);

    boolean doActionOnUser(@NonNull ConfAppProtos.UuiConfUserKeyProto confUserKeyData, int action, @Nullable ConfAppProtos.UuiCommonParamProto paramData);
}
