/*
 * Reports taps on list rows by watching the list's touch events without taking them over. A
 * GestureDetector, fed the intercepted events, decides whether an event ends a single tap. When it
 * does, the row under the touch point and that row's adapter position go to the listener.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Tells its listener which row of a list was tapped (the row's view and its position). */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Nullable
    private final OnItemClickListener listener;
    @NonNull
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(@NonNull Context context, @Nullable OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true for the up event
                // that completes a single tap. That is the signal checked in
                // onInterceptTouchEvent.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // The row is looked up at the event's coordinates in the list's own space. A touch between
        // rows gives null and no callback.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The short-circuit checks mean the detector sees only events that land on a row while a
        // listener is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) while the row is being removed or
            // the adapter has pending updates.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false never intercepts, so the rows still get their own touches and the list
        // still scrolls.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
