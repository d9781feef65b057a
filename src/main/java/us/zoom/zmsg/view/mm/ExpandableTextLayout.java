/*
 * Holds a message text view and a toggle below it that collapses the text to a line limit or lets
 * it run to full length. Setters only store flags and return the layout for chaining.
 * updateExpandState applies those flags to the text view and toggle, and the toggle's click flips
 * the flag, applies it, then calls any listener. Each measure pass checks whether the text
 * overflows the limit and shows the toggle only then, and only if show-more is enabled.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZmViewWrapper;

public class ExpandableTextLayout extends LinearLayout {

    /**
     * Line limit while collapsed, unless setMaxLines gives another positive value.
     */
    private static final int DEFAULT_MAX_LINES = 4;
    @Nullable
    private TextView messageView;
    @Nullable
    private TextView showMoreView;
    private View.OnClickListener showMoreClickListener;
    private boolean expanded = false;
    private int maxLines = DEFAULT_MAX_LINES;
    private boolean showMoreEnabled = true;
    /**
     * When set, collapsing adds an end ellipsis and expanding removes it; when clear, the
     * ellipsize setting is left untouched.
     */
    private boolean ellipsizeEnd = false;

    public ExpandableTextLayout(Context context) {
        this(context, null);
    }

    public ExpandableTextLayout(Context context,
                                @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextLayout(Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only stores the flag; updateExpandState must run to apply it.
     */
    @NonNull
    public ExpandableTextLayout setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    @NonNull
    public ExpandableTextLayout setMaxLines(int maxLines) {
        // Zero or negative limits are ignored and the previous limit is kept.
        if (maxLines > 0) {
            this.maxLines = maxLines;
        }
        return this;
    }

    @NonNull
    public ExpandableTextLayout setShowMoreEnabled(boolean showMoreEnabled) {
        this.showMoreEnabled = showMoreEnabled;
        return this;
    }

    @NonNull
    public ExpandableTextLayout setEllipsizeEnabled(boolean ellipsizeEnabled) {
        this.ellipsizeEnd = ellipsizeEnabled;
        return this;
    }

    public void setOnClickShowMoreListener(View.OnClickListener listener) {
        this.showMoreClickListener = listener;
    }

    private void initViews() {
        setOrientation(VERTICAL);

        // Inflates the template into this layout so both views are looked up among its children; a
        // missing id yields null, hence the null checks at each use.
        LayoutInflater.from(getContext()).inflate(AppResources.layout.zm_mm_message_template_message_text_layout, this);
        messageView = findViewById(AppResources.ViewIds.message);
        showMoreView = findViewById(AppResources.ViewIds.showMore);

        if (showMoreView != null) {
            showMoreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is applied before the external listener runs, so the listener
                    // sees it.
                    setExpanded(!isExpanded()).updateExpandState();
                    if (showMoreClickListener != null) {
                        showMoreClickListener.onClick(v);
                    }
                }
            });
            updateShowMoreText(showMoreView, expanded);
        }
    }

    public void updateExpandState() {
        boolean isExpanded = isExpanded();
        applyMaxLines(isExpanded);
        boolean isShowMoreEnabled = showMoreEnabled;
        if (showMoreView != null) {
            updateShowMoreText(showMoreView, isExpanded);
        }
        // Shows the toggle whenever show-more is enabled, without checking overflow; the layout
        // request leads to a measure pass that narrows this to overflowing text.
        ZmViewWrapper.setVisibilityAll(isShowMoreEnabled ? View.VISIBLE : View.GONE, showMoreView);
        requestLayout();
    }

    private void applyMaxLines(boolean isExpanded) {
        if (messageView != null) {
            if (isExpanded) {
                messageView.setMaxLines(Integer.MAX_VALUE);
                if (ellipsizeEnd) {
                    messageView.setEllipsize(null);
                }
            } else {
                // The configured limit applies while collapsed, including a limit of 1.
                messageView.setMaxLines(maxLines);
                if (ellipsizeEnd) {
                    messageView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }
    }

    private void updateShowMoreText(@NonNull TextView showMoreView, boolean isExpanded) {
        showMoreView.setText(isExpanded ? AppResources.string.zm_mm_template_message_show_less_68416 : AppResources.string.zm_mm_template_message_show_more_68416);
        // Both accessibility labels wrap the state text in the button template, and the
        // description follows the same state as the visible label.
        String showLessString = getResources().getString(AppResources.string.zm_accessibility_button_99142, getResources().getString(AppResources.string.zm_mm_template_message_show_less_68416));
        String showMoreString = getResources().getString(AppResources.string.zm_accessibility_button_99142, getResources().getString(AppResources.string.zm_mm_template_message_show_more_68416));
        showMoreView.setContentDescription(isExpanded ? showLessString : showMoreString);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean showMore = false;
        if (messageView != null) {
            // The text view is measured first so its layout reflects the current width before
            // lines are counted.
            measureChild(messageView, widthMeasureSpec, heightMeasureSpec);
            Layout layout = messageView.getLayout();
            int lineCount = layout.getLineCount();
            int maxLines = messageView.getMaxLines();
            boolean expanded = isExpanded();
            // When collapsed and the laid-out lines exceed the text view's own limit, the
            // collapsed limit and ellipsis are applied again.
            if (lineCount > maxLines && !expanded) {
                applyMaxLines(false);
            }
            // Overflow means more laid-out lines than the configured limit or an ellipsized last
            // line; with a limit of 4 and 6 lines the toggle shows. The configured limit is used,
            // not the text view's, so the test also holds while expanded.
            showMore = lineCount > this.maxLines || layout.getEllipsisCount(lineCount - 1) > 0;
        }
        if (showMoreView != null) {
            showMoreView.setVisibility(showMoreEnabled && showMore ? View.VISIBLE : View.GONE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
