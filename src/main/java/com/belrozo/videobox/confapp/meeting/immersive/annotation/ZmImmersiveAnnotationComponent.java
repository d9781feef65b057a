/*
 * Bridges conference live data to a single IAnnotationStatusListener. startObserveLiveDatas
 * registers annotation live-data observers through one registry and user-command and
 * conference-command observers through another. Each observer logs the change, reports a null
 * payload instead of forwarding it, and otherwise calls the listener if one is set. Host, co-host
 * and conference command changes all collapse into onAnnotationStateUpdate through
 * refreshAnnotationVisibility. onDestroy clears the listener and removes every observer from both
 * registries.
 */
package com.belrozo.videobox.confapp.meeting.immersive.annotation;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.AnnotationStatusEvent;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfSingleLiveDataRegistry;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;

/**
 * Observes annotation and conference live data and forwards the changes to an {@link IAnnotationStatusListener}.
 */
public class ZmImmersiveAnnotationComponent {

    private static final String TAG = "ZmImmersiveAnotaionComponent";

    /**
     * This registry holds the observers keyed by annotation live-data type; stopObserveLiveDatas
     * removes them.
     */
    @NonNull
    private ConfSingleLiveDataRegistry addOrRemoveConfSingleLiveDataImpl = new ConfSingleLiveDataRegistry();

    /**
     * This registry holds both the user-command and the conference-command observers, and a single
     * removeObservers call clears them together.
     */
    @NonNull
    protected ConfLiveDataRegistry addOrRemoveConfLiveDataImpl = new ConfLiveDataRegistry();

    /**
     * Each callback copies this field into a local and null-checks it, so events that arrive with
     * no listener set are dropped.
     */
    @Nullable
    private IAnnotationStatusListener annotationStatusListener = null;

    private void onAnnotationSupportChanged(Object annotationStatus) {
        Logger2.d(TAG, "[onChanged] Annotation support info change:" + annotationStatus);
        // A null payload is reported and returned early, so the Boolean cast below never sees
        // null; a non-Boolean payload would throw ClassCastException.
        if (annotationStatus == null) {
            ErrorReporter.reportNull("SHARE_ANNOTATION_SUPPORT_CHANGED");
            return;
        }
        IAnnotationStatusListener listener = this.annotationStatusListener;
        if (listener != null) {
            listener.onAnnotationSupportChanged((Boolean)annotationStatus);
        }
    }

    private void onAnnotationEnableChanged(Object enable) {
        Logger2.d(TAG,"[onChanged] Annotation enable:" + enable);
        if (enable == null) {
            ErrorReporter.reportNull("SHAREVIEW_ANNOTATIONENABLE");
            return;
        }
        IAnnotationStatusListener listener = this.annotationStatusListener;
        if (listener != null) {
            listener.onAnnotationEnableStatusChanged((Boolean)enable);
        }
    }

    private void onShareAnnotateStatusChanged(Object data) {
        Logger2.d(TAG, "[onChanged] Annotation SHAREVIEW_ANNOTATE_STATUS_CHANGED event:" + data);
        if (data == null) {
            ErrorReporter.reportNull("SHAREVIEW_SHAREVIEW_ANNOTATE_STATUS_CHANGED");
            return;
        }
        IAnnotationStatusListener listener = this.annotationStatusListener;
        // A payload that is not an AnnotationStatusEvent is ignored without a report.
        if (listener != null && (data instanceof AnnotationStatusEvent)) {
            AnnotationStatusEvent event = (AnnotationStatusEvent) data;
            // Shutdown takes precedence. Start-up is signalled only when a session is present, so
            // an event that is neither a shutdown nor carries a session produces no call.
            if (event.isShutDown()) {
                listener.onAnnotationShutDown();
            } else {
                AnnotationSession annotationSession = event.getAnnotationSession();
                if (annotationSession != null) {
                    listener.onAnnotationStartUp(annotationSession);
                }
            }
        }
    }

    private void onAnnotationViewClosed(Object data) {
        Logger2.d(TAG, "[onChanged] Annotation view close");
        // The payload is only checked for null; its contents are not passed to the listener.
        if (data == null) {
            ErrorReporter.reportNull("CLOSE_ANNOTATION_VIEW");
            return;
        }
        IAnnotationStatusListener listener = this.annotationStatusListener;
        if (listener != null) {
            listener.onAnnotationViewClose();
        }
    }

