/*
 * The static show methods start the popup, packing the call item, a module-init flag and an
 * optional action into the intent. onCreate reads these back and picks the emergency or PBX
 * fragment factory, in its accept or plain form, from the item and the action. Because of the
 * single-top flag, later intents arrive in onNewIntent, and back presses go to the popup first.
 * The activity finds the popup by its fragment tag and reaches it only through IncomePopListener
 * or PopFragmentCallback.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.server.NosSIPCallItem;

/**
 * Hosts the incoming-call popup of a pushed phone call: the emergency popup for emergency and
 * safety-team calls, else the PBX or third-party PBX popup. A new intent for the shown call with the
 * "ACCEPT" action (e.g. from the notification) accepts it in the popup already shown.
 */
public class SipIncomePopActivity extends ZMActivity {
    private static final String TAG = "SipIncomePopActivity";

    public static final String ARG_NOS_SIP_CALL_ITEM = "ARG_NOS_SIP_CALL_ITEM";
    public static final String ARG_NEED_INIT_MODULE = "ARG_NEED_INIT_MODULE";
    public static final String ARG_SIP_ACTION = "sip_action";
    public static final String ACTION_ACCEPT = "ACCEPT";

    /** The PBX / third-party PBX popup as the activity drives it. */
    public interface IncomePopListener {
        void onCallItemAccepted(NosSIPCallItem item);

        void onEndRequested(int reason);

        void accept();

        void forceFinish();

        boolean onBackPressed();
    }

    /** The emergency popup as the activity drives it. */
    public interface PopFragmentCallback {
        void onCallAccepted(NosSIPCallItem callItem);

        void onLineChanged(String lineId);

        void onStateChanged(int lineId);

        void accept();

        boolean onBackPressed();
    }

    public static void show(@NonNull Context context, @Nullable NosSIPCallItem item, boolean needInitModule) {
        show(context, item, needInitModule, null);
    }

    public static void show(@NonNull Context context, @Nullable NosSIPCallItem item, boolean needInitModule,
            @Nullable String action) {
        // A null item starts nothing.
        if (item == null) {
            return;
        }
        Intent intent = new Intent(context, SipIncomePopActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With single-top, an instance already at the top receives the intent in onNewIntent, and
        // no second popup activity is created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ARG_NOS_SIP_CALL_ITEM, (Serializable) item);
        intent.putExtra(ARG_NEED_INIT_MODULE, needInitModule);
        if (action != null) {
            intent.putExtra(ARG_SIP_ACTION, action);
        }
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the popup, so creating one here would add a
        // second.
        if (savedInstanceState != null) {
            // The popup fragment is restored by the fragment manager.
            return;
        }
        Bundle args = getIntent().getExtras();
        NosSIPCallItem item = getCallItem(args);
        // Without extras or a readable call item there is nothing to show, so the activity closes.
        if (args == null || item == null) {
            Logger2.e(TAG, "onCreate, no call item");
            finish();
            return;
        }
        // A missing action reads as null, which does not equal "ACCEPT", so the plain popup is
        // created.
        boolean accept = ACTION_ACCEPT.equals(args.getString(ARG_SIP_ACTION));
        if (item.isEmergencyCall() || item.isFromSafeTeamNormal()) {
            if (accept) {
                SipIncomeEmergencyPopFragment.newAcceptInstance(this, args);
            } else {
                SipIncomeEmergencyPopFragment.newInstance(this, args);
            }
        } else if (accept) {
            SipIncomePopBaseFragment.createAccept(this, args);
        } else {
            SipIncomePopBaseFragment.create(this, args);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent() calls see this intent and not the one that created the
        // activity.
        setIntent(intent);
        Bundle args = intent.getExtras();
        NosSIPCallItem item = getCallItem(args);
        // Only an accept intent that carries a call item acts; any other new intent is ignored.
        if (item == null || args == null || !ACTION_ACCEPT.equals(args.getString(ARG_SIP_ACTION))) {
            return;
        }
        Fragment popup = getPopup();
        // The popup may implement either interface; a fragment that implements neither is left
        // alone.
        if (popup instanceof IncomePopListener) {
            ((IncomePopListener) popup).onCallItemAccepted(item);
        } else if (popup instanceof PopFragmentCallback) {
            ((PopFragmentCallback) popup).onCallAccepted(item);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment popup = getPopup();
        boolean handled = false;
        if (popup instanceof IncomePopListener) {
            handled = ((IncomePopListener) popup).onBackPressed();
        } else if (popup instanceof PopFragmentCallback) {
            handled = ((PopFragmentCallback) popup).onBackPressed();
        }
        // The default back handling runs only when there is no popup or the popup returns false.
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Nullable
    private Fragment getPopup() {
        Fragment popup = getSupportFragmentManager().findFragmentByTag("SipIncomePopBaseFragment");
        // The PBX popup's tag is tried first, then the emergency popup's.
        return popup != null ? popup : getSupportFragmentManager().findFragmentByTag("SipIncomeEmergencyPopFragment");
    }

    @Nullable
    private static NosSIPCallItem getCallItem(@Nullable Bundle args) {
        Serializable item = args != null ? args.getSerializable(ARG_NOS_SIP_CALL_ITEM) : null;
        // The instanceof check turns an absent extra, a null bundle or a value of another type
        // into null.
        return item instanceof NosSIPCallItem ? (NosSIPCallItem) item : null;
    }
}
