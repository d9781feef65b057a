/*
 * Wraps the native normal-message API behind Java methods that pack their arguments into protobuf
 * messages and pass the serialized bytes down. Most methods build one parameter message, serialize
 * it and return the native result. The send method either enriches the caller's prepared message
 * input with mentions and font-style items parsed from spans in the body, or builds a new input
 * from the single fields of the send parameters. It then sends natively, reads the new id back
 * from the first slot of the parameters' message-id array, and reports the result code and id
 * through the optional response object.
 */
package us.zoom.zmsg.ptapp.mgr;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import us.zoom.proguard.FontStyleHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.AppContextBuilder;
import us.zoom.proguard.AtAllSpan;
import us.zoom.proguard.AtMentionInfo;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.ChannelConvertHelper;
import us.zoom.proguard.ChatEventTracker;
import us.zoom.proguard.ChatLogHelper;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.E2EManager;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageNative;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.SendMessageParams;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.MessageResponseResult;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Holds no state of its own beyond the log tag, so instances can be created freely; every call
 * goes through whatever native API the SDK manager provides at that moment.
 */
public class ZoomNormalMessageMgr {
    private static final String TAG = "ZoomNormalMessageMgr";

    /**
     * Looked up on each call rather than cached, so a provider swapped inside the SDK manager is
     * picked up on the next call.
     */
    private MessageNative getNative() {
        return ZmMessageSDKMgr.INSTANCE.getMessageProvider().getNormalMessageApi();
    }

    /**
     * Asks the native layer to fetch history across all sessions, limited by page size, threads
     * per session and comments per thread. The three limits are copied into the parameter message
     * unchanged, with no range checks here, and the native boolean result is returned as is.
     */
    public boolean fetchHistoryFromAllSessions(
            long pageSize,
            long totalThreadCountPerSession,
            long totalCommentCountPerThread) {
        ZMsgProtos.FetchHistoryFromAllSessionsParam.Builder builder =
                ZMsgProtos.FetchHistoryFromAllSessionsParam.newBuilder();
        builder.setPageSize(pageSize);
        builder.setTotalThreadCountPerSession(totalThreadCountPerSession);
        builder.setTotalCommentCountPerThread(totalCommentCountPerThread);
        return getNative().fetchHistoryFromAllSessions(builder.build().toByteArray());
    }

    /**
     * Takes no arguments, so it is not tied here to one particular fetch request.
     */
    public void stopFetchHistoryFromAllSessions() {
        getNative().stopFetchHistoryFromAllSessions();
    }

    /**
     * Requests the original message behind a note message, with each message identified by an id,
     * session id and timestamp. Returns false without any native call if any of the four strings
     * is null or empty; the timestamps are not checked, so zero is passed through.
     */
    public boolean fetchOriginalMessage(
            @Nullable String noteMsgId,
            @Nullable String noteSessionId,
            long noteMsgTs,
            @Nullable String orgMsgId,
            @Nullable String orgSessionId,
            long orgMsgTs) {
        if (StringUtils.isEmpty(noteMsgId)
            || StringUtils.isEmpty(noteSessionId)
            || StringUtils.isEmpty(orgMsgId)
            || StringUtils.isEmpty(orgSessionId)) {
            return false;
        }
        ZMsgProtos.MessageBriefInfo.Builder noteBuilder = ZMsgProtos.MessageBriefInfo.newBuilder();
        noteBuilder.setMsgId(noteMsgId);
        noteBuilder.setSessionId(noteSessionId);
        noteBuilder.setTimestamp(noteMsgTs);

        ZMsgProtos.MessageBriefInfo.Builder orgBuilder = ZMsgProtos.MessageBriefInfo.newBuilder();
        orgBuilder.setMsgId(orgMsgId);
        orgBuilder.setSessionId(orgSessionId);
        orgBuilder.setTimestamp(orgMsgTs);

        ZMsgProtos.FetchOriginalMsgParam.Builder builder = ZMsgProtos.FetchOriginalMsgParam.newBuilder();
        builder.setNoteMsgInfo(noteBuilder.build());
        builder.setOrgMsgInfo(orgBuilder.build());
        return getNative().fetchOriginalMessage(builder.build().toByteArray());
    }

