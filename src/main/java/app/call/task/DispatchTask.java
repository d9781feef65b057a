/*
 * Wraps one deferred call as a Runnable made of a target object, an argument and a boolean, and
 * run() uses taskType to choose the call, casting target and argument to the types that branch
 * expects. Type 0 starts an SDP offer on one handle's peer connection. Type 2 sets up notification
 * delegation and then completes a TaskCompletionSource. Types 1 and 3 to 7 pass the three values
 * to a static helper of the target's class, and any other type goes to MMCommentsRecyclerView.a. A
 * constructor's values must match the branch for its type, or run() throws ClassCastException.
 */
package app.call.task;

import util.ParcelWriter;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Binder;
import android.util.Log;

import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.norroria.flycall.call.janusvideoroom.JanusConnection;
import com.norroria.flycall.call.janusvideoroom.PeerConnectionClient;
import com.norroria.flycall.webrtc.CallLogger;
import com.norroria.flycall.webrtc.Logger;

import java.math.BigInteger;
import java.util.function.Consumer;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.audiomgr.ZmAudioManager;

import us.zoom.android.navigation.ZmNavigationTabsController;
import us.zoom.android.navigation.l;
import us.zoom.internal.event.SDKChatEventSinkHandler;
import us.zoom.internal.jni.bean.MessageRevokeInfo;
import us.zoom.zapp.jni.common.ZappCallBackUIImpl;
import us.zoom.zmsg.view.mm.MMCommentsRecyclerView;

/**
 * Runs one of several deferred calls, chosen by the task type, with a target, an argument and a
 * flag.
 */
public final class DispatchTask implements Runnable {
    /**
     * The object the chosen branch works on. Its runtime type must match the branch for taskType.
     */
    public final Object target;
    public final Object argument;
    public final boolean flag;
    /**
     * Selects the branch in run(). Any value outside 0 to 7, including a negative one, reaches the
     * default branch.
     */
    public final int taskType;

