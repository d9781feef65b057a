/*
 * Static helpers that write user and contact data into the local roster, status and preference
 * stores, and resend pending message receipts over XMPP. The insert methods build a Contact from a
 * jid and optional details, mark it as needing sync, and pass it to ROSTER.insertOrUpdateRoster.
 * updateUserProfile sends a profile into the roster, or into SharedPreferenceManager when its jid
 * matches the stored sender_user_jid. handleRosterCallback stores a server roster list as live
 * contacts and clears their sync flag. sendOfflineReceipts walks stored OfflineReceipt rows and
 * sends delivered or read receipts for messages whose acknowledgement is still missing.
 */
package com.norroria.service;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.norroria.AppUtils;
import com.norroria.api.ChatManager;
import com.norroria.api.contacts.ProfileDetails;
import com.norroria.flycommons.Constants;
import com.norroria.flycommons.FlyUtils;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.SharedPreferenceManager;
import com.norroria.flycommons.models.Contact;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flydatabase.model.Message;
import com.norroria.flydatabase.model.OfflineReceipt;
import com.norroria.flydatabase.model.Roster;
import com.norroria.flydatabase.model.Status;
import com.norroria.flydatabase.model.Vcard;
import com.norroria.utils.ChatUtils;
import com.norroria.utils.Utils;
import com.norroria.xmpp.FlyXMPP;
import com.norroria.xmpp.chat.models.Profile;

import java.util.List;

@Keep
public class UserOperations {

    /**
     * Creates a placeholder roster entry from the jid alone. The nickname comes from
     * ChatUtils.getUserFromJid(jid) and the mobile number from Utils.getIdFromJid(jid); each
     * becomes an empty string when null. No name, image or status is set.
     */
    public static void insertTempRoster(@NonNull String jid, @NonNull String chatType) {
        LogMessage.e("ROSTER_INSERT", "insertTempRoster 1 called for jid: "+jid+" chatType: "+chatType);

        Contact contact = new Contact();

        contact.setJid(Utils.returnEmptyStringIfNull(jid));
        contact.setNickName(Utils.returnEmptyStringIfNull(ChatUtils.getUserFromJid(jid)));
        contact.setMobileNumber(Utils.returnEmptyStringIfNull(Utils.getIdFromJid(jid)));
        contact.setColourCode(AppUtils.getRandomColorFromArray());
        // Only the chat type "chat" gets unknown_contact; for any other chat type the active type
        // is left unset. chatType must be non-null, since equals is called on it.
        if(chatType.equals("chat")) {
            contact.setIsActiveType("unknown_contact");
        }
        // The entry is flagged for sync; handleRosterCallback later calls disableRosterSync for
        // each jid it stores.
        contact.setSyncNeeded(true);
        FlyDatabaseManager.ROSTER.insertOrUpdateRoster(contact, chatType, false);

    }

    /**
     * Same as the jid-only overload, but the supplied userName fills both nickname and name, with
     * null defaulted to an empty string, instead of a value taken from the jid.
     */
    public static void insertTempRoster(@NonNull String jid, @NonNull String userName, @NonNull String chatType) {
        LogMessage.e("ROSTER_INSERT", "insertTempRoster 3 called for jid: "+jid+" chatType: "+chatType);

        Contact contact = new Contact();

        contact.setJid(Utils.returnEmptyStringIfNull(jid));
        contact.setNickName(Utils.returnEmptyStringIfNull(userName));
        contact.setName(Utils.returnEmptyStringIfNull(userName));
        contact.setMobileNumber(Utils.returnEmptyStringIfNull(Utils.getIdFromJid(jid)));
        contact.setColourCode(AppUtils.getRandomColorFromArray());
        if(chatType.equals("chat")) {
            contact.setIsActiveType("unknown_contact");
        }
        contact.setSyncNeeded(true);
        FlyDatabaseManager.ROSTER.insertOrUpdateRoster(contact, chatType, false);

    }

