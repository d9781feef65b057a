/*
 * Lets the user drag to resize an attached content view between its natural compact height and a
 * maximum that reaches up to the top of the window's visible area, then snaps it to one of three
 * modes. Touches on this view go to a gesture detector whose DragListener callbacks change the
 * content's layout height live and pick COMPACT, HALF or FULL from the dragged height; on release
 * the height snaps to that mode's size. A global layout listener on the content view records the
 * compact height and re-applies the mode's height after each layout pass. Dragging, expand and
 * collapse do nothing until setContentView has been called, and unbind or detaching from the
 * window removes the layout listener.
 */
package com.belrozo.videobox.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.helper.ZmGestureDetector;
import us.zoom.proguard.ChatInputDraggableListener;
import us.zoom.proguard.DisplayUtils;
import us.zoom.videomeetings.AppResources;

public class ZmChatInputDraggableView extends FrameLayout {

    @Nullable
    private ChatInputDraggableListener chatInputListener;

    @Nullable
    private View contentView;

    @Nullable
    private ZmGestureDetector gestureDetector;

    @NonNull
    private ZmChatInputDraggableMode mode = ZmChatInputDraggableMode.COMPACT;

    private int compactHeight = 0;

    private boolean dragging = false;

    @NonNull
    private final DragListener dragListener = new DragListener();

