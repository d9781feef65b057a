/*
 * Builds conference participant rows from a call's conference participant list and renders them
 * through the parent item's view with an extra action button. Both builders skip the entry for the
 * local user and then append a separate self row made from the call, so the self row comes last
 * when present. buildItems falls back to a stored participant record when a list entry has no name
 * or number, and it sets host, active and hold state. buildFromParticipants takes a supplied list
 * and sets only host. The builders assign fields directly instead of looking them up later.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.CallerIdentityHelper;
import us.zoom.proguard.ConferenceParticipantBean;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.ui.IZMListItemView;
import us.zoom.zphone.zpbx.conference.ConferenceManager;
import us.zoom.zphone.zpbx.conference.ConferenceNode;

public class ConferenceParticipantItem extends SipParticipantItem {
    @Nullable
    public String callId;
    public boolean isHost;
    private boolean isActive;
    private boolean onHold;

    public ConferenceParticipantItem(String id) {
        super(id);
    }

    public ConferenceParticipantItem(@Nullable String label, String number) {
        super(label, number);
    }

    @Nullable
    public static List<SipParticipantItem> buildItems(@Nullable Context context, @Nullable SipCallInfo info) {
        // Any missing input, including an empty participant list, yields null rather than an empty
        // list, so callers must handle null.
        if (context == null) {
            return null;
        }

        if (info == null) {
            return null;
        }
        ConferenceNode conferenceNode = info.getConferenceNode();
        if (conferenceNode == null) {
            return null;
        }
        List<PhoneProtos.ConferenceParticipantProto> participants = conferenceNode.getPList();
        if (participants == null || participants.isEmpty()) {
            return null;
        }
        PhoneProtos.ConferenceParticipantProto participantProto = null;
        String callId = info.getCallId();
        boolean isHostCall = ConferenceManager.getInstance().isModerator(info);
        List<SipParticipantItem> items = new ArrayList<>();
        ConferenceManager conferenceManager = ConferenceManager.getInstance();
        for (int i = 0; i < participants.size(); i++) {
            participantProto = participants.get(i);
            String name, number;
            // The local user is not listed here; the self row is added after the loop.
            if (participantProto.getIsmyself()) {
                continue;
            }

            name = participantProto.getName();
            number = participantProto.getNumber();
            // If the list entry carries a name or a number, the display name comes from the
            // conference manager and the number is formatted. Anonymous participants get an empty
            // number.
            if (!StringUtils.isEmpty(name) || !StringUtils.isEmpty(number)) {
                name = conferenceManager.getParticipantName(participantProto);
                number = participantProto.getIsAnonymous() ? "" : PhoneNumberFormatter.formatNumber(participantProto.getNumber());
            } else {
                // Otherwise the stored participant record for this call and member id supplies the
                // name and number, which are used unformatted. An entry still left with neither is
                // dropped.
                ConferenceParticipantBean contactInfoBean = conferenceManager.findParticipant(callId, participantProto.getMemberId());
                if (contactInfoBean != null && contactInfoBean.getPeerInfo() != null) {
                    name = contactInfoBean.getPeerInfo().getName();
                    number = contactInfoBean.getPeerInfo().getNumber();
                }
                if (StringUtils.isEmpty(name) && StringUtils.isEmpty(number)) {
                    continue;
                }
            }

            // When a rolling call is ready for this call id, every listed participant is marked
            // host, whatever its member id or moderator state.
            boolean isHost = (!StringUtils.isEmpty(participantProto.getMemberId()) && isHostCall) || ConferenceManager.getInstance().isRollingCallReady(callId);
            // Active needs all four conditions: the conference feature flag, a member id,
            // moderator status on this call, and no rolling call still dialing.
            boolean isActive = FeatureFlags2.isConferenceSupported() && !StringUtils.isEmpty(participantProto.getMemberId()) && isHostCall && !participantProto.getIsRollingCallDialing();
            ConferenceParticipantItem participantItem = new ConferenceParticipantItem(participantProto.getMemberId());
            participantItem.label = name;
            // A dialing participant shows the calling text in place of a number. An empty number
            // leaves the field unset, so it stays null from the id constructor.
            if (participantProto.getIsRollingCallDialing()) {
                participantItem.number = context.getString(AppResources.string.zm_msg_audio_calling);
            } else if (!StringUtils.isEmpty(number)) {
                participantItem.number = number;
            }
            // Verification uses the raw, unformatted number from the list entry.
            participantItem.isVerified = CallerIdentityHelper.isVerifiedCaller(participantProto.getNumber(), participantProto.getAttestLevel(), 0);
            participantItem.callId = callId;
            participantItem.isHost = isHost;
            participantItem.isActive = isActive;
            participantItem.onHold = participantProto.getIshold();
            items.add(participantItem);
        }
        // Appended last, and skipped when no self row can be made, for example when the user name
        // is empty.
        SipParticipantItem selfItem = SipParticipantItem.createSelfItem(context, info);
        if (selfItem != null) {
            items.add(selfItem);
        }
        return items;
    }

    @Nullable
    public static List<SipParticipantItem> buildFromParticipants(@Nullable Context context, @Nullable List<PhoneProtos.ConferenceParticipantProto> participants, @Nullable SipCallInfo callInfo) {
        // Unlike buildItems, an empty list does not give null. It yields a list holding only the
        // self row, or an empty list.
        if (context == null || participants == null) {
            return null;
        }

        PhoneProtos.ConferenceParticipantProto participantProto = null;
        // Without call info the call id stays empty and nobody is host. createSelfItem also
        // returns null for null info, so no self row is added.
        String callId = "";
        boolean isHostCall = false;
        if (callInfo != null) {
            callId = callInfo.getCallId();
            isHostCall = ConferenceManager.getInstance().isModerator(callInfo);
        }
        List<SipParticipantItem> items = new ArrayList<>();
        ConferenceManager conferenceManager = ConferenceManager.getInstance();

        for (int i = 0; i < participants.size(); i++) {
            participantProto = participants.get(i);
            String name;
            String number;
            // Every non-self entry is kept, even one with no name or number, and anonymous numbers
            // are not blanked here. isActive and onHold stay false.
            if (!participantProto.getIsmyself()) {
                name = conferenceManager.getParticipantName(participantProto);
                number = PhoneNumberFormatter.formatNumber(participantProto.getNumber());
            } else {
                continue;
            }

            boolean isHost = !StringUtils.isEmpty(participantProto.getMemberId()) && isHostCall;
            ConferenceParticipantItem participantItem = new ConferenceParticipantItem(participantProto.getMemberId());
            participantItem.label = name;
            if (!StringUtils.isEmpty(number)) {
                participantItem.number = number;
            }
            participantItem.isVerified = CallerIdentityHelper.isVerifiedCaller(participantProto.getNumber(), participantProto.getAttestLevel(), 0);
            participantItem.callId = callId;
            participantItem.isHost = isHost;
            items.add(participantItem);
        }
        SipParticipantItem selfItem = SipParticipantItem.createSelfItem(context, callInfo);
        if (selfItem != null) {
            items.add(selfItem);
        }
        return items;
    }

    @Nullable
    @Override
    public View getView(Context context, int position, View convertView, ViewGroup parent, IZMListItemView.ItemListener listener) {
        View itemView = super.getView(context, position, convertView, parent, listener);
        // The action listener is attached only when the parent produced a SIPConferenceItemView
        // and the listener accepts action clicks. Otherwise the view is returned unchanged.
        if (itemView instanceof SIPConferenceItemView && listener instanceof IZMListItemView.ActionListener) {
            ((SIPConferenceItemView)itemView).setIvActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IZMListItemView.ActionListener actionListener = (IZMListItemView.ActionListener)listener;
                    // Reads callId and id when clicked, so it reports the values current at that
                    // moment, together with view type 7.
                    actionListener.onActionClick(callId, id, getViewType());
                }
            });
        }
        return itemView;
    }

    @Override
    public int getViewType() {
        return 7;
    }

    @Override
    public boolean hasId() {
        // Overrides the parent's id check by returning the host flag, so for conference rows hasId
        // reports host status rather than whether an id exists.
        return isHost;
    }

    // Fields are filled in by the static builders; no call lookup is done here.
    @Override
    public void init(@NonNull Context context) {
    }

    @Nullable
    public String getCallId() {
        return callId;
    }

    public boolean isOnHold() {
        return onHold;
    }

    public boolean isActive() {
        return isActive;
    }
}
