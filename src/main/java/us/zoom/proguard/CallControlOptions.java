package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

/**
 * The choices of how long an app that controls calls keeps that right without asking: durations in seconds
 * (negative: always, 0: ask every time) as the core's call-control object offers them, the first the default.
 */
public class CallControlOptions {

    private static final CallControlOptions INSTANCE = new CallControlOptions();

    public static CallControlOptions getInstance() {
        return INSTANCE;
    }

    /** The offered options; empty when the core offers none. */
    @NonNull
    public List<Option> getOptions() {
        List<Option> options = new ArrayList<>();
        ISIPCallControlAPI api = SipApi.getCallControlApi();
        long[] durations = api == null ? null : api.queryCallControlOptionDurations();
        if (durations != null) {
            for (int i = 0; i < durations.length; i++) {
                options.add(new Option(durations[i], i == 0));
            }
        }
        return options;
    }

    public static class Option {
        private final long duration;
        private final boolean isDefault;

        public Option(long duration, boolean isDefault) {
            this.duration = duration;
            this.isDefault = isDefault;
        }

        public String getName() {
            return getTitleForDuration(duration);
        }

        public long getDuration() {
            return duration;
        }

        public boolean isDefault() {
            return isDefault;
        }

        /** The app keeps the right for this option's time (all but "ask every time", 0), so it is registered and trusted. */
        public boolean shouldSaveItem() {
            return duration != 0;
        }

        @NonNull
        public static String getTitleForDuration(long duration) {
            return text(duration, R.string.zm_sip_call_control_option_always, R.string.zm_sip_call_control_option_ask,
                R.string.zm_sip_call_control_option_hours);
        }

        @NonNull
        public static String getDescriptionForDuration(long duration) {
            return text(duration, R.string.zm_sip_call_control_option_always_desc,
                R.string.zm_sip_call_control_option_ask_desc, R.string.zm_sip_call_control_option_hours_desc);
        }

        @NonNull
        private static String text(long duration, int always, int ask, int hours) {
            if (duration < 0) {
                return ZmBaseApplication.getAppContext().getString(always);
            }
            if (duration == 0) {
                return ZmBaseApplication.getAppContext().getString(ask);
            }
            return ZmBaseApplication.getAppContext().getString(hours, (int) (duration / 3600));
        }
    }
}
