/*
 * Lists PBX call queue configs, each with an on/off toggle, and saves toggle changes in batches.
 * Each toggle records the queue's latest state and restarts a 300 ms handler timer. When the timer
 * fires, saveChanges builds one config per pending queue, sends the list through SipApi and clears
 * the pending map. If the save fails or the stream conflicts, it schedules a reload of the queues
 * from SipApi and shows an error toast. Detaching flushes pending changes before dropping queued
 * handler work. Every constructor creates the adapter through setUp.
 */
package us.zoom.zphone.ui.mm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.MMCallQueueOptAdapter;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.SipApi;

public class MMCallQueueOptRecyclerView extends RecyclerView implements MMCallQueueOptAdapter.OnOptClickListener {

    /**
     * The only message code the handler acts on; its handleMessage compares against the literal 0.
     */
    private static final int REFRESH_MESSAGE = 0;
    /**
     * Used both as the save delay after the last toggle and as the delay before a reload after a
     * failed save.
     */
    private static final int REFRESH_DELAY_MS = 300;

    private MMCallQueueOptAdapter adapter;
    @NonNull
    private WeakHandler handler = new WeakHandler(this);
    /**
     * Keyed by queue id, so repeated toggles overwrite each other. Toggling one queue on, off, on
     * leaves a single entry holding true.
     */
    @NonNull
    private HashMap<String, Boolean> pendingOptStates = new HashMap<>();

    /**
     * Holds the view only through a WeakReference, so a queued message does not keep the view
     * reachable. Once the view is collected, messages are ignored.
     */
    public static class WeakHandler extends Handler {
        private WeakReference<MMCallQueueOptRecyclerView> viewRef;

        public WeakHandler(MMCallQueueOptRecyclerView mMCallQueueOptRecyclerView) {
            viewRef = new WeakReference<>(mMCallQueueOptRecyclerView);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            if (viewRef.get() != null && message.what == 0) {
                viewRef.get().saveChanges();
            }
        }
    }

    public MMCallQueueOptRecyclerView(@NonNull Context context) {
        super(context);
        setUp();
    }

    private void setUp() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new MMCallQueueOptAdapter();
        adapter.setOnOptClickListener(this);
        setAdapter(adapter);
    }

    /**
     * With a null name the generic text is shown. With a name, enable true picks the turn-off
     * string and enable false picks the turn-on string.
     */
    private void showOptToast(@Nullable String callQueueName, boolean enable) {
        String optInProgressTip = getContext().getString(R.string.zm_sip_error_turn_on_or_off_specific_call_queue_181771);
        String message = optInProgressTip;
        if (callQueueName != null) {
            message = enable
                    ? getContext().getString(
                            R.string.zm_sip_error_turn_off_specific_call_queue_181771,
                            callQueueName)
                    : getContext().getString(
                            R.string.zm_sip_error_turn_on_specific_call_queue_181771,
                            callQueueName);
        }
        ToastHelper.show(message, 1);
    }

    public MMCallQueueOptRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setUp();
    }

    /**
     * With refresh true the adapter's data is replaced. With refresh false the current data is
     * only redrawn and an error toast is shown, naming the queue when exactly one is passed.
     */
    public void updateQueues(boolean refresh, @NonNull List<PhoneProtos.CmmPBXCallQueueConfig> queues) {
        MMCallQueueOptAdapter mMCallQueueOptAdapter = this.adapter;
        if (mMCallQueueOptAdapter == null) return;

        if (refresh) {
            mMCallQueueOptAdapter.updateData(queues);
        } else {
            mMCallQueueOptAdapter.notifyDataSetChanged();
            if (queues.size() == 1) {
                PhoneProtos.CmmPBXCallQueueConfig firstQueue = queues.get(0);
                String callQueueName = firstQueue.getCallQueueName();
                // Example: a single queue whose config has getEnable() true gives enable false, so
                // the turn-on string with its name is shown.
                boolean enable = !firstQueue.getEnable();
                showOptToast(callQueueName, enable);
            } else {
                showOptToast(null, false);
            }
        }
    }

    public MMCallQueueOptRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setUp();
    }

    /**
     * A null or empty result from SipApi hides the view instead of changing the adapter.
     */
    private void loadQueues() {
        List<PhoneProtos.CmmPBXCallQueueConfig> cmmPbxCallQueueConfigs = SipApi.getCmmPbxCallQueueConfigs();
        if (cmmPbxCallQueueConfigs == null || cmmPbxCallQueueConfigs.isEmpty()) {
            setVisibility(GONE);
        } else {
            adapter.setData(cmmPbxCallQueueConfigs);
        }
    }

    public void setQueues(List<PhoneProtos.CmmPBXCallQueueConfig> list) {
        MMCallQueueOptAdapter mMCallQueueOptAdapter = this.adapter;
        if (mMCallQueueOptAdapter == null) return;
        mMCallQueueOptAdapter.setData(list);
    }

    // Toggles are collected and saved together after a short delay
    @Override
    public void onOptChanged(String queueId, boolean enable) {
        pendingOptStates.put(queueId, enable);
        // Dropping the earlier message restarts the delay, so a burst of toggles less than 300 ms
        // apart triggers one save.
        handler.removeMessages(REFRESH_MESSAGE);
        handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, REFRESH_DELAY_MS);
    }

    public void reloadQueues() {
        if (adapter == null) return;
        loadQueues();
    }

    public void saveChanges() {
        // Without a layout manager nothing is sent and the pending states are kept.
        if (getLayoutManager() == null) return;
        List<PhoneProtos.CmmPBXCallQueueConfig> queues = new ArrayList<>();
        for (String queueId : pendingOptStates.keySet()) {
            // Queue ids the adapter no longer knows are skipped. A null state counts as disabled,
            // and safeString keeps null strings out of the builder setters.
            PhoneProtos.CmmPBXCallQueueConfig queueConfig = adapter.getQueueConfig(queueId);
            if (queueConfig != null) {
                Boolean enable = pendingOptStates.get(queueId);
                queues.add(PhoneProtos.CmmPBXCallQueueConfig.newBuilder()
                        .setEnable(enable != null && enable)
                        .setUserCallQueueId(StringUtils.safeString(queueId))
                        .setCallQueueName(StringUtils.safeString(queueConfig.getCallQueueName()))
                        .setOutCallQueueCode(StringUtils.safeString(queueConfig.getOutCallQueueCode()))
                        .build());
            }
        }
        // If no pending id matched, an empty list is still sent.
        boolean saveResult = SipApi.updateCallQueueConfigList(queues);
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // A stream conflict is treated as a failure even when the update call returned true.
        boolean isStreamConflict = zoomMessenger != null && zoomMessenger.isStreamConflict();
        if (!saveResult || isStreamConflict) {
            // Saving failed: reload the queues and tell the user
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadQueues();
                }
            }, (long) REFRESH_DELAY_MS);
            showOptToast(null, false);
        }
        // Pending states are cleared after success and after failure alike; on failure the delayed
        // reload restores the adapter from SipApi.
        pendingOptStates.clear();
    }

    @Override
    public void onDetachedFromWindow() {
        // A pending save runs at once, then queued messages and any pending reload are dropped.
        if (!pendingOptStates.isEmpty()) {
            saveChanges();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setOptEnable(boolean enable) {
        // Assumes setUp has created the adapter, which every constructor does.
        adapter.setOptEnable(enable);
    }
}
