package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.zmsg.view.CommandEditText;

/**
 * The team chat's command edit text (the share page's note field, the SMS input).
 */
public class IMCommandEditText extends CommandEditText {

    public IMCommandEditText(Context context) {
        super(context);
    }

    public IMCommandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMCommandEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
