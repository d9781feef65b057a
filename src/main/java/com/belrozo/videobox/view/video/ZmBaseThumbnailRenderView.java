/*
 * Turns touch input on a floating render view into drag moves and gesture callbacks. Every event
 * first goes to a GestureDetector, which reports taps, double taps and long presses. onTouchEvent
 * then follows raw coordinates and moves the view once the touch slop is crossed. On release,
 * onDragEnd picks a dock side from how far the view sticks out, and setSideStatus places the view
 * and tells the listener. setDefaultPosition and refreshRenderView share mMovedByUser, so a
 * default set later does not undo the user's drag until refreshRenderView clears that flag.
 */
package com.belrozo.videobox.view.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.views.ZmSingleRenderView;

/**
 * The floating video thumbnail of the meeting's scenes. It can be dragged around its parent; let
 * go more than half beyond the left or right edge it docks on that side (mostly hidden, the
 * panel shows a button to bring it back). Taps, double taps, long presses, side changes and
 * visibility changes go to the ThumbnailEventListener.
 */
public class ZmBaseThumbnailRenderView extends ZmSingleRenderView {

    /**
     * NORMAL keeps the view clamped inside the parent's width; LEFT and RIGHT make setSideStatus
     * place it past the matching edge.
     */
    public enum ThumbnailSideStatus {
        SIDE_STATUS_NORMAL,
        SIDE_STATUS_LEFT,
        SIDE_STATUS_RIGHT
    }

    public interface ThumbnailEventListener {
        void onClick();

        void onDoubleClick();

        void onLongClick();

        void onSideStatusChanged(ThumbnailSideStatus status);

        /** The thumbnail was shown or hidden (the "you are muted" tip depends on it). */
        void onCheckSelfMutedState();
    }

    /** The part of a docked thumbnail that stays on screen, in px. */
    private static final int DOCKED_VISIBLE_PX = 0;

    @Nullable
    private ThumbnailEventListener mEventListener;
    @NonNull
    private ThumbnailSideStatus mSideStatus = ThumbnailSideStatus.SIDE_STATUS_NORMAL;
    /**
     * -1 means no default has been set yet; refreshRenderView moves the view only once both values
     * are non-negative.
     */
    private int mDefaultX = -1;
    private int mDefaultY = -1;
    /**
     * Set on the first drag step. While it is true, setDefaultPosition stores the new default
     * without moving the view.
     */
    private boolean mMovedByUser = false;
    /**
     * Raw screen coordinates are used because event coordinates relative to the view would shift
     * as the view itself moves.
     */
    private float mLastRawX;
    private float mLastRawY;
    /**
     * True from the first move past the slop until UP or CANCEL; a long press is not reported
     * while it is set.
     */
    private boolean mDragging = false;
    private final int mTouchSlop;
    @NonNull
    private final GestureDetector mGestureDetector;

    public ZmBaseThumbnailRenderView(@NonNull Context context) {
        this(context, null);
    }

