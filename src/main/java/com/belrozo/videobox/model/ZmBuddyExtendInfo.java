/*
 * Collects a contact's phone data from one of three sources: a messenger buddy, an address-book
 * contact, or a cloud integration contact feed. Fields that a source does not supply keep their
 * defaults. Readers go through IBuddyExtendInfo. getAudioCallType picks the call route from the
 * SIP number and the CmmSIPCallManager settings, and canMakePhoneCall builds on that choice.
 * getMatchedPBXNumberObj and getPhoneCallNumbersForPBX search and collect the numbers by their
 * digits. The object is Serializable, but the AAD bundle is transient and is null after the object
 * is read back.
 */
package com.belrozo.videobox.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.proguard.PbxNumberMatch;
import us.zoom.proguard.StringUtils;
import com.belrozo.videobox.ptapp.IMProtos;
import us.zoom.zmsg.model.CallType;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.model.pbx.PhoneBean;
import us.zoom.zmsg.ptapp.jnibean.ICloudSIPCallNumber;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * The phone numbers and call barriers of one contact, copied from the messenger's buddy or from an
 * address-book contact, and the call type an audio call to it takes.
 */
public class ZmBuddyExtendInfo implements IBuddyExtendInfo, Serializable {
    /**
     * A fixed serialVersionUID keeps saved instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    @Nullable
    private String sipPhoneNumber;
    @Nullable
    private String phoneNumber;
    /**
     * The three barrier flags are only set by fromZoomBuddy; the other sources leave them false.
     */
    private boolean imBlockedByIB;
    private boolean phoneCallBlockedByIB;
    private boolean smsBlockedByIB;
    private boolean reallySameAccountContact;
    private boolean inLinkedOrg;
    /**
     * This flag and completedAdditionalNumbers are set separately. The buddy source takes the flag
     * from hasAdditionalNumbers, while the cloud source derives it from the list.
     */
    private boolean additionalNumbers;
    @Nullable
    private ArrayList<String> completedAdditionalNumbers;
    private boolean fromPhoneContacts;
    /**
     * Only fromZoomBuddy sets this field, so the extension, direct and company numbers exist only
     * for buddies.
     */
    @Nullable
    private ContactCloudSIP cloudSIP;
    @Nullable
    private HashMap<String, String> labelledPhoneNumbers;
    @Nullable
    private ArrayList<String> externalCloudNumbers;
    private boolean pbxPhoneBookWebSearch;
    private int lastMatchScore;
    /** The core's parameters for adding a directory (AAD) contact to its store; not kept when the info is saved. */
    @Nullable
    private transient Bundle addAADContactToDBParams;

    @NonNull
    public static ZmBuddyExtendInfo fromZoomBuddy(@NonNull ZoomBuddy buddy) {
        ZmBuddyExtendInfo info = new ZmBuddyExtendInfo();
        info.sipPhoneNumber = buddy.getSipPhoneNumber();
        // A buddy with an empty phone number falls back to its profile phone number.
        info.phoneNumber = StringUtils.isEmpty(buddy.getPhoneNumber()) ? buddy.getProfilePhoneNumber() : buddy.getPhoneNumber();
        info.imBlockedByIB = buddy.isIMBlockedByIB();
        info.phoneCallBlockedByIB = buddy.isPhoneCallBlockedByIB();
        info.smsBlockedByIB = buddy.isSMSBlockedByIB();
        info.reallySameAccountContact = buddy.isReallySameAccountContact();
        info.inLinkedOrg = buddy.isInLinkedOrg();
        info.additionalNumbers = buddy.hasAdditionalNumbers();
        List<String> additional = buddy.getCompletedAdditionalNumbers();
        // The list and the map are copied into an ArrayList and a HashMap, so the info keeps
        // serializable collections of its own, apart from the buddy's.
        info.completedAdditionalNumbers = additional == null ? null : new ArrayList<>(additional);
        ICloudSIPCallNumber cloudSIPCallNumber = ZoomBuddy.getCloudSIPCallNumber(buddy);
        info.cloudSIP = cloudSIPCallNumber == null ? null : ContactCloudSIP.from(cloudSIPCallNumber);
        Map<String, String> labelled = buddy.getLabelledPhoneNumbers();
        info.labelledPhoneNumbers = labelled == null ? null : new HashMap<>(labelled);
        info.addAADContactToDBParams = buddy.getAddAADContactToDBParams();
        return info;
    }

    @NonNull
    public static ZmBuddyExtendInfo fromContact(@NonNull ZmContact contact) {
        ZmBuddyExtendInfo info = new ZmBuddyExtendInfo();
        // An address-book contact supplies only its normalized number, and fromPhoneContacts marks
        // where it came from.
        info.phoneNumber = contact.normalizedNumber;
        info.fromPhoneContacts = true;
        return info;
    }

