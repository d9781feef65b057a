/*
 * Inflates the webinar card layout into this FrameLayout and fills it only through setWebinar. The
 * constructor calls setWebinar with nulls and false, so a fresh card shows no topic, no time line,
 * the off-air badge and no audio or caption icons. Each later call sets every field again rather
 * than changing one.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmLiveWebinarViewBinding;

/**
 * The card of a webinar (zm_live_webinar_view): its topic, its time and host, whether it is in progress
 * or off air, and icons for audio and captions when the webinar has them.
 */
public class LiveWebinarView extends FrameLayout {
    @NonNull
    private final ZmLiveWebinarViewBinding binding;

    public LiveWebinarView(@NonNull Context context) {
        this(context, null);
    }

    public LiveWebinarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveWebinarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this FrameLayout itself.
        binding = ZmLiveWebinarViewBinding.inflate(LayoutInflater.from(context), this, true);
        setWebinar(null, null, false, false, false);
    }

    public void setWebinar(@Nullable CharSequence topic, @Nullable CharSequence timeAndHost, boolean inProgress,
            boolean hasAudio, boolean hasCaptions) {
        binding.webinarTopic.setText(topic);
        binding.webinarTimeAndHost.setText(timeAndHost);
        // A null or empty time-and-host text hides the line so it takes no space.
        binding.webinarTimeAndHost.setVisibility(timeAndHost == null || timeAndHost.length() == 0 ? View.GONE : View.VISIBLE);
        binding.webinarInProgress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        // In-progress and off-air depend on the same flag inversely, so exactly one of the two
        // badges is visible.
        binding.webinarOffAir.setVisibility(inProgress ? View.GONE : View.VISIBLE);
        binding.webinarAudio.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        binding.webinarCC.setVisibility(hasCaptions ? View.VISIBLE : View.GONE);
    }
}
