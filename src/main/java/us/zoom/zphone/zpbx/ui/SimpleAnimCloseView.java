package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.TooltipCompat;
import androidx.appcompat.widget.AppCompatImageView;

import us.zoom.videomeetings.R;

/** The close ("ignore") button of the phone's incoming and emergency screens: a close icon that fades and turns in. */
public class SimpleAnimCloseView extends AppCompatImageView {
    private static final long ANIM_MS = 250;

    public SimpleAnimCloseView(@NonNull Context context) {
        super(context);
    }

    public SimpleAnimCloseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleAnimCloseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the close icon with its entry animation. */
    public void initClose() {
        setImageResource(R.drawable.zm_prism_icon_close);
        setContentDescription(getContext().getString(R.string.zm_btn_close));
        setAlpha(0f);
        setRotation(-90f);
        animate().alpha(1f).rotation(0f).setDuration(ANIM_MS).start();
    }

    /** The button's label (e.g. "Ignore"): an icon button shows it as its tooltip. */
    public void setText(@StringRes int labelRes) {
        TooltipCompat.setTooltipText(this, getContext().getString(labelRes));
    }
}
