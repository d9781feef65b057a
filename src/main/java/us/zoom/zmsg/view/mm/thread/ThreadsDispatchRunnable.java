/*
 * A Runnable that carries an opcode, a target and an argument. When run, it casts the two objects
 * to the types that opcode expects and calls one static helper with them. Opcodes 0 to 13 each
 * route to a different presenter, fragment, view or service helper, and any other opcode falls
 * through to the codec start gate logic at the end. The caller must pair each opcode with matching
 * target and argument types, because a mismatch only fails with ClassCastException when run
 * executes.
 */
package us.zoom.zmsg.view.mm.thread;

import codec.CodecStartGate;
import external.ServiceBinder;

import android.media.MediaCodec;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import us.zoom.zmsg.eventbus.ZMDraftSyncEvent;
import us.zoom.zphone.utils.AudioPlayerProxy;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment;
import us.zoom.zphone.zpbx.ui.efax.view.FaxTransmissionReportFragment;
import us.zoom.zphone.zpbx.ui.switchcap.PhoneCAPSwitchAccountFragment;
import us.zoom.zphone.zpbx.ui.switchcap.PhoneCAPSwitchAccountView;
import us.zoom.zphone.zpbx.ui.switchcap.PhoneCAPSwitchDepartmentFragment;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationAddFragment;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationEditFragment;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.server.mitel.MitelVMMessageTranscriptionBean;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailDetailFragment;
import us.zoom.zspaces.view.ZmPackageDetectorFragment;

public final class ThreadsDispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 13 selects the codec gate branch.
     */
    public final int opcode;

    /**
     * Usually cast to the first parameter of the called helper, but for opcodes 4 and 10 the
     * target is a String and the object goes in the argument.
     */
    public final Object target;
    public final Object argument;

    public ThreadsDispatchRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        boolean released;
        switch (this.opcode) {
            case 0: {
                ThreadsBodyPresenter.dispatchDraftSyncEvent((ThreadsBodyPresenter)this.target, (ZMDraftSyncEvent)this.argument);
                return;
            }
            case 1: {
                ThreadsBodyPresenter.dispatchRemoveSession((ThreadsBodyPresenter)this.target, (String)this.argument);
                return;
            }
            case 2: {
                AudioPlayerProxy.invokeNotifyPlayStateChanged((AudioPlayerProxy)this.target, (AudioPlayerProxy.PlayState)this.argument);
                return;
            }
            case 3: {
                PBXFaxCreateFragment.layoutDirectoryList((PBXFaxCreateFragment)this.target, (PBXDirectorySearchListView)this.argument);
                return;
            }
            case 4: {
                FaxTransmissionReportFragment.saveReportFromPath((String)this.target, (FaxTransmissionReportFragment)this.argument);
                return;
            }
            case 5: {
                PhoneCAPSwitchAccountFragment.SwitchCAUserDoneListener.onSwitchCAResult((PhoneCAPSwitchAccountFragment)this.target, (String)this.argument);
                return;
            }
            case 6: {
                PhoneCAPSwitchAccountView.LoadMoreScrollListener.loadMoreIfNeeded((PhoneCAPSwitchAccountView)this.target, (RecyclerView)this.argument);
                return;
            }
            case 7: {
                PhoneCAPSwitchDepartmentFragment.ScrollListener.triggerAutoLoad((PhoneCAPSwitchDepartmentFragment)this.target, (RecyclerView)this.argument);
                return;
            }
            case 8: {
                PBXVoicemailPrioritizationAddFragment.dispatchHideKeyboard((PBXVoicemailPrioritizationAddFragment)this.target, (EditText)this.argument);
                return;
            }
            case 9: {
                PBXVoicemailPrioritizationEditFragment.handleHideKeyboard((PBXVoicemailPrioritizationEditFragment)this.target, (EditText)this.argument);
                return;
            }
            case 10: {
                CmmPSINosManager.setupPushToken((String)this.target, (IPSICallService)this.argument);
                return;
            }
            case 11: {
                MitelVoicemailDetailFragment.showTranscription((MitelVoicemailDetailFragment)this.target, (MitelVMMessageTranscriptionBean)this.argument);
                return;
            }
            case 12: {
                ZmPackageDetectorFragment.forwardBindCamera((ZmPackageDetectorFragment)this.target, (ServiceBinder)this.argument);
                return;
            }
            case 13: {
                ConstraintTrackingWorker.c((ConstraintTrackingWorker)this.target, (ServiceBinder)this.argument);
                return;
            }
            default:
        }
        // Only opcodes outside 0 to 13 reach this point, so target must be a CodecStartGate and
        // argument a MediaCodec or null.
        CodecStartGate codecStartGate = (CodecStartGate)this.target;
        MediaCodec mediaCodec = (MediaCodec)this.argument;
        // The check and decrement happen under the gate's lock, so concurrent runnables on the
        // same gate count down one at a time and only one of them sees the count reach exactly
        // zero.
        synchronized (codecStartGate.lock) {
            released = codecStartGate.released;
            // Each run decrements the count once unless the gate is released. For example, with a
            // count of 2 the first run leaves 1 and does nothing, and the second leaves 0, then
            // signals and starts the codec.
            if (!released && --codecStartGate.count <= 0L) {
                // A count that was already zero or below before this decrement goes negative; an
                // IllegalStateException is recorded and the gate is neither signalled nor started.
                if (codecStartGate.count < 0L) {
                    codecStartGate.error = new IllegalStateException();
                } else {
                    // The gate is signalled before start, so waiters are woken even if start then
                    // fails. Failures are stored in error rather than thrown, and other exceptions
                    // are wrapped so every error stored here is an IllegalStateException.
                    codecStartGate.signal();
                    // With a null codec, reaching zero only signals the gate.
                    if (mediaCodec != null) {
                        try {
                            mediaCodec.start();
                        }
                        catch (IllegalStateException illegalStateException) {
                            codecStartGate.error = illegalStateException;
                        }
                        catch (Exception exception) {
                            codecStartGate.error = new IllegalStateException(exception);
                        }
                    }
                }
            }
            return;
        }
    }
}
