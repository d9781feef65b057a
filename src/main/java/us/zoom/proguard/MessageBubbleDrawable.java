package us.zoom.proguard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;

/**
 * The background of a chat message's bubble. Style 5 is a highlighted or selected message (the selection colour),
 * style 0 a normal one. A transparent bubble fills nothing but the selection; a stroked one has a line round it.
 * Bubbles of one sender's run join: a continuation has a small top corner, and only the run's last bubble has full
 * bottom corners.
 */
public class MessageBubbleDrawable extends GradientDrawable {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_SELECTED = 5;
    private static final float RADIUS_DP = 12f;
    private static final float JOINED_RADIUS_DP = 4f;

    public MessageBubbleDrawable(@NonNull Context context, int style, boolean isContinuation, boolean transparent) {
        this(context, style, isContinuation, transparent, false, true);
    }

    public MessageBubbleDrawable(@NonNull Context context, int style, boolean isContinuation, boolean transparent,
            boolean stroked, boolean isLastInGroup) {
        float density = context.getResources().getDisplayMetrics().density;
        float radius = RADIUS_DP * density;
        float joined = JOINED_RADIUS_DP * density;
        float top = isContinuation ? joined : radius;
        float bottom = isLastInGroup ? radius : joined;
        setCornerRadii(new float[] {top, top, top, top, bottom, bottom, bottom, bottom});
        if (style == STYLE_SELECTED) {
            setColor(context.getColor(R.color.zm_res_state_selected));
        } else {
            setColor(transparent ? Color.TRANSPARENT : context.getColor(R.color.zm_v2_bottom_sheet_bg));
        }
        if (stroked) {
            setStroke(Math.max(1, (int) density), context.getColor(R.color.zm_line_divider));
        }
    }
}
