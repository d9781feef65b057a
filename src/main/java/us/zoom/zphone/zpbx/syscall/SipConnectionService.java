/*
 * Acts as the Android telecom ConnectionService for SIP calls on API level 31 (S) and up. The
 * system calls it whenever it needs a Connection, and both incoming and outgoing requests go to
 * the same SipConnectionManager.INSTANCE.createConnection, so both directions get a connection
 * built the same way. The failure callbacks only pass through to the base class. onDestroy tells
 * the manager that the service has ended.
 */
package us.zoom.zphone.zpbx.syscall;

import android.os.Build;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.PhoneAccountHandle;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.SipConnectionManager;

@RequiresApi(api = Build.VERSION_CODES.S)
public class SipConnectionService extends ConnectionService {

    public static final String TAG = "SipConnectionService-";

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.e(TAG, "onCreate");
    }

    @Nullable
    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        Logger2.e(TAG, "onCreateIncomingConnection");
        // The result may be null, as the annotation allows; whether a Connection exists is decided
        // entirely by the manager from the request.
        return SipConnectionManager.INSTANCE.createConnection(request);
    }

    @Override
    public void onCreateIncomingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        super.onCreateIncomingConnectionFailed(connectionManagerPhoneAccount, request);
        Logger2.e(TAG, "onCreateIncomingConnectionFailed");
    }

    @Nullable
    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        Logger2.e(TAG, "onCreateOutgoingConnection");
        return SipConnectionManager.INSTANCE.createConnection(request);
    }

    @Override
    public void onCreateOutgoingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount, ConnectionRequest request) {
        super.onCreateOutgoingConnectionFailed(connectionManagerPhoneAccount, request);
        Logger2.e(TAG, "onCreateOutgoingConnectionFailed");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.e(TAG, "onDestroy");
        // This runs after super.onDestroy(), so the singleton manager, which outlives this
        // service, learns of the teardown last.
        SipConnectionManager.INSTANCE.onServiceDestroy();
    }
}
