/*
 * Routes a view's touch events to one of four behaviours, chosen by an integer fixed at
 * construction, and keeps the object that behaviour works on as the target. Type 0 hides the soft
 * keyboard of an Activity. Types 1 and 2 hand the event to the static b methods of
 * RemoteControlMouseContainerView or ZMSectionRecyclerView. Any other type updates the tap timing
 * of a DoubleTapHandler.
 */
package com.norroria.activities;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import us.zoom.meeting.remotecontrol.view.RemoteControlMouseContainerView;
import us.zoom.uicommon.widget.recyclerview.ZMSectionRecyclerView;

import gesture.DoubleTapHandler;

public final class ViewTouchListener implements View.OnTouchListener {
    /**
     * Picks the branch in onTouch; target must be an instance of the type that branch casts to, or
     * the cast throws ClassCastException.
     */
    public final int listenerType;
    public final Object target;

    public ViewTouchListener(Object obj, int i) {
        this.listenerType = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.listenerType) {
            case 0:
                FlyBaseActivity.Companion.hideSoftKeyboard((Activity) this.target);
                // Returning false leaves the touch unconsumed, so the view still handles it.
                return false;
            case 1:
                return RemoteControlMouseContainerView.b((RemoteControlMouseContainerView) this.target, view, motionEvent);
            case 2:
                return ZMSectionRecyclerView.b((ZMSectionRecyclerView) this.target, view, motionEvent);
            // Any type other than 0, 1 or 2 ends here and only acts on ACTION_UP (action 1).
            default:
                DoubleTapHandler doubleTapHandler = (DoubleTapHandler) this.target;
                // Throws NullPointerException here if target is null.
                doubleTapHandler.getClass();
                if (motionEvent.getAction() == 1) {
                    long currentTimeMillis = System.currentTimeMillis() - doubleTapHandler.lastTapTime;
                    // The flag stays set only when this tap follows the previous one within 300 ms
                    if (currentTimeMillis < 0 || currentTimeMillis > 300) {
                        doubleTapHandler.ready = false;
                    }
                    doubleTapHandler.resetState();
                    doubleTapHandler.ready = true;
                    // Records the time of this release so the next release is measured against it.
                    doubleTapHandler.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