    /**
     * Builds the placeholder from recent-chat data. Unlike the other insert methods, userName,
     * image and thumbImage are stored exactly as passed, so nulls stay null. No name field is set.
     */
    public static void insertRecentChatTempRoster(@NonNull String jid, @NonNull String chatType, String userName, String image, String thumbImage) {
        LogMessage.e("ROSTER_INSERT", "insertTempRoster 2 (insertRecentChatTempRoster)called for jid: "+jid+" chatType: "+chatType);
        Contact contact = new Contact();

        contact.setJid(Utils.returnEmptyStringIfNull(jid));
        contact.setNickName(userName);
        contact.setImage(image);
        contact.setThumbImage(thumbImage);
        contact.setMobileNumber(Utils.returnEmptyStringIfNull(Utils.getIdFromJid(jid)));
        contact.setColourCode(AppUtils.getRandomColorFromArray());
        if(chatType.equals("chat")) {
            contact.setIsActiveType("unknown_contact");
        }
        contact.setSyncNeeded(true);
        FlyDatabaseManager.ROSTER.insertOrUpdateRoster(contact, chatType, false);

    }

    /**
     * Pulls nickname, email, mobile number, image, thumbnail and status out of an XML fragment by
     * matching start and end tags, then stores them as a temporary roster entry.
     */
    public static void insertGroupUserRoster(@NonNull String jid, @NonNull String xml, @NonNull String chatType) {

        LogMessage.e("ROSTER_INSERT", "insertTempRoster 4 (insertGroupUserRoster) called for jid: "+jid+" chatType: "+chatType);

        String nickname = FlyUtils.getValueFromXmlString(xml, "<nickName>", "</nickName>");
        String email = FlyUtils.getValueFromXmlString(xml, "<email>", "</email>");
        String mobileno = FlyUtils.getValueFromXmlString(xml, "<mobileNumber>", "</mobileNumber>");
        String image = FlyUtils.getValueFromXmlString(xml, "<image>", "</image>");
        String thumbImage = FlyUtils.getValueFromXmlString(xml, "<thumbImage>", "</thumbImage");
        String status = FlyUtils.getValueFromXmlString(xml, "<status>", "</status>");

        Contact contact = new Contact();

        contact.setJid(Utils.returnEmptyStringIfNull(jid));
        // Nickname, mobile number and email are decrypted with the jid as key input; the same
        // decrypted nickname fills both nickname and name. Image, thumbnail and status are stored
        // as parsed.
        contact.setNickName(FlyUtils.decryptProfileString(nickname, jid));
        contact.setName(FlyUtils.decryptProfileString(nickname, jid));
        contact.setImage(image);
        contact.setThumbImage(thumbImage);
        contact.setMobileNumber(FlyUtils.decryptProfileString(mobileno, jid));
        contact.setEmail(FlyUtils.decryptProfileString(email, jid));
        contact.setStatus(status);
        contact.setColourCode(AppUtils.getRandomColorFromArray());
        if(chatType.equals("chat")) {
            contact.setIsActiveType("unknown_contact");
        }
        contact.setSyncNeeded(true);
        FlyDatabaseManager.ROSTER.insertOrUpdateRoster(contact, chatType, false);

    }

    /**
     * Copies the Profile fields into a new ProfileDetails, turning each null into an empty string
     * so that no copied field is null. Only the last-seen and mobile-number privacy flags are
     * copied; the image and status privacy flags are not.
     */
    public static ProfileDetails createUpdatedProfileDetails(Profile profileDetail) {

        ProfileDetails profileDetails = new ProfileDetails();

        profileDetails.setJid(Utils.returnEmptyStringIfNull(profileDetail.getJid()));
        profileDetails.setEmail(Utils.returnEmptyStringIfNull(profileDetail.getEmail()));
        profileDetails.setImage(Utils.returnEmptyStringIfNull(profileDetail.getImage()));
        profileDetails.setThumbImage(Utils.returnEmptyStringIfNull(profileDetail.getThumbImage()));
        profileDetails.setLastSeenPrivacyFlag(Utils.returnEmptyStringIfNull(profileDetail.getLastSeenPrivacyFlag()));
        profileDetails.setMobileNUmberPrivacyFlag(Utils.returnEmptyStringIfNull(profileDetail.getMobileNUmberPrivacyFlag()));
        profileDetails.setMobileNumber(Utils.returnEmptyStringIfNull(profileDetail.getMobileNumber()));
        profileDetails.setName(Utils.returnEmptyStringIfNull(profileDetail.getName()));
        profileDetails.setNickName(Utils.returnEmptyStringIfNull(profileDetail.getNickName()));
        profileDetails.setStatus(Utils.returnEmptyStringIfNull(profileDetail.getStatus()));

        return profileDetails;
    }

