/*
 * Shows a small status chip for the current SIP call while it is being listened to or whispered
 * into, and on tap opens a popup that says who is monitoring. Two listeners react to monitor and
 * call events by calling updateUi, which decides the chip's text, icon and visibility, and then
 * hideIfGone, which closes an open popup once the chip is gone. The listeners are registered in
 * onAttachedToWindow and removed in onDetachedFromWindow. The static isCallMonitored check gates
 * updateUi: it reads the call's own monitor info first and otherwise the action held by
 * MeetingCallTracker, recursing into child calls of a conference. The popup is built lazily in
 * showPopup and kept in monitorPopup until dismissed, and setVisibility passes real visibility
 * changes to an optional VisibilityChangedListener.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MonitorInfo;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.PbxFragmentHost;
import us.zoom.proguard.VisibilityChangedListener;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallItemWrapper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.MeetingCallTracker;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;

public class SipCallMonitorStatusView extends LinearLayout {
    private static final String TAG = "SipCallMonitorStatusView";
    private TextView statusText;

    @Nullable
    private PbxFragmentHost monitorPopup;
    private VisibilityChangedListener visibilityChangedListener;

    /**
     * Monitor events refresh the chip, but a monitor action that reports a nonzero result leaves
     * the chip as it is.
     */
    private final ISIPMonitorMgrEventSinkUI.MonitorListener monitorEventListener = new  ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {
        @Override
        public void onCallRemoteMonitor(PhoneProtos.CmmSIPCallRemoteMonitorInfoProto info) {
            super.onCallRemoteMonitor(info);
            updateUi();
            hideIfGone();
        }

        @Override
        public void onMonitorCallItemResult(String callId, int callAction, int result) {
            super.onMonitorCallItemResult(callId, callAction, result);
            // Only a zero result counts as success; any other value returns before the chip is
            // touched.
            if (result != 0) {
                return;
            }

            updateUi();
            hideIfGone();
        }
    };

    /**
     * Status changes and terminations re-evaluate the chip, while a newly generated call only
     * closes the popup, whose text was built for the call that was current when it opened.
     */
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {
        @Override
        public void OnCallStatusUpdate(String callId, int status) {
            super.OnCallStatusUpdate(callId, status);
            updateUi();
            hideIfGone();
        }

        @Override
        public void OnCallTerminate(String callId, int reason) {
            super.OnCallTerminate(callId, reason);
            updateUi();
            hideIfGone();
        }

        @Override
        public void OnNewCallGenerated(String callId, int isComing) {
            super.OnNewCallGenerated(callId, isComing);
            dismissPopup();
        }
    };

    public SipCallMonitorStatusView(Context context) {
        super(context);
        initViews();
    }

    public SipCallMonitorStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SipCallMonitorStatusView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SipCallMonitorStatusView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {

    }

    /**
     * Runs after updateUi so that a popup is closed as soon as updateUi has hidden the chip,
     * instead of staying open over an invisible view.
     */
    private void hideIfGone() {
        if (getVisibility() == GONE) {
            dismissPopup();
        }
    }

    /**
     * Recomputes text, icon, selected state and visibility from the current call. The chip is
     * hidden when there is no data network or isCallMonitored returns false. The monitor type
     * comes from the call's own monitor info when SipCallMonitorManager reports some; otherwise it
     * comes from the tracked call action, keeping only whispering, or, for a role-0 conference,
     * from the first child whose action is whispering. Type 1 shows listening, type 2 whispering,
     * and any other value hides the chip.
     */
    private void updateUi() {
        String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        Logger2.e(TAG, "[updateUI]callId:%s", callId);
        if(!NetworkUtil.hasDataNetwork(getContext())) {
            setVisibility(View.GONE);
            return;
        }
        if(!isCallMonitored(callId)) {
            setVisibility(View.GONE);
            return;
        }

        SipCallInfo sipCallInfo = CmmSIPCallManager.getInstance().getCallItem(callId);

        // When no call item is found, visibility is left as it was.
        if(sipCallInfo != null) {
            @StringRes int monitorStatusTextId = 0;
            @DrawableRes int monitorStatusIconId = 0;
            int monitorType = 0;
            if(SipCallMonitorManager.getInstance().hasMonitorInfo(sipCallInfo)) {
                PhoneProtos.CmmSIPCallMonitorInfoProto info = sipCallInfo.getMonitorInfo();
                // A missing proto returns here without changing visibility.
                if(info == null) {
                    return;
                }
                monitorType = info.getMonitorType();
            } else {
                CmmSIPCallItemWrapper sipCallItemWrapper = MeetingCallTracker.getInstance()
                        .getCall(sipCallInfo.getCallId());
                if (sipCallItemWrapper != null && sipCallItemWrapper.getCallAction() != null) {
                    monitorType = sipCallItemWrapper.getCallAction().getMonitorType();
                    // Outside the monitor-info path only whispering is shown: a listening action
                    // (1) is mapped to 0, and 0 hides the chip below.
                    if (monitorType != 2) {
                        monitorType = 0;
                    }
                } else if (sipCallInfo.isConference() && sipCallInfo.getConferenceRole() == 0) {
                    int count = sipCallInfo.getChildCallCount();
                    for (int i = 0; i < count; i++) {
                        String subCallId = sipCallInfo.getChildCallId(i);
                        CmmSIPCallItemWrapper simpleCallItemWrapper = MeetingCallTracker.getInstance().getCall(subCallId);
                        if (simpleCallItemWrapper != null && simpleCallItemWrapper.getCallAction() != null) {
                            int subMonitorType = simpleCallItemWrapper.getCallAction().getMonitorType();
                            if (subMonitorType == 2) {
                                monitorType = subMonitorType;
                                break;
                            }
                        }
                    }
                }
            }
            // setSelected marks whispering as selected and listening as not, so state-dependent
            // resources on this view can differ between the two.
            if (monitorType == 1) {
                // listening
                monitorStatusTextId = AppResources.string.zm_sip_listening_148065;
                monitorStatusIconId = AppResources.drawable.zm_sip_ic_listen_no_dark;
                setSelected(false);
            } else if (monitorType == 2) {
                // whispering
                monitorStatusTextId = AppResources.string.zm_sip_whispering_148065;
                monitorStatusIconId = AppResources.drawable.zm_sip_ic_whisper_no_dark;
                setSelected(true);
            }

            // Zero means neither listening nor whispering was found, so the chip is hidden.
            if(monitorStatusTextId == 0) {
                setVisibility(View.GONE);
                return;
            }

            statusText.setText(monitorStatusTextId);
            Drawable drawable = getResources().getDrawable(monitorStatusIconId);
            // setCompoundDrawables draws the drawable at the bounds already set on it, so the icon
            // is given a 12dp square here before it is attached.
            drawable.setBounds(0, 0, DisplayUtils.dip2px(getContext(), 12), DisplayUtils.dip2px(getContext(), 12));
            statusText.setCompoundDrawables(drawable, null, null, null);
            statusText.setSelected(true);
            // The status label is inserted into an accessibility format string and set as the
            // content description of the whole chip.
            setContentDescription(getContext().getString(AppResources.string.zm_accessibility_sip_call_keypad_44057, getContext().getString(monitorStatusTextId)));
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes any open popup and clears the reference; with no popup it only resets the field. It
     * is also the popup's own dismiss callback, so both paths end with monitorPopup null.
     */
    private void dismissPopup() {
        if (monitorPopup != null) {
            monitorPopup.close();
        }
        monitorPopup = null;
    }

    /**
     * Builds the popup on the first tap and then positions it below the chip. When the call has
     * its own monitor info, the text says you are listening or whispering. Without it, the text
     * names the supervisor of a remote monitor who is whispering into the call. If no text
     * results, nothing is shown and monitorPopup stays null.
     */
    private void showPopup() {
        SipCallInfo topCall = CmmSIPCallManager.getInstance().getCurrentCall();
        if (topCall != null) {
            if (monitorPopup == null) {
                ArrayList popupItems = new ArrayList<>();
                @Nullable String text = null;
                PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = topCall.getMonitorInfo();
                if (monitorInfo != null) {
                    int monitorType = monitorInfo.getMonitorType();
                    // A type of zero or below means the call is not monitored, so no popup opens;
                    // types above 2 leave the text null and return at the empty check below.
                    if (monitorType <= 0) {
                        return;
                    }
                    if (monitorType == 1) {
                        text = getContext().getString(AppResources.string.zm_sip_text_you_listening_148065);
                    } else if (monitorType == 2) {
                        text = getContext().getString(AppResources.string.zm_sip_text_you_whispering_148065);
                    }

                } else {
                    String topCallId = topCall.getCallId();
                    CmmSIPCallItemWrapper simpleCallItemWrapper = MeetingCallTracker.getInstance()
                            .getCall(topCallId);

                    PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitor = null;
                    int monitorType = 0;
                    if (simpleCallItemWrapper != null && simpleCallItemWrapper.getCallAction() != null) {
                        remoteMonitor = simpleCallItemWrapper.getCallAction().getRemoteMonitorInfo();
                        if (remoteMonitor != null) {
                            monitorType = remoteMonitor.getMonitorType();
                        }
                    } else if(topCall.isConference() && topCall.getConferenceRole() == 0) {
                        int count = topCall.getChildCallCount();
                        for (int i = 0; i < count; i++) {
                            String callId = topCall.getChildCallId(i);
                            CmmSIPCallItemWrapper itemWrapper = MeetingCallTracker.getInstance().getCall(callId);
                            if (itemWrapper == null || itemWrapper.getCallAction() == null || itemWrapper.getCallAction().getRemoteMonitorInfo() == null) {
                                continue;
                            }
                            PhoneProtos.CmmSIPCallRemoteMonitorInfoProto info = itemWrapper.getCallAction().getRemoteMonitorInfo();
                            int type = info.getMonitorType();
                            if (type == 2) {
                                remoteMonitor = info;
                                monitorType = type;
                            }
                        }
                    }
                    // Only whispering produces text on this path; a remote monitor that is only
                    // listening yields no popup.
                    if (remoteMonitor != null
                            && monitorType == 2) {
                        text = getContext().getString(
                                AppResources.string.zm_sip_text_whispering_148065,
                                remoteMonitor.getSupervisorName());
                    }
                }
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                popupItems.add(new ZMTextMenuAdapter.TextItem(text));
                ZMMenuAdapter adapter = new ZMTextMenuAdapter(getContext());
                adapter.addAll(popupItems);
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater == null) {
                    return;
                }
                View chatMenuView = inflater.inflate(AppResources.layout.zm_sip_call_monitor_status_pop, null);
                // The layout is measured without constraints so its natural width can be passed as
                // the popup width.
                chatMenuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // The context is cast to Activity, so the view must be inflated with an Activity
                // context.
                monitorPopup = new PbxFragmentHost((Activity) getContext(),
                        getContext(), chatMenuView, adapter, SipCallMonitorStatusView.this,
                        chatMenuView.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
                // When the popup is dismissed from its own side, the reference is cleared so the
                // next tap rebuilds it.
                monitorPopup.setOnDismissListener(new PbxFragmentHost.OnDismissListener() {
                    @Override
                    public void onDismiss(PbxFragmentHost pop) {
                        dismissPopup();
                    }
                });

            }
            // Runs whether the popup is new or reused, so each tap places it at the chip's current
            // window position. The y offset is the chip's window top plus 1.2 times its height; a
            // chip at y=300 with height 40 puts the popup at 348.
            int[] location = new int[2];
            getLocationInWindow(location);
            int y = (int) (getMeasuredHeight() * 1.2f) + location[1];

            monitorPopup.showAt(Gravity.END | Gravity.TOP, 0, y);
        }
    }

    /**
     * Registration while attached is paired with removal in onDetachedFromWindow, so no events
     * reach the view after it leaves the window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ISIPMonitorMgrEventSinkUI.getInstance().addListener(monitorEventListener);
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
    }


    @Override
    public void onDetachedFromWindow() {
        ISIPMonitorMgrEventSinkUI.getInstance().removeListener(monitorEventListener);
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        // The popup is closed here as well, because the chip it is anchored to is leaving the
        // window.
        dismissPopup();
        super.onDetachedFromWindow();
    }

    /**
     * Looks up the status text, makes the whole view open the popup on tap, and runs updateUi once
     * so the chip shows the current call's state before any event arrives.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        statusText = findViewById(AppResources.ViewIds.tvMonitorStatus);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();

            }
        });
        updateUi();
    }

    /**
     * The previous value is read before the super call, so the listener hears only real changes;
     * repeated GONE calls from updateUi are reported once.
     */
    @Override
    public void setVisibility(int visibility) {
        int prevVisibility = getVisibility();
        super.setVisibility(visibility);

        if (visibility != prevVisibility) {
            if (visibilityChangedListener != null) {
                visibilityChangedListener.onVisibilityChanged(this.getId(), prevVisibility, visibility);
            }
        }
    }

    /**
     * Decides whether a call counts as monitored. With its own monitor info, the type must be 1 or
     * 2 and the tracked action's status must have result code 0. Without it, a tracked action of
     * whispering (2) qualifies, and so does a role-0 conference in which any child passes this
     * same check. An unknown call id gives false.
     */
    public static boolean isCallMonitored(String callId) {
        Logger2.e(TAG, "[showMonitorInfoStatus]callId:%s", callId);

        SipCallInfo sipCallInfo = CmmSIPCallManager.getInstance().getCallItem(callId);
        if(sipCallInfo == null) {
            return false;
        }

        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfoProto = sipCallInfo.getMonitorInfo();
        if(monitorInfoProto != null) {
            int monitorType = monitorInfoProto.getMonitorType();
            if(monitorType != 1 &&
                    monitorType != 2) {
                return false;
            }

            CmmSIPCallItemWrapper wrapper = MeetingCallTracker.getInstance().getCall(callId);
            if(wrapper == null) {
                return false;
            }

            MonitorInfo action = wrapper.getCallAction();
            if(action == null) {
                return false;
            }

            MonitorInfo.Status status = action.getStatus();
            // A missing status or a nonzero result code falls through to false.
            if(status != null && status.getResultCode() == 0){
                return true;
            }
            
        } else {
            CmmSIPCallItemWrapper wrapper = MeetingCallTracker.getInstance().getCall(callId);
            if(wrapper != null) {
                MonitorInfo action = wrapper.getCallAction();
                if(action != null) {
                    int state = action.getMonitorType();
                    if(state == 2) {
                        return true;
                    }
                }
            }
            if (sipCallInfo.isConference() && sipCallInfo.getConferenceRole() == 0) {
                int count = sipCallInfo.getChildCallCount();
                for (int i = 0; i < count; i++) {
                    // Each child is checked with the same rules, so a child that is itself a
                    // role-0 conference is searched in turn.
                    if (SipCallMonitorStatusView.isCallMonitored(sipCallInfo.getChildCallId(i))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void setVisibilityChangedListener(VisibilityChangedListener visibilityChangedListener) {
        this.visibilityChangedListener = visibilityChangedListener;
    }
}
