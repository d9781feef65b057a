package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;

/**
 * The voicemail page as its list and rows see it: select mode, the calls and cover views a row
 * opens, the trash confirmations, and the row to focus once the list shows it.
 */
public interface VoicemailHost {
    void setPendingFocusId(String jidOrId);

    void enterSelectMode(boolean isCancelVisible);

    void onChildStateChanged(boolean state);

    void resetAndRefresh();

    void showCallNotice(@Nullable String number, String lineId);

    CallerIdItem findCallerId(@Nullable String phoneNumber);

    void refresh();

    void onItemUpdate(ChatMailInfo info);

    void requestCallAction(PBXCallHistory callHistory);

    void startCall(String number, String lineId, String displayText);

    boolean isHasShow();

    void showCoverView(@NonNull PBXCallHistory callHistory, View anchorView, boolean isFromKeyBoard,
            CoverExpandType coverExpandType);

    boolean isParentSelectMode();

    void confirmRemoveTrash();

    void confirmRecoverTrash();

    void confirmDeleteSelected();

    boolean isTrashMode();
}