    /**
     * Contact overload with the same field mapping, the same empty-string defaults and the same
     * two privacy flags.
     */
    public static ProfileDetails createUpdatedProfileDetails(Contact profileDetail) {

        ProfileDetails profileDetails = new ProfileDetails();

        profileDetails.setJid(Utils.returnEmptyStringIfNull(profileDetail.getJid()));
        profileDetails.setEmail(Utils.returnEmptyStringIfNull(profileDetail.getEmail()));
        profileDetails.setImage(Utils.returnEmptyStringIfNull(profileDetail.getImage()));
        profileDetails.setThumbImage(Utils.returnEmptyStringIfNull(profileDetail.getThumbImage()));
        profileDetails.setLastSeenPrivacyFlag(Utils.returnEmptyStringIfNull(profileDetail.getLastSeenPrivacyFlag()));
        profileDetails.setMobileNUmberPrivacyFlag(Utils.returnEmptyStringIfNull(profileDetail.getMobileNumberPrivacyFlag()));
        profileDetails.setMobileNumber(Utils.returnEmptyStringIfNull(profileDetail.getMobileNumber()));
        profileDetails.setName(Utils.returnEmptyStringIfNull(profileDetail.getName()));
        profileDetails.setNickName(Utils.returnEmptyStringIfNull(profileDetail.getNickName()));
        profileDetails.setStatus(Utils.returnEmptyStringIfNull(profileDetail.getStatus()));

        return profileDetails;
    }

    /**
     * The private constructor blocks instantiation from outside the class; all methods are static.
     */
    private UserOperations() {
    }

