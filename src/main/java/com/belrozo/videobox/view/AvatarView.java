/*
 * Chooses one picture per show call and keeps the params it was given, which the outline provider
 * and onDraw read again on every pass. The outline's corner radius is the smaller side times a
 * ratio, and clipping to that outline shapes both the image and what onDraw adds. onDraw paints an
 * optional border along the same rounded shape and an external-user badge. Large image files are
 * decoded at a reduced sample size tied to the view's size, and initials are drawn by a private
 * drawable that scales its text to its bounds.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.util.Locale;

import us.zoom.videomeetings.R;

/**
 * A person's or a channel's picture: the image file at the params' path when it exists, else the
 * params' drawable resource, else the initials of the name on a colour picked from the name's key,
 * else the default avatar. The view is clipped to a circle, or to a rounded square when a corner
 * ratio is set.
 */
public class AvatarView extends AppCompatImageView {
    /**
     * Eight opaque colours for initials backgrounds; colorFor picks one by the key's hash.
     */
    private static final int[] BACKGROUNDS = {0xFF0E72ED, 0xFF00A3A3, 0xFF8E44AD, 0xFFE67E22, 0xFF27AE60,
            0xFFD35400, 0xFF2C3E50, 0xFFC0392B};

    /** What to show; the setters return the params for chaining. */
    public static class Params {
        @ColorInt
        private final int borderColor;
        /**
         * When true, the outline and border use a ratio of 0.5 (a circle) whatever the view's own
         * ratio is.
         */
        private final boolean round;
        @Nullable
        private String path;
        @ColorInt
        private int backgroundColor = 0;
        @DrawableRes
        private int resourceId = 0;
        @Nullable
        private String name;
        @Nullable
        private String colorKey;

        /** borderColor 0 draws no border; round false keeps the view's own corner ratio. */
        public Params(@ColorInt int borderColor, boolean round) {
            this.borderColor = borderColor;
            this.round = round;
        }

        @NonNull
        public Params setName(@Nullable String name, @Nullable String colorKey) {
            this.name = name;
            this.colorKey = colorKey;
            return this;
        }

        @NonNull
        public Params build(@Nullable String name, @Nullable String colorKey) {
            return setName(name, colorKey);
        }

        @NonNull
        public Params setPath(@Nullable String path) {
            this.path = path;
            return this;
        }

        /** An image file shown on a background colour (for pictures with transparency). */
        @NonNull
        public Params setPath(@Nullable String path, @ColorInt int backgroundColor) {
            this.path = path;
            this.backgroundColor = backgroundColor;
            return this;
        }

        @NonNull
        public Params setNameAndPath(@Nullable String name, @Nullable String path) {
            this.name = name;
            // The name doubles as the colour key, so the same name always gets the same initials
            // colour.
            this.colorKey = name;
            this.path = path;
            return this;
        }

        /** The key the background colour is picked from (when it should not be the shown name). */
        @NonNull
        public Params setBgNameSeed(@Nullable String colorKey) {
            this.colorKey = colorKey;
            return this;
        }

        @NonNull
        public Params setResource(@DrawableRes int resourceId, @Nullable String colorKey) {
            this.resourceId = resourceId;
            this.colorKey = colorKey;
            return this;
        }
    }

    /** The params under the other names callers use. */
    public static class ParamsBuilder extends Params {
        public ParamsBuilder(@ColorInt int borderColor, boolean round) {
            super(borderColor, round);
        }
    }

    public static class AvatarParams extends Params {
        public AvatarParams(@ColorInt int borderColor, boolean round) {
            super(borderColor, round);
        }
    }

    public static class Builder extends Params {
        public Builder(@ColorInt int borderColor, boolean round) {
            super(borderColor, round);
        }
    }

    public static class AvatarParamsBuilder extends Params {
        public AvatarParamsBuilder(@ColorInt int borderColor, boolean round) {
            super(borderColor, round);
        }
    }

    /**
     * 0.5 makes a circle until setCornerRadiusRatio changes it; params with round true take
     * precedence over this value.
     */
    private float mCornerRadiusRatio = 0.5f;
    @Nullable
    private Params mParams;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mExternalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mIsExternalUser;

    public AvatarView(@NonNull Context context) {
        this(context, null);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is the display density, one density-independent pixel.
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Radius is the smaller side times the ratio: a 96x64 view with ratio 0.25 gets a
                // 16 px radius, and at 0.5 a square view becomes a circle.
                float radius = Math.min(view.getWidth(), view.getHeight()) * currentCornerRatio();
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clips the image and everything onDraw paints to that rounded shape.
        setClipToOutline(true);
    }

    private float currentCornerRatio() {
        return mParams != null && mParams.round ? 0.5f : mCornerRadiusRatio;
    }

    /** Corner radius as a share of the smaller side: 0.5 is a circle, 0 a square. */
    public void setCornerRadiusRatio(float ratio) {
        // Clamped to 0..0.5: 0.8 becomes 0.5 (circle) and -1 becomes 0 (square corners).
        mCornerRadiusRatio = Math.max(0f, Math.min(0.5f, ratio));
        invalidateOutline();
    }

