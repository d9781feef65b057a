/*
 * Mirrors selected R ids in nested classes named like R's own (color, drawable and string), so
 * code can refer to them through this class. Each field copies the matching R value.
 */
package com.ixvodor.ixvodor_plugin;

/**
 * The plugin's resource ids under the names its code reads them by; each is the id of the same
 * name in R.
 */
public final class ResourceIds {
    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private ResourceIds() {
    }

    public static final class color {
        public static final int colorSecondary = R.color.colorSecondary;
    }

    public static final class drawable {
        public static final int ic_grp_bg = R.drawable.ic_grp_bg;
        public static final int ic_sng_bg = R.drawable.ic_sng_bg;
        public static final int profile_img = R.drawable.profile_img;
    }

    public static final class string {
        public static final int call_try_again_info = R.string.call_try_again_info;
        public static final int incoming_audio_call = R.string.incoming_audio_call;
        public static final int incoming_audio_group_call = R.string.incoming_audio_group_call;
        public static final int incoming_video_call = R.string.incoming_video_call;
        public static final int incoming_video_group_call = R.string.incoming_video_group_call;
        public static final int reconnecting = R.string.reconnecting;
        public static final int trying_to_connect = R.string.trying_to_connect;
    }
}