    /**
     * Decrypts the profile's name, nickname, mobile number and email in place, using its jid, then
     * writes it to the roster for any other user or to preferences for the current user. The
     * passed Profile is modified, so the caller sees the decrypted values afterwards, in both
     * branches.
     */
    public static void updateUserProfile(Profile userProfile, boolean isLiveUser, boolean isDeletedUser) {
        userProfile.setName(FlyUtils.decryptProfileString(userProfile.getName(), userProfile.getJid()));
        userProfile.setNickName(FlyUtils.decryptProfileString(userProfile.getNickName(), userProfile.getJid()));
        userProfile.setMobileNumber(FlyUtils.decryptProfileString(userProfile.getMobileNumber(), userProfile.getJid()));
        userProfile.setEmail(FlyUtils.decryptProfileString(userProfile.getEmail(), userProfile.getJid()));

        SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance;

        // A jid that differs from the stored sender_user_jid is treated as another user and goes
        // to the roster table.
        if (!preferenceManager.getString("sender_user_jid").equals(userProfile.getJid())) {
            //Don't update my profile to roster table
            Roster roster = FlyDatabaseManager.ROSTER.getRoster(Utils.returnEmptyStringIfNull(userProfile.getJid()));
            Contact contact = new Contact();
            contact.setJid(Utils.returnEmptyStringIfNull(userProfile.getJid()));

            contact.setNickName(Utils.returnEmptyStringIfNull(userProfile.getNickName()));
            contact.setImage(Utils.returnEmptyStringIfNull(userProfile.getImage()));
            contact.setThumbImage(Utils.returnEmptyStringIfNull(userProfile.getThumbImage()));
            contact.setMobileNumber(Utils.returnEmptyStringIfNull(userProfile.getMobileNumber()));
            contact.setStatus(Utils.returnEmptyStringIfNull(userProfile.getStatus()));
            contact.setEmail(Utils.returnEmptyStringIfNull(userProfile.getEmail()));
            contact.setColourCode(AppUtils.getRandomColorFromArray());
            LogMessage.d("#CONTACTSYNC", "update profile for " + userProfile.getJid() + "roster: " + roster + " liveuser:" + isLiveUser);

            // A deleted user gets deleted_contact and the fixed text Deleted User as both name and
            // nickname, replacing whatever the profile held.
            if (isDeletedUser) {
                contact.setIsActiveType("deleted_contact");
                // Changing the roster object's type here also means the local_contact promotion
                // further down no longer matches this row.
                if (roster != null)
                    roster.setIsActiveType("deleted_contact");

                contact.setName("Deleted User");
                contact.setNickName("Deleted User");
            } else {
                // Type precedence: an existing live roster stays live, then a live user becomes
                // live, then a new jid becomes unknown_contact. An existing non-live roster
                // becomes unknown_contact unless it is deleted_contact with both mobile-number and
                // email login off. Example: roster deleted_contact, isLiveUser false, mobile login
                // on gives unknown_contact.
                if (roster != null && roster.getIsActiveType().equals("live_contact")) {
                    contact.setIsActiveType("live_contact");
                } else if (isLiveUser) {
                    contact.setIsActiveType("live_contact");
                } else if (roster == null) {
                    contact.setIsActiveType("unknown_contact");
                } else if (ChatManager.isMobileNumberLoginEnabled() || ChatManager.isEmailLoginEnabled() || !roster.getIsActiveType().equals("deleted_contact")) {
                    // a roster already marked deleted keeps the active type unset here
                    contact.setIsActiveType("unknown_contact");
                }
            }

            // Privacy flags are copied with empty-string defaults whichever type branch ran above.
            contact.setImagePrivacyFlag(Utils.returnEmptyStringIfNull(userProfile.getImagePrivacyFlag()));
            contact.setStatusPrivacyFlag(Utils.returnEmptyStringIfNull(userProfile.getStatusPrivacyFlag()));
            contact.setLastSeenPrivacyFlag(Utils.returnEmptyStringIfNull(userProfile.getLastSeenPrivacyFlag()));
            contact.setMobileNumberPrivacyFlag(Utils.returnEmptyStringIfNull(userProfile.getMobileNUmberPrivacyFlag()));

            // A local_contact roster row is promoted to live_contact and takes its nickname from
            // the stored vcard, overriding the type and nickname set above. The vcard is used
            // without a null check, so a vcard row must exist for such a jid.
            if (roster != null && "local_contact".equals(roster.getIsActiveType())) {
                Vcard vcard = FlyDatabaseManager.VCARD.getVcard(userProfile.getJid());
                contact.setIsActiveType("live_contact");
                contact.setNickName(vcard.getNickName());
            }

            FlyDatabaseManager.ROSTER.insertOrUpdateRoster(contact, "chat", false);
        } else if (preferenceManager.getString("sender_user_jid").equals(userProfile.getJid())) {
            // The nickname is stored as is and may be null; the image and thumbnail are defaulted
            // to empty strings.
            preferenceManager.storeString("profile_name", userProfile.getNickName());
            preferenceManager.storeString("profile_image", Utils.returnEmptyStringIfNull(Utils.returnEmptyStringIfNull(userProfile.getImage())));
            preferenceManager.storeString("profile_thumb_image", Utils.returnEmptyStringIfNull(Utils.returnEmptyStringIfNull(userProfile.getThumbImage())));

            // A null or empty mobile number leaves the previously stored number in place rather
            // than clearing it.
            if (!TextUtils.isEmpty(userProfile.getMobileNumber())) {
                preferenceManager.storeString("mobile_number", Utils.returnEmptyStringIfNull(userProfile.getMobileNumber()));

            }

            preferenceManager.storeString("user_status", Utils.returnEmptyStringIfNull(userProfile.getStatus()));
            preferenceManager.storeString("email", Utils.returnEmptyStringIfNull(userProfile.getEmail()));
            preferenceManager.storeString("image_privacy_flag", Utils.returnEmptyStringIfNull(userProfile.getImagePrivacyFlag()));
            preferenceManager.storeString("status_privacy_flag", Utils.returnEmptyStringIfNull(userProfile.getStatusPrivacyFlag()));
            preferenceManager.storeString("last_seen_privacy_flag", Utils.returnEmptyStringIfNull(userProfile.getLastSeenPrivacyFlag()));
            preferenceManager.storeString("mobile_number_privacy_flag", Utils.returnEmptyStringIfNull(userProfile.getMobileNUmberPrivacyFlag()));
            // Also records the status text in the STATUS table.
            updateUserStatus(userProfile.getStatus());
        }

    }

