/*
 * Wraps each paired-room request into a ServiceHubActionInput with service "zr-service", an action
 * id and a JSON parameter string, and sends it through executeServiceHubAction. That method passes
 * the serialized bytes to the native executeServiceHubActionImpl and parses the reply, returning
 * null on no answer, no event JSON or any thrown error. The query methods read one key from the
 * reply's event JSON, or fall back to 0, "", false or the caller's unchanged object when there is
 * no reply. The command methods build their JSON from a map with Gson and mostly only log the
 * reply's "success" flag. The class keeps no state beyond its single lazily created instance.
 */
package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belrozo.videobox.ptapp.PTAppProtos.ServiceHubActionInput;
import com.belrozo.videobox.ptapp.PTAppProtos.ServiceHubActionResult;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.ZmTransferMeetingItem;
import com.belrozo.videobox.zr.model.ZmTransferZRMeetingItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZmConfMgr;
import us.zoom.proguard.StringUtils;

public class ZMServiceHubHelper {
    private static final String TAG = "ZMServiceHubHelper";

    /**
     * Lazily created by getInstance; the private constructor is called nowhere else, so every
     * caller shares this one object.
     */
    private static @Nullable ZMServiceHubHelper instance;

    private ZMServiceHubHelper() {
    }

    /**
     * Takes the serialized ServiceHubActionInput bytes and returns the serialized
     * ServiceHubActionResult bytes; null or an empty array is treated as no answer.
     */
    private native byte[] executeServiceHubActionImpl(byte[] actionInput);

    /**
     * Synchronized so two threads calling at once cannot each see null and create separate
     * instances.
     */
    public static synchronized @NonNull ZMServiceHubHelper getInstance() {
        if (instance == null) {
            instance = new ZMServiceHubHelper();
        }
        return instance;
    }

    /**
     * Sends the "switch-to-companion-mode" action with the meeting number as its only JSON key,
     * and only logs the reply's success flag.
     */
    public void connectAsCompanion(@Nullable String meetingNumber) {

        Gson gsonBuilder = new Gson();
        String str = StringUtils.safeString(meetingNumber);

        // Map.of throws NullPointerException for a null value; the nullable argument reaches it
        // only through safeString.
        Map<String, String> map = Map.of("meetingNumber", str);
        String data = gsonBuilder.toJson(Collections.unmodifiableMap(map));

        Logger2.info(TAG, " json data:" + data);
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("switch-to-companion-mode")
                .setJsonParam(data)
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        // executeServiceHubAction returns a result only when its event JSON is non-empty, so a
        // non-null result here always has JSON text to parse.
        if (result != null && result.getEvent() != null) {
            Logger2.info(TAG, " connectAsCompanionC2ZR success:" + JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("success").getAsBoolean());
        }
    }

    /**
     * Central path for every action in this class: logs the input size, calls the native side,
     * parses the bytes and filters out replies whose event JSON is empty.
     */
    public @Nullable ServiceHubActionResult executeServiceHubAction(@NonNull byte[] serviceHubActionInput) {
        Logger2.info(TAG, "onServiceHubEvent, actionInput length:" + serviceHubActionInput.length);
        try {
            byte[] actionResult = executeServiceHubActionImpl(serviceHubActionInput);
            // A null or zero-length reply skips parsing and falls through to the null return.
            if (actionResult != null && actionResult.length > 0) {
                ServiceHubActionResult result = ServiceHubActionResult.parseFrom(actionResult);
                // Callers that read the answer parse its event JSON, so an answer without it counts as none.
                if (!StringUtils.isEmpty(result.getEvent().getJsonData())) {
                    return result;
                }
            }
        } catch (Throwable t) {
            // Catching Throwable also covers errors thrown from the native call, so a failed
            // action is logged and reported to the caller as null.
            Logger2.error(TAG, t, "executeServiceHubAction ZMServiceHubHelper failed");
        }
        return null;
    }

