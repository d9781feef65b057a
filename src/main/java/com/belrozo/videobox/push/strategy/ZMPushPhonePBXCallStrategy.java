/*
 * Handles PBX data pushes that arrive through Firebase Cloud Messaging. execute takes the XML
 * string stored under the pbxbody key, the same key getServerPushTag reports, and routes it by
 * substring: incoming_call or cancel_call go to parseSipCall, and push_caller_number goes to
 * handleRelayNumberPush. Both paths stream the XML with an XmlPullParser, skip to the first pbx
 * element, read its action attribute and fill one item object from the child elements by tag name.
 * An incoming call goes straight to CmmSIPNosManager when the main board is initialized; otherwise
 * a PBXJobService job is scheduled. Cancels are deduplicated by call id before they are applied,
 * and parseSipCall is static synchronized, so all its callers share the class lock.
 */
package com.belrozo.videobox.push.strategy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.ZmAppModeUtil;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.CallQueueCallbackFactory;
import us.zoom.proguard.PushPayload;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SipTraceLogger;
import us.zoom.proguard.RelayNumberInfo;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.ui.PBXJobService;
import us.zoom.zphone.zpbx.ui.cellular.PbxCellularCompanionMgr;

/**
 * Phone PBX call parse strategy.
 */
public class ZMPushPhonePBXCallStrategy extends ZMPushCallStrategy {

    private static final long serialVersionUID = 1;
    /**
     * Tag passed with every log line from this class. Its text names a parse strategy rather than
     * this class, so log searches must use this exact string.
     */
    private static final String logTag = "ZMPushPhonePBXCallParseStrategy";

    /**
     * Runs once for each push routed to this strategy, and initMainBoardInStrategy is called
     * before any parsing. Routing uses plain substring tests on the raw body, so incoming_call or
     * cancel_call anywhere in the text sends it to parseSipCall, which then acts only on the real
     * action attribute. push_caller_number is checked only when neither of those appears. The
     * closing log line is written on every path, including an empty body.
     */
    @Override
    public void execute(@Nullable Context context, @NonNull PushPayload pushPayload, @NonNull RemoteMessage message) {
        initMainBoardInStrategy();

        // parse data
        Map<String, String> data = pushPayload.getData();
        String pbxbody = data.get("pbxbody");
        if (!StringUtils.isEmpty(pbxbody)) {
            if (pbxbody.contains("incoming_call") || pbxbody.contains("cancel_call")) {
                String strTime = data.get("time");
                // A push without a time field is dropped, leaving only the final log line. The
                // time value becomes pushMessageTime in parseSipCall, where it is subtracted from
                // the current clock to give the xmpp elapse.
                if (strTime != null) {
                    String traceLog = "ZMPushPhonePBXCallStrategy messageId=" + message.getMessageId() + ", priority=" + message.getPriority()
                            + ",  originalPri=" + message.getOriginalPriority()
                            + ", threadId=" + Thread.currentThread().getId();
                    try {
                        // Both traces are written before the time string is parsed, so they appear
                        // even when that string is not a number.
                        SipTraceLogger.getInstance().traceWithElapse(0, StringUtils.safeString(message.getMessageId()), StringUtils.safeString(message.getMessageId()), traceLog, 0);
                        MemLogEx.memlog("2EyVVlNoM5o", 1010, 2, "ZMPushPhonePBXCallStrategy.execute", ",messageId=", message.getMessageId(), ", priority=",message.getPriority(),",  originalPri=",  message.getOriginalPriority());
                        // Long.parseLong throws NumberFormatException for non-numeric text such as
                        // "" or "1.5"; the catch below logs it and the body is never parsed. The
                        // fromSource value 1 ends up on any cancel item through setCancelSource.
                        parseSipCall(context, pbxbody, Long.parseLong(strTime), 1);
                    } catch (Exception e) {
                        // Only the message text is logged, not the stack. parseSipCall catches its
                        // own exceptions, so this catch mostly sees failures from the time parse
                        // or the trace calls.
                        ZMFirebaseMessagingService.logger.info(logTag, e.getMessage());
                    }
                }
            } else if (pbxbody.contains("push_caller_number")) {
                handleRelayNumberPush(context, pbxbody);
            }
        }
        ZMFirebaseMessagingService.logger.info(logTag, "push pbxbody finish");
    }

