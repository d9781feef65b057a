/*
 * Shows a call item's caller in the inherited avatar and runs a looping scale animation between
 * onHostStart and onHostStop. The pulse field is its only state: it is non-null while the
 * animation runs, so a second start is ignored and a stop clears it. Detaching from the window
 * stops the animation as well.
 */
package us.zoom.zphone.zpbx.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.zphone.server.NosSIPCallItem;

/**
 * The caller's avatar on the incoming-call screens: their initials (name, else number), pulsing
 * while the screen's host is started and the call rings.
 */
public class SipIncomeAvatar extends AvatarView {
    private static final long PULSE_MS = 800;
    private static final float PULSE_SCALE = 1.08f;

    @Nullable
    private ObjectAnimator pulse;

    public SipIncomeAvatar(@NonNull Context context) {
        super(context);
    }

    public SipIncomeAvatar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindCallItem(@Nullable NosSIPCallItem item) {
        if (item == null) {
            return;
        }
        String name = item.getPeerDisplayNameEx();
        // A null or empty display name falls back to the peer number, which then also becomes the
        // content description.
        if (name == null || name.isEmpty()) {
            name = item.getPeerNumber();
        }
        show(new AvatarParams(0, true).setName(name, item.getPeerNumber()));
        setContentDescription(name);
    }

    /** The host screen (shown while the call rings) started: pulse until it stops. */
    public void onHostStart() {
        if (pulse != null) {
            return;
        }
        // Scales both axes from 1 to 1.08 over 800 ms; reverse mode with infinite repeats makes
        // the avatar grow and shrink until it is cancelled.
        pulse = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, PULSE_SCALE),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, PULSE_SCALE));
        pulse.setDuration(PULSE_MS);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.start();
    }

    public void onHostStop() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        // cancel() leaves the scale at whatever value it had reached, so it is set back to 1 here.
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator so it does not keep running after the view leaves the
        // window.
        onHostStop();
        super.onDetachedFromWindow();
    }
}