    private void observeConfAnnotationLiveDatas(@Nullable FragmentActivity fragmentActivity, @Nullable LifecycleOwner owner) {
        // Each map key selects the live-data type that the paired lambda observes, and the
        // registry binds them all to the given activity and owner.
        HashMap<ZmAnnotationLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmAnnotationLiveDataType.SHARE_ANNOTATION_SUPPORT_CHANGED,
                data -> onAnnotationSupportChanged(data));
        observers.put(ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATIONENABLE,
                data -> onAnnotationEnableChanged(data));
        observers.put(ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATE_STATUS_CHANGED,
                data -> onShareAnnotateStatusChanged(data));
        observers.put(ZmAnnotationLiveDataType.CLOSE_ANNOTATION_VIEW,
                data -> onAnnotationViewClosed(data));
        this.addOrRemoveConfSingleLiveDataImpl.addObservers(fragmentActivity, owner, observers);
    }

    private void observeConfCmdLiveDatas(@Nullable FragmentActivity activity, @Nullable LifecycleOwner owner) {
        SparseArray<Observer> observers = new SparseArray<>();
        // Both conference-command observers only request a refresh; their Boolean value is not
        // read beyond the null check.
        observers.put(233, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ErrorReporter.reportNull("CMD_CONF_SHARE_FOCUS_MODE_CHANGED");
                } else {
                    Logger2.i(TAG, "CMD_CONF_SHARE_FOCUS_MODE_CHANGED");
                    refreshAnnotationVisibility();
                }
            }
        });
        observers.put(234, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ErrorReporter.reportNull("CMD_CONF_SHARE_FOCUS_WHITELIST_CHANGED");
                } else {
                    Logger2.i(TAG, "CMD_CONF_SHARE_FOCUS_WHITELIST_CHANGED");
                    refreshAnnotationVisibility();
                }
            }
        });
        this.addOrRemoveConfLiveDataImpl.addConfCmdObservers(activity, owner, observers);
    }

    private void observeUserCmdLiveDatas(@Nullable FragmentActivity activity, @Nullable LifecycleOwner owner) {
        SparseArray<Observer> observers = new SparseArray<>();
        // A host change refreshes for any user, while the co-host assign and revoke observers
        // below refresh only when BOConfigHelper.isMyself accepts the event.
        observers.put(1, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent cmdEvent) {
                if (cmdEvent == null) {
                    ErrorReporter.reportNull("CMD_HOST_CHANGED");
                } else {
                    Logger2.i(TAG, "CMD_HOST_CHANGED");
                    refreshAnnotationVisibility();
                }
            }
        });
        observers.put(55, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent cmdEvent) {
                if (cmdEvent == null) {
                    ErrorReporter.reportNull("CMD_USER_REVOKECOHOST");
                } else {
                    Logger2.i(TAG, "CMD_USER_REVOKECOHOST");
                    if (BOConfigHelper.isMyself(cmdEvent)) {
                        refreshAnnotationVisibility();
                    }
                }
            }
        });
        observers.put(54, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent cmdEvent) {
                if (cmdEvent == null) {
                    ErrorReporter.reportNull("CMD_USER_ASSIGNCOHOST");
                } else {
                    Logger2.i(TAG, "CMD_USER_ASSIGNCOHOST");
                    if (BOConfigHelper.isMyself(cmdEvent)) {
                        refreshAnnotationVisibility();
                    }
                }
            }
        });
        this.addOrRemoveConfLiveDataImpl.addUserCmdObservers(activity, owner, observers);
    }

    /**
     * 刷新批注状态
     */
    private void refreshAnnotationVisibility() {
        // The listener performs the actual refresh; this method only notifies it through
        // onAnnotationStateUpdate.
        Logger2.i(TAG, "refreshAnnotationVisibility");
        IAnnotationStatusListener listener = this.annotationStatusListener;
        if (listener != null) {
            listener.onAnnotationStateUpdate();
        }
    }

    private void stopObserveLiveDatas() {
        this.addOrRemoveConfSingleLiveDataImpl.removeObservers();
        this.addOrRemoveConfLiveDataImpl.removeObservers();
    }

    public void onDestroy() {
        // Clearing the listener first means that any observer firing before removal finds no
        // listener and does nothing.
        this.annotationStatusListener = null;
        this.stopObserveLiveDatas();
    }

    /**
     * The pause state goes straight to the listener as a direct call, not through live data.
     */
    public void onShareSourceSendStatusChanged(boolean isPaused) {
        Logger2.i(TAG, "onShareSourceSendStatusChanged");
        IAnnotationStatusListener listener = this.annotationStatusListener;
        if (listener != null) {
            listener.setSharePauseStatusChanged(isPaused);
        }
    }

    /**
     * Setting a listener replaces any earlier one, because only one listener is held at a time.
     */
    public void setAnnotationStatusListener(@NonNull IAnnotationStatusListener listener) {
        this.annotationStatusListener = listener;
    }

    /**
     * All three groups register against the same activity and owner; onDestroy removes them
     * through both registries.
     */
    public void startObserveLiveDatas(@Nullable FragmentActivity fragmentActivity, @Nullable LifecycleOwner owner) {
        observeConfAnnotationLiveDatas(fragmentActivity, owner);
        observeUserCmdLiveDatas(fragmentActivity, owner);
        observeConfCmdLiveDatas(fragmentActivity, owner);
    }
}
