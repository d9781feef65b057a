package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * The legal notice strip above a chat, Q&A or poll input: the question it answers in bold, then
 * the notice itself. Each line is hidden while it has no text.
 */
public class ZmLegelNoticeQuestionPanel extends LinearLayout {
    private final TextView mQuestion;
    private final TextView mMessage;

    public ZmLegelNoticeQuestionPanel(Context context) {
        this(context, null);
    }

    public ZmLegelNoticeQuestionPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mQuestion = new TextView(context);
        mQuestion.setTypeface(mQuestion.getTypeface(), android.graphics.Typeface.BOLD);
        mMessage = new TextView(context);
        addView(mQuestion);
        addView(mMessage);
        show(mQuestion, null);
        show(mMessage, null);
    }

    public void setQuestion(@StringRes int resId) {
        show(mQuestion, resId == 0 ? null : getContext().getString(resId));
    }

    public void setMessage(@StringRes int resId) {
        show(mMessage, resId == 0 ? null : getContext().getString(resId));
    }

    public void setLegalText(@Nullable String text) {
        show(mMessage, text);
    }

    private static void show(TextView view, @Nullable CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}
