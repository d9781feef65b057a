/*
 * Shows a bottom sheet of meeting invite options and runs the chosen one. show writes the invite
 * data into fragment arguments. onViewCreated turns those arguments into an InviteArgs, and
 * initDataSet fills the adapter through setData, which lists custom invite actions first and then
 * the rows built by addInviteItems. Each row carries an integer action id, and onActionClick
 * dispatches on it to mail, SMS, share-app, contact, phone, room-system or custom-action flows,
 * all reading the stored InviteArgs. Static checks against the current conference context, config
 * flags, invite flag bits and saved preferences decide which rows appear.
 */
package us.zoom.plist.action;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ActionSheetAdapter;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.data.model.ZmPlistShowInviteActionParams;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfigFlags;
import us.zoom.proguard.CustomInviteAction;
import us.zoom.proguard.InviteOptions;
import us.zoom.proguard.MeetingInviteHelper;
import us.zoom.proguard.PhoneCallOutHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.videomeetings.AppResources;

/**
 * Invite action sheet. show packs the arguments into a Bundle, and readArguments unpacks them
 * into InviteArgs when the view is created.
 */
public class PListInviteActionSheet extends ZmBaseClientActionSheet {
    /**
     * Passed both to shouldShow and to showNow, so the show check and the fragment add use the
     * same tag.
     */
    private static final String TAG = "PListInviteActionSheet";

    /**
     * The argument keys are written by show and read by readArguments; changing a key on one side
     * only makes readArguments get null or 0 for it.
     */
    private static final String KEY_TOPIC = "topic";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_SMS_CONTENT = "smsContent";
    private static final String KEY_MEETING_URL = "meetingUrl";
    private static final String KEY_MEETING_ID = "meetingId";
    private static final String KEY_MEETING_PASSWORD = "meetingPassword";
    private static final String KEY_MEETING_RAW_PASSWORD = "meetingRawPassword";
    private static final String KEY_REQUEST_CODE_BUDDIES = "requestCodeForInviteBuddies";
    private static final String KEY_REQUEST_CODE_BY_PHONE = "requestCodeForInviteByPhone";
    private static final String KEY_REQUEST_CODE_ROOM_SYSTEM = "requestCodeForInviteRoomSystem";

    /**
     * Null until readArguments runs with non-null arguments, and set back to null in onDestroy.
     * While it is null, onActionClick and startPhoneInvite do nothing.
     */
    @Nullable
    private PListInviteActionSheet.InviteArgs inviteArgs;

    /**
     * Assigned in onViewCreated; getExtraHeight returns 0 until then.
     */
    @Nullable
    private TextView headerView;

    @Override
    public int onGetlayout() {
        return AppResources.layout.zm_plist_invite_action_sheet;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read only once the view exists, so any click before this point finds
        // inviteArgs null and is ignored.
        readArguments();

        headerView = view.findViewById(AppResources.ViewIds.header);
    }

    private void readArguments() {
        // Without arguments inviteArgs stays null, and every later action click returns true
        // without acting.
        final Bundle bundle =getArguments();
        if (bundle == null) {
            return;
        }
        final String topic = bundle.getString(KEY_TOPIC);
        final String content =  bundle.getString(KEY_CONTENT);
        final String smsContent =  bundle.getString(KEY_SMS_CONTENT);
        final String meetingUrl = bundle.getString(KEY_MEETING_URL);
        // Missing entries fall back to 0 for the id and, through getInt, for the three request
        // codes; missing strings read as null.
        final long meetingId = bundle.getLong(KEY_MEETING_ID, 0);
        final String meetingPwd = bundle.getString(KEY_MEETING_PASSWORD);
        final String meetingRawPwd =  bundle.getString(KEY_MEETING_RAW_PASSWORD);
        final int requestCodeForInviteBuddies = bundle.getInt(KEY_REQUEST_CODE_BUDDIES);
        final int requestCodeForInviteByPhone = bundle.getInt(KEY_REQUEST_CODE_BY_PHONE);
        final int requestCodeForInviteRoomSystem = bundle.getInt(KEY_REQUEST_CODE_ROOM_SYSTEM);
        inviteArgs =
                new InviteArgs(topic, content, smsContent,
                        meetingUrl, meetingId, meetingPwd, meetingRawPwd,
                        requestCodeForInviteBuddies, requestCodeForInviteByPhone, requestCodeForInviteRoomSystem
                        );
    }