    /** A cloud address-book contact: its first phone number, the other and customized numbers after it. */
    @NonNull
    public static ZmBuddyExtendInfo fromCloudContact(@NonNull IMProtos.CmmIntegrationContactFeed feed) {
        ZmBuddyExtendInfo info = new ZmBuddyExtendInfo();
        ArrayList<String> numbers = new ArrayList<>();
        for (IMProtos.CmmIntegrationContactNumber number : feed.getPhoneNumbersList()) {
            numbers.add(number.getNumber());
        }
        for (IMProtos.CmmIntegrationContactNumber number : feed.getCustomizedNumbersList()) {
            numbers.add(number.getNumber());
        }
        // The full list is copied before the first number is removed, so externalCloudNumbers
        // still holds it. For example, phone numbers [A, B] and customized [C] give
        // externalCloudNumbers [A, B, C], phoneNumber A, additional numbers [B, C] and the flag
        // true.
        info.externalCloudNumbers = new ArrayList<>(numbers);
        if (!numbers.isEmpty()) {
            info.phoneNumber = numbers.remove(0);
        }
        // An empty feed leaves phoneNumber null, sets the flag false and leaves an empty list
        // rather than null.
        info.additionalNumbers = !numbers.isEmpty();
        info.completedAdditionalNumbers = numbers;
        return info;
    }

    @Override
    @Nullable
    public String getSipPhoneNumber() {
        return sipPhoneNumber;
    }

    @Override
    @Nullable
    public String getBuddyPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void setBuddyPhoneNumber(@Nullable String number) {
        phoneNumber = number;
    }

    @Override
    public boolean isPbxPhoneBookWebSearch() {
        return pbxPhoneBookWebSearch;
    }

    @Override
    public void setPbxPhoneBookWebSearch(boolean webSearch) {
        pbxPhoneBookWebSearch = webSearch;
    }

    @Override
    public void setLastMatchScore(int score) {
        lastMatchScore = score;
    }

    public boolean isFromPhoneContacts() {
        return fromPhoneContacts;
    }

    @Override
    public boolean isIMBlockedByIB() {
        return imBlockedByIB;
    }

    @Override
    public boolean isPhoneCallBlockedByIB() {
        return phoneCallBlockedByIB;
    }

    @Override
    public boolean isSMSBlockedByIB() {
        return smsBlockedByIB;
    }

    @Override
    public boolean isReallySameAccountContact() {
        return reallySameAccountContact;
    }

    /** The contact is in an organization linked to the user's. */
    public boolean isInLinkedOrg() {
        return inLinkedOrg;
    }

    /** The contact has a SIP phone number (it is called over the SIP line, as getAudioCallType takes it). */
    public boolean isSIPAccount() {
        return !StringUtils.isEmpty(sipPhoneNumber);
    }

    @Override
    public boolean hasAdditionalNumbers() {
        return additionalNumbers;
    }

    @Override
    @Nullable
    public List<String> getCompletedAdditionalNumbers() {
        return completedAdditionalNumbers;
    }

    /**
     * A SIP number goes through the cloud PBX when the account has one, else through the SIP phone line
     * when the phone tab is on; a plain number is dialed by the device; nothing else is a phone call.
     */
    @NonNull
    public CallType getAudioCallType() {
        // The checks run in order. If a contact has a SIP number but neither cloud PBX nor the
        // phone tab is on, it falls through to its plain number and gets SystemPhoneCall. If it
        // has neither number, it gets MeetingCall.
        if (!StringUtils.isEmpty(sipPhoneNumber)) {
            CmmSIPCallManager sip = CmmSIPCallManager.getInstance();
            if (sip.isCloudPbxEnabled()) {
                return CallType.PbxPhoneCall;
            }
            if (sip.isEnablePhoneTab()) {
                return CallType.SipPhoneCall;
            }
        }
        if (!StringUtils.isEmpty(phoneNumber)) {
            return CallType.SystemPhoneCall;
        }
        return CallType.MeetingCall;
    }

    @Override
    public boolean canMakePhoneCall() {
        // MeetingCall means the contact has no number that can be dialled, so it counts as no
        // phone call, the same as a barrier.
        return !phoneCallBlockedByIB && getAudioCallType() != CallType.MeetingCall;
    }

    /** The contact's cloud PBX numbers; null when it has none. */
    @Nullable
    public ContactCloudSIP getICloudSIPCallNumber() {
        return cloudSIP;
    }

    @Override
    @Nullable
    public Object getICloudSIPCallNumberObj() {
        return cloudSIP;
    }

    @Override
    @Nullable
    public String getExtensionNumber() {
        return cloudSIP == null ? null : cloudSIP.getExtension();
    }

