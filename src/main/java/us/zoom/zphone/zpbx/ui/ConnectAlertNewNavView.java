/*
 * Stacks a messaging connection alert above a SIP connection alert in a vertical layout, and keeps
 * at most one of them showing, giving the messaging alert priority. Each alert's visibility
 * listener adjusts the other, and hasVisibleAlert reports whether either is on screen.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zimmsg.view.MMNewConnectAlertView;

public class ConnectAlertNewNavView extends LinearLayout {
    @NonNull
    private final MMNewConnectAlertView newAlertView;

    @NonNull
    private final SipConnectAlertView sipAlertView;

    public ConnectAlertNewNavView(@NonNull Context context) {
        this(context, null);
    }

    public ConnectAlertNewNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ConnectAlertNewNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ConnectAlertNewNavView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Both alerts are created in code rather than inflated. They are added in this order, so
        // the messaging alert sits on top.
        newAlertView = new MMNewConnectAlertView(context);
        sipAlertView = new SipConnectAlertView(context);
        setUpViews();
    }

    private void setUpViews() {
        setOrientation(VERTICAL);

        sipAlertView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
            @Override
            public void onShow() {
                // The SIP alert shows only when the messaging alert is GONE, and is hidden when
                // that alert is VISIBLE. If the messaging alert is INVISIBLE, neither branch runs
                // and the SIP alert keeps its current visibility.
                if (newAlertView.getVisibility() == GONE) {
                    sipAlertView.setVisibility(VISIBLE);
                } else if (newAlertView.getVisibility() == VISIBLE) {
                    sipAlertView.setVisibility(GONE);
                }
            }
        });

        newAlertView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
            @Override
            public void onShow() {
                sipAlertView.setVisibility(GONE);
            }

            @Override
            public void onDismiss() {
                // When the messaging alert goes away, the SIP alert comes back only if it still
                // reports that it needs showing.
                sipAlertView.setVisibility(sipAlertView.isNeedShow() ? VISIBLE : GONE);
            }
        });

        addView(newAlertView);
        addView(sipAlertView);
    }

    public boolean hasVisibleAlert() {
        // The SIP alert is asked through isAlertVisible, while the messaging alert is judged by
        // its view visibility alone.
        return sipAlertView.isAlertVisible() || newAlertView.getVisibility() == VISIBLE;
    }
}
