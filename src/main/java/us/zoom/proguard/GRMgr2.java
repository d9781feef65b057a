package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that ZmGRMgrNative answers for the rest of the app; it is the one implementation.
 */
public interface GRMgr2 {
    boolean canUserBeMoved(int grRole, long userNodeId);

    long getGRConfIns();

    boolean moveGRUsers(@NonNull long[] userNodeIds, int grRole, boolean moveToGR);

    void setGRConfig(boolean value);

    boolean moveAllEnterOrLeaveGR(int grRole, boolean enter);

    /** The grRole code of the panelists (with the user among them when includeMyself) for the moves above. */
    int getPanelistGRRole(boolean includeMyself);

    long getWebinarIns();

    void setPanelistCanEnterGRFreely(boolean allow);

    boolean leaveGR();

    boolean joinGR();

    boolean canIJoinViaEntrance();

    boolean canILeaveViaEntrance();

    boolean canShowGREntrance();

    boolean getGRConfig();

    boolean canShowSetEnterGRFreely();

    boolean isPanelistCanEnterGRFreely();
}
