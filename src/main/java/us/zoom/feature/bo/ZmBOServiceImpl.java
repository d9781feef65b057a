package us.zoom.feature.bo;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.bo.IZmBOService;
import us.zoom.module.data.types.ZmBOExternalMsgType;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/BO/BOService", name = "IZmBOService", group = "BO")
public class ZmBOServiceImpl extends ZmFeatureService implements IZmBOService {
    private static final String TAG = "ZmBOServiceImpl";

    public ZmBOServiceImpl() {
        super(ZmModules.MODULE_BO);
    }

    /** Whether I moderate the breakout rooms (false while the meeting has no myself yet). */
    @Override
    public boolean isBOModerator() {
        CmmUser myself = ConfContext2.getInstance().getUserList().getMyself();
        return myself != null && myself.isBOModerator();
    }

    @Override
    protected <T> void onModuleMessage(@NonNull MessageEvent<T> msg) {
        if (msg.getEventType() == ZmBOExternalMsgType.EXT_MSG_BO_PENDING_START_REQUEST.ordinal()) {
            // "Not now" on the join request: the room stays offered in the breakout-rooms list.
            Logger2.info(TAG, "BO start request left pending");
        }
    }
}
