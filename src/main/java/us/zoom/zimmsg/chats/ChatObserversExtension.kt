/*
 * Connects voicemail flows and session communication events to optional callbacks.
 * registerVoicemailObservers looks up the voicemail business service and starts one coroutine per
 * flow in the owner's lifecycleScope. Each coroutine collects through a collector class that hands
 * every value to the matching callback. registerSessionCommunicationObservers subscribes to two
 * session actions and passes on only those events that are page events.
 */
package us.zoom.zimmsg.chats

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import us.zoom.bridge.core.ServiceLocator
import us.zoom.proguard.ConsumableEvent as SecondaryPageEvent
import us.zoom.bridge.core.ServiceRouter
import us.zoom.zphone.zpbx.service.IPbxVMBusinessService
import us.zoom.zmsg.sessionaction.ISessionCommunicationService
import us.zoom.zmsg.sessionaction.SessionCommunicateAction

/**
 * 注册语音信箱相关事件观察者
 * 统一管理所有语音信箱相关的Flow订阅
 */
fun registerVoicemailObservers(
    lifecycleOwner: LifecycleOwner,
    sessionId: String,
    // 语音信箱媒体状态观察者
    vmMediaObserver: ((state: Int) -> Unit)? = null,
    // 语音信箱删除观察者
    onVMDeletedObserver: ((sessionId: String) -> Unit)? = null,
    // 语音信箱添加观察者
    onVoicemailAdd: ((payload: Triple<*, *, *>) -> Unit)? = null,
    // 语音信箱状态观察者
    onVoicemailStatus: ((result: Boolean) -> Unit)? = null,
    // PBX功能启用状态观察者
    onPbxFunctionEnable: ((result: Boolean) -> Unit)? = null,
    // 遥测事件观察者
    telemetryObserver: ((code: Int) -> Unit)? = null
) {
    // Without the service the function returns before any launch, so none of the callbacks will
    // ever be called.
    val service = ServiceRouter.getService(IPbxVMBusinessService::class.java) ?: return
    
    // 语音信箱媒体状态观察
    lifecycleOwner.lifecycleScope.launch {
        // Each flow needs its own launch because collect suspends until the flow ends or the scope
        // is cancelled, which lifecycleScope does when the owner is destroyed. A null flow ends
        // its coroutine at once. A null callback still subscribes but ignores every value.
        service.getVoicemailMediaStateFlow(sessionId)?.collect(VoicemailMediaCollector(vmMediaObserver))
    }
    
    // 语音信箱删除观察
    lifecycleOwner.lifecycleScope.launch {
        service.getOnDeleteSharedFlow(sessionId)?.collect(VoicemailDeletedCollector(onVMDeletedObserver))
    }
    
    // 语音信箱添加观察
    lifecycleOwner.lifecycleScope.launch {
        service.getOnVoicemailAddFlow(sessionId)?.collect(VoicemailAddCollector(onVoicemailAdd))
    }
    
    // 语音信箱状态观察
    lifecycleOwner.lifecycleScope.launch {
        service.getVoicemailEnableFlow(sessionId)?.collect(VoicemailStatusCollector(onVoicemailStatus))
    }
    
    // PBX功能启用状态观察
    lifecycleOwner.lifecycleScope.launch {
        // Unlike the other flows, this one is not keyed by sessionId.
        service.getPBXFunctionEnableFlow()?.collect(PbxFunctionEnableCollector(onPbxFunctionEnable))
    }
    
    // 遥测事件观察
    lifecycleOwner.lifecycleScope.launch {
        service.getTelemetryEventFlow(sessionId)?.collect(TelemetryEventCollector(telemetryObserver))
    }
}

/**
 * 注册会话通信事件观察者
 */
fun registerSessionCommunicationObservers(
    fragment: Fragment,
    // 打开评论观察者
    openCommentObserver: (SecondaryPageEvent<Any>) -> Unit,
    // 滚动到底部观察者
    scrollBottomObserver: (SecondaryPageEvent<Any>) -> Unit
) {
    // This service comes from ServiceLocator rather than ServiceRouter. When it is null, the safe
    // calls skip both subscriptions and nothing is reported.
    val communicationService = ServiceLocator.getService(ISessionCommunicationService::class.java)
    
    // 订阅打开评论事件
    communicationService?.subscribe(
        SessionCommunicateAction.OPEN_COMMENT,
        fragment
    ) { _, event -> asPageEvent(event)?.let(openCommentObserver) }
    
    // 订阅滚动到底部事件
    communicationService?.subscribe(
        SessionCommunicateAction.SCROLL_BOTTOM,
        fragment
    ) { _, event -> asPageEvent(event)?.let(scrollBottomObserver) }
}

/** The service hands each event as it was emitted: the page event wrapping the payload. */
@Suppress("UNCHECKED_CAST")
private fun asPageEvent(event: Any?): SecondaryPageEvent<Any>? = event as? SecondaryPageEvent<Any>
