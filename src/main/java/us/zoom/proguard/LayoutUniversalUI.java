/*
 * Declares the video layout calls for a conference instance, each taking its ConfInstInfo first.
 * They cover a pinned list and a dragged list of participants, each with a setter and a clearer,
 * limit and reorder checks, and the ordered user ids and video user list.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import java.util.List;

/**
 * The calls that ZmLayoutUniversalUINative answers for the rest of the app; it is the one implementation.
 */
public interface LayoutUniversalUI {
    void clearPinnedList(@NonNull ConfInstInfo confInstInfo);

    boolean isParticipantReachPinLimit(@NonNull ConfInstInfo confInstInfo);

    boolean isParticipantReachMultiPinLimit(@NonNull ConfInstInfo confInstInfo);

    boolean isDraggedListSet(@NonNull ConfInstInfo confInstInfo);

    boolean isReorderDisabled(@NonNull ConfInstInfo confInstInfo);

    @NonNull long[] getOrderedUserIds(@NonNull ConfInstInfo confInstInfo);

    @NonNull List<ConfUserInfo> getOrderedVideoUserList(@NonNull ConfInstInfo confInstInfo, boolean includeActive, boolean canViewAttentions, int resId, @NonNull List<? extends ConfUserInfo> participants);

    /**
     * Both list setters return a boolean result and take the participants as a non-null list of
     * any ConfUserInfo subtype.
     */
    boolean setPinnedList(@NonNull ConfInstInfo confInstInfo, @NonNull List<? extends ConfUserInfo> participants);

    boolean setDraggedList(@NonNull ConfInstInfo confInstInfo, @NonNull List<? extends ConfUserInfo> participants);

    void clearDraggedList(@NonNull ConfInstInfo confInstInfo);
}