    /**
     * Roster-only counterpart of updateUserProfile for ProfileDetails. Fields are stored without
     * decryption, name is set from the input, and there is no deleted-user or live-user input.
     * When the jid is the current user's, nothing is written at all.
     */
    public static void updateUserProfileDetails(ProfileDetails userProfile) {

        SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance;
        if (!preferenceManager.getString("sender_user_jid").equals(userProfile.getJid())) {
            //Don't update my profile to roster table
            Roster roster = FlyDatabaseManager.ROSTER.getRoster(Utils.returnEmptyStringIfNull(userProfile.getJid()));
            Contact contact = new Contact();
            contact.setJid(Utils.returnEmptyStringIfNull(userProfile.getJid()));

            contact.setName(Utils.returnEmptyStringIfNull(userProfile.getName()));
            contact.setNickName(Utils.returnEmptyStringIfNull(userProfile.getNickName()));
            contact.setImage(Utils.returnEmptyStringIfNull(userProfile.getImage()));
            contact.setThumbImage(Utils.returnEmptyStringIfNull(userProfile.getThumbImage()));
            contact.setMobileNumber(Utils.returnEmptyStringIfNull(userProfile.getMobileNumber()));
            contact.setStatus(Utils.returnEmptyStringIfNull(userProfile.getStatus()));
            contact.setEmail(Utils.returnEmptyStringIfNull(userProfile.getEmail()));
            contact.setColourCode(AppUtils.getRandomColorFromArray());

            // Same precedence as updateUserProfile without the deleted-user and live-user steps: a
            // live roster stays live and a new jid becomes unknown_contact.
            if (roster != null && roster.getIsActiveType().equals("live_contact")) {
                contact.setIsActiveType("live_contact");
            } else if (roster == null) {
                contact.setIsActiveType("unknown_contact");
            } else if (ChatManager.isMobileNumberLoginEnabled() || ChatManager.isEmailLoginEnabled() || !roster.getIsActiveType().equals("deleted_contact")) {
                // a roster already marked deleted keeps the active type unset here
                contact.setIsActiveType("unknown_contact");
            }

            contact.setImagePrivacyFlag(Utils.returnEmptyStringIfNull(userProfile.getImagePrivacyFlag()));
            contact.setStatusPrivacyFlag(Utils.returnEmptyStringIfNull(userProfile.getStatusPrivacyFlag()));
            contact.setLastSeenPrivacyFlag(Utils.returnEmptyStringIfNull(userProfile.getLastSeenPrivacyFlag()));
            contact.setMobileNumberPrivacyFlag(Utils.returnEmptyStringIfNull(userProfile.getMobileNUmberPrivacyFlag()));

            // Same local_contact promotion as updateUserProfile. The vcard nickname replaces the
            // profile's, and a vcard row must exist.
            if (roster != null && "local_contact".equals(roster.getIsActiveType())) {
                Vcard vcard = FlyDatabaseManager.VCARD.getVcard(userProfile.getJid());
                contact.setIsActiveType("live_contact");
                contact.setNickName(vcard.getNickName());
            }

            FlyDatabaseManager.ROSTER.insertOrUpdateRoster(contact, "chat", false);
        }

    }

