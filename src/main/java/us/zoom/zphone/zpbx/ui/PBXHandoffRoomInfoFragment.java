/*
 * Shows information about a room that a call can be handed off to, and starts the handoff when the
 * detect button is pressed. The fragment is either added by tag into a container view of the
 * current activity or hosted through SimpleActivity. The RoomInfo travels as a serializable
 * argument and is read in onActivityCreated, after the views exist, so onResume can fill in the
 * room name. A successful handoff swaps the info panel for a progress panel, records the call id
 * with CmmSIPCallManager and sets handedOff, which changes onBackPressed. Cancel and
 * dismissIfShown clear the recorded handoff call, and each dismiss call also notifies a
 * PBXInCallActivity host.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import java.io.Serializable;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.IHandoffCallController;

public class PBXHandoffRoomInfoFragment extends ZMDialogFragment
        implements View.OnClickListener,
        SimpleActivity.FragmentKeyboardListener {

    /**
     * Bundle key under which both show paths store the RoomInfo.
     */
    private static final String ARG_ROOM_INFO = "ARG_ROOM_INFO";

    private TextView roomNameView;
    private View cancelButton;
    private View roomInfoPanel;
    private View handingOffPanel;
    private View detectButton;
    /**
     * Set only after handOffCall succeeds and never reset in this class.
     */
    private boolean handedOff;
    @Nullable
    private RoomInfo roomInfo;
    /**
     * Runs the delayed focus request posted in onResume; onStop clears its pending work.
     */
    @NonNull
    private Handler handler = new Handler();

    /**
     * Returns true only when an instance was found by tag and dismissed; in that case the recorded
     * handoff call is cleared first by passing two nulls.
     */
    public static boolean dismissIfShown(@Nullable FragmentManager fm) {
        if (fm == null) {
            return false;
        }

        PBXHandoffRoomInfoFragment instance = findFragment(fm);
        if (instance != null) {
            CmmSIPCallManager.getInstance().updateHandoffCall(null, null);
            instance.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Dismisses only when an instance exists, has its RoomInfo loaded, and its call id matches
     * callId. Unlike dismissIfShown, it leaves the recorded handoff call untouched.
     */
    public static void dismissForCallId(@Nullable FragmentManager fm, String callId) {
        if (fm == null) {
            return;
        }

        PBXHandoffRoomInfoFragment instance = findFragment(fm);
        if (instance == null) {
            return;
        }

        if (instance.roomInfo == null) {
            return;
        }

        if (!StringUtils.isSameString(callId, instance.roomInfo.callId)) {
            return;
        }

        instance.dismiss();
    }

    public static void show(
            @NonNull FragmentManager fm,
            @NonNull RoomInfo roomInfo,
            @IdRes int layerContainerId) {

        // All four strings must be non-empty; otherwise nothing is shown.
        if (StringUtils.isEmpty(roomInfo.callId)
                || StringUtils.isEmpty(roomInfo.name)
                || StringUtils.isEmpty(roomInfo.domain)
                || StringUtils.isEmpty(roomInfo.targetNumber)) {
            return;
        }

        PBXHandoffRoomInfoFragment instance = findFragment(fm);
        // Allows at most one instance per FragmentManager, because an existing one found by tag
        // blocks a second.
        if (instance != null) {
            return;
        }

        instance = new PBXHandoffRoomInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ROOM_INFO, roomInfo);
        instance.setArguments(args);
        final PBXHandoffRoomInfoFragment fragment = instance;

        FragmentTransactionRunner runner = new FragmentTransactionRunner(fm);
        // The fragment is added under its class name as the tag, which is the tag findFragment
        // looks up.
        runner.execute(tran -> attachFragment(layerContainerId, fragment, tran));
    }

    @Nullable
    public static PBXHandoffRoomInfoFragment findFragment(@Nullable FragmentManager fm) {
        if (fm == null) {
            return null;
        }

        Fragment fragment = fm.findFragmentByTag(PBXHandoffRoomInfoFragment.class.getName());
        return fragment instanceof PBXHandoffRoomInfoFragment ? (PBXHandoffRoomInfoFragment) fragment : null;
    }

    private static void attachFragment(int layerContainerId, PBXHandoffRoomInfoFragment fragment, FragmentTransactionHelper tran) {
        tran.setReorderingAllowed(true);
        tran.add(layerContainerId, fragment, PBXHandoffRoomInfoFragment.class.getName());
    }

    /**
     * Applies the same field checks as show, but launches the fragment through SimpleActivity with
     * the arguments and request code; this path has no duplicate check.
     */
    public static void showInActivity(@NonNull ZMActivity activity, @NonNull RoomInfo roomInfo, int requestCode) {
        if (StringUtils.isEmpty(roomInfo.callId)
                || StringUtils.isEmpty(roomInfo.name)
                || StringUtils.isEmpty(roomInfo.domain)
                || StringUtils.isEmpty(roomInfo.targetNumber)) {
            return;
        }

        Bundle args = new Bundle();
        args.putSerializable(ARG_ROOM_INFO, roomInfo);
        SimpleActivity.show(activity, PBXHandoffRoomInfoFragment.class.getName(), args, requestCode, 1, false, 1);
    }

    /**
     * Each guard dismisses instead of starting a handoff: no controller, no RoomInfo or call id,
     * no call item for that id, or a false result from handOffCall. The panels switch and the call
     * id is recorded as the handoff call only when all of these checks pass.
     */
    private void handoff() {
        IHandoffCallController handoffCallController = SipApi.getHandoffCallController();
        if (handoffCallController == null) {
            dismiss();
            return;
        }

        if (roomInfo == null || StringUtils.isEmpty(roomInfo.callId)) {
            dismiss();
            return;
        }

        if (CmmSIPCallManager.getInstance().getCallItem(roomInfo.callId) == null) {
            dismiss();
            return;
        }

        if (!handoffCallController.handOffCall(roomInfo.callId, roomInfo.targetNumber, roomInfo.domain, roomInfo.handoffId)) {
            dismiss();
            return;
        }

        roomInfoPanel.setVisibility(View.GONE);
        handingOffPanel.setVisibility(View.VISIBLE);

        // The first argument is null and the second is the call id being handed off; cancel and
        // dismissIfShown pass two nulls to clear it.
        CmmSIPCallManager.getInstance().updateHandoffCall(null, roomInfo.callId);
        handedOff = true;
    }

    private void refreshRoomName() {
        if (roomInfo != null) {
            // A null name is shown as empty text.
            roomNameView.setText(roomInfo.name != null ? roomInfo.name : "");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources.layout.zm_pbx_handoff_room_info, container, false);

        roomNameView = (TextView) v.findViewById(AppResources.ViewIds.txtRoomName);
        cancelButton = v.findViewById(AppResources.ViewIds.btnCancel);
        roomInfoPanel = v.findViewById(AppResources.ViewIds.panelRoomInfo);
        handingOffPanel = v.findViewById(AppResources.ViewIds.panelHandingOff);
        detectButton = v.findViewById(AppResources.ViewIds.btnDetect);

        cancelButton.setOnClickListener(this);
        detectButton.setOnClickListener(this);

        // Consume touches so they do not reach the views below the panels
        View.OnTouchListener panelTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        };
        roomInfoPanel.setOnTouchListener(panelTouchListener);
        handingOffPanel.setOnTouchListener(panelTouchListener);
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Read here rather than in onCreateView, so the name is only set later, in
            // refreshRoomName.
            roomInfo = (RoomInfo) args.getSerializable(ARG_ROOM_INFO);
        }
        if (roomInfo == null) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRoomName();

        // After 500 ms, moves input focus and accessibility focus to the detect button.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                detectButton.requestFocus();
                AccessibilityUtils.sendAccessibilityFocusEvent(detectButton);
            }
        }, 500);
    }

    @Override
    public void onStop() {
        // Removes the pending focus runnable so it cannot touch the view after the fragment stops.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true once a handoff has started and false before that.
        if (handedOff) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }


    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onClick(@Nullable View v) {
        if (v == null) {
            return;
        }

        int id = v.getId();
        if (id == AppResources.ViewIds.btnCancel) {
            CmmSIPCallManager.getInstance().updateHandoffCall(null, null);
            dismiss();
        } else if (id == AppResources.ViewIds.btnDetect) {
            handoff();
        }
    }


    /**
     * Serializable so it can be stored in the arguments Bundle with putSerializable. Both show
     * methods require callId, name, domain and targetNumber to be non-empty, and handoffId is
     * passed unchanged to handOffCall.
     */
    public static class RoomInfo implements Serializable {
        @Nullable
        public String callId;
        public String name;
        public String domain;
        public String targetNumber;
        public int handoffId;
    }

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity instanceof PBXInCallActivity) {
            ((PBXInCallActivity) activity).onZRInfoPanelDismiss();
        }

        super.dismiss();
    }
}
