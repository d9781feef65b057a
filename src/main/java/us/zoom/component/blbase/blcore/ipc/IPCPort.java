/*
 * Connects one IPC port between a Java transport and native code, and buffers messages in each
 * direction while either side cannot take them. Subclasses supply the transport in doSendMessage,
 * the peer pid in getCurPeerPid, and a log tag. Outgoing bytes enter through _sendMessage.
 * Incoming bytes enter through onMessageReceived, which checks the header pids before handing the
 * payload to native code. Undelivered messages sit in two lists guarded by the instance lock. They
 * are retried in list order on the next send or receive, when the native port is marked ready, or
 * on an explicit flush. initialize stores the business pid and extra string that later native
 * calls carry, and uninitialize clears them.
 */
package us.zoom.component.blbase.blcore.ipc;

import android.os.Process;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.proguard.IPCMessageEncoder;
import us.zoom.proguard.Logger2;

public abstract class IPCPort{
    /**
     * Set by initialize and cleared by uninitialize; passed unchanged to native code with every
     * delivered message and on connect.
     */
    @Nullable
    private String mExtra = null;


    /**
     * Outgoing messages whose doSendMessage failed, kept in the order they were first tried; each
     * is removed only when a later attempt succeeds.
     */
    @NonNull
    private List<byte[]> mSendMessageBuff = new ArrayList<>();         // 用来缓存 发送方向的消息
    /**
     * Incoming messages addressed to this process that native code could not take yet; a message
     * leaves the list only when onMessageReceivedInternal returns true.
     */
    @NonNull
    private List<byte[]> mReceiveMessageBuff = new ArrayList<>();      // 用来缓存 接收方向的消息
    /**
     * While false, every incoming message is cached instead of delivered.
     */
    private boolean mNativePortReady = false;
    /**
     * Zero until initialize runs, and reset to zero by uninitialize.
     */
    private int mBusinessPID = 0;
    private int mPortType;

    public IPCPort(int portType) {
        mPortType = portType;
    }

    /**
     * initialize use this port
     */
    public void initialize(int businessPID) {
        initialize(businessPID, null);
    }

    /**
     * uninitialize use this port
     */
    public void uninitialize(int businessPID) {
        uninitialize(businessPID, null);
    }


    private synchronized void cacheRecevingMessage(@NonNull byte[] message) {
        mReceiveMessageBuff.add(message);
        Logger2.info(getTag(), "cacheRecevingMessage called, new cache size is:" + mReceiveMessageBuff.size());
    }

    private synchronized void cacheSendingMessage(@NonNull byte[] message) {
        mSendMessageBuff.add(message);
        Logger2.info(getTag(), "cacheSendingMessage called, new cache size is:" + mSendMessageBuff.size());
    }

    /**
     * 定制化的JNI方法，将消息传入到JNI层，offset 之前为 sender & receiver 信息
     *
     * @param portType
     * @param curPeerPID
     * @param extra
     * @param message
     * @param offset
     */
    private native void onMessageReceivedImpl(int portType, int curPeerPID, @Nullable String extra, @NonNull byte[] message, int offset);

    /*
     *  在接收到消息时，将消息传入到JNI层
     * */
    private boolean onMessageReceivedInternal(@NonNull byte[] message) {
        // Returning false here, as for a missing peer below, makes callers keep the message for a
        // later retry.
        if (!mNativePortReady) {
            Logger2.warning(getTag(), "onMessageReceivedInternal return false, !mNativePortReady");
            return false;
        }

        int curPeerPID = getCurPeerPid();
        if (curPeerPID <= 0) {
            Logger2.warning(getTag(), "onMessageReceivedInternal return false, peer isn't ready");
            return false;
        }

        try {
            // check the sender pid, messages not sent by the current peer are ignored
            int senderPid = (Integer) IPCMessageEncoder.decodeHeader(message).first;
            if (senderPid == curPeerPID) {
                // The payload is read from offset 8, past the header, which matches the check in
                // onMessageReceived that accepts only messages longer than 8 bytes.
                onMessageReceivedImpl(mPortType, curPeerPID, mExtra, message, 8);
                Logger2.debug(getTag(), "onMessageReceivedInternal end");
            } else {
                Logger2.debug(getTag(), "onMessageReceivedInternal ignored, invalid peerPid, senderPid=" + senderPid + ", peerPid=" + curPeerPID);
            }

            // True is returned for ignored messages too, so a message from a former peer is
            // dropped from the cache rather than retried.
            return true;
        } catch (Exception e) {
            Logger2.warning(getTag(), e, "onMessageReceivedInternal, exception");
        }

        return false;
    }

    public abstract boolean doSendMessage(@NonNull byte[] message);

    /**
     * send the message to peer
     */
    public boolean _sendMessage(@Nullable byte[] message) {
        if (message == null) {
            return false;
        }

        Logger2.info(getTag(), "_sendMessage, message.length=" + message.length);

        // Older cached messages are tried before this one; if this send fails, the message is
        // appended after any that are still cached.
        flushBufferedSendingMessage();
        boolean ret = doSendMessage(message);
        if (!ret) {
            cacheSendingMessage(message);
        }

        return ret;
    }

