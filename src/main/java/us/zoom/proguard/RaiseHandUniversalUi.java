package us.zoom.proguard;

import androidx.annotation.NonNull;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The calls that ZmRaiseHandUniversalUINative answers for the rest of the app; it is the one implementation.
 */
public interface RaiseHandUniversalUi {
    ConfAppProtos.RaiseHandTimeStampInfoProto getMinRaiseHandTimeStampInGroup(@NonNull ConfInstInfo confInstInfo, long groupId);

    int getRaiseHandRankById(@NonNull ConfInstInfo confInstInfo, long userId);
}