    /**
     * A null or empty status is ignored.
     */
    public static void updateUserStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            // Text not yet stored under type user_status is inserted as a new Status row; text
            // already present is passed to STATUS.updateStatus instead.
            if (!FlyDatabaseManager.STATUS.isStatusAvailable(status, "user_status")) {
                Status statusObject = new Status();
                statusObject.setStatusText(status);
                statusObject.setType("user_status");
                FlyDatabaseManager.STATUS.insertStatus(statusObject);
            } else if (!TextUtils.isEmpty(status))
                FlyDatabaseManager.STATUS.updateStatus(status);
        }
    }



    /**
     * Resends pending receipts for every stored OfflineReceipt. Receipts with a null target jid,
     * or addressed to the current user, are skipped, as are those whose message no longer exists
     * in the MESSAGE table. This method neither deletes nor updates receipt rows.
     */
    public static void sendOfflineReceipts() {
        List<OfflineReceipt> allOffline = FlyDatabaseManager.OFFLINE_RECEIPTS.getOfflineReceipts();
        int size = allOffline.size();
        for (int i = 0; i < size; i++) {
            OfflineReceipt receipt = allOffline.get(i);
            // The target jid is checked for null first, so equals is only called on a real value.
            if (receipt.getToJid() != null && !receipt.getToJid().equals(SharedPreferenceManager.instance.getCurrentUserJid())) {
                Message singleMessage = FlyDatabaseManager.MESSAGE.getMessage(receipt.getMid());

                // A delivered receipt is sent when the delivered acknowledgement is missing and
                // the status is neither D nor S. Example: status S with both acknowledgements
                // missing sends only the read receipt below; status D sends nothing.
                if (!receipt.getDoesReceivedReceiptAcknowledged() && singleMessage != null && !singleMessage.getStatus().equals("D") && !singleMessage.getStatus().equals("S")) {
                    // The group id is empty for non-group messages, so the same call serves both
                    // one-to-one and group chats.
                    FlyXMPP.getXMPPController().sendMessageDeliveredReceipt(receipt.getMid(), receipt.getToJid(), getGroupIdForDeliveryReceipts(singleMessage),null);

                }
                // A read receipt is sent only for status S when the seen acknowledgement is still
                // missing.
                if (!receipt.getDoesSeenReceiptAcknowledged() && singleMessage != null && singleMessage.getStatus().equals("S")) {
                    FlyXMPP.getXMPPController().sendMessageReadReceipt(receipt.getMid(), receipt.getToJid(), getGroupIdForDeliveryReceipts(singleMessage),null);
                    // For group notification messages, an add-participant seen message is sent as
                    // well.
                    checkAndSendNotificationReadReceipt(singleMessage);
                }

            }

        }
    }

    /**
     * Returns the group id derived from the chat user for groupchat messages, and an empty string
     * for any other chat type, including null.
     */
    private static String getGroupIdForDeliveryReceipts(Message singleMessage) {
        String groupJid = "";
        if ("groupchat".equals(singleMessage.getChatType())) {
            groupJid = Constants.getGroupId(singleMessage.getChatUser());
        }
        return groupJid;
    }

    /**
     * Delegates to the ROSTER store; handleRosterCallback calls it right after storing each
     * contact.
     */
    public static void disableRosterSync(@NonNull String jid) {
        FlyDatabaseManager.ROSTER.disableSyncForThisRoster(jid);
    }

    /**
     * Delegates to ROSTER.doesThisRosterNeededSync for the jid.
     */
    public static boolean doesRosterNeedSync(@NonNull String jid) {
        return FlyDatabaseManager.ROSTER.doesThisRosterNeededSync(jid);
    }

    /**
     * Stores each contact from a roster response as live_contact after decrypting its name,
     * nickname, mobile number and email with its jid, then clears its sync flag. A null or empty
     * list skips the loop.
     */
    public static void handleRosterCallback(List<Contact> contactList) {
        if (Utils.isListExist(contactList)) {
            int[] colorArray = AppUtils.getRandomColorArray();
            int arrayLength = colorArray.length;
            int index = 0;

            LogMessage.v("roster callback::","#contact handleRosterCallback ");
            for (Contact contact : contactList) {
                LogMessage.v("roster callback::","roster jid:::"+contact.getJid());
                // The vcard is read before decryption and may be null.
                Vcard vcard = FlyDatabaseManager.VCARD.getVcard(contact.getJid());

                contact.setName(FlyUtils.decryptProfileString(contact.getName(), contact.getJid()));
                contact.setNickName(FlyUtils.decryptProfileString(contact.getNickName(), contact.getJid()));
                contact.setMobileNumber(FlyUtils.decryptProfileString(contact.getMobileNumber(), contact.getJid()));
                contact.setEmail(FlyUtils.decryptProfileString(contact.getEmail(), contact.getJid()));


                // When a vcard exists, a null vcard nickname becomes an empty string, and the
                // decrypted name is only null-defaulted.
                if (vcard != null) {
                    //prefer the nickname stored in the vcard
                    contact.setNickName(Utils.returnEmptyStringIfNull(vcard.getNickName()));
                    contact.setName(Utils.returnEmptyStringIfNull(contact.getName()));
                }

                // Colours cycle through the array in list order. Example: with a five-colour
                // array, the seventh contact (index 6) gets colorArray[6 % 5], that is
                // colorArray[1].
                contact.setColourCode(colorArray[index % arrayLength]);
                index++;
                LogMessage.e("#CONTACTSYNC", "roster call back-->set live contact for jid: "+contact.getJid());
                contact.setIsActiveType("live_contact");
                FlyDatabaseManager.ROSTER.insertOrUpdateRoster(contact, "chat", false);
                // Runs after the insert, so the stored row ends with its sync flag cleared.
                disableRosterSync(contact.getJid());
            }
        }
        // Written as false on every call, even for a null or empty list.
        SharedPreferenceManager.instance.storeBoolean("is_get_roster_done", false);
    }

    private static boolean canSetDeletedContact(Contact contact) {
        return contact.getNickName().isEmpty() && contact.getMobileNumber().isEmpty() && contact.getEmail().isEmpty();
    }

    /**
     * Sends an add-participant seen message to the group chat user only for groupchat messages of
     * type notification. The constant-first equals lets a null chat type fall through safely.
     */
    private static void checkAndSendNotificationReadReceipt(Message message){
        if("groupchat".equals(message.getChatType())&& message.getMsgType().equals("notification")){
            FlyXMPP.getXMPPController().sendAddParticipantSeenMessage(message.getChatUser(), null);
        }
    }


}