    @Override
    public int getExtraHeight() {
        // Measures the header with AT_MOST Integer.MAX_VALUE on both axes, which yields its
        // wrap-content size, then adds its vertical margins. Example: a measured height of 48 with
        // margins 8 and 4 returns 60. The cast requires the header's layout params to be
        // MarginLayoutParams.
        if (headerView == null) {
            return 0;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
        headerView.measure(View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE,
                        View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE,
                        View.MeasureSpec.AT_MOST));

        return headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public void initDataSet() {
        // With no context the adapter is never created, so setData's null check leaves the sheet
        // without rows.
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The adapter has to exist before setData, because setData hands the finished list to
        // mMenuAdapter.
        mMenuAdapter = new ActionSheetAdapter<>(context);
        setData(context);
    }

    @Override
    public void setData(@NonNull Context context) {
        // Row order is fixed: custom invite actions first, then everything addInviteItems appends.
        // A null or empty custom list skips straight to the standard rows.
        ArrayList<ZmIncomingMenuItem> datas = new ArrayList<>();

        List<CustomInviteAction> externalInvitesList = MeetingInviteHelper.getCustomInviteActions();
        if (externalInvitesList != null && !externalInvitesList.isEmpty()) {
            // The title color is read once and shared by every custom row.
            int txtTitleColor = context.getResources().getColor(AppResources.color.zm_v2_txt_primary);
            for (CustomInviteAction externalInvite : externalInvitesList) {
                // custom invite actions use the action id 62231
                ZmIncomingMenuItem item = new ZmIncomingMenuItem(externalInvite.getTitle(), 62231, txtTitleColor);
                item.setIconRes(externalInvite.getIconResId());
                // extraData keeps the CustomInviteAction so the 62231 case in onActionClick can
                // cast it back.
                item.extraData = externalInvite;
                datas.add(item);
            }
        }

        addInviteItems(context, datas);

        if (mMenuAdapter != null) {
            mMenuAdapter.setData(datas);
        }
    }

    @Override
    public boolean onActionClick(@NonNull final Object actionData) {
        // Returns true in every case except an unrecognized action id, which falls to default and
        // returns false. A missing activity, missing inviteArgs or a click object that is not a
        // ZmIncomingMenuItem also returns true with no action.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        if (inviteArgs == null) {
            return true;
        }
        if (!(actionData instanceof ZmIncomingMenuItem)) {
            return true;
        }
        ZmIncomingMenuItem item = (ZmIncomingMenuItem) actionData;
        switch (item.getAction()) {
            case 80: {
                // item.resolveInfo is the mail app that addInviteItems attached to this row, so
                // the mail goes to that specific app.
                ZmMimeTypeUtils.sendEmail(item.resolveInfo, activity, null,
                        inviteArgs.topic, inviteArgs.content, null);
                ZmEventTracker.trackEvent(66);
            }
            return true;
            case 82: {
                // Rows with id 82 come from queryInviteApps. The full meeting data is passed
                // together with the buddies request code.
                ZmMimeTypeUtils.sendMeetingInvite(item.resolveInfo, activity, inviteArgs.meetingUrl, inviteArgs.topic,
                        inviteArgs.content, inviteArgs.meetingId, inviteArgs.meetingPassword,
                        inviteArgs.meetingRawPassword, inviteArgs.requestCodeForInviteBuddies);
            }
            return true;
            case 81: {
                // smsContent was already given the content as a fallback in show, so this text is
                // only empty when both were empty.
                ZmMimeTypeUtils.sendSms(item.resolveInfo, activity, null, inviteArgs.smsContent);
                ZmEventTracker.trackEvent(11);
            }
            return true;
            case 83: {

                // 83 and 85 open the same buddy invite action. 83 sets zoomBuddiesOnly to false
                // and records a tracking event; 85 sets it to true and records nothing.
                ZmPlistShowInviteActionParams inviteBuddiesParams = new ZmPlistShowInviteActionParams(activity, ZmPlistShowInviteActionParams.ZmInviteAction.INVITE_BUDDIES.ordinal());
                inviteBuddiesParams.setZoomBuddiesOnly(false);
                inviteBuddiesParams.setRequestCode(inviteArgs.requestCodeForInviteBuddies);
                MeetingInviteHelper.showInviteAction(inviteBuddiesParams);
                ZmEventTracker.trackEvent(10);
            }
            return true;
            case 85: {
                ZmPlistShowInviteActionParams inviteBuddiesParams = new ZmPlistShowInviteActionParams(activity, ZmPlistShowInviteActionParams.ZmInviteAction.INVITE_BUDDIES.ordinal());
                inviteBuddiesParams.setZoomBuddiesOnly(true);
                inviteBuddiesParams.setRequestCode(inviteArgs.requestCodeForInviteBuddies);
                MeetingInviteHelper.showInviteAction(inviteBuddiesParams);
            }
            return true;
            case 86: {
                ZmPlistShowInviteActionParams inviteByZoomRoomParams = new ZmPlistShowInviteActionParams(activity, ZmPlistShowInviteActionParams.ZmInviteAction.INVITE_ZOOM_ROOMS.ordinal());
                // This flow is given the buddies request code.
                inviteByZoomRoomParams.setRequestCode(inviteArgs.requestCodeForInviteBuddies);
                MeetingInviteHelper.showInviteAction(inviteByZoomRoomParams);
                ZmEventTracker.trackEvent(13);
                return true;
            }
            case 84:
                // copyInviteLink records its event before the permission check, so the event is
                // counted even when copying is refused.
                copyInviteLink(activity);
                return true;
            case 87:
                // The phone flow uses requestCodeForInviteByPhone, read inside startPhoneInvite.
                startPhoneInvite(activity);
                return true;
            case 96:
                ZmPlistShowInviteActionParams inviteByZPAParam = new ZmPlistShowInviteActionParams(activity, ZmPlistShowInviteActionParams.ZmInviteAction.INVITE_ZPA.ordinal());
                inviteByZPAParam.setRequestCode(inviteArgs.requestCodeForInviteBuddies);
                MeetingInviteHelper.showInviteAction(inviteByZPAParam);
                return true;
            case 89: {
                ZmPlistShowInviteActionParams inviteParams = new ZmPlistShowInviteActionParams(activity, ZmPlistShowInviteActionParams.ZmInviteAction.INVITE_ZOOM_PHONE.ordinal());
                // Unlike the other flows this passes the fragment itself instead of a request
                // code.
                inviteParams.setFragment(this);
                MeetingInviteHelper.showInviteAction(inviteParams);
            }
            return true;
            case 62231: {
                final CustomInviteAction externalAction;
                // The cast relies on setData storing a CustomInviteAction in extraData for every
                // row with id 62231; any other object there would throw ClassCastException.
                externalAction = (CustomInviteAction) item.extraData;
                final ZmPlistShowInviteActionParams ia 
                    = new ZmPlistShowInviteActionParams(activity,
                    ZmPlistShowInviteActionParams.ZmInviteAction.INVITE_TYPE_CUSTOM_ACTION.ordinal());
                ia.setCustomActionInfo(new ZmPlistShowInviteActionParams.CustomActionInfo(
                    externalAction, inviteArgs.topic, inviteArgs.content,
                    inviteArgs.meetingUrl, inviteArgs.meetingId, 
                    inviteArgs.meetingPassword, inviteArgs.meetingRawPassword));
                MeetingInviteHelper.showInviteAction(ia);
            }
            return true;
            case 88: {
                final ZmPlistShowInviteActionParams inviteBuddiesParams = new ZmPlistShowInviteActionParams(activity, ZmPlistShowInviteActionParams.ZmInviteAction.INVITE_ROOM_SYSTEM_FRAGMENT.ordinal());
                // Only this flow uses the room-system request code.
                inviteBuddiesParams.setRequestCode(inviteArgs.requestCodeForInviteRoomSystem);
                MeetingInviteHelper.showInviteAction(inviteBuddiesParams);
                ZmEventTracker.trackEvent(14);
                return true;
            }
            default: return false;
        }
    }