    public ZmBaseThumbnailRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                if (mEventListener != null) {
                    mEventListener.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (mEventListener != null) {
                    mEventListener.onDoubleClick();
                }
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                if (!mDragging && mEventListener != null) {
                    mEventListener.onLongClick();
                }
            }
        });
    }

    public void setEventListener(@Nullable ThumbnailEventListener listener) {
        mEventListener = listener;
    }

    @NonNull
    public ThumbnailSideStatus getSideStatus() {
        return mSideStatus;
    }

    /** Where the thumbnail sits (in its parent, px) until the user moves it. */
    public void setDefaultPosition(int x, int y) {
        mDefaultX = x;
        mDefaultY = y;
        // Once the user has dragged the view, a new default is only remembered, for the next
        // refreshRenderView.
        if (!mMovedByUser) {
            placeAt(x, y);
        }
    }

    /** Back to the default place (undocked), e.g. after a PiP or orientation change. */
    public void refreshRenderView() {
        // setSideStatus runs before placeAt, so any x it sets when returning to NORMAL is then
        // overwritten by the default position.
        mMovedByUser = false;
        setSideStatus(ThumbnailSideStatus.SIDE_STATUS_NORMAL);
        if (mDefaultX >= 0 && mDefaultY >= 0) {
            placeAt(mDefaultX, mDefaultY);
        }
        requestRender();
    }

    public boolean needInit() {
        return !isInitialized();
    }

    /** Blanks the drawing unit (its content stays stopped). */
    public void clearRenderContent() {
        if (mRenderingUnit != null) {
            mRenderingUnit.clearRender();
        }
    }

    /** Docks the thumbnail on a side or brings it back (SIDE_STATUS_NORMAL). */
    public void setSideStatus(@NonNull ThumbnailSideStatus status) {
        // A repeated status returns here, so the listener hears only real changes and a repeated
        // NORMAL does not re-clamp.
        if (mSideStatus == status) {
            return;
        }
        mSideStatus = status;
        View parent = (View) getParent();
        if (parent != null) {
            if (status == ThumbnailSideStatus.SIDE_STATUS_LEFT) {
                // With DOCKED_VISIBLE_PX at 0 and a 200 px wide view, x becomes -200, putting the
                // view's right edge on the parent's left edge.
                setX(DOCKED_VISIBLE_PX - getWidth());
            } else if (status == ThumbnailSideStatus.SIDE_STATUS_RIGHT) {
                // On a 1080 px parent, x becomes 1080, so the view starts at the parent's right
                // edge.
                setX(parent.getWidth() - DOCKED_VISIBLE_PX);
            } else {
                // Clamps x to the range 0 to parentWidth - width; for example, x = -200 with a 200
                // px view on a 1080 px parent gives 0.
                setX(Math.max(0, Math.min(getX(), parent.getWidth() - getWidth())));
            }
        }
        if (mEventListener != null) {
            mEventListener.onSideStatusChanged(status);
        }
    }

    private void placeAt(float x, float y) {
        setX(x);
        setY(y);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including drag moves, so it can time taps and long
        // presses; its return value is ignored.
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastRawX = event.getRawX();
                mLastRawY = event.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - mLastRawX;
                float dy = event.getRawY() - mLastRawY;
                // Until the slop is crossed, the anchor stays at the ACTION_DOWN point. With a 24
                // px slop, a move of 10, 20 px (hypot 22.4) is ignored.
                if (!mDragging && Math.hypot(dx, dy) < mTouchSlop) {
                    break;
                }
                mDragging = true;
                mMovedByUser = true;
                // The anchor is reset after each applied step so the next delta is incremental;
                // the first step moves by the whole distance from ACTION_DOWN.
                mLastRawX = event.getRawX();
                mLastRawY = event.getRawY();
                dragBy(dx, dy);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onDragEnd();
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so the view keeps receiving the whole gesture.
        return true;
    }

    private void dragBy(float dx, float dy) {
        ViewGroup parent = (ViewGroup) getParent();
        float x = getX() + dx;
        float y = getY() + dy;
        if (parent != null) {
            // Only y is clamped while dragging; x may leave the parent so that onDragEnd can test
            // for docking.
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        placeAt(x, y);
    }

    private void onDragEnd() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float half = getWidth() / 2f;
        // Docks left when more than half the width is past the left edge: a 200 px view docks at x
        // = -101 but not at x = -100.
        if (getX() < -half) {
            setSideStatus(ThumbnailSideStatus.SIDE_STATUS_LEFT);
        } else if (getX() + getWidth() > parent.getWidth() + half) {
            setSideStatus(ThumbnailSideStatus.SIDE_STATUS_RIGHT);
        } else {
            setSideStatus(ThumbnailSideStatus.SIDE_STATUS_NORMAL);
            // setSideStatus returns early when the status was already NORMAL, so the clamp has to
            // be repeated here.
            setX(Math.max(0, Math.min(getX(), parent.getWidth() - getWidth())));
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Ancestors' visibility changes also reach this method with changedView set to them; only
        // the view's own changes notify the listener.
        if (changedView == this && mEventListener != null) {
            mEventListener.onCheckSelfMutedState();
        }
    }
}