    /** Marks the avatar as an external user's (a badge in its bottom corner). */
    public void setIsExternalUser(boolean isExternalUser) {
        mIsExternalUser = isExternalUser;
        invalidate();
    }

    @Nullable
    public Params getParams() {
        return mParams;
    }

    public void show(@Nullable Params params) {
        // show(null) ends at the default avatar through setDefaultAvatar, which calls show again
        // with new round params, so mParams is not left null.
        mParams = params;
        invalidateOutline();
        if (params == null) {
            setDefaultAvatar(0, true);
            return;
        }
        Bitmap bitmap = decode(params.path);
        // Set on every branch, so a background colour from earlier params is replaced.
        setBackgroundColor(params.backgroundColor);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else if (params.resourceId != 0) {
            setImageResource(params.resourceId);
        } else if (params.name != null && !params.name.trim().isEmpty()) {
            // The colour key falls back to the name, so params without a key still get a steady
            // colour for each name.
            setImageDrawable(new InitialsDrawable(initials(params.name), colorFor(params.colorKey != null ? params.colorKey : params.name)));
        } else {
            setImageResource(R.drawable.zm_no_avatar);
        }
        invalidate();
    }

    public void setAvatar(@Nullable Params params) {
        show(params);
    }

    public void setParams(@Nullable Params params) {
        show(params);
    }

    public void setAvatarParams(@Nullable Params params) {
        show(params);
    }

    /** Shows resId (0: the default avatar) as a circle when round. */
    public void setAvatarResource(@DrawableRes int resId, boolean round) {
        // Border colour 0, so these params draw no border.
        show(new Params(0, round).setResource(resId != 0 ? resId : R.drawable.zm_no_avatar, null));
    }

    public void setDefaultAvatar(@DrawableRes int resId, boolean round) {
        setAvatarResource(resId, round);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (mParams != null && mParams.borderColor != 0) {
            mBorderPaint.setColor(mParams.borderColor);
            // A stroke is centred on its path, so insetting by half its width keeps the whole line
            // inside the view.
            float inset = mBorderPaint.getStrokeWidth() / 2;
            float radius = Math.min(getWidth(), getHeight()) * currentCornerRatio();
            canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, radius, radius, mBorderPaint);
        }
        if (mIsExternalUser) {
            // The badge radius is a quarter of the smaller side and its centre sits that far from
            // the right and bottom edges, so the circle touches both.
            float badge = Math.min(getWidth(), getHeight()) / 4f;
            mExternalPaint.setColor(0xFFE67E22);
            canvas.drawCircle(getWidth() - badge, getHeight() - badge, badge, mExternalPaint);
        }
    }

    @Nullable
    private Bitmap decode(@Nullable String path) {
        // A null, empty or non-file path gives null, which sends show on to the next fallback.
        if (path == null || path.isEmpty() || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // First pass reads only the image's dimensions, allocating no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // Before layout the width and height are 0, so the target falls back to 96 dp; at density
        // 2 that is 192 px.
        int target = Math.max(Math.max(getWidth(), getHeight()), (int) (96 * getResources().getDisplayMetrics().density));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        // Doubles the sample size while one more halving keeps both sides at or above target.
        // Example: a 2000x1500 file with target 192 goes 1, 2, 4 and stops because 1500/8 = 187 <
        // 192, so it decodes at about 500x375.
        while (bounds.outWidth / (opts.inSampleSize * 2) >= target && bounds.outHeight / (opts.inSampleSize * 2) >= target) {
            opts.inSampleSize *= 2;
        }
        // BitmapFactory returns null for a file it cannot decode, and show then falls back as it
        // does for a missing file.
        return BitmapFactory.decodeFile(path, opts);
    }

    /** First letters of the first and last words, upper case; one letter for a single word. */
    @NonNull
    static String initials(@NonNull String name) {
        // show passes only names that are not blank, so after trim and split on whitespace the
        // first word has at least one character.
        String[] words = name.trim().split("\\s+");
        StringBuilder sb = new StringBuilder();
        // codePointAt keeps a character made of two UTF-16 chars whole. Example: "ada lovelace"
        // gives "AL" and "  Grace " gives "G".
        sb.appendCodePoint(words[0].codePointAt(0));
        if (words.length > 1) {
            sb.appendCodePoint(words[words.length - 1].codePointAt(0));
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    @ColorInt
    static int colorFor(@NonNull String key) {
        // floorMod keeps the index in 0..7 even when hashCode is negative, where % would return a
        // negative index.
        return BACKGROUNDS[Math.floorMod(key.hashCode(), BACKGROUNDS.length)];
    }

    /** Initials in white on a filled background, sized to the view. */
    private static final class InitialsDrawable extends Drawable {
        private final String text;
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        InitialsDrawable(@NonNull String text, @ColorInt int color) {
            this.text = text;
            fill.setColor(color);
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            canvas.drawRect(b, fill);
            // Text height follows the bounds, 40% of their height, so the initials scale with the
            // view.
            textPaint.setTextSize(b.height() * 0.4f);
            // Moves the baseline so the text's ascent-to-descent box is centred vertically: with
            // ascent -30 and descent 8 the baseline sits 11 px below the centre.
            float y = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, b.exactCenterX(), y, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            fill.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            // The colour filter reaches only the letters; the fill keeps its colour.
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