    /**
     * Parses a push_caller_number body into a RelayNumberInfo and passes it to
     * PbxCellularCompanionMgr together with whether the main board is initialized. It does nothing
     * in SDK mode or for an empty body. Its log lines reuse the parseSipCall wording, so they read
     * like the call path.
     */
    private void handleRelayNumberPush(@Nullable Context context, @Nullable String relayNumberBody) {
        if (ZmAppModeUtil.isSDKMode()) {
            return;
        }
        long threadId = Thread.currentThread().getId();
        ZMFirebaseMessagingService.logger.info(logTag, "parseSipCall, thread:" + threadId);

        if (TextUtils.isEmpty(relayNumberBody)) {
            ZMFirebaseMessagingService.logger.info(logTag, "parseSipCall relayNumberBody is empty");
            return;
        }

        InputStream inputStream = null;
        try {
            // getBytes uses the platform default charset, and setInput below gets a null encoding,
            // so the parser works out the encoding from the stream itself.
            inputStream = new ByteArrayInputStream(relayNumberBody.getBytes());
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            if (xpp == null) {
                ZMFirebaseMessagingService.logger.info(logTag, "parseSipCall parser is null");
                return;
            }
            xpp.setInput(inputStream, null);

            // The loop leaves only through a return or an exception. getName is null on
            // START_DOCUMENT and on text events, so next is called until the first event named
            // pbx, which is its start tag.
            while (true) {
                if (!("pbx".equals(xpp.getName()))) {
                    xpp.next();
                    continue;
                }

                // With a null namespace the attribute is matched by name alone. Any non-empty
                // action is accepted here, and its value is never compared.
                String action = xpp.getAttributeValue(null, "action");
                if (TextUtils.isEmpty(action)) {
                    ZMFirebaseMessagingService.logger.info(logTag, "parseSipCall no valid action found");
                    return;
                }

                // Stepping past the pbx start tag means the field parser starts at whatever
                // follows it, usually the first child tag.
                int eventType = xpp.next();

                // Parsing runs to the end of the document, not just to the closing pbx tag, so
                // tags after it would also be read.
                RelayNumberInfo info = parseRelayNumberInfo(xpp, eventType);
                // The flag is read after parsing, so it reflects the main board state at the
                // moment of hand-off.
                boolean isMainboardInit = ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized();
                PbxCellularCompanionMgr.INSTANCE.replyServerAndSaveContactForNewAction(context, info, isMainboardInit);
                // Only the first pbx element is handled.
                return;
            }
        } catch (Exception e) {
            // Any parser error lands here with its stack logged, and no info is handed on in that
            // case.
            ZMFirebaseMessagingService.logger.exception(logTag, e, "onMessageReceived, threadId:" + threadId);
        } finally {
            // Sits in finally so every exit, including the early returns inside the try, passes
            // through the close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Fills a RelayNumberInfo from elements by tag name, starting at eventType and going on until
     * END_DOCUMENT. Only START_TAG events do anything: nextText reads the element text and leaves
     * the parser on its end tag, which the next call at the bottom moves past. Unknown names and
     * empty texts are skipped, and a later duplicate tag overwrites the earlier value.
     * relay_number_type must be an int: "3" sets 3, while "x" throws NumberFormatException, which
     * is swallowed, so the type keeps its default.
     */
    @NonNull
    private RelayNumberInfo parseRelayNumberInfo(XmlPullParser xpp, int eventType) throws Exception {
        RelayNumberInfo info = new RelayNumberInfo();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = xpp.getName();
                    if (StringUtils.isEmpty(name)) {
                        eventType = xpp.next();
                        continue;
                    }

                    // nextText throws if the element holds child elements, which ends the whole
                    // parse in the caller's catch.
                    String text = xpp.nextText();
                    // For an empty element the parser sits on its end tag, so this next moves past
                    // it and the loop resumes at the following event.
                    if (StringUtils.isEmpty(text)) {
                        eventType = xpp.next();
                        continue;
                    }

                    // region top level
                    if ("siplb".equals(name)) {
                        // siplb
                        info.setSiplb(text);
                    } else if ("caller_number".equals(name)) {
                        // caller_number
                        info.setCallerNumber(text);
                    } else if ("set".equals(name)) {
                        // set
                        info.setSet(text);
                    } else if ("sid".equals(name)) {
                        // sid
                        info.setSid(text);
                    } else if ("client_token".equals(name)) {
                        // client_token
                        info.setClientToken(text);
                    } else if ("relay_number".equals(name)) {
                        // relay_number
                        info.setRelayNumber(text);
                    } else if ("serverId".equals(name)) {
                        // serverId
                        info.setServerId(text);
                    } else if ("traceId".equals(name)) {
                        // traceId
                        info.setTraceId(text);
                    } else if ("outbound_did".equals(name)) {
                        // outbound_did
                        info.setOutboundDid(text);
                    } else if ("relay_number_type".equals(name)) {
                        try {
                            int relayNumberType = Integer.parseInt(text);
                            info.setRelayNumberType(relayNumberType);
                        } catch (Exception e) {
                        }
                    }
                    // endregion
                    break;
                default:
                    break;
            }
            eventType = xpp.next();
        }
        return info;
    }

