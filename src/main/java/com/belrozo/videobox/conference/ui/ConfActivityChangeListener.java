/*
 * Adapts a ZmConfActivity to a LiveData Observer. The type number, fixed at construction, picks
 * which of the activity's static handlers each emitted value is forwarded to.
 */
package com.belrozo.videobox.conference.ui;

import androidx.lifecycle.Observer;

public final class ConfActivityChangeListener implements Observer {
    public final int type;
    public final ZmConfActivity activity;

    public ConfActivityChangeListener(ZmConfActivity zmConfActivity, int type) {
        this.type = type;
        this.activity = zmConfActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        ZmConfActivity zmConfActivity = this.activity;
        // Only type 0 passes the value on unchanged. Type 1 and every other number cast it to
        // String, so a value of any other class throws ClassCastException.
        switch (type) {
            case 0:
                ZmConfActivity.handleObjectEvent(zmConfActivity, obj);
                break;
            case 1:
                ZmConfActivity.handleTextEvent(zmConfActivity, (String) obj);
                break;
            default:
                ZmConfActivity.handleOtherTextEvent(zmConfActivity, (String) obj);
                break;
        }
    }
}
