/*
 * Draws a column of characters, by default A to Z then '#', in equal-height cells that fill the
 * padded height, and maps a touch's y position to the cell under it. Down and move events mark the
 * view pressed and notify the listener only when the character changes. Up or cancel clears the
 * touched character, unpresses the view and reports the release. mTouchedChar is the state shared
 * by touch handling, reset() and getTouchedChar().
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The index column beside a quick-search list: the letters A-Z and '#' from top to bottom.
 * Touching or dragging over it reports the letter under the finger; lifting the finger ends the
 * search.
 */
public class QuickSearchSideBar extends View {
    public static final String DEFAULT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    public interface OnQuickSearchListener {
        void onQuickSearchCharTouched(char c);

        void onQuickSearchCharReleased();
    }

    @NonNull
    private String mChars = DEFAULT_CHARS;
    @NonNull
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private OnQuickSearchListener mListener;
    /**
     * Compared with each new hit, so moves within one cell send no callback and the first down
     * always sends one.
     */
    private char mTouchedChar;

    public QuickSearchSideBar(@NonNull Context context) {
        this(context, null);
    }

    public QuickSearchSideBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSearchSideBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Eleven sp converted to pixels, so the letters follow the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.GRAY);
    }

    public void setOnQuickSearchListener(@Nullable OnQuickSearchListener listener) {
        mListener = listener;
    }

    /** The letter under the finger, or 0 when the bar is not touched. */
    public char getTouchedChar() {
        return mTouchedChar;
    }

    /** Ends a search in progress without telling the listener. */
    public void reset() {
        mTouchedChar = 0;
        setPressed(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for twice the width of "W" plus padding; the height is whatever the parent allows.
        int width = (int) (mPaint.measureText("W") * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mChars.length(); i++) {
            // Puts the baseline so the glyph sits centred in its cell, with ascent negative: for
            // cell 20, ascent -10 and descent 3 the baseline is (20 + 10 - 3) / 2 = 13.5 below the
            // cell's top.
            float y = getPaddingTop() + cell * i + (cell - fm.ascent - fm.descent) / 2f;
            canvas.drawText(String.valueOf(mChars.charAt(i)), x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                setPressed(true);
                char c = charAt(event.getY());
                if (c != mTouchedChar) {
                    mTouchedChar = c;
                    if (mListener != null) {
                        mListener.onQuickSearchCharTouched(c);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Runs before the callback, so the listener already sees getTouchedChar() as 0.
                reset();
                if (mListener != null) {
                    mListener.onQuickSearchCharReleased();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mChars.length();
    }

    private char charAt(float y) {
        // With a padded height of 270 and 27 characters, each cell is 10 px, so y = 35 below the
        // top padding gives index 3, 'D'. Clamping keeps a drag above or below the bar on the
        // first or last character.
        int index = (int) ((y - getPaddingTop()) / cellHeight());
        index = Math.max(0, Math.min(mChars.length() - 1, index));
        return mChars.charAt(index);
    }
}
