/*
 * Comments view for a meeting chat session that may belong to a subchat group. onCreateView asks
 * the messenger whether the session is a subchat group, stores the answer in suppressExtraActions,
 * and in that case registers a subchat listener, which onDestroyView removes under the same flag.
 * The listener sends group removals, and the user's own departure from a group, to
 * dismissIfGroupRemoved. That method closes the view when this session's group id is among the
 * removed ones. onSaveExtras records whether the session differs from the messenger's current
 * session, along with the group id.
 */
package us.zoom.zmeetingmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.SimpleSubChatGroupUIListener;
import com.belrozo.videobox.confapp.SubchatListenerManager;
import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;

import java.util.Collections;
import java.util.List;

import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ConfChatUserListener;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MeetingSubgroupCommentsFragment extends MeetingCommentsFragment {
    @NonNull
    private final String logTag = "MeetingSubgroupCommentsFragment";
    @Nullable
    private IZmSubchatUIListener subchatListener;

    public MeetingSubgroupCommentsFragment() {
        // The listener is built once per fragment, so the same object is added in onCreateView and
        // removed in onDestroyView. Each callback first logs its own name at error level.
        this.subchatListener = new SimpleSubChatGroupUIListener() {
            @Override
            public void OnSubChatGroupRemoved(@Nullable List<String> groupIds) {
                Logger2.e(logTag, "OnSubChatGroupRemoved");
                handleSubGroupRemoved(MeetingSubgroupCommentsFragment.this, groupIds);
            }

            @Override
            public void onAllowSubChatStatusChanged(boolean allow) {
                Logger2.e(logTag, "onAllowSubChatStatusChanged");
                handleAllowStatusChanged(MeetingSubgroupCommentsFragment.this, allow);
            }

            @Override
            public void onMyselfLeaveSubChatGroup(@Nullable String sessionId, long groupId) {
                Logger2.e(logTag, "onMyselfLeaveSubChatGroup");
                // A null session id is ignored. Otherwise the id is mapped to its subchat group id,
                // wrapped in a one-element list and sent down the same path as group removal.
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (sessionId != null && zoomMessenger != null) {
                    String subGroupId = zoomMessenger.getMeetChatSubChatGroupIdFromJid(sessionId);
                    if (subGroupId != null) {
                        List<String> groupIds = Collections.singletonList(subGroupId);
                        handleSubGroupRemoved(MeetingSubgroupCommentsFragment.this, groupIds);
                    }
                }
            }
        };
    }


    @NonNull
    @Override
    public String getLogTag() {
        return logTag;
    }

    private void onAllowSubChatChanged(boolean notifyStatusChanged) {
    }

    private void dismissIfGroupRemoved(@Nullable List<String> groupIds) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // Only subchat sessions react. A plain meeting session, or a missing messenger, returns
        // without dismissing.
        if (!suppressExtraActions || zoomMessenger == null) {
            return;
        }
        String subGroupId = zoomMessenger.getMeetChatSubChatGroupIdFromJid(sessionId);
        // The view closes only if the removed list is non-empty and contains this session's group
        // id. For example, a session that maps to "g2" is dismissed for ["g1","g2"] but not for
        // ["g1"].
        boolean inGroupIds = groupIds != null && !groupIds.isEmpty() && groupIds.contains(subGroupId);
        if (inGroupIds) {
            dismiss();
        }
    }

    public static void handleSubGroupRemoved(MeetingSubgroupCommentsFragment fragment, List groupIds) {
        fragment.dismissIfGroupRemoved(groupIds);
    }

    public static void handleAllowStatusChanged(MeetingSubgroupCommentsFragment fragment, boolean allow) {
        fragment.onAllowSubChatChanged(allow);
    }

    @Nullable
    private String getSubChatGroupId(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || StringUtils.isEmpty(sessionId)) {
            return null;
        }

        // The messenger's current session maps to the fixed id "MAIN_GROUP_EVERYONE" without a
        // lookup. Any other non-empty id is resolved by the messenger and may come back null.
        if (isSameSession(sessionId)) {
            return "MAIN_GROUP_EVERYONE";
        }
        return zoomMessenger.getMeetChatSubChatGroupIdFromJid(sessionId);
    }

    private boolean isSameSession(@Nullable String sessionId) {
        return StringUtils.isSameString(sessionId, getSessionId2());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // If the session id or messenger is null, suppressExtraActions keeps its inherited value.
        // That same flag later controls listener removal and whether group events are acted on.
        if (sessionId != null && zoomMessenger != null) {
            suppressExtraActions = zoomMessenger.IsMeetChatSubChatGroup(sessionId);
        }
        if (suppressExtraActions) {
            SubchatListenerManager.getInstance().addListener(this.subchatListener);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        if (suppressExtraActions) {
            SubchatListenerManager.getInstance().removeListener(subchatListener);
        }
        super.onDestroyView();
    }

    @NonNull
    @Override
    public ConfChatUserListener createMessageFilter() {
        // The filter gives onMessageClicked an empty body, so a message click does nothing through
        // this filter.
        return new ConfChatUserListener(this) {
            @Override
            public void onMessageClicked(@Nullable ChatMessageItem chatMessageItem) {
            }
        };
    }

    @Nullable
    public String getSessionId2() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // Without a messenger the fragment's own session id is returned. isSameSession then
        // compares the session with itself, so onSaveExtras records isSubgoup as false.
        if (zoomMessenger == null) {
            return sessionId;
        }

        return zoomMessenger.getSeesionID();
    }

    @Override
    public void onSaveExtras(Bundle extras, @Nullable String sessionId) {
        super.onSaveExtras(extras, sessionId);
        // The flag is true when this fragment's session differs from the messenger's current
        // session. The sessionId parameter goes only to the superclass; both values here use the
        // field.
        extras.putBoolean("isSubgoup", !isSameSession(this.sessionId));
        extras.putString("subgroupId", getSubChatGroupId(this.sessionId));
    }
}
