/*
 * Declares the render and remote-control calls for a shared screen. Every call is scoped to one
 * conference by its ConfInstInfo, and most aim at one render view by id. showShareContent and
 * setShareWindowViewingRect address a share process instead, and getRenderingRect takes a view id.
 * All calls but getRenderingRect return a boolean; that one returns an untyped Object that may be
 * null, so callers must check and cast it.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The calls that ZmASShareRenderMgrNative answers for the rest of the app; it is the one implementation.
 */
public interface ASShareRenderMgr {
    boolean stopRender(@NonNull ConfInstInfo confInstInfo, long renderviewID);

    boolean startRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID);

    boolean clearRender(@NonNull ConfInstInfo confInstInfo, long renderviewID);

    /**
     * Sends text as a whole string; keyInputRemoteControl below sends a single int key instead.
     */
    boolean chareInputRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, @NonNull String inputString);

    boolean showShareContent(@NonNull ConfInstInfo confInstInfo, long shareProcessId, long shareWndId, boolean isSharing, boolean isContentReceived);

    boolean listenToShareContent(@NonNull ConfInstInfo confInstInfo, long renderviewID, boolean isReceiving);

    @Nullable Object getRenderingRect(@NonNull ConfInstInfo confInstInfo, long viewId);

    /**
     * The viewing rect is given in integer x, y, width and height for a share process, while the
     * gesture calls use float coordinates on a render view.
     */
    boolean setShareWindowViewingRect(@NonNull ConfInstInfo confInstInfo, long shareProcessId, int x, int y, int width, int height);

    boolean longPressRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, float x, float y);

    boolean doubleScrollRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, float scrollX, float scrollY);

    boolean singleMoveRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, float moveX, float moveY);

    boolean doubleTapRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, float x, float y);

    boolean singleTapRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, float x, float y);

    boolean keyInputRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, int key);
}
