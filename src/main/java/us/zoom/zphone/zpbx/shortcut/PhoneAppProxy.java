/*
 * Opens a phone app view for an SMS session. It packs settings from a PhoneAppConfig into a Bundle
 * and sends that Bundle as a message to the internal app module. The SMS context is serialized to
 * JSON: the user's language, the session id, the local contact and each other participant's name,
 * email and phone number. This JSON rides along in the context data. The activity must be a
 * ZMActivity, because its support fragment manager is handed to the receiver.
 */
package us.zoom.zphone.zpbx.shortcut;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.module.ZmModules;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.model.ZmPhoneAppModel;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.LanguageUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.PhoneAppConfig;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

public class PhoneAppProxy {

    private static final String TAG = "PhoneAppProxy";

    /**
     * Source of every value copied into the bundle and its context data.
     */
    @NonNull
    private final PhoneAppConfig data;

    public PhoneAppProxy(@NonNull PhoneAppConfig data) {
        this.data = data;
    }

    /**
     * Null and "" both count as missing.
     */
    public boolean hasAppId() {
        return !TextUtils.isEmpty(data.getAppId());
    }

    /**
     * The method silently does nothing without an app id, without the internal service, or when
     * the activity is not a ZMActivity. Only the missing app id case is logged.
     */
    public void showPbxApp(@NonNull Activity activity) {
        if (!hasAppId()) {
            Logger2.error(TAG, "showPbxApp >> appid is empty");
            return;
        }
        IZmZappInternalService internalService = ServiceLocator2.getInstance().getService(IZmZappInternalPtService.class);
        if (internalService == null || !(activity instanceof ZMActivity)) {
            return;
        }
        Logger2.debug(TAG, "onStartPbxApp");
        ZmPhoneAppModel info = new ZmPhoneAppModel();
        Bundle bundle = new Bundle();
        // One message type both selects the fragment class and supplies the ordinal of the
        // outgoing MessageEvent.
        ZmZappMsgType zappMsgType = ZmZappMsgType.OPEN_PHONE_APP_SMS_SUMMARY;
        bundle.putString("fragment_class_name", internalService.getMainZappFragmentClass(zappMsgType));
        // A hidden title is sent as "" instead of being left out, so the key is always present.
        bundle.putString("title", data.isTitleHidden() ? "" : data.getTitle());
        bundle.putBoolean("app", data.isApp());
        bundle.putString("inputText", StringUtils.safeString(data.getInputText()));
        bundle.putBoolean("isGroup", data.isGroup());
        ZmPhoneAppModel.Data appData = new ZmPhoneAppModel.Data();
        appData.setAppId(data.getAppId());
        appData.setActionId(data.getActionId());
        appData.setIconPath(data.getIconPath());
        appData.setAppFeature(data.getAppFeature());
        appData.setUrl(data.getUrl());
        appData.setGroup(data.isGroup());
        appData.setSessionId(data.getSessionId());
        appData.setOpenSrcStr(data.getOpenSrcStr());
        // getSmsExtensionJson returns "" when context is unavailable. safeString guards the
        // nullable return type.
        appData.setSmsExtensionJson(StringUtils.safeString(getSmsExtensionJson(data.getSessionId())));
        bundle.putSerializable("context_data", appData);
        info.setBundle(bundle);
        info.setFragmentManager(((ZMActivity) activity).getSupportFragmentManager());
        ServiceLocator2.getInstance().sendMessage(new MessageEvent(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), zappMsgType.ordinal(), info));
    }

    /**
     * Returns "" for an empty session id, an unknown session, a null local contact, or a session
     * with no other participants. Otherwise it returns JSON with the language, session id,
     * fromContact and toContacts. For example, a session with two other participants yields two
     * entries in toContacts.
     */
    @Nullable
    private String getSmsExtensionJson(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return "";
        }
        PhoneProtos.PBXMessageSession pbxSession = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        if (pbxSession == null) {
            return "";
        }

        PhoneAppSmsExtensionBean data = new PhoneAppSmsExtensionBean();
        data.setLang(LanguageUtils.getLanguage());
        data.setSessionId(sessionId);

        PhoneProtos.PBXMessageContact from = pbxSession.getMe();
        if (from == null) {
            return "";
        }
        PhoneAppSmsExtensionBean.PbxZAppSmsContactBean contact = new PhoneAppSmsExtensionBean.PbxZAppSmsContactBean();
        contact.setUserName(StringUtils.safeString(from.getDisplayName()));
        PBXMessageContact fromAdp = PBXMessageContact.fromProto(from);
        ZmBuddyMetaInfo fromItem;
        // The email is only filled when the contact resolves to a buddy entry. Otherwise it stays
        // unset in the JSON.
        if ((fromItem = fromAdp.getItem()) != null) {
            contact.setEmailAddress(StringUtils.safeString(fromItem.getAccountEmail()));
        }
        contact.setPhoneNumber(StringUtils.safeString(from.getPhoneNumber()));
        data.setFromContact(contact);

        List<PhoneProtos.PBXMessageContact> safeToContacts = pbxSession.getOthersList();
        // The local contact built above is discarded in this case, and the whole result becomes
        // "".
        if (CollectionUtils.isEmpty((Collection<?>) safeToContacts)) {
            return "";
        }
        ArrayList<PhoneAppSmsExtensionBean.PbxZAppSmsContactBean> contacts = new ArrayList<>();
        for (PhoneProtos.PBXMessageContact to : safeToContacts) {
            // Null entries are skipped, so toContacts can be shorter than the others list.
            if (to == null) {
                continue;
            }
            PhoneAppSmsExtensionBean.PbxZAppSmsContactBean toContact = new PhoneAppSmsExtensionBean.PbxZAppSmsContactBean();
            toContact.setUserName(StringUtils.safeString(to.getDisplayName()));
            PBXMessageContact toAdp = PBXMessageContact.fromProto(to);
            ZmBuddyMetaInfo toItem;
            if ((toItem = toAdp.getItem()) != null) {
                toContact.setEmailAddress(StringUtils.safeString(toItem.getAccountEmail()));
            }
            toContact.setPhoneNumber(StringUtils.safeString(to.getPhoneNumber()));
            contacts.add(toContact);
        }
        data.setToContacts(contacts);

        // A new Gson instance serializes the bean's fields directly each time.
        Gson gson = new Gson();
        String json = gson.toJson(data);
        Logger2.debug(TAG, "IPBXZappShortcutAPI showPbxApp getSmsExtensionJson: " + json);
        return json;
    }

}
