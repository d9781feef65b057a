/*
 * Binds a sink, an int index, a label and a long value and forwards them with the listener
 * argument to one of five callbacks. Three constructors fix kind from their parameter order alone
 * and the fourth takes it explicitly; invoke then chooses between four ZmMeetingUISink entry
 * notifications and the ZmWebWbUISink state-change dispatch.
 */
package app.dispatch7;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.WebWbUIObserver;
import us.zoom.proguard.ConfStatusListener;

/**
 * Forwards a listener to one of several sink callbacks with a value, index and label, chosen by {@code kind}.
 */
public final class WebWbUiDispatcher implements Function1 {
    public final int kind;
    public final ConfInstInfo sink;
    public final int index;
    public final String label;
    public final long value;

    public WebWbUiDispatcher(ConfInstInfo sink, int index, String label, long value) {
        kind = 4;
        this.sink = sink;
        this.index = index;
        this.label = label;
        this.value = value;
    }

    /**
     * Parameter order (value, label, index) selects kind 2, so new WebWbUiDispatcher(s, 7L, "x",
     * 3) makes invoke call notifyEntryAdded(s, 7, 3, "x", listener).
     */
    public WebWbUiDispatcher(ConfInstInfo sink, long value, String label, int index) {
        kind = 2;
        this.sink = sink;
        this.value = value;
        this.label = label;
        this.index = index;
    }

    /**
     * Parameter order (value, index, label) selects kind 3, the notifyEntryRemoved branch.
     */
    public WebWbUiDispatcher(ConfInstInfo sink, long value, int index, String label) {
        kind = 3;
        this.sink = sink;
        this.value = value;
        this.index = index;
        this.label = label;
    }

    public WebWbUiDispatcher(ConfInstInfo sink, String label, long value, int index, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.label = label;
        this.value = value;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return ZmMeetingUISink.notifyEntryChanged(sink, value, index, label, (ConfStatusListener) obj);
            case 1:
                return ZmMeetingUISink.notifyEntryUpdated(sink, value, index, label, (ConfStatusListener) obj);
            case 2:
                return ZmMeetingUISink.notifyEntryAdded(sink, value, index, label, (ConfStatusListener) obj);
            case 3:
                return ZmMeetingUISink.notifyEntryRemoved(sink, value, index, label, (ConfStatusListener) obj);
            // Kind 4 from the first constructor lands here, as does any unmatched kind; this
            // branch passes index, label, value instead of value, index, label.
            default:
                return ZmWebWbUISink.dispatchNotifyWebWBStateChanged(sink, index, label, value, (WebWbUIObserver) obj);
        }
    }
}
