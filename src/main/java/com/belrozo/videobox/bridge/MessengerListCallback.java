/*
 * Holds the state of a pending group creation while a channel-session lookup completes. The
 * constructor stores the messenger, the contacts, the session id and the added, removed and
 * updated lists. onResult then resumes continueMakeGroup on the stored target, with the result
 * string added as the last argument.
 */
package com.belrozo.videobox.bridge;

import java.util.ArrayList;

import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.CreateGroupViewModel;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class MessengerListCallback implements ChannelSessionUtils.ResultCallback {
    public final int mode;
    /**
     * Typed as Object because it holds either a ZmGenericAppBridgeServiceHelperFragment or a
     * CreateGroupViewModel. Its real type must match mode, or the cast in onResult throws
     * ClassCastException.
     */
    public final Object target;
    public final ZoomMessenger messenger;
    public final ArrayList contacts;
    public final String sessionId;
    public final ArrayList addedList;
    public final ArrayList removedList;
    public final ArrayList updatedList;
    public MessengerListCallback(Object target, ZoomMessenger zoomMessenger, ArrayList contacts, String sessionId, ArrayList addedList, ArrayList removedList, ArrayList updatedList, int mode) {
        this.mode = mode;
        this.target = target;
        this.messenger = zoomMessenger;
        this.contacts = contacts;
        this.sessionId = sessionId;
        this.addedList = addedList;
        this.removedList = removedList;
        this.updatedList = updatedList;
    }

    @Override // us.zoom.proguard.ChannelSessionUtils.ResultCallback
    public final void onResult(String result) {
        // Mode 0 resumes on the bridge helper fragment, and every other mode resumes on the view
        // model.
        switch (this.mode) {
            case 0:
                ZmGenericAppBridgeServiceHelperFragment.continueMakeGroup((ZmGenericAppBridgeServiceHelperFragment) this.target, this.messenger, this.contacts, this.sessionId, this.addedList, this.removedList, this.updatedList, result);
                return;
            default:
                CreateGroupViewModel.continueMakeGroup((CreateGroupViewModel) this.target, this.messenger, this.contacts, this.sessionId, this.addedList, this.removedList, this.updatedList, result);
                return;
        }
    }
}