    /**
     * A null list is treated as empty, so an empty parameter message is still sent rather than
     * skipping the native call.
     */
    public boolean handleVisibleMessages(@Nullable List<ZMsgProtos.ZVisibleMsgItem> visibleMsgItems) {
        if (visibleMsgItems == null) {
            visibleMsgItems = Collections.emptyList();
        }

        ZMsgProtos.ZVisibleMsgInfoItemParam.Builder builder = ZMsgProtos.ZVisibleMsgInfoItemParam.newBuilder();
        for (ZMsgProtos.ZVisibleMsgItem visibleMsgItem : visibleMsgItems) {
            builder.addItems(visibleMsgItem);
        }

        return getNative().handleVisibleMessages(builder.build().toByteArray());
    }

    /**
     * Registration and unregistration are separate native calls with no bookkeeping here; pairing
     * them is up to the caller.
     */
    public void registerNormalMessageUISink() {
        getNative().registerNormalMessageUISink();
    }

    public void unregisterNormalMessageUISink() {
        getNative().unregisterNormalMessageUISink();
    }

    /**
     * Sends a message. With fromCMC set, the prepared base input is sent together with the
     * mentions parsed from the body; otherwise a new input is built from the single parameters.
     *
     * @return the id of the sent message, or an empty string on failure
     */
    @Nullable
    public String sendMessageForCMC(
            @NonNull MessengerInstance pt,
            @NonNull ZoomMessenger messenger,
            @NonNull SendMessageParams cmcmsg,
            boolean fromCMC,
            @Nullable MessageResponseResult messageResponseResult) {
        // Both branches read index 0 after the native call, so at least one slot must exist; an
        // existing array of length one or more is kept as is.
        if (cmcmsg.getMsgIds() == null || cmcmsg.getMsgIds().length < 1) {
            cmcmsg.setMsgIds(new String[1]);
        }

        // The fromCMC branch starts from the caller's raw message input and only overlays fields;
        // the other branch builds the input from nothing. A null session id ends the fromCMC
        // branch with an empty string before anything is sent.
        if (fromCMC) {
            if (cmcmsg.getSessionId() == null) {
                Logger2.error(TAG, "sendMessage, unavailable arguments");
                return "";
            } else {
                // Decided from the channel jid before the body is parsed; the first-message state
                // itself is only updated once the input has been built.
                boolean isFirstE2EP2PMsg =
                        E2EManager.getInstance().needMarkFirstE2EP2PMsg(cmcmsg.getChannelJid());
                // Mentions are parsed only when no at-info list was supplied and the body has
                // text, so a prepared list is never overwritten. Three span kinds are collected:
                // at spans and at-all spans become mention entries, and not-in-channel spans
                // become font-style items instead.
                if (cmcmsg.getAtInfoList() == null && StringUtils.isNotEmpty(cmcmsg.getBody())) {
                    SpannableStringBuilder stringBuilder = SpannableStringBuilder.valueOf(cmcmsg.getBody());
                    ArrayList<AtMentionInfo> mentionInfoList = new ArrayList<AtMentionInfo>();

                    // Each entry records the span's start and end offsets in the body together
                    // with the span; an at span is passed twice to the info constructor, an at-all
                    // span once.
                    AtSpan[] ats = stringBuilder.getSpans(0, stringBuilder.length(), AtSpan.class);
                    if (ats != null) {
                        for (AtSpan at : ats) {
                            mentionInfoList.add(new AtMentionInfo(
                                    stringBuilder.getSpanStart(at),
                                    stringBuilder.getSpanEnd(at),
                                    at,
                                    at
                            ));
                        }
                    }

                    AtAllSpan[] atAll = stringBuilder.getSpans(0, stringBuilder.length(), AtAllSpan.class);
                    if (atAll != null) {
                        for (AtAllSpan atAllSpan : atAll) {
                            mentionInfoList.add(new AtMentionInfo(
                                    stringBuilder.getSpanStart(atAllSpan),
                                    stringBuilder.getSpanEnd(atAllSpan),
                                    atAllSpan
                            ));
                        }
                    }

                    // A not-in-channel span counts only when the text under it still equals its
                    // label, so a span whose text was edited after insertion is dropped.
                    AtNotInChannelSpan[] atNotInChannels
                            = stringBuilder.getSpans(0, stringBuilder.length(), AtNotInChannelSpan.class);
                    if (atNotInChannels != null) {
                        ArrayList<ZMsgProtos.FontStyleItem> fontStyleItemList = new ArrayList<>();

                        for (AtNotInChannelSpan atNotInChannelSpan : atNotInChannels) {
                            int start = stringBuilder.getSpanStart(atNotInChannelSpan);
                            int end = stringBuilder.getSpanEnd(atNotInChannelSpan);
                            String mentionName = stringBuilder.subSequence(start, end).toString();
                            if (TextUtils.equals(atNotInChannelSpan.label, mentionName)) {
                                long fontVersion = messenger.getFontStyleVersion();
                                // The end position points at the last character of the name,
                                // skipping one trailing space: "@Ann " at offsets 4 to 9 gives 9 -
                                // 2 = 7, the final n, and "@Ann" at 4 to 8 gives 8 - 1 = 7 as
                                // well.
                                boolean needTrimEnd = mentionName.endsWith(" ");
                                ZMsgProtos.FontStyleItem item
                                        = ZMsgProtos.FontStyleItem.newBuilder().setType(65536L).setReserve1(atNotInChannelSpan.jId).
                                        setStartpos(start).setEndpos(end - (needTrimEnd ? 2 : 1)).setVersion(fontVersion).build();
                                fontStyleItemList.add(item);
                            }
                        }

                        // New items are appended to any font style already on the parameters
                        // instead of replacing it; with no existing style a new one is made from
                        // these items alone.
                        if (!CollectionUtils.isEmpty(fontStyleItemList)) {
                            ZMsgProtos.FontStyle fontStyle = cmcmsg.getFontStyle();
                            if (fontStyle != null) {
                                cmcmsg.setFontStyle(ZMsgProtos.FontStyle.newBuilder(fontStyle).addAllItem(fontStyleItemList)
                                        .build());
                            } else {
                                cmcmsg.setFontStyle(ZMsgProtos.FontStyle.newBuilder().addAllItem(fontStyleItemList).build());
                            }
                        }
                    }

                    // Each mention becomes an at-info item unless it is type 3 with the channel's
                    // own jid, or its text no longer equals its label.
                    if (!CollectionUtils.isEmpty(mentionInfoList)) {
                        ZMsgProtos.AtInfoList.Builder atInfoListBuilder = ZMsgProtos.AtInfoList.newBuilder();

                        for (AtMentionInfo mentionInfo : mentionInfoList) {
                            if (mentionInfo.getType() != 3 || !TextUtils.equals(mentionInfo.getJid(), cmcmsg.getChannelJid())) {
                                // The offsets come from a spannable of this same body, so the
                                // substring is exactly the span's text; the end position below
                                // uses the same trailing-space rule as the font-style items.
                                String mentionName = cmcmsg.getBody().subSequence(mentionInfo.getStart(), mentionInfo.getEnd())
                                        .toString();
                                if (StringUtils.isSameString(mentionName, mentionInfo.getLabel())) {
                                    ZMsgProtos.AtInfoItem.Builder atInfoItemBuilder = ZMsgProtos.AtInfoItem.newBuilder();
                                    atInfoItemBuilder.setJid(mentionInfo.getJid()).setPositionStart(mentionInfo.getStart())
                                            .setPositionEnd(mentionInfo.getEnd() - (mentionName.endsWith(" ") ? 2 : 1));
                                    // Type 2 becomes item type 4 only when mention groups are
                                    // enabled, the group manager exists and it knows the jid,
                                    // otherwise 1; type 3 stays 3 and any other type becomes 0.
                                    if (mentionInfo.getType() == 2) {
                                        MentionGroupMgr mentionGroupMgr = messenger.getMentionGroupMgr();
                                        if (messenger.isMentionGroupEnabled() && mentionGroupMgr != null && mentionGroupMgr.isMentionGroup(mentionInfo.getJid())) {
                                            atInfoItemBuilder.setType(4);
                                        } else {
                                            atInfoItemBuilder.setType(1);
                                        }
                                    } else if (mentionInfo.getType() == 3) {
                                        atInfoItemBuilder.setType(3);
                                    } else {
                                        atInfoItemBuilder.setType(0);
                                    }

                                    // A type 2 mention whose jid is the select-everyone marker or
                                    // this channel's session mention jid overrides the type chosen
                                    // above, but only when the group is unknown or allows at-all
                                    // in the session. It then becomes type 2 with the session
                                    // mention jid, and the whole message is flagged at-all.
                                    if ((StringUtils.isSameString(mentionInfo.getJid(), "jid_select_everyone")
                                                || TextUtils.equals(
                                                mentionInfo.getJid(),
                                                AppContextBuilder.getSessionMentionJid(cmcmsg.getChannelJid())
                                        )
                                      )
                                      && mentionInfo.getType() == 2) {
                                        ZoomGroup groupById = messenger.getGroupById(cmcmsg.getChannelJid());
                                        if (groupById == null || groupById.isAtAllEnabledInSession()) {
                                            cmcmsg.setAtAll(true);
                                            atInfoItemBuilder.setType(2);
                                            atInfoItemBuilder.setJid(AppContextBuilder.getSessionMentionJid(cmcmsg.getChannelJid()));
                                        }
                                    }

                                    atInfoListBuilder.addAtInfoItem(atInfoItemBuilder.build());
                                }
                            }
                        }

                        // Set only when at least one item survived the checks, so a body whose
                        // mentions were all filtered out leaves the at-info list null.
                        if (atInfoListBuilder.getAtInfoItemCount() > 0) {
                            cmcmsg.setAtInfoList(atInfoListBuilder.build());
                        }
                    }
                }

                // Copies the raw input and overlays the shared flag, meeting number and, when
                // present, the share note from the parameters.
                ZMsgProtos.MessageInput.Builder messageBuilder = ZMsgProtos.MessageInput.newBuilder(cmcmsg.getRawMessageInput());
                messageBuilder.setIsSharedMsg(cmcmsg.isSharedMsg());
                messageBuilder.setMeetingNumber(cmcmsg.getMeetingNumber());

                // Written only when the messenger enables the forward session list flag; otherwise
                // the value from the raw input stays.
                if (messenger.isEnableForwardSessionListFlag()) {
                    messageBuilder.setIsEnableForwardMsgFlag(cmcmsg.isEnableForwardMsg());
                }

                if (cmcmsg.getShareNote() != null) {
                    messageBuilder.setShareNote(cmcmsg.getShareNote());
                }

                ZMsgProtos.MessageInput messageInput;
                // The flag is built into the input first, then the first-message state for the raw
                // input's session id is updated before the native send and regardless of its
                // result.
                if (isFirstE2EP2PMsg) {
                    messageBuilder.setIsFirstE2EP2PMsg(true);
                    messageInput = messageBuilder.build();
                    E2EManager.getInstance().updateFirstE2EP2PMsgState(cmcmsg.getRawMessageInput().getSessionID(), false, true);
                } else {
                    messageInput = messageBuilder.build();
                }

                // No file data is passed in this branch. A result code of 0 together with a
                // non-empty first id counts as success.
                int ret = getNative().sendMessageForCMC(
                        messageInput.toByteArray(),
                        cmcmsg.getMsgIds(),
                        null,
                        cmcmsg.getFlags()
                );

                // The raw result code is reported before success is judged, so a caller holding
                // the response object also sees failure codes.
                if (messageResponseResult != null) {
                    messageResponseResult.setXmppCode(ret);
                }

                // On success the session and message are tracked and one chat log call is made: a
                // channel log for channel messages, a shared-message log for message types 2 and
                // 7, and otherwise a plain message log told whether the chat type is 2.
                if (ret == 0 && !TextUtils.isEmpty(cmcmsg.getMsgIds()[0])) {
                    Logger2.info(
                            TAG,
                            "sendMessageForCMC  msgId:%s",
                            cmcmsg.getMsgIds()[0]
                    );
                    ChatEventTracker.trackSession(pt, messageInput.getSessionID());
                    ChatEventTracker.trackMessage(pt, messageInput.getSessionID(), cmcmsg.getMsgIds()[0], messageInput);
                    if (cmcmsg.isChannelMsg()) {
                        ChatLogHelper.logChannelMessage(pt);
                    } else {
                        int msgTyp = cmcmsg.getMessageType();
                        if (msgTyp != 2 && msgTyp != 7) {
                            ChatLogHelper.logMessage(pt, cmcmsg.getChatType() == 2);
                        } else {
                            ChatLogHelper.logSharedMessage(pt);
                        }
                    }

                    String msgId = cmcmsg.getMsgIds()[0];
                    if (messageResponseResult != null) {
                        messageResponseResult.setMessageId(msgId);
                    }
                    return msgId;

                } else {
                    // Failure returns an empty string rather than null; the response object then
                    // holds the result code but no message id.
                    Logger2.error(
                            TAG,
                            "sendMessage, failed result code:"
                                    + ret
                                    + "  msgId:"
                                    + cmcmsg.getMsgIds()[0]
                    );
                    return "";
                }
            }
        } else {
            // At least one of jid and note jid must be non-empty; after that, nulls are replaced
            // with empty strings so the checks and setters below never see null.
            ZMsgProtos.MessageInput.Builder builder = ZMsgProtos.MessageInput.newBuilder();
            if (StringUtils.isEmpty(cmcmsg.getJid()) && StringUtils.isEmpty(cmcmsg.getNoteJid())) {
                return "";
            }

            if (cmcmsg.getJid() == null) {
                cmcmsg.setJid("");
            }
            if (cmcmsg.getNoteJid() == null) {
                cmcmsg.setNoteJid("");
            }

            // The jid wins over the note jid: jid "a" with note jid "b" gives session "a", while
            // an empty jid with note jid "b" gives "b".
            String sessionId = null;
            if (TextUtils.isEmpty(cmcmsg.getJid())) {
                sessionId = cmcmsg.getNoteJid();
            } else {
                sessionId = cmcmsg.getJid();
            }
            // Starts as false and is set to true only when the session id equals the current
            // user's jid, so a missing self record leaves it false.
            boolean isMyNote = false;
            builder.setIsMyNote(isMyNote);

            ChannelConvertHelper channelConvertHelper = ServiceHub.AccountHelper.getChannelConvertHelper();
            // Unlike the other branch, the first-message state is updated as soon as the flag is
            // set, before the rest of the input is built and regardless of the send result.
            if (E2EManager.getInstance().needMarkFirstE2EP2PMsg(sessionId)) {
                builder.setIsFirstE2EP2PMsg(true);
                E2EManager.getInstance().updateFirstE2EP2PMsgState(sessionId, false, true);
            }

            ZoomBuddy myself = messenger.getMyself();
            if (myself != null) {
                String myJid = myself.getJid();
                isMyNote = TextUtils.equals(sessionId, myJid);

                if (isMyNote) {
                    builder.setIsMyNote(isMyNote);
                }
            }

            if (!TextUtils.isEmpty(cmcmsg.getBody())) {
                builder.setBody(String.valueOf(cmcmsg.getBody()));
            }

            if (cmcmsg.getEmojiList() != null) {
                builder.setEmojiList(cmcmsg.getEmojiList());
            }

            builder.setLenInSeconds(cmcmsg.getLenInSeconds());

            // A file already under the app's file directory is sent by its path; any other file is
            // first copied to a temp file named after it, and the copy's path is sent. With no
            // context or no temp file the path stays unset.
            if (!TextUtils.isEmpty(cmcmsg.getLocalFilePath())) {
                Context context = ZmBaseApplication.a();
                if (context != null) {
                    String rootDir = FileUtils.getFileDir(context, true, true);
                    if (rootDir != null && cmcmsg.getLocalFilePath().startsWith(rootDir)) {
                        builder.setLocalFilePath(cmcmsg.getLocalFilePath());
                    } else {
                        File file = new File(cmcmsg.getLocalFilePath());
                        File desFile = FileUtils.getTempFile(context, file.getName());
                        if (desFile != null) {
                            FileUtils.copyFile(file.getAbsolutePath(), desFile.getAbsolutePath());
                            builder.setLocalFilePath(desFile.getAbsolutePath());
                        }
                    }
                }
            }

            // The subtype is always 1 in this branch.
            builder.setMsgType(cmcmsg.getMessageType());
            builder.setMsgSubType(1);
            if (cmcmsg.getCommentInfo() != null) {
                builder.setCommentInfo(cmcmsg.getCommentInfo());
            }

            builder.setSessionID(sessionId);
            builder.setIsE2EMessage(cmcmsg.isE2E());
            builder.setIsAtAllGroupMembers(cmcmsg.isAtAll());
            builder.setIsParsedHighlightInfo(cmcmsg.isParsedHighlightInfo());

            if (!TextUtils.isEmpty(cmcmsg.getE2EFakeMessage())) {
                builder.setE2EMessageFakeBody(cmcmsg.getE2EFakeMessage());
            }
            builder.setIsE2EInvitation(cmcmsg.isE2EInvitation());

            if (cmcmsg.getAtList() != null) {
                builder.addAllVecMessageAtList(cmcmsg.getAtList());
            }

            // File integration data is attached only for message types 15 and 85, even when the
            // parameters carry it for other types.
            if (cmcmsg.getMessageType() == 15
                || cmcmsg.getMessageType() == 85) {
                if (cmcmsg.getFileIntegration() != null) {
                    builder.setFileIntegration(cmcmsg.getFileIntegration());
                }
            }

            // Explicit font-style items take priority. Otherwise, if font style is supported, a
            // style is derived from the body and used only when the helper returns a FontStyle
            // instance, so null or any other object leaves the style unset.
            if (cmcmsg.getFontStyleItems() != null && !CollectionUtils.isEmpty(cmcmsg.getFontStyleItems())) {
                builder.setFontStyte(ZMsgProtos.FontStyle.newBuilder().addAllItem(cmcmsg.getFontStyleItems()).build());
            } else if (channelConvertHelper.isFontStyleSupported()) {
                @Nullable Object fontStyleObj = FontStyleHelper.buildFontStyle(
                        cmcmsg.getBody(),
                        null,
                        pt.getZoomMessenger()
                );

                ZMsgProtos.FontStyle fontStyle = null;
                if (fontStyleObj instanceof ZMsgProtos.FontStyle) {
                    fontStyle = (ZMsgProtos.FontStyle) fontStyleObj;
                }

                if (fontStyle != null) {
                    builder.setFontStyte(fontStyle);
                }
            }

            // For E2E messages of type 5 or 1 that have a local file path, the image is compressed
            // with the argument 15000 and the bytes go to the native call alongside the input; in
            // every other case null is passed.
            byte[] fileRetData = null;
            if (!StringUtils.isEmpty(cmcmsg.getLocalFilePath())
                && cmcmsg.isE2E()
                && (cmcmsg.getMessageType() == 5
                || cmcmsg.getMessageType() == 1)) {
                fileRetData = BitmapFileUtil.compressImage(cmcmsg.getLocalFilePath(), 15000);
            }

            if (cmcmsg.getDeclineInfo() != null) {
                builder.setDeclineInfo(cmcmsg.getDeclineInfo());
            }

            builder.setIsSharedMsg(cmcmsg.isSharedMsg());
            if (cmcmsg.getShareNote() != null) {
                builder.setShareNote(cmcmsg.getShareNote());
            }

            if (messenger.isEnableForwardSessionListFlag()) {
                builder.setIsEnableForwardMsgFlag(cmcmsg.isEnableForwardMsg());
            }
            builder.setMeetingNumber(cmcmsg.getMeetingNumber());

            int ret = getNative().sendMessageForCMC(
                    builder.build().toByteArray(),
                    cmcmsg.getMsgIds(),
                    fileRetData,
                    cmcmsg.getFlags()
            );

            if (messageResponseResult != null) {
                messageResponseResult.setXmppCode(ret);
            }

            // Success is judged as in the other branch, but no session tracking or chat logging
            // follows, and the body is written to the info log together with the id.
            if (ret == 0 && !TextUtils.isEmpty(cmcmsg.getMsgIds()[0])) {
                Logger2.info(
                        TAG,
                        "sendMessageForCMC  msgId:%s , body:%s ",
                        cmcmsg.getMsgIds()[0],
                        cmcmsg.getBody()
                );
                String string = cmcmsg.getMsgIds()[0];
                if (messageResponseResult != null) {
                    messageResponseResult.setMessageId(string);
                }
                return string;
            } else {
                // Logs the result code with whatever the first id slot holds, which may still be
                // null.
                Logger2.error(TAG, "sendMessageForCMC, failed result code:" + ret + "  msgId:" + cmcmsg.getMsgIds()[0]);
                return "";
            }
        }
    }

}
