/*
 * Binds a name, an int, a payload and two long values, and replays them with the listener argument
 * into either a meeting time-range notification or a messenger shared-files response. The
 * constructor chosen fixes kind, and payload is stored as Object so it can hold either the
 * ConfInstInfo or the List that the respective callback needs.
 */
package app.dispatch7;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.ConfStatusListener;

/**
 * Forwards a listener to a meeting or messenger sink callback, chosen by {@code kind}.
 */
public final class MessengerDispatcher implements Function1 {
    public final int kind;
    public final String name;
    public final int level;
    public final Object payload;
    public final long startTime;
    public final long endTime;

    public MessengerDispatcher(ConfInstInfo payload, String name, long startTime, long endTime, int level) {
        kind = 0;
        this.payload = payload;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.level = level;
    }

    public MessengerDispatcher(String name, int level, List payload, long startTime, long endTime) {
        kind = 1;
        this.name = name;
        this.level = level;
        this.payload = payload;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Here the ConfInstInfo moves to the front and level sits just before the
                // listener, whereas the messenger branch passes level second.
                return ZmMeetingUISink.notifyTimeRangeChanged((ConfInstInfo) payload, name, startTime, endTime, level, (ConfStatusListener) obj);
            default:
                return ZmMessengerUISink.queryFilesSharedWithMeResponse(name, level, (List) payload, startTime, endTime, (MessengerUIObserver) obj);
        }
    }
}
