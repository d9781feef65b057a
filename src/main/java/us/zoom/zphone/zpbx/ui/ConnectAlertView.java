/*
 * Holds a messaging connection alert and a SIP connection alert in one vertical column and lets at
 * most one be seen, with the messaging alert winning. The two visibility listeners hide or restore
 * the SIP alert as the messaging alert shows or dismisses. hasVisibleAlert tells callers whether
 * either alert is up.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;
import us.zoom.zmsg.view.mm.MMConnectAlertView;

public class ConnectAlertView extends LinearLayout {
    @NonNull
    private final MMConnectAlertView alertView;

    @NonNull
    private final SipConnectAlertView sipAlertView;

    public ConnectAlertView(@NonNull Context context) {
        this(context, null);
    }

    public ConnectAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ConnectAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ConnectAlertView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The field is typed as MMConnectAlertView but holds an IMMMConnectAlertView instance; it
        // is added first, above the SIP alert.
        alertView = new IMMMConnectAlertView(context);
        sipAlertView = new SipConnectAlertView(context);
        setUpViews();
    }

    private void setUpViews() {
        setOrientation(VERTICAL);

        sipAlertView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
            @Override
            public void onShow() {
                // A SIP alert that wants to show is made VISIBLE only while the messaging alert is
                // GONE, and is set GONE while that alert is VISIBLE. An INVISIBLE messaging alert
                // leaves the SIP alert unchanged.
                if (alertView.getVisibility() == GONE) {
                    sipAlertView.setVisibility(VISIBLE);
                } else if (alertView.getVisibility() == VISIBLE) {
                    sipAlertView.setVisibility(GONE);
                }
            }
        });

        alertView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
            @Override
            public void onShow() {
                sipAlertView.setVisibility(GONE);
            }

            @Override
            public void onDismiss() {
                // After the messaging alert dismisses, the SIP alert returns only if isNeedShow
                // says it is still wanted.
                sipAlertView.setVisibility(sipAlertView.isNeedShow() ? VISIBLE : GONE);
            }
        });

        addView(alertView);
        addView(sipAlertView);
    }

    public boolean hasVisibleAlert() {
        // True when either alert is up: the SIP alert by its own isAlertVisible check, the
        // messaging alert by its view visibility.
        return sipAlertView.isAlertVisible() || alertView.getVisibility() == VISIBLE;
    }
}
