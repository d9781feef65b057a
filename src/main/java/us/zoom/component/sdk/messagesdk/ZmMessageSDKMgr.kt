/*
 * Keeps process-wide SDK state: an initialized flag, the application context and a SessionHolder
 * that supplies the message, chat-data and search providers and a coroutine scope. initialize
 * loads the native library and passes the message type to native code once. release cancels the
 * current scope, installs a fresh SessionHolder and clears the flag, so initialize can run again.
 * The native wrapper classes check isInitialized before each native call.
 */
package us.zoom.component.sdk.messagesdk

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import us.zoom.proguard.ChatDataSource
import us.zoom.proguard.IMessageSDKMgr
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageProvider
import us.zoom.proguard.SearchProvider
import us.zoom.proguard.SessionHolder

object ZmMessageSDKMgr : IMessageSDKMgr {
    private const val logTag = "ZmMessageSDKMgr"
    private var sessionHolder = SessionHolder()
    private var initialized = false
    
    override fun getMessageProvider(): MessageProvider {
        return sessionHolder.getMessageProvider()
    }
    
    override fun getChatDataSource(): ChatDataSource = sessionHolder.getChatDataSource()
    
    override fun getSearchProvider(): SearchProvider = sessionHolder.getSearchProvider()
    
    fun getScope(): CoroutineScope = sessionHolder.getScope()
    
    fun isInitialized() = initialized
    
    /**
     * 初始化 SDK
     * @param messageType 消息类型
     */
    fun initialize(messageType: Int) {
        // Repeat calls do nothing, so a second messageType is ignored until release has run.
        if (!initialized) {
            Logger2.info(logTag, "initialize called, messageType=$messageType")
            loadNativeLibrary()
            setMessageTypeImpl(messageType)
            // Set last, so if loading or the native call throws, the flag stays false and a later
            // call tries again.
            initialized = true
        }
    }
    
    /**
     * 释放 SDK 资源
     */
    fun release() {
        if (initialized) {
            Logger2.info(logTag, "release called")
            // Cancels the old holder's scope before the holder is replaced.
            getScope().coroutineContext.cancel()
            resetSessionHolder()
            initialized = false
        }
    }
    
    /**
     * 加载 Native 库
     */
    private fun loadNativeLibrary() {
        System.loadLibrary("zMsgUI")
    }
    
    /**
     * 重置 Session Holder
     */
    fun resetSessionHolder() {
        sessionHolder = SessionHolder()
    }
    
    lateinit var appCtx: Context
    
    /**
     * 设置应用上下文
     */
    fun attachContext(context: Context) {
        Logger2.info(logTag, "setAppContext called")
        appCtx = context
    }
    
    @JvmStatic
    fun preload() {
    }
    
    // Native 方法
    private external fun setMessageTypeImpl(type: Int)
}
