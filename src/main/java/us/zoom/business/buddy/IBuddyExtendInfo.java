package us.zoom.business.buddy;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The phone side of one contact (what a call to it can go through), kept beside the contact's
 * ZmBuddyMetaInfo. com.belrozo.videobox.model.ZmBuddyExtendInfo is the implementation.
 */
public interface IBuddyExtendInfo {
    /** Whether an information barrier forbids chatting with the contact. */
    boolean isIMBlockedByIB();

    /** Whether an information barrier forbids phone calls with the contact. */
    boolean isPhoneCallBlockedByIB();

    /** Whether an information barrier forbids text messages (SMS) with the contact. */
    boolean isSMSBlockedByIB();

    /** Whether the contact belongs to the same account (company) as the user. */
    boolean isReallySameAccountContact();

    /** Whether the contact is in an organization linked to the user's. */
    boolean isInLinkedOrg();

    /** The contact's SIP phone number (empty for none). */
    @Nullable
    String getSipPhoneNumber();

    /** The contact's own phone number (its profile's; an address-book entry's first number). */
    @Nullable
    String getBuddyPhoneNumber();

    void setBuddyPhoneNumber(@Nullable String number);

    /** Whether the contact came from the server (web) phone-book search. */
    boolean isPbxPhoneBookWebSearch();

    void setPbxPhoneBookWebSearch(boolean webSearch);

    /** How well the contact matched the last search keyword (the core's score). */
    void setLastMatchScore(int score);

    boolean hasAdditionalNumbers();

    /** The contact's additional numbers, completed to dialable form. */
    @Nullable
    List<String> getCompletedAdditionalNumbers();

    /** Whether an audio call to the contact can go through a phone line (system, SIP or PBX). */
    boolean canMakePhoneCall();

    /** The contact's cloud PBX extension (empty for none). */
    @Nullable
    String getExtensionNumber();

    /** The cloud PBX number shown for the contact besides its extension (empty or null for none). */
    @Nullable
    String getCloudDefaultPhoneNo();

    /** Every number a PBX call can reach the contact on: SIP, own, additional, extension and direct numbers. */
    @NonNull
    Set<String> getPhoneCallNumbersForPBX();

    /** The contact's phone numbers keyed by their labels (empty for none). */
    @NonNull
    Map<String, String> getLabelledPhoneNumbersForInterface();

    /** The numbers of the contact's cloud address-book entry (a text message can go to them), null for none. */
    @Nullable
    Collection<String> getExternalCloudNumbers();

    /** What the core needs to add the contact (a directory (AAD) contact) to its store when it is starred, null for none. */
    @Nullable
    Bundle getAddAADContactToDBParams();

    /** The contact's cloud PBX numbers (a ContactCloudSIP), null for none. */
    @Nullable
    Object getICloudSIPCallNumberObj();

    /** The contact's additional numbers (a List of AdditionalNumber), null for none. */
    @Nullable
    Object getProfileAdditionalNumbersObj();

    /** The type and label of the cloud PBX number shown for the contact and its count of numbers (a PhoneBean), null for none. */
    @Nullable
    Object getPhoneBeanObj();

    /**
     * The contact's PBX number that holds the digits of a search query (a PbxNumberMatch), null for none; the
     * extension is looked at only when includeExtension is set.
     */
    @Nullable
    Object getMatchedPBXNumberObj(@Nullable String query, boolean includeExtension);
}
