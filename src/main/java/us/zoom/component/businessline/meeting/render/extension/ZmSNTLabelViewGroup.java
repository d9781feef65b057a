/*
 * Keeps one TextView child per visible smart name tag, keyed by tag ID, and places each label at
 * the tag's position multiplied by the render area size. updateTags drives the work: it stores the
 * area size, creates views for new tags and refreshes the text, style and position of existing
 * ones. It then removes views no longer shown and requests a relayout if children changed, or a
 * redraw if only their content did.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUserSmartNameTag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import us.zoom.proguard.RenderArea;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;

/**
 * 智能标签显示的ViewGroup
 */
public class ZmSNTLabelViewGroup extends FrameLayout {
    /**
     * Mirrors the child views added by updateTags, so every entry here is also a child, and the
     * two are removed together.
     */
    private final Map<Integer, TextView> tagViews = new HashMap<>();
    private Boolean changed = false;

    /**
     * Hold the render area width and height from the last updateTags call. Tag positions are
     * multiplied by these, so a position X of 0.25 in an 800-pixel-wide area gives x = 200.
     */
    private int scaleX = 0;
    private int scaleY = 0;

    private final int backgroundColor = getResources().getColor(AppResources.color.zm_v1_gray_2150);
    private final int strokeColor = getResources().getColor(AppResources.color.zm_v1_green_5);
    private final int strokeWidth = getResources().getDimensionPixelSize(
            AppResources.dimen.zm_stroke_small_size);

    public ZmSNTLabelViewGroup(@NonNull Context context) {
        this(context, null);
    }

    public ZmSNTLabelViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds a wrap-content label whose view tag is the tag ID. It runs the same style and
     * position helpers used for updates, so a new view starts as an update would leave it.
     */
    private TextView createTagView(CmmUserSmartNameTag tag) {
        Context context = getContext();
        TextView tagView = new TextView(context);
        tagView.setText(tag.getDisplayName());
        tagView.setTextColor(getResources().getColor(AppResources.color.zm_v2_txt_primary_ondark));
        tagView.setPadding(1, 0, 1, 1);
        tagView.setTag(tag.getTagID());
        tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateTagStyle(tagView, tag);
        updateTagPosition(tagView, tag);
        return tagView;
    }

    public ZmSNTLabelViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reuses a GradientDrawable background or installs a new one filled with backgroundColor. It
     * then sets a stroke for an active tag and resets the fill with a zero-width stroke for an
     * inactive one. Returns true only when the background object was replaced.
     */
    private boolean updateTagStyle(TextView tagView, CmmUserSmartNameTag tag) {
        Drawable drawable = tagView.getBackground();
        GradientDrawable gradientDrawable;
        if (drawable instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) drawable;
        } else {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(backgroundColor);
            tagView.setBackground(gradientDrawable);
        }

        if (tag.isActive()) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        } else {
            gradientDrawable.setColor(backgroundColor);
            gradientDrawable.setStroke(0, strokeColor);
        }

        return tagView.getBackground() != drawable;
    }

    /**
     * Views whose IDs are missing from tags or whose tags are not to be shown are removed, and an
     * empty map removes every tag view.
     */
    public void updateTags(@NonNull HashMap<Integer, CmmUserSmartNameTag> tags, @NonNull RenderArea renderArea) {
        boolean requestLayout = false;
        boolean needInvalidate = false;

        // Set before the loop because both new and existing views are positioned from these
        // values.
        scaleY = renderArea.getHeight();
        scaleX = renderArea.getWidth();

        Set<Integer> needShowTags = new HashSet<>();

        for (Map.Entry<Integer, CmmUserSmartNameTag> tag : tags.entrySet()) {
            Integer tagId = tag.getKey();
            CmmUserSmartNameTag tagValue = tag.getValue();
            // Hidden tags are never added to needShowTags, so any view they already have is
            // removed in the pass below.
            if (!tagValue.isNeedToShow()) {
                continue;
            }
            needShowTags.add(tagId);

            // 判断tag显示是否需要更新
            TextView tagView = tagViews.get(tagId);
            // addViewInLayout does not request layout itself, so the flag defers a single request
            // to the end. The update helpers are skipped because createTagView already applied
            // them.
            if (tagView == null) {
                requestLayout = true;
                tagView = createTagView(tagValue);
                addViewInLayout(tagView, -1, tagView.getLayoutParams(), true);
                tagViews.put(tagId, tagView);
                continue;
            }

            // Each helper is called before the OR, so all three run even after an earlier one
            // returned true.
            needInvalidate = updateTagText(tagView, tagValue) || needInvalidate;
            needInvalidate = updateTagStyle(tagView, tagValue) || needInvalidate;
            needInvalidate = updateTagPosition(tagView, tagValue) || needInvalidate;
        }

        // 删除不存在的tag
        Iterator<Map.Entry<Integer, TextView>> iterator = tagViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TextView> entry = iterator.next();
            Integer tagId = entry.getKey();
            if (!needShowTags.contains(tagId)) {
                requestLayout = true;
                removeViewInLayout(entry.getValue());
                iterator.remove();
            }
        }

        // 判断是否需要重新布局
        if (requestLayout) {
            requestLayout();
        } else if (needInvalidate) {
            invalidate();
        }
    }

    /**
     * A negative coordinate leaves the view untouched and returns false. Otherwise the view moves
     * to position times area size. Alignment 1 then shifts it 3 px right and 4 px down, and
     * alignment 2 shifts it 3 px right and up by its height plus 4. For example, (0.5, 0.25) in an
     * 800x400 area with alignment 1 ends at (403, 104).
     */
    private boolean updateTagPosition(TextView tagView, CmmUserSmartNameTag tag) {
        if (tag.getPositionX() < 0 || tag.getPositionY() < 0) {
            return false;
        }

        boolean needInvalidate = false;
        float targetX = tag.getPositionX() * scaleX;
        float targetY = tag.getPositionY() * scaleY;
        if (tagView.getX() != targetX) {
            needInvalidate = true;
            tagView.setX(targetX);
        }
        if (tagView.getY() != targetY) {
            needInvalidate = true;
            tagView.setY(targetY);
        }

        if (tag.getAlignment() == 1) {
            tagView.setX(tagView.getX() + 3);
            tagView.setY(tagView.getY() + 4);
        } else if (tag.getAlignment() == 2) {
            tagView.setX(tagView.getX() + 3);
            tagView.setY(tagView.getY() - tagView.getHeight() - 4);
        }

        return needInvalidate;
    }

    /**
     * Sets the text only when StringUtils.isSameString reports a difference, and returns whether
     * it did.
     */
    private boolean updateTagText(TextView tagView, CmmUserSmartNameTag tag) {
        if (!StringUtils.isSameString(tagView.getText().toString(), tag.getDisplayName())) {
            tagView.setText(tag.getDisplayName());
            return true;
        }
        return false;
    }

    /**
     * Places each child at its own left/top with its measured size, leaving its translation to set
     * the drawn getX/getY, instead of using FrameLayout gravity.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View childView = getChildAt(i);
            final int childLeft = childView.getLeft();
            final int childTop = childView.getTop();
            final int childRight = childLeft + childView.getMeasuredWidth();
            final int childBottom = childTop + childView.getMeasuredHeight();
            childView.layout(childLeft, childTop, childRight, childBottom);

        }
    }
}