    /**
     * Asks JobScheduler to start PBXJobService. setOverrideDeadline(100) makes the job run within
     * 100 ms even if no other constraint is met. Id 1 is used after an incoming call with no
     * initialized main board and id 2 after a cancel; scheduling an id that is already pending
     * replaces that job. A null context or a missing scheduler means nothing is scheduled.
     */
    @RequiresApi(api = 26)
    private static void scheduleJob(@Nullable Context context, int jobId) {
        // The runtime version check backs up the annotation, so the body is skipped on older
        // systems.
        if (ZmOsUtils.isAtLeastO() && context != null) {
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            JobInfo.Builder builder = new JobInfo.Builder(jobId,
                    new ComponentName(context, PBXJobService.class));
            builder.setOverrideDeadline(100);
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }
    }

    /**
     * Builds the cancel item with the same rules as the other field parsers: only START_TAG events
     * are read, empty texts are skipped and later duplicates win. sid becomes the call id and
     * traceId the source id, which parseSipCall later uses for the duplicate check, the traces and
     * the dismiss. timestamp arrives in seconds and is stored in milliseconds, so "12" becomes
     * 12000; text that is not a long leaves the timestamp unchanged.
     */
    @NonNull
    private static NosCancelSIPCallItem parseCancelSipCall(XmlPullParser xpp, int eventType)
            throws Exception {
        NosCancelSIPCallItem item = new NosCancelSIPCallItem();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.END_TAG:
                    break;
                case XmlPullParser.START_TAG:
                    String name = xpp.getName();
                    if (TextUtils.isEmpty(name)) {
                        eventType = xpp.next();
                        continue;
                    }
                    String text = xpp.nextText();
                    if (TextUtils.isEmpty(text)) {
                        eventType = xpp.next();
                        continue;
                    }
                    if ("sid".equals(name)) {
                        // sid
                        item.setCallId(text);
                    } else if ("reason".equals(name)) {
                        // reason
                        item.setAction(text);
                    } else if ("platformType".equals(name)) {
                        // platformType
                        item.setPlatformType(text);
                    } else if ("platformInstanceId".equals(name)) {
                        // platformInstanceId
                        item.setPlatformInstanceId(text);
                    } else if ("traceId".equals(name)) {
                        // traceId is stored as the source id, which parseSipCall passes as the
                        // trace id and to dismissCallOnCancelNosCall.
                        item.setSourceId(text);
                    } else if ("timestamp".equals(name)) {
                        // timestamp
                        try {
                            long timestamp = Long.parseLong(text);
                            item.setTimestamp(timestamp * 1000);// seconds to milliseconds
                        } catch (Exception e) {
                            // ignore
                        }
                    } else if ("from".equals(name)) {
                        // from
                        item.setPeerNumber(text);
                    } else if ("fromName".equals(name)) {
                        // fromName
                        item.setPeerName(text);
                    }
                    break;
            }
            eventType = xpp.next();
        }
        return item;
    }

    /**
     * Builds the incoming call item from every START_TAG after the pbx start tag, using the same
     * rules as the other parsers: empty text skips a tag, unknown tags are ignored and later
     * duplicates overwrite. Numeric fields (callType, addressType, threatCall, spamType,
     * cr_relay_number_type, callOption) keep their previous value when the text does not parse.
     * timestamp is converted from seconds to milliseconds, so "5" becomes 5000, and parseSipCall
     * subtracts it from the current time.
     */
    @NonNull
    private static NosSIPCallItem parseIncomingSipCall(XmlPullParser xpp, int eventType)
            throws Exception {
        NosSIPCallItem item = new NosSIPCallItem();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.END_TAG:
                    break;
                case XmlPullParser.START_TAG:
                    String name = xpp.getName();
                    if (TextUtils.isEmpty(name)) {
                        eventType = xpp.next();
                        continue;
                    }
                    String text = xpp.nextText();
                    if (TextUtils.isEmpty(text)) {
                        eventType = xpp.next();
                        continue;
                    }
                    if ("extensionId".equals(name)) {
                        item.setExtensionId(text);
                    } else if ("serverId".equals(name)) {
                        item.setServerId(text);
                    } else if ("from".equals(name)) {
                        //from
                        item.setFrom(text);
                    } else if ("fromName".equals(name)) {
                        //fromName
                        item.setFromName(text);
                    } else if ("to".equals(name)) {
                        item.setTo(text);
                    } else if ("sid".equals(name)) {
                        item.setSid(text);
                    } else if ("domainName".equals(name)) {
                        //domainName
                        item.setDomainName(text);
                    } else if ("timestamp".equals(name)) {
                        //timestamp
                        try {
                            long timestamp = Long.parseLong(text);
                            item.setTimestamp(timestamp * 1000);// seconds to milliseconds
                        } catch (Exception e) {
                            // ignore
                        }
                    } else if ("siplb".equals(name)) {
                        //siplb
                        item.setSiplb(text);
                    } else if ("traceId".equals(name)) {
                        //traceId
                        item.setTraceId(text);
                    } else if ("calledNumber".equals(name)) {
                        item.setCalledNumber(text);
                    } else if ("thirdtype".equals(name)) {
                        // thirdtype, redirectInfo and attestLevel are converted by NosSIPCallItem
                        // helpers, so their parsing rules live in that class rather than here.
                        item.setThirdtype(NosSIPCallItem.parseThirdType(text));
                    } else if ("thirdname".equals(name)) {
                        item.setThirdname(text);
                    } else if ("thirdnumber".equals(name)) {
                        item.setThirdnumber(text);
                    } else if ("callType".equals(name)) {
                        try {
                            int callType = Integer.parseInt(text);
                            item.setCallType(callType);
                        } catch (Exception e) {
                        }
                    } else if ("number".equals(name)) {
                        item.setNumber(text);
                    } else if ("geoLocation".equals(name)) {
                        item.setGeoLocation(text);
                    } else if ("addressType".equals(name)) {
                        try {
                            int addressType = Integer.parseInt(text);
                            item.setAddressType(addressType);
                        } catch (Exception e) {
                        }
                    } else if ("threatCall".equals(name)) {
                        try {
                            int threatType = Integer.parseInt(text);
                            item.setThreatType(threatType);
                        } catch (Exception e) {
                        }
                    } else if ("spamType".equals(name)) {
                        try {
                            int spamType = Integer.parseInt(text);
                            item.setSpamType(spamType);
                        } catch (Exception e) {
                        }
                    } else if ("fromLocation".equals(name)) {
                        item.setFromLocation(text);
                    } else if ("fromExtName".equals(name)) {
                        item.setFromExtName(text);
                    } else if ("toLineId".equals(name)) {
                        item.setToLineId(text);
                    } else if ("redirectInfo".equals(name)) {
                        item.setRedirectInfo(NosSIPCallItem.RedirectInfo
                                .parseFromFormData(text));
                    } else if ("attestLevel".equals(name)) {
                        item.setAttestLevel(NosSIPCallItem
                                .parseAttestLevel(text));
                    } else if ("callOption".equals(name)) {
                        try {
                            // One parsed callOption value sets both the raw options and the queue
                            // callback built from it; non-numeric text sets neither.
                            long callOptions = Long.parseLong(text);
                            item.setCallOptions(callOptions);
                            item.setCallQueueCallback(
                                    CallQueueCallbackFactory.fromCallOptions(callOptions));
                        } catch (Exception e) {
                        }
                    } else if ("fromE123".equals(name)) {
                        item.setFromE123(text);
                    } else if ("x_incoming_info".equals(name)) {
                        item.setxIncomeInfo(text);
                        // Called each time an x_incoming_info tag with text is read, right after
                        // that value is stored on the item.
                        item.initPushCallPathNode();
                    } else if ("set".equals(name)) {
                        item.setSet(text);
                    } else if ("need_cr_reply".equals(name)) {
                        try {
                            // parseBoolean does not throw itself: any text other than "true",
                            // ignoring case, gives false.
                            boolean needReply = Boolean.parseBoolean(text);
                            item.setNeedCrReply(needReply);
                        } catch (Exception e) {
                        }
                    } else if ("cr_relay_number".equals(name)) {
                        item.setCrRelayNumber(text);
                    } else if ("cr_relay_number_type".equals(name)) {
                        try {
                            item.setCrRelayNumberType(Integer.parseInt(text));
                        } catch (Exception e) {
                        }
                    } else if ("cr_caller_number".equals(name)) {
                        item.setCrCallerNumber(text);
                    } else if ("cr_outbound_did".equals(name)) {
                        item.setCrOutBoundDID(text);
                    }
                    break;
            }
            eventType = xpp.next();
        }
        return item;
    }

    /**
     * Parses a PBX call XML body and acts on the pbx action incoming_call or cancel_call; any
     * other action returns without work. Because the method is static synchronized, callers are
     * serialized on the class lock, so for callers of this method a cancel's duplicate check and
     * the marking that follows cannot interleave. It returns early in SDK mode or on an empty
     * body. Exceptions inside the parse are logged here rather than thrown, so callers get no
     * failure signal.
     */
    public static synchronized void parseSipCall(@Nullable Context context, @Nullable String pbxbody,
                                                 final long pushMessageTime, final int fromSource) {
        VideoBoxApplication.getNonNullSelfInstance();
        if (ZmAppModeUtil.isSDKMode()) {
            return;
        }
        long threadId = Thread.currentThread().getId();
        ZMFirebaseMessagingService.logger.info(logTag, "parseSipCall, thread:" + threadId);

        if (TextUtils.isEmpty(pbxbody)) {
            ZMFirebaseMessagingService.logger.info(logTag, "parseSipCall pbxbody is empty");
            return;
        }

        InputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(pbxbody.getBytes());
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            if (xpp == null) {
                ZMFirebaseMessagingService.logger.info(logTag, "parseSipCall parser is null");
                return;
            }
            xpp.setInput(inputStream, null);

            // Same scan as in handleRelayNumberPush: skip events until the pbx start tag, read its
            // action attribute, then parse children from the next event onward.
            while (true) {
                if (!("pbx".equals(xpp.getName()))) {
                    xpp.next();
                    continue;
                }

                String action = xpp.getAttributeValue(null, "action");
                if (TextUtils.isEmpty(action)) {
                    ZMFirebaseMessagingService.logger.info(logTag, "parseSipCall no valid action found");
                    return;
                }

                int eventTpe = xpp.next();

                if (action.equals("incoming_call")) {
                    NosSIPCallItem item = parseIncomingSipCall(xpp, eventTpe);
                    // checkValues runs before the required-field test below, so that test sees the
                    // values as checkValues leaves them.
                    item.checkValues();
                    // Two delays are measured against the same clock: pbx elapse from the payload
                    // timestamp and xmpp elapse from pushMessageTime. For example, a current time
                    // of 10000 ms with a timestamp of 8500 gives a pbx elapse of 1500. With no
                    // timestamp tag, the item's default timestamp is used as it is.
                    long pbxElapse = System.currentTimeMillis() - item.getTimestamp();
                    long xmppElapse = System.currentTimeMillis() - pushMessageTime;
                    String sid = StringUtils.safeString(item.getSid());
                    String traceId = StringUtils.safeString(item.getTraceId());
                    String call_log = "ZMPushPhonePBXCallStrategy.parseSipCall,"
                            + "incoming_call  "
                            + "xmpp:" + pushMessageTime + ",xmpp elapse:"
                            + xmppElapse + ",pbx:"
                            + item.getTimestamp() + ",pbx elapse:"
                            + pbxElapse + ", threadId:" + threadId;
                    // The trace gets the raw sid and trace id, while the memlog line below uses
                    // the null-safe copies.
                    SipTraceLogger.getInstance().traceWithElapse(0, item.getSid(), item.getTraceId(), call_log,
                            pbxElapse);
                    MemLogEx.memlog("2EyVVlNoM5p", 1010, 2, "ZMPushPhonePBXCallStrategy.parseSipCall,incoming_call",
                            ",sid=", sid, ",traceId=",traceId, ",xmpp=", pushMessageTime, ",xmppElapse=", xmppElapse,
                            ",timestamp=", item.getTimestamp(), ",pbxElapse=", pbxElapse);

                    // from, domainName, serverId and sid are all required. If any one is empty the
                    // call is dropped after an error log, with no reply to the server, no manager
                    // call and no job.
                    if (TextUtils.isEmpty(item.getFrom()) || TextUtils.isEmpty(item.getDomainName()) ||
                            TextUtils.isEmpty(item.getServerId()) || TextUtils.isEmpty(item.getSid())) {
                        ZMFirebaseMessagingService.logger.error(logTag, "parseSipCall with error format");
                    } else {
                        boolean isMainboardInit =
                                (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) ? true : false;
                        MemLogEx.memlog("2EyVVlNoM5q", 1010, 2, "ZMPushPhonePBXCallStrategy.parseSipCall,incoming_call",
                                ",sid=", sid, ",traceId=",traceId, ",mainboardInited=", isMainboardInit);
                        // The reply and contact save happen before the branch, so they run whether
                        // or not the main board is ready.
                        PbxCellularCompanionMgr.INSTANCE.replyServerAndSaveContactForIncomingCall(context, item, isMainboardInit);
                        // With an initialized main board the item goes straight to
                        // CmmSIPNosManager through its duplicate-checking entry point. Otherwise
                        // the job service is started and the item is offered for background
                        // handling.
                        if (isMainboardInit) {
                            SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(),
                                    "[ZMPushPhonePBXCallStrategy]parseSipCall,CmmSIPCallManager.isInit()");
                            // handle incoming push call directly
                            CmmSIPNosManager.getInstance().handleDuplicateCheckNewNosCall(item);
                        } else {
                            SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(),
                                    "[ZMPushPhonePBXCallStrategy]parseSipCall,not CmmSIPCallManager.isInit(), threadId:"
                                            + threadId);
                            // Job 1 is scheduled before the background check, whatever that check
                            // returns.
                            if (ZmOsUtils.isAtLeastO()) {
                                scheduleJob(context, 1);
                            }
                            boolean isNewNosCallInBKG = CmmSIPNosManager.getInstance().isNewNosCallInBKG(item);
                            MemLogEx.memlog("2EyVVlNoM5r", 1010, 2, "ZMPushPhonePBXCallStrategy.parseSipCall,incoming_call",
                                    ",sid=", sid, ",traceId=",traceId, ",isNewNosCallInBKG=", isNewNosCallInBKG);
                            // When isNewNosCallInBKG is false nothing else happens for this call
                            // besides logging, and the trace uses level 2 instead of 0.
                            if (isNewNosCallInBKG) {
                                CmmSIPNosManager.getInstance().handleNewNosCallInBKG();
                                SipTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(),
                                        "[ZMPushPhonePBXCallStrategy]parseSipCall,handleIncomingPushCallInBG, threadId:"
                                                + threadId);
                            } else {
                                ZMFirebaseMessagingService.logger.info(logTag,
                                        "CmmSIPNosManager.getInstance().handleIncomingPushCallInBG is false , sid:" + item.getSid());
                                SipTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(),
                                        "[ZMPushPhonePBXCallStrategy]parseSipCall,handleIncomingPushCallInBG, threadId:"
                                                + threadId);
                            }
                        }
                        ZMFirebaseMessagingService.logger.info(logTag,
                                                String.format("parseSipCall , show incoming call from:%s, threadId:%d",
                                                        item.getFrom(), threadId));
                    }

                } else if (action.equals("cancel_call")) {
                    NosCancelSIPCallItem item = parseCancelSipCall(xpp, eventTpe);
                    // fromSource is stored on the item before it reaches any manager; execute
                    // passes 1.
                    item.setCancelSource(fromSource);
                    long pbxElapse = System.currentTimeMillis() - item.getTimestamp();
                    long xmppElapse = System.currentTimeMillis() - pushMessageTime;
                    // Final reference used by the Runnable posted at the end; it is the same
                    // object as item.
                    final NosCancelSIPCallItem tempItem = item;
                    String cancel_log = "ZMPushPhonePBXCallStrategy.parseSipCall,"
                            + "cancel_call,reason:" + item.getAction()
                            + ",fromSource:" + fromSource
                            + ",xmpp:" + pushMessageTime
                            + ",xmpp elapse:" + xmppElapse
                            + ",pbx:" + item.getTimestamp()
                            + ",pbx elapse:" + pbxElapse
                            + ", threadId:" + threadId;
                    // A call id already recorded as cancelled stops here: only a level 1 trace is
                    // written, with no manager call, no job and no dismiss post.
                    if (CmmSIPNosManager.getInstance().isNosSIPCallItemCancelled(item.getCallId())) {
                        SipTraceLogger.getInstance().trace(1, item.getCallId(), item.getSourceId(),
                                cancel_log + ",isNosSIPCallItemCancelled");
                        return;
                    }
                    SipTraceLogger.getInstance().traceWithElapse(1, item.getCallId(), item.getSourceId(), cancel_log, pbxElapse);

                    // The id is recorded before the answered check, so a second cancel_call for
                    // the same call id that comes through this method stops at the check above.
                    CmmSIPNosManager.getInstance().addNosSIPCallItemCancelled(item.getCallId());
                    // This result picks the branch: true cancels the pending call through
                    // cancelNosSIPCall and schedules job 2; false passes the item to
                    // onNosSIPCallAnsweredBySelf and schedules no job.
                    boolean isCancelNosSIPCall = CmmSIPNosManager.getInstance().isNotAnsweredBySelf(item);
                    String sid = StringUtils.safeString(item.getCallId());
                    String traceId = StringUtils.safeString(item.getSourceId());
                    String reason = StringUtils.safeString(item.getAction());
                    MemLogEx.memlog("2EyVVlNoM5s", 1010, 2, "ZMPushPhonePBXCallStrategy.parseSipCall,cancel_call",
                            ",sid=", sid, ",traceId=",traceId, ",reason=", reason, ",xmpp=", pushMessageTime,
                            ",xmppElapse=", xmppElapse, ",timeStamp=", item.getTimestamp(), ",pbxElapse=",pbxElapse,
                            ",isCanceled=", isCancelNosSIPCall);
                    if (isCancelNosSIPCall) {
                        CmmSIPNosManager.getInstance().cancelNosSIPCall(item);
                        SipTraceLogger.getInstance().trace(1, item.getCallId(), item.getSourceId(),
                                "[ZMPushPhonePBXCallStrategy]parseSipCall,CmmSIPNosManager.getInstance().isCancelNosSIPCall(item), threadId:"
                                        + threadId);
                        if (ZmOsUtils.isAtLeastO()) {
                            scheduleJob(context, 2);
                        }
                    } else {
                        CmmSIPNosManager.getInstance().onNosSIPCallAnsweredBySelf(item);
                        SipTraceLogger.getInstance().trace(1, item.getCallId(), item.getSourceId(),
                                "[ZMPushPhonePBXCallStrategy]parseSipCall, not CmmSIPNosManager.getInstance().isCancelNosSIPCall(item), threadId:"
                                        + threadId);
                    }
                    // Posted in both branches, so dismissCallOnCancelNosCall runs on the main thread for
                    // every cancel that got past the duplicate check. It runs later, after this
                    // method has returned and released the class lock.
                    if (Looper.getMainLooper() != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                CmmSIPCallManager.getInstance().dismissCallOnCancelNosCall(tempItem.getSourceId());
                            }
                        });
                    }

                }
                // Only the first pbx element is acted on; the method returns after it whatever the
                // action was.
                return;
            }
        } catch (Exception e) {
            // The stack is logged with the thread id, and nothing is rethrown, so the caller gets
            // no signal.
            ZMFirebaseMessagingService.logger.exception(logTag, e, "onMessageReceived, threadId:" + threadId);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    @Override
    @NonNull
    public String getServerPushTag() {
        // Same key that execute reads from the payload data to get the XML body.
        return "pbxbody";
    }

    @Override
    public boolean isNeedRecoveryToAutoLogin() {
        // This strategy returns false in every case.
        return false;
    }
}
