/*
 * Draws one main-video render unit and routes touches through a GestureDetector before the base
 * view sees them. A confirmed single tap hands its coordinates to the listener. A double tap hands
 * over the instance type and user id of whatever unit is being drawn at that moment. The gesture
 * callbacks read the listener field each time, so setting it to null makes the view stop claiming
 * touches.
 */
package com.belrozo.videobox.conference.ui.view.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.ZmSingleRenderView;

/**
 * The active speaker's video in the meeting's main video scene (one render unit). A tap reports its
 * point; a double tap reports the user the unit shows.
 */
public class ZmActiveUserVideoView extends ZmSingleRenderView {
    /** Taps on the active video. */
    public interface ClickListener {
        boolean onClick(float x, float y);

        void onDoubleClickUser(int confInstType, long userId);
    }

    @Nullable
    private ClickListener mClickListener;
    @NonNull
    private final GestureDetector mGestureDetector;

    public ZmActiveUserVideoView(@NonNull Context context) {
        this(context, null);
    }

    public ZmActiveUserVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                // Returning true from onDown is what keeps the detector receiving the rest of the
                // gesture; with no listener it returns false, and the touch falls through to
                // super.onTouchEvent.
                return mClickListener != null;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                // The detector fires this only once the double-tap timeout has passed, so a double
                // tap never also produces onClick; the listener's return value decides whether the
                // tap counts as handled.
                return mClickListener != null && mClickListener.onClick(e.getX(), e.getY());
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                // Only a user video unit carries a user; any other unit, or none, leaves the
                // double tap unhandled.
                if (mClickListener == null || !(mRenderingUnit instanceof ZmUserVideoRenderUnit)) {
                    return false;
                }
                ZmUserVideoRenderUnit unit = (ZmUserVideoRenderUnit) mRenderingUnit;
                mClickListener.onDoubleClickUser(unit.getConfInstType(), unit.getUserId());
                return true;
            }
        });
    }

    @Nullable
    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int width, int height) {
        // Each request gets a new unit flagged as main video; the group index and size are
        // ignored.
        ZmUserVideoRenderUnit unit = new ZmUserVideoRenderUnit();
        unit.setMainVideo(true);
        return unit;
    }

    public void setOnClickListener(@Nullable ClickListener listener) {
        mClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
