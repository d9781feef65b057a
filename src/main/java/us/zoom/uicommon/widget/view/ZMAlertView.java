/*
 * Builds an alert banner in code as a vertical stack of two rows. The first row holds the message
 * text, which takes all spare width, and a close button; the second holds action views. Setters
 * configure the message's text, gravity and icon, and the visibility of the button and the action
 * row. show and hide change the whole banner's visibility and then call the visibility listener.
 * The close button calls the owner's listener when one is set and otherwise dismisses the banner;
 * showAlert, hideAlert and dismiss only forward to show or hide.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Alert banner: an icon and message, an optional close button and a row of action views under
 * the message. show/hide (also showAlert/hideAlert and dismiss) change its visibility and tell the
 * visibility listener.
 */
public class ZMAlertView extends LinearLayout {
    /**
     * Selects the icon that setMessageType draws before the message.
     */
    public enum MessageType {
        INFO,
        WARNING,
        ERROR
    }

    /** How the message lines up in the banner. */
    public enum GravityType {
        LEFT,
        CENTER
    }

    /** Told when the banner is shown or dismissed. */
    public interface VisibilityListener {
        default void onShow() {
        }

        default void onDismiss() {
        }
    }

    /**
     * Message text; it also carries the type icon as its start compound drawable.
     */
    @NonNull
    private final TextView mMessage;
    @NonNull
    private final ImageButton mBtnCancel;
    @NonNull
    private final LinearLayout mActions;
    /**
     * While null, show and hide only change visibility.
     */
    @Nullable
    private VisibilityListener mVisibilityListener;
    @Nullable
    private OnClickListener mCancelListener;

    public ZMAlertView(Context context) {
        this(context, null);
    }

    public ZMAlertView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ZMAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mMessage = new TextView(context);
        // Width 0 with weight 1 lets the message fill whatever width the row has left, while the
        // close button keeps its own size at the end.
        row.addView(mMessage, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mBtnCancel = new ImageButton(context);
        mBtnCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Removes the button's default background so that only the icon shows.
        mBtnCancel.setBackground(null);
        mBtnCancel.setContentDescription(context.getString(android.R.string.cancel));
        // Stays hidden until setBtnCancel(true).
        mBtnCancel.setVisibility(GONE);
        // The listener field is read on each click, so setting it after construction takes effect.
        // A custom listener replaces dismiss, so the banner then stays visible unless that
        // listener hides it.
        mBtnCancel.setOnClickListener(v -> {
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            } else {
                dismiss();
            }
        });
        row.addView(mBtnCancel);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mActions = new LinearLayout(context);
        mActions.setOrientation(HORIZONTAL);
        mActions.setGravity(Gravity.CENTER_VERTICAL);
        // Stays hidden until setActionsVisible(true); adding action views does not show the row.
        mActions.setVisibility(GONE);
        addView(mActions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(@Nullable CharSequence text) {
        mMessage.setText(text);
    }

    public void setText(@Nullable String text) {
        mMessage.setText(text);
    }

    public void setText(@StringRes int resId) {
        mMessage.setText(resId);
    }

    @Nullable
    public CharSequence getText() {
        return mMessage.getText();
    }

    public void setGravity(@NonNull GravityType type) {
        // LEFT maps to START, so the text lines up on the right in RTL layouts; CENTER centres it
        // both ways.
        mMessage.setGravity(type == GravityType.LEFT ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
    }

    public void setMovementMethod(@Nullable MovementMethod method) {
        mMessage.setMovementMethod(method);
    }

    /** Shows the type's icon before the message (none for INFO). */
    public void setMessageType(@NonNull MessageType type) {
        // Icon 0 clears the start drawable, which is the INFO case.
        int icon = type == MessageType.INFO ? 0
                : type == MessageType.WARNING ? android.R.drawable.ic_dialog_alert : android.R.drawable.stat_notify_error;
        mMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        // Puts an 8 dp gap between icon and text, converted to pixels by the display density (16
        // px at density 2), and no gap when there is no icon.
        mMessage.setCompoundDrawablePadding(icon == 0 ? 0 : (int) (8 * getResources().getDisplayMetrics().density));
    }

    public void setBtnCancel(boolean show) {
        mBtnCancel.setVisibility(show ? VISIBLE : GONE);
    }

    /** Listener of the close button; null makes the button just dismiss the banner. */
    public void setBtnCancelClickListener(@Nullable OnClickListener listener) {
        mCancelListener = listener;
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        // Pads the whole banner, both rows included.
        setPadding(left, top, right, bottom);
    }

    public void addActionView(@NonNull View view) {
        // Views are appended in call order, and the row's visibility is left unchanged.
        mActions.addView(view);
    }

    public void setActionsVisible(boolean visible) {
        mActions.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVisibilityListener(@Nullable VisibilityListener listener) {
        mVisibilityListener = listener;
    }

    public void show() {
        // The listener is called even when the banner was already visible, so each show call
        // notifies again.
        setVisibility(VISIBLE);
        if (mVisibilityListener != null) {
            mVisibilityListener.onShow();
        }
    }

    public void hide() {
        // GONE also frees the banner's space in the parent layout.
        setVisibility(GONE);
        if (mVisibilityListener != null) {
            mVisibilityListener.onDismiss();
        }
    }

    public void showAlert() {
        show();
    }

    public void hideAlert() {
        hide();
    }

    public void dismiss() {
        hide();
    }
}