    /**
     * set whether native port is ready for sending and receive message.
     */
    public synchronized void _setNativePortReady(boolean ready) {
        Logger2.info(getTag(), "_setNativePortReady called, ready=" + ready);
        mNativePortReady = ready;

        // Only the receive buffer is flushed here; cached outgoing messages wait for the next
        // _sendMessage or flushAllBufferedMessage.
        if (ready) {
            flushBufferedReceivingMessage();
        }
    }

    public synchronized void clearAllCachedMessages() {
        Logger2.info(getTag(), "clearAllCachedMessages called");
        mSendMessageBuff.clear();
        mReceiveMessageBuff.clear();
    }

    /**
     * flush all buffered sending/receiving message
     */
    public void flushAllBufferedMessage() {
        flushBufferedReceivingMessage();
        flushBufferedSendingMessage();
    }

    public synchronized void flushBufferedReceivingMessage() {
        if (!mReceiveMessageBuff.isEmpty()) {
            Logger2.debug(getTag(), "flushBufferedReceivingMessage, size=%d", mReceiveMessageBuff.size());

            try {
                Iterator<byte[]> it = mReceiveMessageBuff.iterator();
                // Each message is tried once per pass. For example, with A from pid 100 and B from
                // pid 200 cached and current peer 100, A is delivered and B is ignored, and both
                // are removed; if the native port is not ready, both stay.
                while (it.hasNext()) {
                    byte[] message = it.next();
                    if (onMessageReceivedInternal(message)) {
                        it.remove();
                    }
                }
            } catch (Exception e) {
                Logger2.warning(getTag(), e, "flushBufferedReceivingMessage, exception");
            }
            Logger2.debug(getTag(), "flushBufferedReceivingMessage, end");
        }
    }

    /**
     * flush all buffered sending message
     */
    public synchronized void flushBufferedSendingMessage() {
        if (!mSendMessageBuff.isEmpty()) {
            Logger2.debug(getTag(), "flushBufferedSendingMessage, size=%d", mSendMessageBuff.size());

            try {
                Iterator<byte[]> it = mSendMessageBuff.iterator();
                while (it.hasNext()) {
                    byte[] message = it.next();
                    if (doSendMessage(message)) {
                        it.remove();
                    }
                }
            } catch (Exception e) {
                Logger2.warning(getTag(), e, "flushBufferedSendingMessage, exception");
            }
            Logger2.debug(getTag(), "flushBufferedSendingMessage, end");
        }
    }

    /**
     * get the target business PID
     */
    public int getBusinessPID() {
        return mBusinessPID;
    }

    /**
     * get the pid of the current peer, a value not above 0 means the peer isn't ready.
     */
    public abstract int getCurPeerPid();

    /**
     * get the log tag for this class
     */
    @NonNull
    public abstract String getTag();

    public void initialize(int businessPID, @Nullable String extra) {
        Logger2.info(getTag(), "initialize called, businessPID=" + businessPID + ", extra=" + extra);

        mBusinessPID = businessPID;
        mExtra = extra;
        nativeInit(mPortType, businessPID, extra);
    }

    public void onConnected() {
        // Passes whatever getCurPeerPid returns at this moment, including a non-positive value
        // that means no peer yet.
        onConnectedImpl(mPortType, mBusinessPID, getCurPeerPid(), mExtra);
    }

    /**
     * notify ipc layer that a message is received
     *
     * @param message the message
     */
    public synchronized void onMessageReceived(@Nullable byte[] message) {
        // Null messages and those of 8 bytes or fewer are dropped without caching.
        if (message != null && message.length > 8) {
            Pair<Integer, Integer> pids = IPCMessageEncoder.decodeHeader(message);
            int senderPid = pids.first;
            int receiverPid = pids.second;
            int myPid = Process.myPid();
            Logger2.debug(getTag(), "onMessageReceived, message.length=%d, senderPid=%d, receiverPid=%d, myPid=%d", message.length, senderPid, receiverPid, myPid);

            // A message addressed to another pid is dropped, not cached, so it is never retried.
            if (receiverPid != myPid) {
                Logger2.warning(getTag(), "onMessageReceived return, I'm not the receiver");
                return;
            }

            // Flushing first keeps earlier cached messages ahead of this one.
            flushBufferedReceivingMessage();

            if (!onMessageReceivedInternal(message)) {
                cacheRecevingMessage(message);
            }
        }
    }

    /**
     * uninitialize use this port
     */
    public void uninitialize(int businessPID, @Nullable String extra) {
        Logger2.info(getTag(), "uninitialize called, businessPID=" + businessPID + ", extra=" + extra);
        // Native code receives the arguments given here, not the stored values, which are reset
        // only afterwards.
        nativeUninit(mPortType, businessPID, extra);

        mBusinessPID = 0;
        this.mExtra = null;
    }

    private native void nativeInit(int portType, int businessPID, @Nullable String extra);

    private native void nativeUninit(int portType, int businessPID, @Nullable String extra);

    private native void onConnectedImpl(int portType, int businessPID, int peer, @Nullable String extra);
}
