package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.PresenceStateView;

/** The team chat's presence badge (contact rows, message headers, profiles). */
public class IMPresenceStateView extends PresenceStateView {
    public IMPresenceStateView(Context context) {
        super(context);
    }

    public IMPresenceStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMPresenceStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Builds the badge (the profile page calls it once its view is found). */
    public void initialize() {
        init();
    }
}