    /**
     * Returns true whenever a detector exists, so the view keeps receiving the rest of each touch
     * sequence after ACTION_DOWN; the detector turns those events into DragListener callbacks.
     */
    @NonNull
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ZmGestureDetector gestureDetector = ZmChatInputDraggableView.this.gestureDetector;
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
            return false;
        }
    };

    /**
     * Runs after each layout pass of the content view. The compact height is sampled only while
     * idle in COMPACT mode, when the content is at its wrap-content size, so a height reached by
     * dragging or by HALF or FULL never becomes the lower drag bound.
     */
    @NonNull
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            final View contentView = ZmChatInputDraggableView.this.contentView;
            if (contentView != null) {
                if (!dragging && mode == ZmChatInputDraggableMode.COMPACT) {
                    ZmChatInputDraggableView.this.compactHeight = contentView.getHeight();
                }
            }

            applyHeightForMode();
        }
    };

    /**
     * When false, setVisibility turns every visibility request into GONE.
     */
    boolean resizingEnabled = false;

    public ZmChatInputDraggableView(Context context) {
        this(context, null);
    }

    public ZmChatInputDraggableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmChatInputDraggableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ZmChatInputDraggableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(@NonNull Context context) {
        final View rootView = LayoutInflater.from(context)
                .inflate(AppResources.layout.zm_chat_input_draggable_view, this);

        // Inflating with this view as root attaches the layout and returns this view itself, so
        // the touch listener covers the whole widget.
        rootView.setOnTouchListener(touchListener);
        gestureDetector = new ZmGestureDetector(context);
        gestureDetector.setOnGestureListener(dragListener);
    }

    /**
     * The top shadow shows whenever the content is being dragged or is in a mode other than
     * COMPACT; only idle COMPACT has no background.
     */
    private void updateBackground() {
        if (dragging || mode != ZmChatInputDraggableMode.COMPACT) {
            setBackgroundResource(AppResources.drawable.zm_background_round_top_shadow);
        } else {
            setBackgroundDrawable(null);
        }
    }

    private void removeLayoutListener() {
        // ViewTreeObserver calls throw once the observer is no longer alive, which is why the
        // check comes first.
        if (this.contentView != null && this.contentView.getViewTreeObserver().isAlive()) {
            this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * removeLayoutListener reads contentView, so it must run before the field is cleared;
     * afterwards, drag callbacks, expand and collapse return early.
     */
    public void unbind() {
        removeLayoutListener();
        this.contentView = null;
        this.chatInputListener = null;
    }

    /**
     * Snaps back to wrap-content and COMPACT, then calls onModeChanged followed by
     * onResizeFinished, even if the mode was already COMPACT.
     */
    public void collapse() {
        final View contentView = this.contentView;
        if (contentView == null) {
            return;
        }

        final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(layoutParams);

        final ZmChatInputDraggableMode mode = ZmChatInputDraggableMode.COMPACT;
        this.mode = mode;
        if (this.chatInputListener != null) {
            this.chatInputListener.onModeChanged(mode);
        }
        if (this.chatInputListener != null) {
            this.chatInputListener.onResizeFinished(this.mode);
        }
        updateBackground();
    }

    /**
     * Sets the content to the full getMaxHeight value at once, then reports a resize start, a mode
     * change to FULL and a resize finish, in that order.
     */
    public void expand() {
        View contentView = this.contentView;
        if (contentView == null) {
            return;
        }
        if (this.chatInputListener != null) {
            this.chatInputListener.onResizeStarted(ZmChatInputDraggableMode.COMPACT);
        }
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = getMaxHeight();
        contentView.setLayoutParams(layoutParams);

        final ZmChatInputDraggableMode mode = ZmChatInputDraggableMode.FULL;
        this.mode = mode;
        if (this.chatInputListener != null) {
            this.chatInputListener.onModeChanged(mode);
        }
        if (this.chatInputListener != null) {
            this.chatInputListener.onResizeFinished(this.mode);
        }
        updateBackground();
    }


    /**
     * Removing the listener before adding it keeps it from being registered twice when the same
     * view is set again.
     */
    public void setContentView(@Nullable View view) {
        this.contentView = view;
        if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            view.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    /**
     * Maps the current mode to a target height: COMPACT wraps its content, HALF uses half of
     * getMaxHeight and FULL uses all of it. This is skipped while dragging, so the height the
     * finger controls is not overwritten.
     */
    private void applyHeightForMode() {
        if (dragging) {
            return;
        }

        View view = contentView;
        if (view == null) {
            return;
        }

        final int destHeight;
        int maxHeight = getMaxHeight();
        if (this.mode == ZmChatInputDraggableMode.COMPACT) {
            destHeight = LayoutParams.WRAP_CONTENT;
        } else if (this.mode == ZmChatInputDraggableMode.HALF) {
            destHeight = maxHeight / 2;
        } else if (this.mode == ZmChatInputDraggableMode.FULL) {
            destHeight = maxHeight;
        } else {
            return;
        }

        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Layout params are set only when the height differs, because setLayoutParams requests
        // another layout, which fires layoutListener and runs this method again on the next pass.
        if (lp.height != destHeight) {
            lp.height = destHeight;
            view.setLayoutParams(lp);
        }
    }

    // Height from the top of the visible window area down to the bottom of the content view.
    private int getMaxHeight() {
        if (this.contentView == null) {
            return LayoutParams.MATCH_PARENT;
        }

        Activity activity = DisplayUtils.findActivity(this);
        if (activity == null) {
            return LayoutParams.MATCH_PARENT;
        }

        // Example: if this view's top is at screen y 900, the visible frame starts at y 60 and the
        // content measures 200, the result is 840 + 200 = 1040.
        final int[] viewInScreen = {0, 0};
        getLocationOnScreen(viewInScreen);

        final Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        final int actionBarTop = viewInScreen[1] - rect.top;
        return actionBarTop + this.contentView.getMeasuredHeight();
    }

    public ZmChatInputDraggableMode getMode() {
        return mode;
    }

    @Override
    public void onDetachedFromWindow() {
        removeLayoutListener();
        super.onDetachedFromWindow();
    }

    /**
     * Turns gesture callbacks into live height changes; startHeight is the content's measured
     * height when the drag began, and every later dy is measured against it.
     */
    public class DragListener extends ZmGestureDetector.GestureListener {

        private int startHeight = -1;

        @Override
        public void onDragBegan(float startX, float startY) {
            final View contentView = ZmChatInputDraggableView.this.contentView;
            if (contentView == null) {
                return;
            }

            // Set before updateBackground so the shadow appears as soon as the drag starts, and so
            // that applyHeightForMode and layoutListener leave the height alone until the drag
            // ends.
            dragging = true;
            startHeight = contentView.getMeasuredHeight();
            final ChatInputDraggableListener chatInputListener = ZmChatInputDraggableView.this.chatInputListener;

            if (chatInputListener != null) {
                chatInputListener.onResizeStarted(ZmChatInputDraggableMode.COMPACT);
            }
            updateBackground();
        }

        @Override
        public void onDragFinished(float endX, float endY) {
            // The flag must be cleared first, because applyHeightForMode returns early while
            // dragging; this order is what snaps the height to the final mode.
            dragging = false;
            applyHeightForMode();

            final ChatInputDraggableListener chatInputListener = ZmChatInputDraggableView.this.chatInputListener;
            if (chatInputListener != null) {
                chatInputListener.onResizeFinished(mode);
            }
            updateBackground();
        }

        @Override
        public void onDragging(float dx, float dy, float x, float y) {
            final View contentView = ZmChatInputDraggableView.this.contentView;
            if (contentView == null) {
                return;
            }

            final int maxHeight = getMaxHeight();
            // Upward movement gives a negative dy and so a larger height; the result is clamped to
            // the range from compactHeight to maxHeight, and compactHeight wins if the two bounds
            // cross.
            final int drag = startHeight + (int) (-1.0f * dy);
            final ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            final int height = Math.max(Math.min(drag, maxHeight), compactHeight);

            // Example: startHeight 300, dy -200, max 1000 and compact 150 give a drag of 500,
            // which lies between 180 and 800, so the mode becomes HALF; dy -600 gives 900, above
            // 800, so FULL. A drag of exactly 180 or 800 matches no branch and keeps the current
            // mode, and the listener hears only real changes.
            lp.height = height;
            ZmChatInputDraggableView.this.contentView.setLayoutParams(lp);
            // The mode follows the unclamped drag height: above 80% of max is FULL, below 120% of compact is COMPACT.
            if (drag > maxHeight * 0.8 && mode != ZmChatInputDraggableMode.FULL) {
                mode = ZmChatInputDraggableMode.FULL;
                if (chatInputListener != null) {
                    chatInputListener.onModeChanged(mode);
                }
            } else if (drag < compactHeight * 1.2 && mode != ZmChatInputDraggableMode.COMPACT) {
                mode = ZmChatInputDraggableMode.COMPACT;
                if (chatInputListener != null) {
                    chatInputListener.onModeChanged(mode);
                }
            } else if (drag < maxHeight * 0.8 && drag > compactHeight * 1.2 && mode != ZmChatInputDraggableMode.HALF) {
                mode = ZmChatInputDraggableMode.HALF;
                if (chatInputListener != null) {
                    chatInputListener.onModeChanged(mode);
                }
            }
        }
    }

    public void setChatInputDraggableListener(@Nullable ChatInputDraggableListener chatInputListener) {
        this.chatInputListener = chatInputListener;
    }

    public void setResizingEnabled(boolean enabled) {
        this.resizingEnabled = enabled;
    }

    /**
     * Ignores the requested visibility and uses GONE whenever resizing is disabled, so after
     * enabling it, visibility has to be set again.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(resizingEnabled ? visibility : View.GONE);
    }
}
