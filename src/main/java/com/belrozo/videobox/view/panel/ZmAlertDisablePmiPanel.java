package com.belrozo.videobox.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * The notice on the profile page that the personal meeting ID is disabled for this account: a
 * warning icon and the "PMI disabled" message, read by accessibility as one item. The page shows or
 * hides it from the account's PMI setting.
 */
public class ZmAlertDisablePmiPanel extends LinearLayout {

    public ZmAlertDisablePmiPanel(@NonNull Context context) {
        this(context, null);
    }

    public ZmAlertDisablePmiPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmAlertDisablePmiPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(gap, gap, gap, gap);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.zm_ic_warning);
        icon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView message = new TextView(context);
        message.setText(R.string.zm_alert_pmi_disabled_153610);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.setMarginStart(gap);
        addView(message, params);
        setFocusable(true);
        setContentDescription(message.getText());
    }
}