    /** The contact's first direct number, else its company number; null without cloud PBX numbers. */
    @Override
    @Nullable
    public String getCloudDefaultPhoneNo() {
        if (cloudSIP == null) {
            return null;
        }
        List<String> direct = cloudSIP.getDirectNumber();
        // A direct list that is empty or starts with an empty string falls back to the company
        // number, which may itself be null.
        if (direct != null && !direct.isEmpty() && !StringUtils.isEmpty(direct.get(0))) {
            return direct.get(0);
        }
        return cloudSIP.getCompanyNumber();
    }

    @Override
    @Nullable
    public Object getPhoneBeanObj() {
        return cloudSIP == null ? null : cloudSIP.getPhoneBean();
    }

    /**
     * The extension matches as type 0 and the other cloud numbers as type 1 (the row's number types); the shown
     * number takes its type and label from the phone bean.
     */
    @Override
    @Nullable
    public Object getMatchedPBXNumberObj(@Nullable String query, boolean includeExtension) {
        // Only the query's digits are compared, so "+1 (555)" searches for "1555". A query with no
        // digits matches nothing.
        String key = query == null ? "" : query.replaceAll("[^0-9]", "");
        if (cloudSIP == null || key.isEmpty()) {
            return null;
        }
        // The extension is tried before any other number, and only when includeExtension is set.
        if (includeExtension && holdsDigits(cloudSIP.getExtension(), key)) {
            return new PbxNumberMatch(cloudSIP.getExtension(), 0, null);
        }
        List<String> numbers = new ArrayList<>();
        if (cloudSIP.getDirectNumber() != null) {
            numbers.addAll(cloudSIP.getDirectNumber());
        }
        // The company number is searched after the direct numbers. If it is null, holdsDigits
        // rejects it.
        numbers.add(cloudSIP.getCompanyNumber());
        PhoneBean bean = cloudSIP.getPhoneBean();
        for (String number : numbers) {
            if (holdsDigits(number, key)) {
                // Only the number that getCloudDefaultPhoneNo picks gets the phone bean's type and
                // label.
                if (bean != null && StringUtils.isSameString(number, getCloudDefaultPhoneNo())) {
                    return new PbxNumberMatch(number, bean.getType(), bean.getLabel());
                }
                return new PbxNumberMatch(number, 1, null);
            }
        }
        return null;
    }

    private static boolean holdsDigits(@Nullable String number, @NonNull String key) {
        // Both sides are reduced to digits, so "555-0100" holds the key "5550".
        return !StringUtils.isEmpty(number) && number.replaceAll("[^0-9]", "").contains(key);
    }

    @Override
    @NonNull
    public Map<String, String> getLabelledPhoneNumbersForInterface() {
        // The stored map itself is returned. When no map is stored, a new empty map is returned,
        // and writes to it are not kept.
        return labelledPhoneNumbers == null ? new HashMap<>() : labelledPhoneNumbers;
    }

    @Override
    @Nullable
    public Collection<String> getExternalCloudNumbers() {
        return externalCloudNumbers;
    }

    @Override
    @Nullable
    public Bundle getAddAADContactToDBParams() {
        return addAADContactToDBParams;
    }

    @Override
    @Nullable
    public Object getProfileAdditionalNumbersObj() {
        return getLabelledPhoneNumbers(false);
    }

    /**
     * The contact's additional numbers with their labels (the profile's numbers carry no label here); null when it has
     * none. Every caller passes false; no file tells what true would add.
     */
    @Nullable
    public List<AdditionalNumber> getLabelledPhoneNumbers(boolean option) {
        if (completedAdditionalNumbers == null) {
            return null;
        }
        // The list is rebuilt on every call from completedAdditionalNumbers, with a null label on
        // each entry.
        List<AdditionalNumber> numbers = new ArrayList<>(completedAdditionalNumbers.size());
        for (String number : completedAdditionalNumbers) {
            numbers.add(new AdditionalNumber(number, null));
        }
        return numbers;
    }

    @Override
    @NonNull
    public Set<String> getPhoneCallNumbersForPBX() {
        // A LinkedHashSet drops repeated numbers and keeps the order in which they are added. The
        // SIP number comes first, then the plain number, the additional numbers, the extension and
        // the direct numbers. The company number is not included.
        Set<String> numbers = new LinkedHashSet<>();
        addNumber(numbers, sipPhoneNumber);
        addNumber(numbers, phoneNumber);
        if (completedAdditionalNumbers != null) {
            for (String number : completedAdditionalNumbers) {
                addNumber(numbers, number);
            }
        }
        if (cloudSIP != null) {
            addNumber(numbers, cloudSIP.getExtension());
            List<String> direct = cloudSIP.getDirectNumber();
            if (direct != null) {
                for (String number : direct) {
                    addNumber(numbers, number);
                }
            }
        }
        return numbers;
    }

    private static void addNumber(@NonNull Set<String> numbers, @Nullable String number) {
        // Null and empty numbers are skipped, so the set never holds an empty entry.
        if (!StringUtils.isEmpty(number)) {
            numbers.add(number);
        }
    }
}
