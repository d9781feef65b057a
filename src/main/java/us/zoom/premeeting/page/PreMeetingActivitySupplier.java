/*
 * Zero-argument callback that forwards to one of the page's static click handlers, passing the
 * captured page and activity. The kind set at construction picks the handler: 0 schedule, 1 join,
 * 2 start, 3 share screen, 4 settings, 5 calendar. Any other value goes to search. invoke returns
 * the handler's result unchanged.
 */
package us.zoom.premeeting.page;

import kotlin.jvm.functions.Function0;

import us.zoom.uicommon.activity.ZMActivity;

/** Page action that needs the hosting activity, picked by {@code kind}. */
public final class PreMeetingActivitySupplier implements Function0 {
    /**
     * All three fields are final and set once in the constructor, so a given instance always fires
     * the same handler for the same activity.
     */
    public final ZMActivity activity;
    public final int kind;
    public final ZmPreMeetingPage page;

    public PreMeetingActivitySupplier(ZmPreMeetingPage page, ZMActivity activity, int kind) {
        this.kind = kind;
        this.page = page;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Any kind outside 0 to 5, negative values included, falls through to the search handler.
        switch (this.kind) {
            case 0: {
                ZMActivity currentActivity = this.activity;
                return ZmPreMeetingPage.onScheduleClick(this.page, currentActivity);
            }
            case 1: {
                ZMActivity currentActivity = this.activity;
                return ZmPreMeetingPage.onJoinClick(this.page, currentActivity);
            }
            case 2: {
                ZMActivity currentActivity = this.activity;
                return ZmPreMeetingPage.onStartClick(this.page, currentActivity);
            }
            case 3: {
                ZMActivity currentActivity = this.activity;
                return ZmPreMeetingPage.onShareScreenClick(this.page, currentActivity);
            }
            case 4: {
                ZMActivity currentActivity = this.activity;
                return ZmPreMeetingPage.onSettingsClick(this.page, currentActivity);
            }
            case 5: {
                ZMActivity currentActivity = this.activity;
                return ZmPreMeetingPage.onCalendarClick(this.page, currentActivity);
            }
            default: {
                ZMActivity currentActivity = this.activity;
                return ZmPreMeetingPage.onSearchClick(this.page, currentActivity);
            }
        }
    }
}