    public DispatchTask(Object target, Object argument, boolean flag, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    /**
     * Stores the same four fields as the other constructor, with flag and argument swapped in the
     * parameter list.
     */
    public DispatchTask(Object target, boolean flag, Object argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    // Constructor for type 4
    public DispatchTask(boolean flag, ZmNavigationTabsController ZmNavigationTabsController, l NavigationTab) {
        // The type is fixed here, so run() passes the controller and tab to
        // ZmNavigationTabsController.o.
        this.taskType = 4;
        this.target = ZmNavigationTabsController;
        this.argument = NavigationTab;
        this.flag = flag;
    }

    public void run() {
        switch (taskType) {
            case 0:
                PeerConnectionClient client = (PeerConnectionClient) target;
                BigInteger handleId = (BigInteger) argument;
                // The connection is read from client.b by this handle id and cast to
                // JanusConnection.
                JanusConnection janusConnection = (JanusConnection) client.b.get(handleId);
                PeerConnection peerConnection = janusConnection.getPeerConnection();
                // No offer is made when the connection has no peer connection yet, or when
                // client.o already has this handle id as a key.
                if (peerConnection == null || client.o.containsKey(handleId)) {
                    return;
                }
                Logger.d("PeerConnectionClient", " #avcall  #joinCall  PC Create OFFER: " + peerConnection + " " + flag);
                // The log marks flag as the renegotiation case. When it is true, the observer's
                // local SDP is cleared and the constraint pairs in client.p are switched to match
                // whether video calling is on. When it is false, client.p is used as it stands.
                if (flag) {
                    janusConnection.getSdpObserver().clearLocalSdp();
                    MediaConstraints.KeyValuePair offerToReceiveNoVideo = client.k;
                    MediaConstraints.KeyValuePair offerToReceiveVideo = client.j;
                    if (client.r.isVideoCallEnabled()) {
                        Logger.d("PeerConnectionClient", " #avcall  #joinCall  sdpMediaConstraints offerToReceiveVideoConstrain ");
                        // With video on, client.j is added to client.p's mandatory list and
                        // client.k is removed. The else branch does the reverse.
                        client.p.mandatory.add(offerToReceiveVideo);
                        client.p.mandatory.remove(offerToReceiveNoVideo);
                    } else {
                        client.p.mandatory.remove(offerToReceiveVideo);
                        client.p.mandatory.add(offerToReceiveNoVideo);
                    }
                    CallLogger.callTestingLog("createOffer SEND SUCCESS handleId: " + handleId + "isRenegotiation: " + flag, false);
                    // The offer result comes back asynchronously through the connection's SDP
                    // observer, not to this method.
                    peerConnection.createOffer(janusConnection.getSdpObserver(), client.p);
                } else {
                    CallLogger.callTestingLog("createOffer SEND SUCCESS handleId: " + handleId + "isRenegotiation: " + flag, false);
                    peerConnection.createOffer(janusConnection.getSdpObserver(), client.p);
                }
                break;
            case 5:
                SDKChatEventSinkHandler handler5 = (SDKChatEventSinkHandler)this.target;
                MessageRevokeInfo input5 = (MessageRevokeInfo)this.argument;
                SDKChatEventSinkHandler.a(handler5, input5, this.flag);
                break;
            case 6:
                ZappCallBackUIImpl callback2 = (ZappCallBackUIImpl)this.target;
                String appId = (String)this.argument;
                ZappCallBackUIImpl.p(callback2, appId, this.flag);
                break;
            case 7:
                us.zoom.zmsg.dataflow.b_2 helper = (us.zoom.zmsg.dataflow.b_2)this.target;
                us.zoom.zmsg.dataflow.a input7 = (us.zoom.zmsg.dataflow.a)this.argument;
                us.zoom.zmsg.dataflow.b_2.U(helper, input7, this.flag);
                break;
            case 3:
                ZmAudioManager audioManager = (ZmAudioManager)this.target;
                Consumer consumer = (Consumer)this.argument;
                ZmAudioManager.a(audioManager, this.flag, consumer);
                break;
            case 2:
                Context context = (Context) target;
                TaskCompletionSource<Void> taskCompletionSource = (com.google.android.gms.tasks.TaskCompletionSource<Void>) argument;
                try {
                    // Outside a binder transaction, getCallingUid returns this process's own uid,
                    // so a direct in-app call passes this check. Any other caller only gets an
                    // error log.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package "
                                + context.getPackageName());
                    } else {
                        // Records in preferences that proxy notification setup has run, before the
                        // delegate is changed.
                        ParcelWriter.getPreferences(context)
                                .edit().putBoolean("proxy_notification_initialized", true).apply();
                        NotificationManager nm = context.getSystemService(NotificationManager.class);
                        // When flag is true, notification posting is delegated to the
                        // "com.google.android.gms" package. When it is false, the delegate is
                        // cleared only if that package holds it now, so any other delegate is left
                        // in place.
                        if (this.flag) {
                            String proxyPkg = "com.google.android.gms";
                            nm.setNotificationDelegate(proxyPkg);
                        } else {
                            String delegatePkg = nm.getNotificationDelegate();
                            if ("com.google.android.gms".equals(delegatePkg)) {
                                nm.setNotificationDelegate(null);
                            }
                        }
                    }
                } finally {
                    // This runs in finally, so the task completes even if the uid check fails or a
                    // preference or NotificationManager call throws. trySetResult does nothing if
                    // the task is already complete.
                    taskCompletionSource.trySetResult(null);
                }
                break;
            case 1:
                Processor processor = (Processor) target;
                WorkGenerationalId id1 = (WorkGenerationalId) argument;
                boolean needsReschedule = flag;
                // flag is passed on as the third argument, under the local name needsReschedule.
                Processor.b(processor, id1, needsReschedule);
                break;
            case 4:
                ZmNavigationTabsController.o(flag, (ZmNavigationTabsController) target,
                        (l) argument);
                break;
            default:
                // Every taskType not handled above ends here, so target must be an
                // MMCommentsRecyclerView and argument a String.
                MMCommentsRecyclerView.a((MMCommentsRecyclerView) target, (String) argument, this.flag);
                break;
        }
    }
}
