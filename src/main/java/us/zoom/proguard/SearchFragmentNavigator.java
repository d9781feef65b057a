package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.MMSearchPBXMembersListFragment;

import us.zoom.zimmsg.search.MMSearchSelectSessionFragment;

/** Opens the pickers of the chat search filters: a chat or sender, and a phone session's members. */
public class SearchFragmentNavigator {

    /** Whether the pickers can be opened: they are part of the app, so always. */
    public boolean isInitialized() {
        return true;
    }

    /** Opens the chat (uiMode 1) or sender (uiMode 2) picker; its answer comes back under requestCode and requestKey. */
    public void openSearchSessionFragment(@NonNull Fragment fragment, @Nullable Bundle data, boolean containE2E,
            boolean containBlock, boolean containMyNotes, int requestCode, int uiMode, @Nullable String sessionId,
            int searchSourceType, @Nullable String requestKey) {
        MMSearchSelectSessionFragment.show(fragment, data, containE2E, containBlock, containMyNotes, requestCode,
                uiMode, sessionId, searchSourceType, requestKey);
    }

    /** Opens the member list of the phone session sessionId; the picked member comes back under requestCode and requestKey. */
    public void openSearchPBXMemberListFragment(@NonNull Fragment fragment, @NonNull String sessionId, int uiMode,
            @Nullable String selectedJid, int requestCode, @Nullable String requestKey) {
        MMSearchPBXMembersListFragment.show(fragment, sessionId, uiMode, selectedJid, requestCode, requestKey);
    }
}
