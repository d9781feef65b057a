/*
 * Wraps three text buttons inflated from a view binding. One private setter handles all of them:
 * it sets the label and click listener, shows or hides the button by its label, and then updates
 * the row's own visibility from all three.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMaterialActionButtonLayoutBinding;

/**
 * The row of text buttons under a Q&A item (negative, neutral, positive; zm_material_action_button_layout):
 * a button shows only once it has a label; the row hides while none has.
 */
public class ZMMaterialActionButtonLayout extends FrameLayout {
    @NonNull
    private final ZmMaterialActionButtonLayoutBinding binding;

    public ZMMaterialActionButtonLayout(@NonNull Context context) {
        this(context, null);
    }

    public ZMMaterialActionButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The binding must be assigned before the setButton calls below, because setButton reads all
     * three buttons from it.
     */
    public ZMMaterialActionButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ZmMaterialActionButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // Clearing each button here starts the row hidden, as GONE, until a caller gives one of
        // the buttons a label.
        setButton(binding.txtNegative, null, null);
        setButton(binding.txtNeutral, null, null);
        setButton(binding.txtPositive, null, null);
    }

    public void setPositiveButton(@Nullable CharSequence text, @Nullable OnClickListener listener) {
        setButton(binding.txtPositive, text, listener);
    }

    public void setNegativeButton(@Nullable CharSequence text, @Nullable OnClickListener listener) {
        setButton(binding.txtNegative, text, listener);
    }

    public void setNeutralButton(@Nullable CharSequence text, @Nullable OnClickListener listener) {
        setButton(binding.txtNeutral, text, listener);
    }

    /**
     * This is the single path every public setter takes, so a button's label, listener and
     * visibility always change together.
     */
    private void setButton(@NonNull TextView button, @Nullable CharSequence text, @Nullable OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        // A null or empty label hides the button, even if a click listener was passed.
        button.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        // The row's visibility is worked out again after each change. Clearing the last visible
        // button therefore hides the row, and labelling any button shows it.
        boolean any = binding.txtNegative.getVisibility() == VISIBLE || binding.txtNeutral.getVisibility() == VISIBLE
                || binding.txtPositive.getVisibility() == VISIBLE;
        setVisibility(any ? VISIBLE : GONE);
    }
}