    /**
     * Reads the integer "action" key from the "get-companion-meeting-action" reply; 0 is returned
     * when there is no reply.
     */
    public int getCompanionMeetingAction() {
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-companion-meeting-action")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            return JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("action").getAsInt();
        } else {
            return 0;
        }
    }

    /**
     * Get the zr meeting actions supported by pairing.
     *
     * @param action SupportAction
     */
    public ZmTransferMeetingItem.SupportAction getPairedZRConfAction(@NonNull ZmTransferMeetingItem.SupportAction action) {
        // Fills the caller's SupportAction from the "get-paired-zr-conf" reply; the same object is
        // changed and returned, so with no reply it comes back untouched.
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-conf")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            String jsonData = result.getEvent().getJsonData();
            if (!StringUtils.isEmpty(jsonData)) {
                JsonObject jsonObject = JsonParser.parseString(jsonData).getAsJsonObject();
                // Each flag is set only when its key is present, so an absent key leaves the value
                // the caller already had; the key "isSupportSWitchComputerOnly" feeds
                // setSupportSwitchToMyDevice.
                if (jsonObject.has("isSupportSWitchComputerOnly")) {
                    action.setSupportSwitchToMyDevice(jsonObject.get("isSupportSWitchComputerOnly").getAsBoolean());
                }
                if (jsonObject.has("isSupportConnectCompanionMode")) {
                    action.setSupportCompanionMode(jsonObject.get("isSupportConnectCompanionMode").getAsBoolean());
                }
                if (jsonObject.has("isSupportSwitchComputer")) {
                    action.setSupportSwitch(jsonObject.get("isSupportSwitchComputer").getAsBoolean());
                }
            }
        }
        return action;
    }

    /**
     * Returns the "deviceID" key from the "get-paired-zr-info" reply, or "" when there is no
     * reply.
     */
    public @NonNull
    String getRoomDeviceId() {
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-info")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            return JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("deviceID").getAsString();
        } else {
            return "";
        }
    }

    /**
     * Uses the "get-paired-zr-conf" reply, unlike the device id, name and sharing key, which come
     * from "get-paired-zr-info".
     */
    public @NonNull
    String getRoomMeetingNumber() {
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-conf")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            return JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("meetingNumber").getAsString();
        } else {
            return "";
        }
    }

    /**
     * Returns the "name" key from the "get-paired-zr-info" reply, or "" when there is no reply.
     */
    public @NonNull
    String getRoomName() {
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-info")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            return JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("name").getAsString();
        } else {
            return "";
        }
    }

    /**
     * Returns the "sharingKey" key from the "get-paired-zr-info" reply, or "" when there is no
     * reply.
     */
    public @NonNull
    String getSharingKey() {
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-info")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            return JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("sharingKey").getAsString();
        } else {
            return "";
        }
    }

    /**
     * Fills the caller's item in place from two requests and returns the same object: device id,
     * name and resource from "get-paired-zr-info", then topic and meeting number from
     * "get-paired-zr-conf".
     */
    public ZmTransferZRMeetingItem getTransferZRMeetingItem(@NonNull ZmTransferZRMeetingItem item) {
        ServiceHubActionInput serviceHubActionInput1 = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-info")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result1 = executeServiceHubAction(serviceHubActionInput1.toByteArray());
        if (result1 != null && result1.getEvent() != null) {
            JsonObject deviceInfoObject = JsonParser.parseString(result1.getEvent().getJsonData()).getAsJsonObject();
            item.setmDeviceId(deviceInfoObject.get("deviceID").getAsString());
            item.setmDeviceName(deviceInfoObject.get("name").getAsString());
            item.setmResId(deviceInfoObject.get("resource").getAsString());

            // The conference request is made only after the info request got a reply, so with no
            // info reply none of the five fields change.
            ServiceHubActionInput serviceHubActionInput2 = ServiceHubActionInput.newBuilder()
                    .setServiceId("zr-service")
                    .setActionId("get-paired-zr-conf")
                    .setJsonParam("")
                    .build();
            ServiceHubActionResult result2 = executeServiceHubAction(serviceHubActionInput2.toByteArray());
            if (result2 != null && result2.getEvent() != null) {
                JsonObject confObject = JsonParser.parseString(result2.getEvent().getJsonData()).getAsJsonObject();
                item.setmTopic(confObject.get("title").getAsString());
                item.setMeetingNumber(confObject.get("meetingNumber").getAsString());
            }
        }
        return item;
    }

    /**
     * Reads the boolean "isPZR" key from the "get-paired-zr-info" reply; false when there is no
     * reply.
     */
    public boolean isPZR() {
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-info")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            return JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("isPZR").getAsBoolean();
        } else {
            return false;
        }
    }

    /**
     * Whether pairing is enabled on the web.
     */
    public boolean isPairEnabledOnWeb() {
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("is-pair-enabled-on-web")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            // Reads the boolean "enable" key from the "is-pair-enabled-on-web" reply; false when
            // there is no reply.
            return JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("enable").getAsBoolean();
        } else {
            return false;
        }
    }

    /**
     * Reads the boolean "isPaired" key from the "is-paired" reply; false when there is no reply,
     * so an unanswered request looks the same as not paired.
     */
    public boolean isPaired() {
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("is-paired")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            return JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("isPaired").getAsBoolean();
        } else {
            return false;
        }
    }

    /**
     * Reads the boolean "inMeeting" key from the "get-paired-zr-conf" reply; false when there is
     * no reply.
     */
    public boolean isZrInMeeting() {
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-conf")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            return JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("inMeeting").getAsBoolean();
        } else {
            return false;
        }
    }

    /**
     * Builds the join request from a scheduled meeting and sends it as
     * "join-meeting-from-zr-only", the same action joinMeetingOnZROnly uses, but without the
     * "fromJoinButton" key.
     */
    public void joinMeetingFromZRAndAsCompanion(@NonNull ScheduledMeetingItem item) {
        Map<String, Object> map = new HashMap<>();
        String meetingNo = String.valueOf(item.getMeetingNo());
        // String keys are added only when non-empty, so the JSON leaves a key out instead of
        // sending an empty string.
        if (!StringUtils.isEmpty(meetingNo)) {
            map.put("meetingNumber", meetingNo);
        }
        String passwd = item.getPassword();
        if (!StringUtils.isEmpty(passwd)) {
            map.put("meetingPassword", passwd);
        }
        String personalLink = item.getPersonalLink();
        if (!StringUtils.isEmpty(personalLink)) {
            map.put("vanityMeetingID", personalLink);
        }
        String domain = item.getmJoinUrlDomain();
        if (!StringUtils.isEmpty(domain)) {
            map.put("joinMeetingDomain", domain);
        }
        String joinUrl = item.getJoinMeetingUrl();
        if (!StringUtils.isEmpty(joinUrl)) {
            map.put("eventDirectMeetingJoinUrl", joinUrl);
        }
        // The two flags are always sent, whatever the string fields hold.
        map.put("isEventDirectMeeting", item.ismIsEventDirectMeeting());
        map.put("isHost", item.ismIsCanStartMeetingForMySelf());

        String data = new Gson().toJson(map);
        // Only the keys are logged, the data may hold the meeting password.
        Logger2.info(TAG, " json keys: " + map.keySet());
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("join-meeting-from-zr-only")
                .setJsonParam(data)
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            Logger2.info(TAG, " joinMeetingOnZROnly success:" + JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("success").getAsBoolean());
        }
    }

    /**
     * Sends the "connect-as-companion" action with the meeting number as its only JSON key; this
     * is a different action id from the one connectAsCompanion sends.
     */
    public void joinMeetingOnZMCAndAsCompanion(@Nullable String meetingNumber) {

        Gson gsonBuilder = new Gson();
        String str = StringUtils.safeString(meetingNumber);
        Map<String, String> map = Map.of("meetingNumber", str);
        String data = gsonBuilder.toJson(Collections.unmodifiableMap(map));

        Logger2.info(TAG, " json data:" + data);
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("connect-as-companion")
                .setJsonParam(data)
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            Logger2.info(TAG, " joinMeetingFromZRAndAsCompanion success:" + JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("success").getAsBoolean());
        }
    }

    /**
     * Each nullable string is sent only when non-empty; for example a null password and empty link
     * give JSON with just meetingNumber, isHost and fromJoinButton.
     */
    public void joinMeetingOnZROnly(@Nullable String meetingNumber,
                                    @Nullable String passwd,
                                    @Nullable String personalLink,
                                    boolean isHost) {
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(meetingNumber)) {
            map.put("meetingNumber", meetingNumber);
        }
        if (!StringUtils.isEmpty(passwd)) {
            map.put("meetingPassword", passwd);
        }
        if (!StringUtils.isEmpty(personalLink)) {
            map.put("vanityMeetingID", personalLink);
        }
        map.put("isHost", isHost);
        // Always true here, which marks this request apart from the one
        // joinMeetingFromZRAndAsCompanion sends under the same action id.
        map.put("fromJoinButton", true);

        String data = new Gson().toJson(map);
        // Only the keys are logged, the data may hold the meeting password.
        Logger2.info(TAG, " json keys: " + map.keySet());
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("join-meeting-from-zr-only")
                .setJsonParam(data)
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            Logger2.info(TAG, " joinMeetingOnZROnly success:" + JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("success").getAsBoolean());
        }
    }

    /**
     * Asks the room to open the whiteboard document with the given id under the "open-wb-on-zr"
     * action.
     */
    public void openWhiteboardOnZR(@NonNull String docID) {
        Gson gsonBuilder = new Gson();
        Map<String, String> map = Map.of("docId", docID);
        String data = gsonBuilder.toJson(Collections.unmodifiableMap(map));

        Logger2.info(TAG, " json data:" + data);
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("open-wb-on-zr")
                .setJsonParam(data)
                .build();
        // getInstance() returns this same object, since the private constructor is only called by
        // getInstance.
        ServiceHubActionResult result = getInstance().executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            Logger2.info(TAG, "openWhiteboardOnZR success:" + JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("success").getAsBoolean());
            // Runs whenever a reply arrives, whatever its "success" value; with no reply the
            // conference manager is not told.
            ZmConfMgr.getInstance().onDocOpened(docID, null, true);
        }
    }

    /**
     * Sends the "open-apps-on-zr" action and returns the reply's success flag, or false when there
     * is no reply.
     */
    public boolean openZoomAppOnZR(@NonNull String appId, @NonNull String appName, int appType, @Nullable String targetUrl, boolean isTransfer) {
        Gson gsonBuilder = new Gson();
        // A null target URL is sent as an empty string, so the "targetUrl" key is always present.
        String str = targetUrl == null ? "" : targetUrl;
        Objects.requireNonNull(appId);
        Objects.requireNonNull(appName);
        Map<String, Object> map1 = new HashMap<>(5);
        map1.put("appId", appId);
        map1.put("appName", appName);
        map1.put("targetUrl", str);
        // Only appType 1 gives true; for example appType 2 is sent as "fromConf": false.
        map1.put("fromConf", (appType == 1));
        map1.put("isTransfer", isTransfer);
        Map<String, Object> resultMap2 = Collections.unmodifiableMap(map1);
        String data = gsonBuilder.toJson(resultMap2);

        Logger2.info(TAG, " json data:" + data);
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("open-apps-on-zr")
                .setJsonParam(data)
                .build();
        ServiceHubActionResult result = getInstance().executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            boolean flag = JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("success").getAsBoolean();
            Logger2.info(TAG, "openZoomAppOnZR success:" + flag);
            return flag;
        }
        return false;
    }

    /**
     * Sends the document id and the save choice under "save-wb-on-zr"; nothing is returned and the
     * reply is not read.
     */
    public void saveWbOnZrAction(@NonNull String docID, boolean save) {
        Gson gsonBuilder = new Gson();
        Objects.requireNonNull(docID);
        Map<String, Object> map1 = new HashMap<>(2);
        map1.put("docId", docID);
        map1.put("save", save);
        Map<String, Object> resultMap2 = Collections.unmodifiableMap(map1);
        String data = gsonBuilder.toJson(resultMap2);

        Logger2.info(TAG, " json data:" + data);
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("save-wb-on-zr")
                .setJsonParam(data)
                .build();
        ZMServiceHubHelper.getInstance().executeServiceHubAction(serviceHubActionInput.toByteArray());
    }

    /**
     * Sends "skip-prompt-paired-zr" with an empty parameter; the reply is parsed but no value from
     * it is kept.
     */
    public void skipPromptPairedZR() {
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("skip-prompt-paired-zr")
                .setJsonParam("")
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject();
        }
    }

    /**
     * Sends the meeting number under "switch-meeting-to-zr" and only logs the reply's success
     * flag.
     */
    public void switchMeetingC2ZR(@Nullable String meetingNumber) {
        Gson gsonBuilder = new Gson();
        String str = StringUtils.safeString(meetingNumber);

        Map<String, String> map = Map.of("meetingNumber", str);
        String data = gsonBuilder.toJson(Collections.unmodifiableMap(map));

        Logger2.info(TAG, " json data:" + data);
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("switch-meeting-to-zr")
                .setJsonParam(data)
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            Logger2.info(TAG, " switchMeetingC2ZR success:" + JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("success").getAsBoolean());
        }
    }

    /**
     * Sends the meeting number under "switch-meeting-to-my-device" and only logs the reply's
     * success flag.
     */
    public void switchMeetingZR2C(@Nullable String meetingNumber) {
        Gson gsonBuilder = new Gson();
        String str = StringUtils.safeString(meetingNumber);

        Map<String, String> map = Map.of("meetingNumber", str);
        String data = gsonBuilder.toJson(Collections.unmodifiableMap(map));

        Logger2.info(TAG, " json data:" + data);
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("switch-meeting-to-my-device")
                .setJsonParam(data)
                .build();
        ServiceHubActionResult result = executeServiceHubAction(serviceHubActionInput.toByteArray());
        if (result != null && result.getEvent() != null) {
            Logger2.info(TAG, " switchMeetingZR2C success:" + JsonParser.parseString(result.getEvent().getJsonData()).getAsJsonObject().get("success").getAsBoolean());
        }
    }

    /**
     * Sends the "get-paired-zr-conf" action and drops the reply without reading it.
     */
    public void transferMeetingToRoom() {
        ServiceHubActionInput serviceHubActionInput = ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-conf")
                .setJsonParam("")
                .build();
        executeServiceHubAction(serviceHubActionInput.toByteArray());
    }
}
