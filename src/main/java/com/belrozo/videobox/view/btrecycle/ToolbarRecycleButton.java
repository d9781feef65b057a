/*
 * Adds nothing to ToolbarButton. Each of the three constructors hands its arguments to the
 * matching parent constructor, so this view gets the same centred, clickable and focusable setup
 * and is announced to accessibility services as a button.
 */
package com.belrozo.videobox.view.btrecycle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ToolbarButton;

/** A button of the recycled (list-built) meeting toolbar: a {@link ToolbarButton}. */
public class ToolbarRecycleButton extends ToolbarButton {

    public ToolbarRecycleButton(@NonNull Context context) {
        super(context);
    }

    public ToolbarRecycleButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarRecycleButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
