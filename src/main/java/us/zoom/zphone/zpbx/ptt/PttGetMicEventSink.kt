/*
 * Fans out PTT microphone, side-button, finger and timer events to registered listeners.
 * addListener and removeListener maintain a private ListenerList. Each perform method reads the
 * listeners with getAll and calls the matching callback on each one, between begin and end log
 * lines. Listeners implement PttGetMicEventListener directly, or extend PttGetMicEventAdapter to
 * override only the callbacks they need. Nothing is queued, so a listener added after a perform
 * call does not see that event.
 */
package us.zoom.zphone.zpbx.ptt

import us.zoom.proguard.EventListener2
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2

/**
 * 对讲 PTT（Push-To-Talk）麦克风事件分发器，用于管理和通知麦克风操作的监听器。
 */
object PttGetMicEventSink {
    const val TAG = "PTTGetMicEventSink"
    /**
     * Filled only through addListener, which takes a PttGetMicEventListener, so the casts in the
     * perform methods always succeed.
     */
    private val listenerSet = ListenerList()

    // 同一个 listener 只会注册一次（先移除再加回）
    fun addListener(listener: PttGetMicEventListener?) {
        // Null is ignored rather than stored.
        if (listener == null) {
            return
        }
        val existingListeners = listenerSet.getAll()
        for (existing in existingListeners) {
            // Compares with equals, whereas PttAudioManager compares by identity, so an equal
            // instance triggers a removal before the add.
            if (existing == listener) {
                removeListener(listener)
            }
        }
        listenerSet.add(listener)
    }

    fun removeListener(listener: PttGetMicEventListener?) {
        // Null is a no-op, matching addListener.
        if (listener == null) {
            return
        }
        listenerSet.remove(listener)
    }

    // 清空所有监听器
    fun clearListeners() {
        // Drops every listener, including those registered elsewhere. Later events reach no one
        // until addListener runs again.
        listenerSet.clear()
    }

    // 侧边键按下分发
    fun performOnSideButtonDown() {
        Logger2.e(TAG, "onSideButtonDown begin")
        // Listeners run synchronously on the caller's thread in the order getAll returns them. An
        // exception from one skips the rest and the end log line.
        val ptt = listenerSet.getAll()
        for (listener in ptt) {
            (listener as PttGetMicEventListener).onSideButtonDown()
        }
        Logger2.e(TAG, "onSideButtonDown end")
    }

    // 侧边键抬起分发
    fun performOnSideButtonUp() {
        Logger2.e(TAG, "onSideButtonUp begin")
        val ptt = listenerSet.getAll()
        for (listener in ptt) {
            (listener as PttGetMicEventListener).onSideButtonUp()
        }
        Logger2.e(TAG, "onSideButtonUp end")
    }

    // 频繁出错提示分发
    fun performOnMicFrequentlyError() {
        Logger2.e(TAG, "performOnMicFrequentlyErrorListener begin")
        val ptt = listenerSet.getAll()
        for (listener in ptt) {
            (listener as PttGetMicEventListener).onMicFrequentlyError()
        }
        Logger2.e(TAG, "performOnMicFrequentlyErrorListener end")
    }

    // 释放麦克风成功分发
    fun performOnReleaseMicSuccess() {
        Logger2.e(TAG, "performOnReleaseMicSuccess begin")
        val ptt = listenerSet.getAll()
        for (listener in ptt) {
            (listener as PttGetMicEventListener).onReleaseMicSuccess()
        }
        Logger2.e(TAG, "performOnReleaseMicSuccess end")
    }

    // 获取麦克风成功分发
    fun performOnGetMicSuccess() {
        Logger2.e(TAG, "performOnGetMicSuccess begin")
        val ptt = listenerSet.getAll()
        for (listener in ptt) {
            (listener as PttGetMicEventListener).onGetMicSuccess()
        }
        Logger2.e(TAG, "performOnGetMicSuccess end")
    }

    // 获取麦克风失败分发
    fun performOnGetMicFailed() {
        Logger2.e(TAG, "performOnGetMicFailed begin")
        val listeners = listenerSet.getAll()
        for (listener in listeners) {
            (listener as PttGetMicEventListener).onGetMicFailed()
        }
        Logger2.e(TAG, "performOnGetMicFailed end")
    }

    // 定时器 tick 分发
    fun performOnTick(tickTime: Long) {
        Logger2.e(TAG, "performOnTickListener begin")
        // tickTime goes to each listener unchanged, and each tick writes two log lines.
        val ptt = listenerSet.getAll()
        for (listener in ptt) {
            (listener as PttGetMicEventListener).onTick(tickTime)
        }
        Logger2.e(TAG, "performOnTickListener end")
    }

    // 定时器结束分发
    fun performOnTickFinish() {
        Logger2.e(TAG, "performOnTickFinishListener begin")
        val ptt = listenerSet.getAll()
        for (listener in ptt) {
            (listener as PttGetMicEventListener).onTickFinish()
        }
        Logger2.e(TAG, "performOnTickFinishListener end")
    }

    // 手指按下分发
    fun performOnFingerDown() {
        Logger2.e(TAG, "performOnFingerDownListener begin")
        val ptt = listenerSet.getAll()
        for (listener in ptt) {
            (listener as PttGetMicEventListener).onFingerDown()
        }
        Logger2.e(TAG, "performOnFingerDownListener end")
    }

    // 麦克风事件监听适配器（可选：方便子类只重写需要的方法）
    open class PttGetMicEventAdapter : PttGetMicEventListener {
        /**
         * Empty bodies make every callback a no-op unless a subclass overrides it.
         */
        override fun onSideButtonDown() {}

        override fun onSideButtonUp() {}

        override fun onMicFrequentlyError() {}

        override fun onReleaseMicSuccess() {}

        override fun onGetMicSuccess() {}

        override fun onGetMicFailed() {}

        override fun onTick(tickMillis: Long) {}

        override fun onTickFinish() {}

        override fun onFingerDown() {}
    }

    // 麦克风事件监听接口
    interface PttGetMicEventListener : EventListener2 {
        fun onSideButtonDown() // 侧边键按下
        fun onSideButtonUp() // 侧边键抬起
        fun onMicFrequentlyError() // 频繁出错
        fun onReleaseMicSuccess() // 释放麦克风成功
        fun onGetMicSuccess() // 获取麦克风成功
        fun onGetMicFailed() // 获取麦克风失败
        fun onTick(tickTime: Long) // 定时器tick
        fun onTickFinish() // 定时器结束
        fun onFingerDown() // 手指按下
    }
}