    /**
     * When smsContent is null or empty, content is used for the SMS text instead. For example, a
     * null smsContent with a set content gives both fields the same text. A new sheet is created
     * and added synchronously with showNow only when shouldShow approves this manager and TAG; the
     * manager is passed through as given, even when null.
     */
    public static void show(@Nullable final FragmentManager manager, 
                              final String topic, final @Nullable String content,
                              final String smsContent, final @Nullable String meetingUrl, 
                              final long meetingId, final @Nullable String meetingPwd, 
                              final @Nullable String meetingRawPwd,
                              final int requestCodeForInviteBuddies,
                              final int requestCodeForInviteByPhone,
                              final int requestCodeForInviteRoomSystem) {
        String finalSmsContent = smsContent;
        if (StringUtils.isEmpty(finalSmsContent)) {
            finalSmsContent = content;
        }
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_TOPIC, topic);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_SMS_CONTENT, finalSmsContent);
        bundle.putString(KEY_MEETING_URL, meetingUrl);
        bundle.putLong(KEY_MEETING_ID, meetingId);
        bundle.putString(KEY_MEETING_PASSWORD, meetingPwd);
        bundle.putString(KEY_MEETING_RAW_PASSWORD, meetingRawPwd);
        bundle.putInt(KEY_REQUEST_CODE_BUDDIES, requestCodeForInviteBuddies);
        bundle.putInt(KEY_REQUEST_CODE_BY_PHONE, requestCodeForInviteByPhone);
        bundle.putInt(KEY_REQUEST_CODE_ROOM_SYSTEM, requestCodeForInviteRoomSystem);

        if (ZmBaseActionSheet.shouldShow(manager, TAG, null)) {
            PListInviteActionSheet dialog = new PListInviteActionSheet();
            dialog.setArguments(bundle);
            dialog.showNow(manager, TAG);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the arguments makes any click that arrives after destruction a no-op.
        inviteArgs = null;
    }

    /**
     * Holds the unpacked invite arguments. Its package-private fields are read directly by
     * onActionClick and startPhoneInvite, and any field may be null or 0 when its key was absent.
     */
    public static class InviteArgs {
        @Nullable
        String topic;
        @Nullable
        String content;
        @Nullable
        String smsContent;
        @Nullable
        String meetingUrl;
        long meetingId;
        @Nullable
        String meetingPassword;
        @Nullable
        String meetingRawPassword;
        int requestCodeForInviteBuddies;
        int requestCodeForInviteByPhone;
        int requestCodeForInviteRoomSystem;

        public InviteArgs(@Nullable String topic,
                          @Nullable String content,
                          @Nullable String smsContent,
                          @Nullable String meetingUrl,
                          long meetingId, @Nullable String meetingPassword,
                          @Nullable String meetingRawPassword,
                          int requestCodeForInviteBuddies,
                          int requestCodeForInviteByPhone,
                          int requestCodeForInviteRoomSystem) {
            this.topic = topic;
            this.content = content;
            this.smsContent = smsContent;
            this.meetingUrl = meetingUrl;
            this.meetingId = meetingId;
            this.meetingPassword = meetingPassword;
            this.meetingRawPassword = meetingRawPassword;
            this.requestCodeForInviteBuddies = requestCodeForInviteBuddies;
            this.requestCodeForInviteByPhone = requestCodeForInviteByPhone;
            this.requestCodeForInviteRoomSystem = requestCodeForInviteRoomSystem;
        }
    }

    private void startPhoneInvite(@NonNull Activity activity) {
        // Guards separately because this method does not depend on onActionClick's earlier null
        // check.
        if (inviteArgs == null) {
            return;
        }
        ZmPlistShowInviteActionParams inviteActionParams = new ZmPlistShowInviteActionParams(activity, ZmPlistShowInviteActionParams.ZmInviteAction.INVITE_PHONE_FRAGMENT.ordinal());
        inviteActionParams.setRequestCode(inviteArgs.requestCodeForInviteByPhone);
        MeetingInviteHelper.showInviteAction(inviteActionParams);
        ZmEventTracker.trackEvent(12);
    }

    /**
     * Returns false when there is no conference context or when the app parameter
     * "no_dial_out_to_phone" is true. Otherwise it needs a meeting item with telephony not turned
     * off, dial-out not disabled by BOConfigHelper, and either a nonzero call-out type on the
     * meeting or call-out support from PhoneCallOutHelper. Example: call-out type 0, helper
     * support true and telephony on gives true.
     */
    private static boolean canCallOut() {
        final IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        if (confContext.getAppContextParams().getBoolean("no_dial_out_to_phone", false)) {
            return false;
        }
        final MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
        // A missing meeting item reads as type 0 here, and the return expression then rejects it
        // anyway.
        int supportCallOutType = meetingItem != null ? meetingItem.getSupportCallOutType() : 0;
        final boolean phoneCallOut = PhoneCallOutHelper.isCallOutSupported();
        return (supportCallOutType != 0 || phoneCallOut) && meetingItem != null && !meetingItem.getTelephonyOff()
                && !BOConfigHelper.isDialOutDisabled();
    }

    private static boolean hasH323() {
        // False when either the conference context or its meeting item is missing; otherwise it is
        // the meeting's own flag.
        final IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem == null) {
            return false;
        }
        return meetingItem.getIsH323Enabled();
    }


    private static int getInviteFlags() {
        // A bit mask read by addInviteItems to decide which of the SMS, e-mail and copy-link rows
        // appear.
        return InviteOptions.Flags.get();
    }

    private void copyInviteLink(@NonNull FragmentActivity activity) {
        // Tracked before the check, so the event is recorded whether or not the link is copied.
        ZmEventTracker.trackEvent(67);
        if (BOConfigHelper.checkCanCopyInviteLink(activity)) {
            MeetingInviteHelper.copyInviteLink(activity);
        }
    }

    /**
     * Appends rows to the caller's list in a fixed order: share apps (82), then SMS apps (81),
     * e-mail apps (80), buddy invite (83), copy link (84), call out (87), phone invite (89) and
     * room system (88). It is static, so it depends only on the context and global state, not on
     * this sheet's arguments. Example: flags 5 set bits 0 and 2, which gives SMS-app rows and the
     * copy-link row but no e-mail rows.
     */
    public static void addInviteItems(@NonNull Context context, @NonNull ArrayList<ZmIncomingMenuItem> datas) {
        int requestCode = getInviteFlags();

        List<ResolveInfo> infos = ZmMimeTypeUtils.queryInviteApps(context);
        int txtTitleColor = context.getResources().getColor(AppResources.color.zm_v2_txt_primary);
        for (ResolveInfo info : infos) {
            datas.add(new ZmIncomingMenuItem(info,
                    ZmMimeTypeUtils.getInviteAppName(context, info),
                    ZmMimeTypeUtils.getInviteAppIcon(context, info),
                    82, txtTitleColor));
        }

        // When this config flag is true, only the share-app rows remain; the method returns before
        // every later row, including call-out and room system.
        boolean disableInviteByPhoneFreeCall = ConfigFlags.getBoolean(context, AppResources.bool.zm_config_invite_by_only_action_meeting_invite, false);

        if (disableInviteByPhoneFreeCall) {
            return;
        }

        // bit 0: SMS apps, bit 1: e-mail apps, bit 2: copy link
        if ((requestCode & 1) != 0) {
            infos = ZmMimeTypeUtils.querySmsApps(context);
            for (ResolveInfo info : infos) {
                datas.add(new ZmIncomingMenuItem(info,
                        ZmMimeTypeUtils.getInviteAppName(context, info),
                        ZmMimeTypeUtils.getInviteAppIcon(context, info),
                        81,
                        txtTitleColor));
            }
        }

        if ((requestCode & 2) != 0) {
            infos = ZmMimeTypeUtils.queryEmailApps(context);
            for (ResolveInfo info : infos) {
                datas.add(new ZmIncomingMenuItem(info,
                        ZmMimeTypeUtils.getInviteAppName(context, info),
                        ZmMimeTypeUtils.getInviteAppIcon(context, info),
                        80,
                        txtTitleColor));
            }
        }

        int buddyType = MeetingInviteHelper.getBuddyInviteType();

        if (MeetingInviteHelper.isBuddyInviteEnabled() && BOConfigHelper.isBuddyInviteTypeEnabled(buddyType)) {
            // Only buddy types 0 and 2, each with its IM setting enabled, set both ids. Any other
            // type, or a disabled setting, leaves them at 0 and adds no row. The drawable id is
            // used only in that check, not on the row.
            int labelId = 0;
            int dataSourceId = 0;
            switch (buddyType) {
                case 0:
                    if (ConfContext2.getInstance().getAppSettings().isFacebookImEnabled()) {
                        labelId = AppResources.string.zm_lbl_invite_buddy_fb;
                        dataSourceId = AppResources.drawable.zm_ic_setting_fb;
                    }
                    break;
                case 2:
                    if (ConfContext2.getInstance().getAppSettings().isGoogleImEnabled()) {
                        labelId = AppResources.string.zm_lbl_invite_buddy_google;
                        dataSourceId = AppResources.drawable.zm_ic_setting_google;
                    }
                    break;
                default:
                    break;
            }
            if (labelId > 0 && dataSourceId > 0) {
                datas.add(new ZmIncomingMenuItem(context.getString(labelId),
                        83, txtTitleColor));
            }
        }

        IDefaultConfContext zoomConfContext = ConfContext2.getInstance().getDefaultConfContext();
        if (zoomConfContext != null) {
            zoomConfContext.hasZoomIM();
        }

        // The copy-link row needs both the config flag to be off and bit 2 of the invite flags to
        // be set.
        if (!ConfigFlags.getBoolean(context, AppResources.bool.zm_config_no_copy_url, false)
                && (requestCode & 4) != 0) {
            datas.add(new ZmIncomingMenuItem(context.getString(AppResources.string.zm_lbl_copy_invite_link_155922),
                    84,txtTitleColor));
        }

        if (canCallOut()) {
            datas.add(new ZmIncomingMenuItem(
                    context.getString(
                            AppResources.string.zm_room_system_title_call_out),
                    87, txtTitleColor));
        }

        // The phone-invite row depends only on this helper flag, not on the invite flag bits.
        final boolean isPboERCEnable = MeetingInviteHelper.isZoomPhoneInviteEnabled();
        if (isPboERCEnable) {
            datas.add(new ZmIncomingMenuItem(
                    context.getString(AppResources.string.zm_invite_by_zoom_phone_label_240490),
                    89,txtTitleColor));
        }

        final IDefaultConfContext meetingContext = ConfContext2.getInstance().getDefaultConfContext();
        // An end-to-end encrypted meeting hides the room-system row even when H.323 is enabled; a
        // missing context counts as not encrypted.
        boolean isE2EEncrypted = false;
        if (meetingContext != null) {
            isE2EEncrypted = meetingContext.isE2EEncMeeting();
        }
        if (hasH323() && !isE2EEncrypted) {
            boolean savedInvite = PreferenceUtil.readBooleanValue("sdk_no_invite_room_call_in", false);
            boolean savedRooomPhone = PreferenceUtil.readBooleanValue("sdk_no_invite_room_call_out", false);
            // The row is added unless both saved preferences are true; a single false is enough to
            // show it.
            if (!savedInvite || !savedRooomPhone) {
                datas.add(new ZmIncomingMenuItem(
                        context.getString(AppResources.string.zm_lbl_invite_room_system),
                        88,txtTitleColor));
            }

        }
    }

}
