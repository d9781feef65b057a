/*
 * Defers one of two PbxCellularCompanionMgr calls to a Runnable. The kind picks the call, and the
 * stored Serializable argument is cast to the type that call needs.
 */
package us.zoom.zphone.zpbx.ui.cellular;

import java.io.Serializable;

import us.zoom.zphone.server.NosSIPCallItem;

public final class CellularCompanionRunnable implements Runnable {

    public final int kind;

    public final Serializable argument;

    public CellularCompanionRunnable(Serializable serializable, int i) {
        this.kind = i;
        this.argument = serializable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Serializable serializable = this.argument;
        // Kind 0 casts the argument to String for showCallFailure. Every other kind casts it to
        // NosSIPCallItem, so an argument that doesn't match its kind throws ClassCastException
        // when run.
        switch (i) {
            case 0:
                PbxCellularCompanionMgr.INSTANCE.showCallFailure((String) serializable);
                return;
            default:
                PbxCellularCompanionMgr.INSTANCE.doReplyServerForPushIncomingCall((NosSIPCallItem) serializable);
                return;
        }
    }
}
