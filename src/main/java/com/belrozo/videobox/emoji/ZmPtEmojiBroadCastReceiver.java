/*
 * Each BaseEmojiHelper adds itself through register in its constructor. broadcast() stamps the
 * sender's process id into the intent, and onReceive drops intents carrying its own id. A process
 * therefore acts only on changes made in other processes. Each registered helper then reacts to
 * the message type.
 */
package com.belrozo.videobox.emoji;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.EmojiBroadcastMessage;
import us.zoom.proguard.EmojiUsedData;

/**
 * Carries emoji changes between the app's processes: broadcast() sends one to the app's package,
 * and the receiver hands the ones of other processes to this process's emoji helpers (a used emoji
 * goes into their frequent list; changed or invalidated data marks theirs for reload).
 */
public class ZmPtEmojiBroadCastReceiver extends BroadcastReceiver {
    public static final String ACTION = "us.zoom.videomeetings.action.EMOJI_CHANGED";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_EMOJI = "emoji";
    private static final String EXTRA_PID = "pid";

    /**
     * addIfAbsent keeps one entry per helper even if it registers twice. The copy-on-write list
     * lets onReceive iterate while other threads register.
     */
    private static final CopyOnWriteArrayList<BaseEmojiHelper> helpers = new CopyOnWriteArrayList<>();

    static void register(@NonNull BaseEmojiHelper helper) {
        helpers.addIfAbsent(helper);
    }

    /**
     * Without an application context nothing is sent. setPackage limits delivery to receivers in
     * this app's package.
     */
    public static void broadcast(@NonNull EmojiBroadcastMessage msg) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TYPE, msg.getType());
        intent.putExtra(EXTRA_PID, Process.myPid());
        EmojiUsedData data = msg.getData();
        // The emoji extra is added only when the message has data. Without it getStringExtra
        // returns null on receipt, and onEmojiUsed ignores null.
        if (data != null) {
            intent.putExtra(EXTRA_EMOJI, data.getEmoji());
        }
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        // Intents without a pid extra read as -1, which never equals a real process id, so they
        // are still handled.
        if (intent == null || !ACTION.equals(intent.getAction())
                || intent.getIntExtra(EXTRA_PID, -1) == Process.myPid()) {
            return;
        }
        // A type that matches none of the three constants changes nothing in any helper.
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        for (BaseEmojiHelper helper : helpers) {
            if (type == EmojiBroadcastMessage.TYPE_EMOJI_USED) {
                // Moves the emoji to the front of that helper's frequent list and rewrites its
                // stored copy.
                helper.getFrequentHelper().onEmojiUsed(intent.getStringExtra(EXTRA_EMOJI), false);
            } else if (type == EmojiBroadcastMessage.TYPE_DATA_CHANGED
                    || type == EmojiBroadcastMessage.TYPE_DATA_INVALIDATED) {
                // Sets the same -1 status that release() sets, but without calling
                // onEmojiDataInvalidated.
                helper.setEmojiStatus(-1);
            }
        }
    }
}
