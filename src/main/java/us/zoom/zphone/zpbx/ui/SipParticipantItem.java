/*
 * Builds the participant rows for a SIP call and its child calls and draws each one into a
 * SIPConferenceItemView. For every call, addCallItems adds a row keyed by the call id, then an
 * optional supervisor row, then one row per remote merged member. init looks up the call row's
 * name, number, buddy info and verification. Rows built from a name and number keep a null id.
 * buildItems ends with a self row for the current user, while buildConferenceItems leaves it out.
 * Subclasses reuse the fields and view binding and can replace init.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.CallerIdentityHelper;
import us.zoom.proguard.DisplayItem;
import us.zoom.proguard.MonitorInfo;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.MeetingCallTracker;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.ui.IZMListItemView;
import us.zoom.zphone.zpbx.conference.ConferenceManager;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

public class SipParticipantItem implements DisplayItem, IZMListItemView {
    /**
     * Call rows hold a call id. Supervisor, member and self rows built here leave it null.
     */
    protected String id;
    @Nullable
    protected String label;
    protected String number;
    protected boolean isVerified;
    @Nullable
    protected ZmBuddyMetaInfo buddyInfo;

    public SipParticipantItem(String id) {
        this.id = id;
    }

    public SipParticipantItem(@Nullable String label, String number) {
        this.label = label;
        this.number = number;
    }

    @Override
    public String getNumber() {
        return number;
    }

    public int getViewType() {
        return 2;
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyInfo() {
        return buddyInfo;
    }

    @Nullable
    public static List<SipParticipantItem> buildConferenceItems(@Nullable Context context, @Nullable SipCallInfo callInfo) {
        // Follows the same steps as buildItems but adds no self row. The parent call's rows come
        // first, then each child call's rows in index order.
        if (context == null) {
            return null;
        }
        if (callInfo == null) {
            return null;
        }
        List<SipParticipantItem> items = new ArrayList<>();
        addCallItems(context, callInfo, items);
        int callIdCount = callInfo.getChildCallCount();
        for (int i = 0; i < callIdCount; i++) {
            String callItemId = callInfo.getChildCallId(i);
            CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
            // Child ids with no call known to the call manager are skipped without notice.
            SipCallInfo callItem = callManager.getCallItem(callItemId);
            if (callItem != null) {
                addCallItems(context, callItem, items);
            }
        }
        return items;
    }

    @Nullable
    public static SipParticipantItem createSelfItem(@NonNull Context context, @Nullable SipCallInfo callInfo) {
        // Returns null when there is no call, no main service, or an empty user name, so callers
        // check before adding.
        if (callInfo == null) {
            return null;
        }
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service == null) {
            return null;
        }
        String myName = service.getMyName();
        if (StringUtils.isEmpty(myName)) {
            return null;
        }
        // The label is the formatted self string with the user's name. The number is the call's
        // display number from the call manager.
        String selfLabel = context.getString(AppResources.string.zm_pbx_you_100064, myName);
        return new SipParticipantItem(selfLabel, CmmSIPCallManager.getInstance().getCallDisplayNumber(context, callInfo));
    }

    @Nullable
    @Override
    public View getView(Context context, int position, View convertView, ViewGroup parent, IZMListItemView.ItemListener listener) {
        SIPConferenceItemView itemView;
        // Reuses a recycled SIPConferenceItemView when given one. Any other convertView is ignored
        // and a new view is created, then bound to this item.
        if (convertView instanceof SIPConferenceItemView) {
            itemView = (SIPConferenceItemView) convertView;
        } else {
            itemView = new SIPConferenceItemView(context);
        }
        itemView.bind(this, listener);
        return itemView;
    }

    @Nullable
    public static List<SipParticipantItem> buildItems(@Nullable Context context, @Nullable SipCallInfo callInfo) {
        if (context == null) {
            return null;
        }
        if (callInfo == null) {
            return null;
        }
        List<SipParticipantItem> items = new ArrayList<>();
        addCallItems(context, callInfo, items);
        int callIdCount = callInfo.getChildCallCount();
        for (int i = 0; i < callIdCount; i++) {
            String callItemId = callInfo.getChildCallId(i);
            CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
            SipCallInfo callItem = callManager.getCallItem(callItemId);
            if (callItem != null) {
                addCallItems(context, callItem, items);
            }
        }
        SipParticipantItem selfItem = createSelfItem(context, callInfo);
        if (selfItem != null) {
            items.add(selfItem);
        }
        return items;
    }

    private static void addCallItems(@NonNull Context context, @Nullable SipCallInfo callInfo, @NonNull List<SipParticipantItem> items) {
        if (callInfo == null) {
            return;
        }
        String callId = callInfo.getCallId();
        // The call row holds only the id until init fills in the rest from the call manager.
        SipParticipantItem item = new SipParticipantItem(callId);
        item.init(context.getApplicationContext());
        items.add(item);

        // The supervisor lookup runs only for a non-empty call id whose line the monitor manager
        // reports as monitorable.
        if (!StringUtils.isEmpty(callId) &&
                SipCallMonitorManager.getInstance().isLineMonitorable(callId)) {
            addSupervisorItem(callId, items);
        }

        // Order per call is fixed: the call row, then the supervisor, then the merged members.
        addMemberItems(callInfo, items);
    }

    private static void addSupervisorItem(@NonNull String callId, @NonNull List<SipParticipantItem> items) {
        MeetingCallTracker callTracker = MeetingCallTracker.getInstance();
        MonitorInfo monitorInfo = callTracker.getMonitorInfo(callId);
        // Needs both monitor info and its remote part. The row is added only when the remote
        // monitor type equals 3, and it uses the supervisor name and number as given, unformatted
        // and without verification.
        if (monitorInfo == null || monitorInfo.getRemoteMonitorInfo() == null) {
            return;
        }
        PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfo = monitorInfo.getRemoteMonitorInfo();
        if (remoteMonitorInfo.getMonitorType() != 3) {
            return;
        }
        String name = remoteMonitorInfo.getSupervisorName();
        String number = remoteMonitorInfo.getSupervisorNumber();
        items.add(new SipParticipantItem(name, number));
    }

    private static void addMemberItems(@Nullable SipCallInfo callInfo, @NonNull List<SipParticipantItem> items) {
        if (callInfo == null) {
            return;
        }
        ConferenceManager conferenceManager = ConferenceManager.getInstance();
        PhoneProtos.CmmSIPCallRemoteMemberProto remoteMember = null;
        List<PhoneProtos.CmmSIPCallRemoteMemberProto> remoteMembers = callInfo.getRemoteMergerMembers();

        if (remoteMembers == null || remoteMembers.isEmpty()) {
            return;
        }
        for (int i = 0; i < remoteMembers.size(); i++) {
            remoteMember = remoteMembers.get(i);
            // Anonymous members get an empty number before formatting and verification, so no
            // number is shown or checked. Members pass spam type 0, unlike the call row in init.
            String number = remoteMember.getIsAnonymous() ? "" : remoteMember.getNumber();
            String name = conferenceManager.getRemoteMemberDisplayName(remoteMember);
            SipParticipantItem memberItem = new SipParticipantItem(name, PhoneNumberFormatter.formatNumber(number));
            memberItem.isVerified = CallerIdentityHelper.isVerifiedCaller(number, remoteMember.getAttestLevel(), 0);
            items.add(memberItem);
        }
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean hasId() {
        // Rows made from a name and number have a null id and return false. Call rows return true
        // once their id is non-empty.
        return !StringUtils.isEmpty(getId());
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public String getId() {
        return id;
    }

    @Nullable
    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void init(@NonNull Context context) {
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        // With no call for this id, init returns early, and label, number and verification keep
        // their earlier values.
        SipCallInfo callItem = callManager.getCallItem(id);
        if (callItem == null) {
            return;
        }

        // Monitored calls take the name and number from the monitor details. When the details or
        // the monitor info are missing, label and number are left unchanged.
        if (SipCallMonitorManager.getInstance().hasMonitorInfo(callItem)) {
            MeetingCallTracker callTracker = MeetingCallTracker.getInstance();
            MonitorInfo monitorInfo = callTracker.getMonitorInfo(id);
            if (monitorInfo != null) {
                MonitorInfo.Details details = monitorInfo.getDetails();
                if (details != null) {
                    label = details.getName();
                    number = details.getNumber();
                }
            }
        } else {
            label = callManager.getCallDisplayName(callItem.getCallId());
            number = callItem.getDisplayNumber();
            // Falls back to the peer number when the display number is null or empty.
            if (TextUtils.isEmpty(number)) {
                number = callItem.getPeerNumber();
            }
        }
        // Buddy info is resolved at most once per item, so later init calls keep the first match.
        if (buddyInfo == null) {
            PhoneProtos.CmmSIPCallRedirectInfoProto redirectInfo = callItem.getRedirectInfo();
            // The buddy is searched by the redirect display number, which is null when the call
            // has no redirect info.
            String numberByMask = redirectInfo == null ? null : redirectInfo.getDisplayNumber();
            String buddyJid = ZMPhoneSearchHelper.getInstance().getZoomBuddyJidByNumber(numberByMask);
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            ZoomBuddy buddy = zoomMessenger != null ? zoomMessenger.getBuddyWithJID(buddyJid) : null;
            if (buddy != null) {
                buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance());
            }
        }
        // Verification is recomputed on every init from the peer number, attest level and spam
        // call type.
        isVerified = CallerIdentityHelper.isVerifiedCaller(callItem.getPeerNumber(), callItem.getPeerAttestLevel(), callItem.getSpamCallType());
    }
}
