package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.PhoneProtos.IEntityCallerIDProto;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXIntercomCallUserProto;
import com.belrozo.videobox.ptapp.PhoneProtos.SipCallerIDProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.CmmSIPLineCallItem;
import us.zoom.zphone.zpbx.server.IPBXKeysPositionsService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPLineMgrAPI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;

/**
 * The user's phone lines as the screens see them: the own line and the shared lines, their calls,
 * registration, caller ids, intercom users and parked shared-line calls. Line data comes from the
 * PBX module's line manager (ISIPLineMgrAPI); registration results, intercom users and parked
 * calls are kept here as the core reports them.
 */
public class SipLineManager {
    private static final String TAG = "SipLineManager";

    @Nullable
    private static SipLineManager instance;

    @NonNull
    private final Map<String, SipRegisterResult> registerResults = new HashMap<>();
    @Nullable
    private List<PBXIntercomCallUserProto> intercomUsers;
    /** Parked shared-line calls by line-call id. */
    @NonNull
    private final Map<String, CmmCallParkParamBean> parkedCalls = new HashMap<>();

    @NonNull
    private final ISIPLineMgrEventSinkUI.Listener registerListener = new ISIPLineMgrEventSinkUI.LineMgrEventSink() {
        @Override
        public void onRegisterResult(String lineId, SipRegisterResult result) {
            if (lineId != null) {
                synchronized (registerResults) {
                    registerResults.put(lineId, result);
                }
            }
        }
    };

    public static synchronized SipLineManager getInstance() {
        if (instance == null) {
            instance = new SipLineManager();
        }
        return instance;
    }

    private SipLineManager() {
        ISIPLineMgrEventSinkUI.getInstance().addListener(registerListener);
    }

    @Nullable
    private ISIPLineMgrAPI getLineMgrAPI() {
        IPBXModule module = AppModuleHolder.getInstance().getPbxModule();
        return module == null ? null : module.getSIPLineMgrAPI();
    }

    public void addListener(@Nullable ISIPLineMgrEventSinkUI.Listener listener) {
        ISIPLineMgrEventSinkUI.getInstance().addListener(listener);
    }

    public void removeListener(@Nullable ISIPLineMgrEventSinkUI.Listener listener) {
        ISIPLineMgrEventSinkUI.getInstance().removeListener(listener);
    }

    /** Asks the core to reload the lines; registration results come back through the sink. */
    public void refresh() {
        ISIPLineMgrAPI api = getLineMgrAPI();
        if (api != null) {
            api.refresh();
        }
    }

    /** The PBX user info changed (extension, lines): the registration kept here is stale. */
    public void refreshPbxUserInfo() {
        synchronized (registerResults) {
            registerResults.clear();
        }
        refresh();
    }

    /** Whose shared line the call is on (its owner), or null for a call on the user's own line. */
    @Nullable
    public String getCallLabel(@Nullable SipCallInfo call) {
        CmmSIPLine line = call == null ? null : getLine(call.getLineId());
        return line == null || !line.isSharedLine() ? null : line.getOwner();
    }

    @Nullable
    public CmmSIPLine getLine(@Nullable String lineId) {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return api == null ? null : api.getLine(lineId);
    }

    /** The line the bean's call runs on (the default line when the call names none). */
    @Nullable
    public CmmSIPLine getLineByBean(@NonNull MergeCallParam bean) {
        SipCallInfo call = CmmSIPCallManager.getInstance().getCallItem(bean.getCallId());
        String lineId = call instanceof PBXCallItem ? ((PBXCallItem) call).getLineId() : null;
        return StringUtils.isEmpty(lineId) ? getDefaultLine() : getLine(lineId);
    }

    /** The company's main number of the user's phone line (the cloud SIP number's, as ZMPhoneSearchHelper reads it); null without one. */
    @Nullable
    public String getCompanyNumber() {
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger = CmmSIPCallManager.getZoomMessenger2();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy me = messenger == null ? null : messenger.getMyself();
        us.zoom.zmsg.ptapp.jnibean.ICloudSIPCallNumber number = me == null ? null
                : us.zoom.zmsg.ptapp.jnibean.ZoomBuddy.getCloudSIPCallNumber(me);
        return number == null ? null : number.getCompanyNumber();
    }

