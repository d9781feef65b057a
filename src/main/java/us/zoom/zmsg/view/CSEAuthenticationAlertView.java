/*
 * A LinearLayout that inflates the authentication panel layout into itself during construction and
 * lets callers attach a click listener to its authenticate button.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * CSE 授权页
 */
public class CSEAuthenticationAlertView extends LinearLayout {
    @Nullable
    private Button authButton;

    public CSEAuthenticationAlertView(@NonNull Context context) {
        this(context, null);
    }

    public CSEAuthenticationAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSEAuthenticationAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so initViews runs exactly once on any construction
     * path.
     */
    public CSEAuthenticationAlertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the panel root's layout_ attributes are not applied; addView
        // gives it this layout's default parameters.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.zm_mm_threads_ces_auth_panel, null);
        authButton = rootView.findViewById(R.id.btn_authenticate);

        addView(rootView);
    }

    /**
     * Does nothing if the inflated layout has no btn_authenticate view.
     */
    public void setAuthButtonClickListener(@NonNull OnClickListener listener) {
        if (authButton != null) {
            authButton.setOnClickListener(listener);
        }
    }
}
