package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.view.PListActionItem;

import java.util.ArrayList;

import us.zoom.uicommon.model.ParticipantActionItem;
import us.zoom.videomeetings.R;

/**
 * The actions the participant list's menu offers on one participant of a conference instance: the host may make
 * another participant host or co-host, and host and co-hosts may remove them. Nobody is offered actions on themselves.
 */
public final class PListActionItemFactory {

    private PListActionItemFactory() {
    }

    /**
     * @param userId the participant (node id) in the instance confInstType
     * @param isHost whether the user of this device is the meeting's host
     */
    @NonNull
    public static ArrayList<PListActionItem> createActionItems(int confInstType, long userId, long targetUserId,
            boolean isTablet, boolean isHost, @NonNull ParticipantActionItem.ParticipantActionFromType from) {
        ArrayList<PListActionItem> items = new ArrayList<>();
        IDefaultConfInst confInst = ConfContext2.getInstance().getConfInst(confInstType);
        CmmUser user = confInst.getUserById(userId);
        CmmUser me = confInst.getMyself();
        if (user == null || me == null || user.getNodeId() == me.getNodeId()) {
            return items;
        }
        Context context = AppContext3.getContext();
        if (isHost) {
            items.add(new PListActionItem(PListActionItem.Type.MAKE_HOST, context.getString(R.string.zm_mi_make_host)));
            if (!user.isCoHost()) {
                items.add(new PListActionItem(PListActionItem.Type.MAKE_CO_HOST,
                        context.getString(R.string.zm_mi_assign_cohost)));
            }
        }
        if (isHost || me.isCoHost()) {
            items.add(new PListActionItem(PListActionItem.Type.REMOVE, context.getString(R.string.zm_btn_remove)));
        }
        return items;
    }
}