    @Nullable
    public CmmSIPLine getDefaultLine() {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return api == null ? null : api.getDefaultLine();
    }

    /** The own line's id (the default line that is not shared). */
    public boolean isOwnLine(@Nullable String lineId) {
        CmmSIPLine line = getDefaultLine();
        return line != null && !line.isSharedLine() && lineId != null && lineId.equals(line.getLineId());
    }

    @Nullable
    public SipRegisterResult getRegisterResult(@Nullable String lineId) {
        if (lineId == null) {
            return null;
        }
        synchronized (registerResults) {
            SipRegisterResult result = registerResults.get(lineId);
            if (result != null) {
                return result;
            }
        }
        ISIPLineMgrAPI api = getLineMgrAPI();
        byte[] data = api == null ? null : api.getRegisterResult(lineId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return new SipRegisterResult(PhoneProtos.CmmSIPCallRegResultProto.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getRegisterResult");
            return null;
        }
    }

    /** Registration of the own (default) line. */
    @Nullable
    public SipRegisterResult getMyRegisterResult() {
        CmmSIPLine line = getDefaultLine();
        return line == null ? null : getRegisterResult(line.getLineId());
    }

    public boolean isLineRegistered(@Nullable String lineId) {
        SipRegisterResult result = getRegisterResult(lineId);
        return result != null && result.isRegistered();
    }

    /** Whether the own line is registered. */
    public boolean isLineRegistered() {
        return isLineRegistered(getDefaultLineId());
    }

    /** The response code of the own line's last failed registration, 0 when none. */
    public int getRegisterErrorCode() {
        SipRegisterResult result = getMyRegisterResult();
        return result == null || result.isRegistered() ? 0 : result.getRespCode();
    }

    /** The connection alert shows while the own line is not registered. */
    public boolean shouldShowConnectAlert() {
        return shouldShowConnectAlert(getMyRegisterResult());
    }

    public boolean shouldShowConnectAlert(@Nullable SipRegisterResult result) {
        return result != null && !result.isRegistered() && !result.isRegisterIdle()
                && result.getRegStatus() != SipRegisterResult.REG_STATUS_NONE;
    }

    @Nullable
    private String getDefaultLineId() {
        CmmSIPLine line = getDefaultLine();
        return line == null ? null : line.getLineId();
    }

    /** A pushed call is for this line when the push names it (an unnamed push is for the own line). */
    public boolean isLineMatchesNosSIPCall(@Nullable String lineId, @Nullable NosSIPCallItem item) {
        if (item == null || StringUtils.isEmpty(lineId)) {
            return false;
        }
        String toLineId = item.getToLineId();
        if (StringUtils.isEmpty(toLineId)) {
            return isOwnLine(lineId);
        }
        return lineId.equals(toLineId);
    }

    /** The id the phone system keeps a call's history and notes under (null without a call). */
    @Nullable
    public String getCallId(@Nullable SipCallInfo call) {
        return call == null ? null : call.getCallId();
    }

    /** The pushed call goes to the own line. */
    public boolean isNosSIPCallForMyLine(@Nullable NosSIPCallItem item) {
        return isLineMatchesNosSIPCall(getDefaultLineId(), item);
    }

    /** The pushed call goes to one of the user's lines (own or shared). */
    public boolean isNosSIPCallForMyAllLine(@Nullable NosSIPCallItem item) {
        if (item == null) {
            return false;
        }
        String toLineId = item.getToLineId();
        if (StringUtils.isEmpty(toLineId)) {
            return isNosSIPCallForMyLine(item);
        }
        return getLine(toLineId) != null;
    }

    @Nullable
    public CmmSIPLineCallItem getLineCallItem(@Nullable String lineCallId) {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return api == null ? null : api.getLineCallItem(lineCallId);
    }

    /** The line call with this line-call id, else the one bound to the local call with this id. */
    @Nullable
    public CmmSIPLineCallItem getLineBuddy(@Nullable String id) {
        ISIPLineMgrAPI api = getLineMgrAPI();
        if (api == null) {
            return null;
        }
        CmmSIPLineCallItem item = api.getLineCallItem(id);
        return item != null ? item : api.getLineCallItemBySipCallId(id);
    }

    /** The line calls of one shared-line user. */
    @NonNull
    public List<CmmSIPLineCallItem> getLineBuddies(@Nullable String userId) {
        List<CmmSIPLineCallItem> result = new ArrayList<>();
        ISIPLineMgrAPI api = getLineMgrAPI();
        if (api == null) {
            return result;
        }
        for (String id : api.getLineCallIdsOfUser(userId)) {
            CmmSIPLineCallItem item = api.getLineCallItem(id);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /** The users whose lines are shared with the user, own user first. */
    @NonNull
    public List<SharedLine> getSharedLines() {
        List<SharedLine> lines = new ArrayList<>();
        ISIPLineMgrAPI api = getLineMgrAPI();
        if (api == null) {
            return lines;
        }
        for (String userId : api.getSharedLineUserIds()) {
            long handle = api.getSharedLineHandle(userId);
            if (handle != 0) {
                lines.add(new SharedLine(handle));
            }
        }
        return lines;
    }

    @Nullable
    public SharedLine getSharedLine(@Nullable String userId) {
        ISIPLineMgrAPI api = getLineMgrAPI();
        long handle = api == null ? 0 : api.getSharedLineHandle(userId);
        return handle == 0 ? null : new SharedLine(handle);
    }

    /** Position of the user in getSharedLines, -1 when not there. */
    public int indexOfSharedLine(@Nullable String userId) {
        ISIPLineMgrAPI api = getLineMgrAPI();
        if (api == null || userId == null) {
            return -1;
        }
        int index = 0;
        for (String id : api.getSharedLineUserIds()) {
            if (api.getSharedLineHandle(id) == 0) {
                continue;
            }
            if (userId.equals(id)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /** The line call left its line (line state 0): the core drops it. */
    public void removeSipBuddy(@Nullable String lineCallId) {
        ISIPLineMgrAPI api = getLineMgrAPI();
        if (api != null) {
            api.removeLineCall(lineCallId);
        }
    }

    @NonNull
    public List<String> getAllLineCallIds() {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return api == null ? new ArrayList<>() : new ArrayList<>(api.getAllLineCallIds());
    }

    /** The line call carries a local SIP call. */
    public boolean hasLineCall(@Nullable String lineCallId) {
        CmmSIPLineCallItem item = getLineCallItem(lineCallId);
        return item != null && item.hasSipCall();
    }

    /** The local call id of a line call, the line-call id itself when it has none. */
    @Nullable
    public String getCallIdForLine(@Nullable String lineCallId) {
        CmmSIPLineCallItem item = getLineCallItem(lineCallId);
        if (item == null || StringUtils.isEmpty(item.getCallId())) {
            return lineCallId;
        }
        return item.getCallId();
    }

    public boolean switchCall(@Nullable String lineCallId) {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return api != null && api.switchCall(lineCallId);
    }

    @NonNull
    private static List<SipCallerIDProto> parseCallerIds(@Nullable byte[][] data) {
        List<SipCallerIDProto> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        for (byte[] item : data) {
            try {
                list.add(SipCallerIDProto.parseFrom(item));
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "parseCallerIds");
            }
        }
        return list;
    }

    @NonNull
    public List<SipCallerIDProto> getCallerIdList() {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return parseCallerIds(api == null ? null : api.getCallerIds());
    }

    /** The caller ids of one extension (a delegated line's owner). */
    @NonNull
    public List<SipCallerIDProto> getCallerIdList(@Nullable String extensionId) {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return parseCallerIds(api == null ? null : api.getCallerIdsOfExtension(extensionId));
    }

    @NonNull
    public List<IEntityCallerIDProto> getEntityCallerIdList() {
        List<IEntityCallerIDProto> list = new ArrayList<>();
        ISIPLineMgrAPI api = getLineMgrAPI();
        byte[][] data = api == null ? null : api.getEntityCallerIds();
        if (data == null) {
            return list;
        }
        for (byte[] item : data) {
            try {
                list.add(IEntityCallerIDProto.parseFrom(item));
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "getEntityCallerIdList");
            }
        }
        return list;
    }

    @Nullable
    public SipCallerIDProto getCurrentCallerId() {
        ISIPLineMgrAPI api = getLineMgrAPI();
        byte[] data = api == null ? null : api.getCurrentCallerId();
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return SipCallerIDProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getCurrentCallerId");
            return null;
        }
    }

    /** A caller id that can be shown: it has a number and is neither a block entry nor hidden. */
    public boolean isValidCallerId(@Nullable SipCallerIDProto callerId) {
        return callerId != null && !StringUtils.isEmpty(callerId.getNumber()) && !callerId.getIsTypeBlock();
    }

    /** The caller id in use is a validated number. */
    public boolean hasValidatedCallerDid() {
        return isValidCallerId(getCurrentCallerId());
    }

    /** The numbers of the caller ids marked as default (the user's primary DIDs). */
    @NonNull
    public List<String> getPrimaryDidList() {
        List<String> list = new ArrayList<>();
        for (SipCallerIDProto callerId : getCallerIdList()) {
            if (callerId.getIsDefaultNumber() && !StringUtils.isEmpty(callerId.getNumber())) {
                list.add(callerId.getNumber());
            }
        }
        return list;
    }

    @Nullable
    public PhoneProtos.SipPhoneIntegration getSipPhoneIntegration() {
        ISIPLineMgrAPI api = getLineMgrAPI();
        byte[] data = api == null ? null : api.getSipPhoneIntegration();
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.SipPhoneIntegration.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getSipPhoneIntegration");
            return null;
        }
    }

    public boolean isCallerReplacementEnabled() {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return api != null && api.isCallerReplacementEnabled();
    }

    public boolean isMultiCallerIdEnabled() {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return api != null && api.isMultiCallerIdEnabled();
    }

    public boolean isHideCallerIdAvailable() {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return api != null && api.isHideCallerIdAvailable();
    }

    public boolean isBlockTypeEnabled() {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return api != null && api.isBlockTypeEnabled();
    }

    public boolean isSpeedDialEnabled() {
        ISIPLineMgrAPI api = getLineMgrAPI();
        return api != null && api.isSpeedDialEnabled();
    }

    /** The speed dial keys of the user's desk phone (the lines page lists them); null when the core has none. */
    @Nullable
    public List<SpeedDialEntry> getSpeedDials() {
        IPBXModule module = AppModuleHolder.getInstance().getPbxModule();
        IPBXKeysPositionsService service = module == null ? null : module.getIPBXKeysPositionsService();
        return service == null ? null : service.getSpeedDialKeyList();
    }

    /** The intercom users reported last; null when the core reported none. */
    public void updateIntercomCallUsers(@Nullable List<PBXIntercomCallUserProto> users) {
        intercomUsers = users == null ? null : new ArrayList<>(users);
    }

    @NonNull
    public List<PBXIntercomCallUserProto> getIntercomUsers() {
        List<PBXIntercomCallUserProto> users = intercomUsers;
        return users == null ? Collections.emptyList() : users;
    }

    /** The intercom user with this user id, null when the user cannot be called by intercom. */
    @Nullable
    public PBXIntercomCallUserProto getIntercomUser(@Nullable String userId) {
        if (StringUtils.isEmpty(userId)) {
            return null;
        }
        for (PBXIntercomCallUserProto user : getIntercomUsers()) {
            if (userId.equals(user.getId()) && !user.getIsHidden()) {
                return user;
            }
        }
        return null;
    }

    /** A shared-line call was parked (event 1, as for the own park result) or left the park (any other event). */
    public void onSharedCallParkedEvent(int parkEvent, @Nullable String lineCallId, @Nullable CmmCallParkParamBean param) {
        if (lineCallId == null) {
            return;
        }
        synchronized (parkedCalls) {
            if (parkEvent == 1 && param != null) {
                parkedCalls.put(lineCallId, param);
            } else {
                parkedCalls.remove(lineCallId);
            }
        }
    }

    @NonNull
    public List<CmmCallParkParamBean> getCallParkParams() {
        synchronized (parkedCalls) {
            return new ArrayList<>(parkedCalls.values());
        }
    }

    /** The parked call with this park code (location number). */
    @Nullable
    public CmmCallParkParamBean getCallParkParam(@Nullable String parkCode) {
        if (StringUtils.isEmpty(parkCode)) {
            return null;
        }
        for (CmmCallParkParamBean bean : getCallParkParams()) {
            if (parkCode.equals(bean.getLocNum())) {
                return bean;
            }
        }
        return null;
    }
}
