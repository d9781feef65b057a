/*
 * Starts and hosts the incoming-call screen for one call id. show builds the intent with the id
 * and an optional action. onCreate looks the call up in CmmSIPCallManager and picks the fragment.
 * Later intents and Back presses go to the first attached fragment that implements
 * SipIncomeListener, which getScreen finds.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.server.PBXCallItem;

/**
 * The full-screen incoming call of a call the phone core already holds (by call id): the emergency
 * screen for emergency calls, else PBXIncomeFragment. A new intent with the "ACCEPT" action (from the
 * notification) accepts the call in the screen already shown.
 */
public class SipIncomeActivity extends ZMActivity {
    private static final String TAG = "SipIncomeActivity";

    public static final String ARG_CALL_ID = "callID";
    public static final String ARG_SIP_ACTION = "sip_action";
    public static final String ACTION_ACCEPT = "ACCEPT";

    /** The incoming-call screen as the activity drives it. */
    public interface SipIncomeListener {
        void acceptCallWithId(String callId);

        void accept();

        void onSipCallIdChanged(String callId);

        void onSipStateChanged(int sipState);

        void dismiss();

        boolean onBackPressed();
    }

    public static void show(@NonNull Context context, @Nullable String callId) {
        show(context, callId, null);
    }

    public static void show(@NonNull Context context, @Nullable String callId, @Nullable String action) {
        // A null or empty id returns without starting anything.
        if (callId == null || callId.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, SipIncomeActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as a service or receiver.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Single-top makes a repeated show reach the running screen through onNewIntent instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ARG_CALL_ID, callId);
        if (action != null) {
            intent.putExtra(ARG_SIP_ACTION, action);
        }
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The screen is restored by the fragment manager.
            return;
        }
        Bundle args = getIntent().getExtras();
        String callId = args != null ? args.getString(ARG_CALL_ID) : null;
        PBXCallItem item = CmmSIPCallManager.getInstance().getCallItem(callId);
        // Missing extras or a call the manager does not return end the activity at once, so no
        // screen is added.
        if (args == null || item == null) {
            Logger2.e(TAG, "onCreate, no call %s", callId);
            finish();
            return;
        }
        // The emergency check comes first, so an emergency call gets its screen whatever action
        // the intent carries.
        if (item.isEmergencyCall()) {
            SipIncomeEmergencyFragment.createInActivity(this, args);
        } else if (ACTION_ACCEPT.equals(args.getString(ARG_SIP_ACTION))) {
            SipIncomeEmergencyFragment.createPbxInActivity(this, args);
        } else {
            PBXIncomeFragment.createInActivity(this, args);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later reads see the newest extras rather than the
        // launch intent.
        setIntent(intent);
        Bundle args = intent.getExtras();
        SipIncomeListener screen = getScreen();
        if (args == null || screen == null) {
            return;
        }
        String callId = args.getString(ARG_CALL_ID);
        // An accept request takes precedence over an id change; an intent with neither the accept
        // action nor an id is ignored.
        if (ACTION_ACCEPT.equals(args.getString(ARG_SIP_ACTION))) {
            screen.acceptCallWithId(callId);
        } else if (callId != null) {
            screen.onSipCallIdChanged(callId);
        }
    }

    @Override
    public void onBackPressed() {
        SipIncomeListener screen = getScreen();
        // The screen consumes Back by returning true; otherwise, or with no screen attached, the
        // activity handles it as usual.
        if (screen == null || !screen.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Nullable
    private SipIncomeListener getScreen() {
        // The first matching fragment in the manager's list wins; the result is null while no
        // attached fragment implements the interface.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SipIncomeListener) {
                return (SipIncomeListener) fragment;
            }
        }
        return null;
    }
}
