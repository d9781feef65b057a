/*
 * Static helpers for a chat client: copying Message objects for broadcast recipients, building
 * notification messages, converting UTC timestamps to microsecond epoch strings, and mapping
 * between JIDs and phone numbers with libphonenumber. Other helpers format file sizes, URL-encode
 * and decode text, and wrap a few Android services. The methods do not depend on each other's
 * state; the only shared field is the lazily created Gson. Several helpers read
 * ChatManager.applicationContext, Constants.getDomain or SharedPreferenceManager.instance, so
 * those must be ready before the helpers are called.
 */
package com.norroria.utils;

import com.norroria.R;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.norroria.api.ChatManager;
import com.norroria.api.StringBuilderHelper;
import com.norroria.flycommons.Constants;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.SharedPreferenceManager;
import com.norroria.flydatabase.model.ContactMessage;
import com.norroria.flydatabase.model.GroupUser;
import com.norroria.flydatabase.model.LocationMessage;
import com.norroria.flydatabase.model.MediaDetail;
import com.norroria.flydatabase.model.MeetingMessage;
import com.norroria.flydatabase.model.Message;
import com.norroria.flydatabase.model.MessageDetail;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

    private static final String TAG = "Utils";

    /**
     * Built on the first getGSONInstance call with default GsonBuilder settings and reused after
     * that.
     */
    private static com.google.gson.Gson gson;

    private Utils() {
    }

    /**
     * Form-encodes the text as UTF-8, so a space becomes "+" and "é" becomes "%C3%A9"; the result
     * is null only when the charset lookup fails, and that exception is logged rather than thrown.
     */
    public static String convertUtfEncodedText(String encodedString) {
        String utfEncodedString = null;
        try {
            utfEncodedString = URLEncoder.encode(encodedString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogMessage.e(e);
        }

        return utfEncodedString;
    }

    /**
     * Builds a copy of message under the new id mid, taking header fields from message but the
     * body text, type, reply id and nested detail from the separately supplied messageDetail
     * rather than from message's own body. The nested media, contact, location or meet object is
     * rebuilt under mid as well. The media check runs first, and getMsgType must not be null
     * because the later branches call equals on it.
     */
    public static Message createBroadcastMessageWithNewMessageBody(Message message, String mid, MessageDetail messageDetail) {
        String broadcastMid = message.getBroadcastMid();
        Message broadcastMessage = new Message();
        broadcastMessage.setMid(mid);
        broadcastMessage.setBroadcastMid(broadcastMid);
        broadcastMessage.setChatType(message.getChatType());
        broadcastMessage.setChatUser(message.getChatUser());
        broadcastMessage.setFavourite(message.getFavourite());
        broadcastMessage.setSkipMediaCheck(message.isSkipMediaCheck());
        broadcastMessage.setGroupChatSender(message.getGroupChatSender());
        broadcastMessage.setIsCarbon(message.getIsCarbon());
        broadcastMessage.setIsDeleted(message.getIsDeleted());
        broadcastMessage.setIsSender(message.getIsSender());
        broadcastMessage.setMessageInfo(message.getMessageInfo());
        broadcastMessage.setMsgTime(message.getMsgTime());
        broadcastMessage.setMsgType(message.getMsgType());
        broadcastMessage.setReplyTo(message.getReplyTo());
        broadcastMessage.setStatus(message.getStatus());
        broadcastMessage.setTranslated(message.getTranslated());
        broadcastMessage.setRecall(message.getRecall());
        broadcastMessage.setTranslatedString(message.getTranslatedString());
        MessageDetail broadcastMessageDetail = new MessageDetail(mid);
        broadcastMessageDetail.setMessage(messageDetail.getMessage());
        broadcastMessageDetail.setMessageType(messageDetail.getMessageType());
        broadcastMessageDetail.setReplyTo(messageDetail.getReplyTo());
        // For a media type, messageDetail.getMedia() must be non-null; every media field is
        // carried over one by one into a detail keyed by the new id.
        if (MediaChecker.isMediaType(message.getMsgType())) {
            MediaDetail broadcastMessageMediaDetail = new MediaDetail(mid);
            broadcastMessageMediaDetail.setCaption(messageDetail.getMedia().getCaption());
            broadcastMessageMediaDetail.setDataTransferred(messageDetail.getMedia().getDataTransferred());
            broadcastMessageMediaDetail.setDuration(messageDetail.getMedia().getDuration());
            broadcastMessageMediaDetail.setAudioType(messageDetail.getMedia().getAudioType());
            broadcastMessageMediaDetail.setFileName(messageDetail.getMedia().getFileName());
            broadcastMessageMediaDetail.setFileSize(messageDetail.getMedia().getFileSize());
            broadcastMessageMediaDetail.setFileType(messageDetail.getMedia().getFileType());
            broadcastMessageMediaDetail.setFileKey(messageDetail.getMedia().getFileKey());
            broadcastMessageMediaDetail.setFileUrl(messageDetail.getMedia().getFileUrl());
            broadcastMessageMediaDetail.setMediaDownloadStatus(messageDetail.getMedia().getMediaDownloadStatus());
            broadcastMessageMediaDetail.setMediaUploadStatus(messageDetail.getMedia().getMediaUploadStatus());
            broadcastMessageMediaDetail.setWebWidth(messageDetail.getMedia().getWebWidth());
            broadcastMessageMediaDetail.setWebHeight(messageDetail.getMedia().getWebHeight());
            broadcastMessageMediaDetail.setAndroidWidth(messageDetail.getMedia().getAndroidWidth());
            broadcastMessageMediaDetail.setAndroidHeight(messageDetail.getMedia().getAndroidHeight());
            broadcastMessageMediaDetail.setLocalPath(messageDetail.getMedia().getLocalPath());
            broadcastMessageMediaDetail.setMultipleShare(messageDetail.getMedia().isMultipleShare());
            broadcastMessageMediaDetail.setProgressStatus(messageDetail.getMedia().getProgressStatus());
            broadcastMessageMediaDetail.setThumbImage(messageDetail.getMedia().getThumbImage());
            broadcastMessageMediaDetail.setUsersJIDForShare(messageDetail.getMedia().getUsersJIDForShare());
            broadcastMessageDetail.setMedia(broadcastMessageMediaDetail);
        } else if (message.getMsgType().equals("contact")) {
            ContactMessage contactDetail = new ContactMessage(mid);
            contactDetail.setActiveStatus(messageDetail.getContact().getActiveStatus());
            contactDetail.setName(messageDetail.getContact().getName());
            contactDetail.setPhoneNumber(messageDetail.getContact().getPhoneNumber());
            broadcastMessageDetail.setContact(contactDetail);
        } else if (message.getMsgType().equals("location")) {
            LocationMessage locationDetail = new LocationMessage(mid);
            locationDetail.setLongitude(messageDetail.getLocation().getLongitude());
            locationDetail.setLatitude(messageDetail.getLocation().getLatitude());
            locationDetail.setAddress(messageDetail.getLocation().getAddress());
            broadcastMessageDetail.setLocation(locationDetail);
        } else if (message.getMsgType().equals("meet")) {
            MeetingMessage meetingDetail = new MeetingMessage(mid);
            meetingDetail.setMeetTitle(messageDetail.getMeet().getMeetTitle());
            meetingDetail.setMeetScheduledDateTime(messageDetail.getMeet().getMeetScheduledDateTime());
            meetingDetail.setMeetLink(messageDetail.getMeet().getMeetLink());
            broadcastMessageDetail.setMeet(meetingDetail);
            // A meet message carries its link as the body text, replacing the text copied a few
            // lines above.
            broadcastMessageDetail.setMessage(messageDetail.getMeet().getMeetLink());
        }
        broadcastMessage.setMsgBody(broadcastMessageDetail);
        return broadcastMessage;
    }

    /**
     * create new broadcast message with new message id
     */
    public static Message createBroadcastMessageWithNewMessageId(Message message, String newMessageId, GroupUser user) {
        // Unlike createBroadcastMessageWithNewMessageBody, this variant takes the body from
        // message.getMsgBody() and addresses the copy to the given group member, so one call per
        // member yields one copy per recipient, each under its own id.
        Message broadcastMessage = new Message();
        broadcastMessage.setMid(newMessageId);
        broadcastMessage.setChatUser(user.getUserJid());
        broadcastMessage.setBroadcastMid(message.getBroadcastMid());
        broadcastMessage.setFavourite(message.getFavourite());
        broadcastMessage.setMsgTime(message.getMsgTime());
        broadcastMessage.setGroupChatSender(message.getGroupChatSender());
        broadcastMessage.setMessageInfo(message.getMessageInfo());
        broadcastMessage.setMsgType(message.getMsgType());
        broadcastMessage.setIsCarbon(message.getIsCarbon());
        broadcastMessage.setIsSender(message.getIsSender());
        broadcastMessage.setIsDeleted(message.getIsDeleted());
        broadcastMessage.setSkipMediaCheck(message.isSkipMediaCheck());
        broadcastMessage.setTranslated(message.getTranslated());
        broadcastMessage.setRecall(message.getRecall());
        broadcastMessage.setReplyTo(message.getReplyTo());
        broadcastMessage.setTranslatedString(message.getTranslatedString());
        broadcastMessage.setStatus(message.getStatus());
        // Every copy is a one-to-one chat, whatever chat type the source broadcast had.
        broadcastMessage.setChatType("chat");
        MessageDetail messageDetail = message.getMsgBody();
        MessageDetail broadcastMessageDetail = new MessageDetail(newMessageId);
        broadcastMessageDetail.setMessageType(messageDetail.getMessageType());
        broadcastMessageDetail.setMessage(messageDetail.getMessage());
        broadcastMessageDetail.setReplyTo(messageDetail.getReplyTo());
        // Branch order is media first, then location, meet and contact; any other type keeps only
        // the text, type and reply id set above.
        if (MediaChecker.isMediaType(message.getMsgType())) {
            MediaDetail broadcastMediaDetail = new MediaDetail(newMessageId);
            broadcastMediaDetail.setDataTransferred(messageDetail.getMedia().getDataTransferred());
            broadcastMediaDetail.setFileUrl(messageDetail.getMedia().getFileUrl());
            broadcastMediaDetail.setDuration(messageDetail.getMedia().getDuration());
            broadcastMediaDetail.setAudioType(messageDetail.getMedia().getAudioType());
            broadcastMediaDetail.setFileSize(messageDetail.getMedia().getFileSize());
            broadcastMediaDetail.setCaption(messageDetail.getMedia().getCaption());
            broadcastMediaDetail.setFileName(messageDetail.getMedia().getFileName());
            broadcastMediaDetail.setFileType(messageDetail.getMedia().getFileType());
            broadcastMediaDetail.setFileKey(messageDetail.getMedia().getFileKey());
            broadcastMediaDetail.setMediaDownloadStatus(messageDetail.getMedia().getMediaDownloadStatus());
            broadcastMediaDetail.setMediaUploadStatus(messageDetail.getMedia().getMediaUploadStatus());
            broadcastMediaDetail.setWebWidth(messageDetail.getMedia().getWebWidth());
            broadcastMediaDetail.setWebHeight(messageDetail.getMedia().getWebHeight());
            broadcastMediaDetail.setAndroidWidth(messageDetail.getMedia().getAndroidWidth());
            broadcastMediaDetail.setAndroidHeight(messageDetail.getMedia().getAndroidHeight());
            broadcastMediaDetail.setLocalPath(messageDetail.getMedia().getLocalPath());
            broadcastMediaDetail.setUsersJIDForShare(messageDetail.getMedia().getUsersJIDForShare());
            broadcastMediaDetail.setProgressStatus(messageDetail.getMedia().getProgressStatus());
            broadcastMediaDetail.setMultipleShare(messageDetail.getMedia().isMultipleShare());
            broadcastMediaDetail.setThumbImage(messageDetail.getMedia().getThumbImage());
            broadcastMessageDetail.setMedia(broadcastMediaDetail);
        } else if (message.getMsgType().equals("location")) {
            LocationMessage broadcastLocationDetail = new LocationMessage(newMessageId);
            broadcastLocationDetail.setLatitude(messageDetail.getLocation().getLatitude());
            broadcastLocationDetail.setLongitude(messageDetail.getLocation().getLongitude());
            broadcastLocationDetail.setAddress(messageDetail.getLocation().getAddress());
            broadcastMessageDetail.setLocation(broadcastLocationDetail);
        } else if (message.getMsgType().equals("meet")) {
            MeetingMessage broadcastMeetDetail = new MeetingMessage(newMessageId);
            broadcastMeetDetail.setMeetTitle(messageDetail.getMeet().getMeetTitle());
            broadcastMeetDetail.setMeetScheduledDateTime(messageDetail.getMeet().getMeetScheduledDateTime());
            broadcastMeetDetail.setMeetLink(messageDetail.getMeet().getMeetLink());
            broadcastMessageDetail.setMeet(broadcastMeetDetail);
            // Same meet rule as the other builder: the link becomes the body text.
            broadcastMessageDetail.setMessage(messageDetail.getMeet().getMeetLink());
        } else if (message.getMsgType().equals("contact")) {
            ContactMessage broadcastContactDetail = new ContactMessage(newMessageId);
            broadcastContactDetail.setName(messageDetail.getContact().getName());
            broadcastContactDetail.setActiveStatus(messageDetail.getContact().getActiveStatus());
            broadcastContactDetail.setPhoneNumber(messageDetail.getContact().getPhoneNumber());
            broadcastMessageDetail.setContact(broadcastContactDetail);
        }
        broadcastMessage.setMsgBody(broadcastMessageDetail);
        return broadcastMessage;
    }

    /**
     * get notification message object
     */
    public static Message getNotificationMessage(String messageId, String toUser, String message, String timestamp) {
        // Builds an incoming notification under a caller-supplied id; toUser must not be null
        // because it is searched for the group marker below.
        Message messageObject = new Message();
        messageObject.setMid(messageId);
        messageObject.setIsSender(false);
        if (timestamp != null) {
            // A timestamp containing ':' is taken as a UTC "yyyy-MM-dd HH:mm:ss" string and
            // converted to epoch microseconds; any other value is stored unchanged as if already
            // in that unit, and null falls back to the current time.
            messageObject.setMsgTime(timestamp.contains(":") ? getEpochTime(timestamp) : timestamp);
        } else {
            messageObject.setMsgTime(ChatUtils.getCurrentTime());
        }
        messageObject.setChatUser(toUser);
        // Group JIDs carry "@mix." (see getJidFromGroupUser), so any user string containing "@mix."
        // is treated as a group.
        if (toUser.contains("@mix.")) {
            messageObject.setChatType("groupchat");
        } else {
            messageObject.setChatType("chat");
        }
        messageObject.setMsgType("notification");
        messageObject.setStatus("A");

        MessageDetail messageDetail = new MessageDetail(messageId);
        messageDetail.setMessageType("notification");
        messageDetail.setMessage(message);

        messageObject.setMsgBody(messageDetail);
        return messageObject;
    }

    /**
     * get notification message object with a time based message id
     */
    public static Message getNotificationMessage(String toUser, String message, String timestamp) {
        Message messageObject = new Message();
        // The id is the current milliseconds followed by toUser, so "123" and "u1@d" give
        // "123u1@d"; two calls for the same user within one millisecond produce the same id.
        String messageId = System.currentTimeMillis() + toUser;
        messageObject.setMid(messageId);
        messageObject.setIsSender(false);
        if (timestamp != null) {
            messageObject.setMsgTime(timestamp.contains(":") ? getEpochTime(timestamp) : timestamp);
        } else {
            messageObject.setMsgTime(ChatUtils.getCurrentTime());
        }
        messageObject.setChatUser(toUser);
        // Unlike the four-argument overload, no chat type or status is set here.
        messageObject.setMsgType("notification");

        MessageDetail messageDetail = new MessageDetail(messageId);
        messageDetail.setMessageType("notification");
        messageDetail.setMessage(message);

        messageObject.setMsgBody(messageDetail);
        return messageObject;
    }

    /**
     * get device current time in microseconds
     */
    public static String getCurrentTime() {
        // Milliseconds times 1000 gives microseconds: 1500 ms yields "1500000".
        long epochTime = System.currentTimeMillis() * 1000;
        return String.valueOf(epochTime);
    }

    /**
     * get epoch of given utc timestamp
     */
    public static String getEpochTime(String utcTimestamp) {
        // Parses the text as UTC with pattern "yyyy-MM-dd HH:mm:ss" and returns epoch microseconds
        // as a string; text one second after the epoch gives 1000 ms and so "1000000". Null is
        // parsed as the empty string, which fails, so null and unparsable text both log the error
        // and return ChatUtils.getCurrentTime().
        String epochTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = sdf.parse(utcTimestamp == null ? "" : utcTimestamp);
            sdf.setTimeZone(TimeZone.getDefault());
            // Times 1000 converts milliseconds to microseconds, the same unit getCurrentTime
            // returns.
            epochTime = String.valueOf(sdf.parse(sdf.format(date)).getTime() * 1000);
            return epochTime;
        } catch (ParseException e) {
            LogMessage.e(TAG, e);
            epochTime = ChatUtils.getCurrentTime();
        }
        return epochTime;
    }

    /**
     * Formats milliseconds in the device's default zone with pattern "yyyy-MM-dd:HH:mm:ss", a
     * colon joining date and time.
     */
    public static String getFormattedDate(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
        Date formatteddate = new Date(milliSeconds);
        return formatter.format(formatteddate);
    }

    /**
     * Null becomes the empty string and anything else is trimmed, so "  ab " returns "ab".
     */
    public static String returnEmptyStringIfNull(String value) {
        if (value == null) {
            return "";
        }
        return value.trim();
    }

    /**
     * Null becomes the empty string; any other value becomes its decimal text.
     */
    public static String returnEmptyStringIfNull(Long value) {
        if (value == null) {
            return "";
        }
        return String.valueOf(value);
    }

    /**
     * Parses only non-empty, all-digit text, so null, "", "-5" and "1.5" give 0; digit strings
     * beyond int range, such as "3000000000", still throw NumberFormatException.
     */
    public static int returnZeroIfStringEmpty(String number) {
        int count = 0;
        if (!TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number)) {
            count = Integer.parseInt(number);
        }
        return count;
    }

    /**
     * Same rule as returnZeroIfStringEmpty but defaults to 1, so "" gives 1 while "0" gives 0.
     */
    public static int returnOneIfStringEmpty(String number) {
        int count = 1;
        if (!TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number)) {
            count = Integer.parseInt(number);
        }
        return count;
    }

    /**
     * Repeats ch n times, giving "" for n of zero or less; the result is trimmed, so keyText(" ",
     * 3) is "" while keyText("*", 3) is "***".
     */
    public static String keyText(String ch, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(ch);
        }
        return returnEmptyStringIfNull(s.toString());
    }

    /**
     * fileSize must be a decimal long, else NumberFormatException. All three rounded sizes are
     * computed first, and the unit is chosen by strict greater-than thresholds, so exactly 1024
     * bytes prints "1024" with the byte label, while 1536 bytes gives 1536/1024 = 1.5 and prints
     * "1.5" with the KB label. Whole values keep a decimal point, so 2048 prints "2.0". Labels
     * come from resources through ChatManager.applicationContext.
     */
    public static String getFileSizeText(String fileSize) {
        StringBuilder displayFileSize = new StringBuilder();
        double size = Long.parseLong(fileSize);
        double GB = getRoundedFileSize(size / (1024 * 1024 * 1024));
        double MB = getRoundedFileSize(size / (1024 * 1024));
        double KB = getRoundedFileSize(size / 1024);
        if (size > 1024 * 1024 * 1024) {
            displayFileSize.append(GB);
            displayFileSize.append(" ");
            displayFileSize.append(ChatManager.applicationContext.getResources().getString(R.string.fly_file_size_convention_gb));
        } else if (size > 1024 * 1024) {
            displayFileSize.append(MB);
            displayFileSize.append(" ");
            displayFileSize.append(ChatManager.applicationContext.getResources().getString(R.string.fly_file_size_convention_mb));
        } else if (size > 1024) {
            displayFileSize.append(KB);
            displayFileSize.append(" ");
            displayFileSize.append(ChatManager.applicationContext.getResources().getString(R.string.fly_file_size_convention_kb));
        } else {
            // Below the KB threshold the caller's original text is shown, not the parsed number.
            displayFileSize.append(fileSize);
            displayFileSize.append(" ");
            displayFileSize.append(ChatManager.applicationContext.getResources().getString(R.string.fly_file_size_convention_b));
        }
        return String.valueOf(displayFileSize);
    }

    /**
     * Rounds to two decimals half-up from the double's shortest decimal text, so 1.005 becomes
     * 1.01 and 0.004 becomes 0.0.
     */
    private static double getRoundedFileSize(double size) {
        return BigDecimal.valueOf(size)
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static com.google.gson.Gson getGSONInstance() {

        // The first call assigns and returns the new instance; later calls return the stored one.
        return gson == null ? gson = new com.google.gson.GsonBuilder().create() : gson;
    }

    /**
     * Any Context works despite the parameter name; nothing happens if view is null or the input
     * service is unavailable, and flag 0 requests no special hiding behaviour.
     */
    public static void hideSoftInput(final Context activity, final View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Compares fully qualified class names of running services with serviceClass; on current
     * Android releases getRunningServices lists only the caller's own services, so only this app's
     * services can match.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for a non-null list with at least one element.
     */
    public static <T> boolean isListExist(List<T> list){
        if(list != null && !list.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Turns a phone number into a user JID: leading zeros are stripped, the rest is parsed with
     * operatorCountryIsoCode as the default region, formatted as E.164 and stripped of its "+",
     * then "@" and the domain are appended, so "+<country><national>" becomes
     * "<country><national>@<domain>". Numbers starting with "*" and numbers that fail to parse
     * return null.
     */
    @Nullable
    public static String getJidFromPhoneNumber(Context context, String phoneNumber, String operatorCountryIsoCode) {
        String jid = null;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        if(phoneNumber.startsWith("*")) {
            LogMessage.d(TAG, "Invalid PhoneNumber:"+phoneNumber);
            return null;
        }else {
            try {
                // The pattern removes every leading zero, so "007" becomes "7" before parsing.
                String phoneString = phoneNumber.replaceAll("^0+", "");
                Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phoneString, operatorCountryIsoCode);
                String normalizedPhoneNumber = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
                jid = normalizedPhoneNumber.replace("+", "").concat("@" + Constants.getDomain());
            } catch (NumberParseException e) {
                LogMessage.e(TAG, e);
            }
        }
        return jid;
    }
    public static String getJidFromUser(String userIdentifier) {
        // Produces "<id>@<domain>", the one-to-one user form.
        return StringBuilderHelper.concatToBuilder(userIdentifier, "@").append(Constants.getDomain()).toString();
    }
    public static String getJidFromGroupUser(String userIdentifier) {
        // Produces "<id>@mix.<domain>", the group form.
        return StringBuilderHelper.concatToBuilder(userIdentifier, "@mix.").append(Constants.getDomain()).toString();
    }
    public static String getIdFromJid(String jId) {
        // Cuts at the last '@', so "a@b@d" gives "a@b"; text without '@' is returned unchanged.
        int index = jId.lastIndexOf('@');
        if (index != -1){
           return jId.substring(0,index);
        }
        return jId;
    }
    public static String getMobileNumberWithoutPlus(String mobileNumber) {
        // Removes every "+" and space, so "+44 20" becomes "4420".
        return mobileNumber.replace("+","").replace(" ","");
    }

    public static String getTrimmedPhoneNumber(String jId){
        String trimmedJid = "";
        // Same cut as getIdFromJid, but text without '@' yields the empty string instead of the
        // input.
        int indexOfUser = jId.lastIndexOf('@');
        if (indexOfUser != -1){
            trimmedJid =  jId.substring(0,indexOfUser);
        }
        return trimmedJid;
    }

    /**
     * Expects digits that include the country code but no "+": a "+" is prepended, the number is
     * parsed with no default region, and the result is "+<country code> <national format>". Null
     * or empty gives "", a leading "*" is returned as is, and a parse failure returns the input
     * unchanged.
     */
    public static String getFormattedPhoneNumber(String number){
        if (number == null || number.isEmpty())
            return  "";
        if (number.startsWith("*")){
            LogMessage.d(TAG, "Invalid PhoneNumber:"+number);
            return number;
        }
        String formattedNumber = number;
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try{
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse("+"+number, null);
            int countryCode = phoneNumber.getCountryCode();
            String nationalNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            String firstDigitFromNumber = nationalNumber.substring(0,1);
            // drop the national trunk prefix "0" unless the number itself starts with it
            String trimmedNationalNumber = nationalNumber;
            // The input begins with country-code digits, so when the national format begins with
            // "0" the first characters differ and the "0" is dropped, turning "+<cc> 0..." into
            // "+<cc> ...".
            if (!formattedNumber.substring(0,1).equals(firstDigitFromNumber) && nationalNumber.startsWith("0"))
                trimmedNationalNumber = nationalNumber.substring(1);
            formattedNumber =  "+".concat(String.valueOf(countryCode)).concat(" ").concat(trimmedNationalNumber);
        }catch (NumberParseException exception){
            LogMessage.e(TAG, exception);
        }
        return formattedNumber;
    }
    /**
     * Decodes %XX escapes as UTF-8 and turns "+" into a space; only the charset exception is
     * caught, so a malformed escape such as "%G1" throws IllegalArgumentException to the caller.
     */
    public static String getUtfDecodedText(String decodedString) {
        String encodedString = null;
        try {
            encodedString = URLDecoder.decode(decodedString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogMessage.e(e);
        }
        return encodedString;
    }
    /**
     * Builds a Google Static Maps request centred on and marked at the coordinates, at zoom 13 and
     * 200x200 pixels; the doubles are appended in Java's default text form, and the key is read
     * from the "mapApiKey" preference on each call.
     */
    public static String getMapImageUri(double latitude, double longitude) {
         return "https://maps.googleapis.com/maps/api/staticmap?"
                + "center=" + latitude + "," + longitude
                + "&zoom=13&size=200x200&markers=color:red|" + latitude + "," + longitude
                + "&key=" +  SharedPreferenceManager.instance.
                getString("mapApiKey");
    }

    /**
     * Null or empty gives ""; text is decoded only when it holds at least one %XX hex escape, so
     * "a%20b" gives "a b" while "100%" and "a+b" come back unchanged. Once decoding runs, "+" also
     * becomes a space, so "a+b%20" gives "a b ".
     */
    public static String safeDecode(String input) {
        if (input == null || input.isEmpty()) {
            return "";
        }
        try {
            // The contains check is a cheap filter before the regex, which requires two hex digits
            // after a '%'.
            if (input.contains("%") && input.matches(".*%[0-9A-Fa-f]{2}.*")) {
                return URLDecoder.decode(input, "UTF-8");
            }
        } catch (Exception e) {
            // keep the input as it is when it can't be decoded
        }
        return input;
    }

}
