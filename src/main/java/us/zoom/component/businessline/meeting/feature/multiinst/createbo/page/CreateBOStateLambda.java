/*
 * Holds two loosely typed values for three Function0 actions of ZmCreateBOPage; invoke casts first
 * and second to the types the chosen kind expects.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.BoSessionInfo;

public final class CreateBOStateLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Callers must order the objects per kind: for 0 both are MutableState, for 1 first is the
     * page and second a BoSessionInfo, whereas the page-and-state constructor stores the page in
     * second.
     */
    public CreateBOStateLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    // Binds the page to a state; always dispatches to the default branch.
    public CreateBOStateLambda(ZmCreateBOPage zmCreateBOPage, MutableState mutableState) {
        this.kind = 2;
        this.second = zmCreateBOPage;
        this.first = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ZmCreateBOPage.mergeStates((MutableState) this.first, (MutableState) this.second);
            case 1:
                return ZmCreateBOPage.applySessionInfo((ZmCreateBOPage) this.first, (BoSessionInfo) this.second);
            default:
                return ZmCreateBOPage.bindState((ZmCreateBOPage) this.second, (MutableState) this.first);
        }
    }
}
