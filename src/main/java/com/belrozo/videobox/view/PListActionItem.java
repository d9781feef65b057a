package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;

import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.model.ParticipantActionItem;

/**
 * An action of the participant list's menu on one participant; chosen, it goes to the core's conference instance the
 * participant is in.
 */
public class PListActionItem extends ParticipantActionItem {

    /** What the action does to the participant. */
    public enum Type {
        MAKE_HOST,
        MAKE_CO_HOST,
        REMOVE
    }

    @NonNull
    private final Type type;

    public PListActionItem(@NonNull Type type, @NonNull String label) {
        super(type.ordinal(), label);
        this.type = type;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    @Override
    public boolean performAction(@NonNull ParticipantActionFromType from, @NonNull Fragment menu, int confInstType,
            long webinarUserId, long userId) {
        IDefaultConfInst confInst = ConfContext2.getInstance().getConfInst(confInstType);
        switch (type) {
            case MAKE_HOST:
                confInst.sendUserPassHostCmd(userId);
                break;
            case MAKE_CO_HOST:
                confInst.sendAssignCoHostCmd(userId);
                break;
            case REMOVE:
                confInst.sendUserExpelCmd(userId);
                break;
        }
        return true;
    }
}
