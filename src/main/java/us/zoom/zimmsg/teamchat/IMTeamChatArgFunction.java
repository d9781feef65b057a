/*
 * Lets one Kotlin Function1 class stand for several callbacks, chosen by caseId. Cases 0 to 4 cast
 * target to IMTeamChatFragment, cast the argument to the type that handler takes, and call the
 * matching static handler. Any other caseId treats target as a StateObserver and passes the raw
 * argument to StateCollector.dispatchState. The caller must pair caseId with matching target and
 * argument types, or a cast throws ClassCastException.
 */
package us.zoom.zimmsg.teamchat;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ChatDataEvent;
import us.zoom.proguard.StateObserver;
import us.zoom.zimmsg.teamchat.pager.SubpageData;

public final class IMTeamChatArgFunction implements Function1 {
    public final int caseId;
    public final Object target;

    public IMTeamChatArgFunction(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return IMTeamChatFragment.onLoadingChanged((IMTeamChatFragment) this.target, (Boolean) obj);
            case 1:
                return IMTeamChatFragment.onSubpageChanged((IMTeamChatFragment) this.target, (SubpageData) obj);
            case 2:
                return IMTeamChatFragment.onChatDataEvent((IMTeamChatFragment) this.target, (ChatDataEvent) obj);
            case 3:
                return IMTeamChatFragment.onConnectionChanged((IMTeamChatFragment) this.target, (Boolean) obj);
            case 4:
                return IMTeamChatFragment.onSessionSelected((IMTeamChatFragment) this.target, (String) obj);
            default:
                return StateCollector.dispatchState((StateObserver) this.target, obj);
        }
    }
}
