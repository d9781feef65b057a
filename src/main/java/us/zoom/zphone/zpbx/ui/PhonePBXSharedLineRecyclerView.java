package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.proguard.MonitorCallInfo;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;

/** The list of the lines page and the call queue monitor page (shared lines, their calls and parked calls). */
public class PhonePBXSharedLineRecyclerView extends RecyclerView {

    @NonNull
    private final SharedLineAdapter adapter;
    @Nullable
    private IPhonePBXLinesParentFragment parentFragment;

    public PhonePBXSharedLineRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // Placeholder: row clicks and the shared-line call buttons (DefaultViewAction) are not handled here yet.
        adapter = new SharedLineAdapter(context, new AbstractSharedLineItem.SharedLineItemListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemAction(View view, AbstractSharedLineItem.ItemAction itemAction) {
                // A monitor button (listen, whisper, barge, take over; the action type is the monitor type) of a
                // monitored call or of a shared line's call: the page starts that monitoring.
                if (!(itemAction instanceof AbstractSharedLineItem.AlternateViewAction) || parentFragment == null) {
                    return;
                }
                AbstractSharedLineItem item = adapter.getItem(itemAction.getPosition());
                if (item instanceof MonitorCallItem) {
                    // As SipCallMonitorManager.monitorCurrentCall: a monitoring started from a line call (init types 3
                    // and 4) is asked for as a line call's.
                    MonitorCallInfo callInfo = ((MonitorCallItem) item).getCallInfo();
                    boolean fromLineCall = callInfo.getInitType() == 3 || callInfo.getInitType() == 4;
                    parentFragment.onMonitorRequested(callInfo.getMonitorId(), itemAction.getActionType(),
                            fromLineCall ? SipCallMonitorManager.ACTION_FROM_LINE_CALL : SipCallMonitorManager.ACTION_FROM_ORIGINAL);
                } else if (item instanceof SharedLineCallItem) {
                    parentFragment.onMonitorRequested(((SharedLineCallItem) item).getLineCallId(),
                            itemAction.getActionType(), SipCallMonitorManager.ACTION_FROM_LINE_CALL);
                }
            }
        });
        setAdapter(adapter);
    }

    /** Lists the lines again: the user's and the shared lines, speed dials, call parks, monitored agents, intercom users. */
    public void loadData() {
        adapter.rebuildData();
    }

    /** The page that holds the list (lines page, call queue monitor page). */
    public void setParentFragment(@Nullable IPhonePBXLinesParentFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /** The call queue monitor page lists only this agent's monitored calls (SharedLineAdapter's owner mode). */
    public void setOwnerAgentId(@Nullable String ownerAgentId) {
        adapter.setOwnerId(ownerAgentId);
    }

    public void initData() {
        loadData();
    }

    public void onParentResume() {
        loadData();
    }

    public void onParentPause() {
    }

    public void onParentDestroy() {
        parentFragment = null;
    }

    /** Placeholder: the rows ask for no permission yet, so there is no action of theirs to resume. */
    public void onPermissionGranted(@Nullable IPhonePBXLinesParentFragment.UIPermissionRequest request) {
    }

    public int getDataCount() {
        return adapter.getItemCount();
    }
}
