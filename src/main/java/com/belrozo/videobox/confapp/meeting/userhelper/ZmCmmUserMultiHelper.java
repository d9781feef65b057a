package com.belrozo.videobox.confapp.meeting.userhelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;

import us.zoom.proguard.ConfContext2;

/**
 * The user's own standing in a conference instance: the main meeting (the default instance) or the
 * instance the user is in now (the scene: the main meeting or a breakout room).
 */
public class ZmCmmUserMultiHelper {
    private static final ZmCmmUserMultiHelper INSTANCE = new ZmCmmUserMultiHelper();

    @NonNull
    public static ZmCmmUserMultiHelper getInstance() {
        return INSTANCE;
    }

    @NonNull
    public UserSetting getDefaultInstUserSetting() {
        return new UserSetting(ConfContext2.DEFAULT_CONF_INST_TYPE);
    }

    @NonNull
    public UserSetting getSceneInstUserSetting() {
        return new UserSetting(ConfContext2.getInstance().getCurrentConfInstType());
    }

    /** The users of one conference instance, seen from the user's own side. */
    public static class UserSetting {
        private final int confInstType;

        UserSetting(int confInstType) {
            this.confInstType = confInstType;
        }

        @NonNull
        public CmmUserList getUserList() {
            return ConfContext2.getInstance().getUserList(confInstType);
        }

        @Nullable
        public CmmUser getMyself() {
            return ConfContext2.getInstance().getConfInst(confInstType).getMyself();
        }

        /** Whether the user is host or co-host of this instance. */
        public boolean isHostCoHost() {
            CmmUser myself = getMyself();
            return myself != null && myself.isHostCoHost();
        }
    }
}
