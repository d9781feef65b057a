/*
 * Loads what an invite-link screen for a group chat shows and publishes it through observable
 * fields. load checks the session, posts the group's name, description and icon and meeting flags,
 * then requests an invite link and renders it as a QR bitmap. Each stage that fails stops the
 * coroutine with loading set to false and a negative error code. requestInviteLink turns the
 * listener-based link callback into a suspend call by polling shared Ref flags, and createQrBitmap
 * draws the link with ZXing.
 */
package us.zoom.zimmsg.chats.chatinfo.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.zxing.WriterException

import com.google.zxing.qrcode.QRCodeWriter as e_2

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel as m

import com.google.zxing.BarcodeFormat as a
import com.google.zxing.EncodeHintType as d_2

import us.zoom.ktx.dpToPx
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MutableLiveData2
import us.zoom.proguard.StringUtils
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI

@StabilityInferred(parameters = 0)
class IMInviteLinkViewModel : ViewModel() {

    // session是否有效
    val sessionValid = MutableLiveData2<Boolean>()

    // 群组名称
    val groupName = MutableLiveData2<String>()

    // 群组描述
    val groupDesc = MutableLiveData2<String>()


    val sessionProperty = MutableLiveData2<SessionProperty>()

    // 邀请链接
    val inviteLink = MutableLiveData2<String>()

    // 二维码图片
    val qrCodeBitmap = MutableLiveData2<Bitmap>()

    // 错误码
    val errorCode = MutableLiveData2<Int>()

    // 是否正在加载
    val loading = MutableLiveData2<Boolean>()


    /**
     * Returns the outer Job. load starts its own coroutine in viewModelScope, so this outer Job
     * finishes as soon as load has been launched.
     */
    fun resetLink(
        sessionId: String?,
        messengerInst: MessengerInstance,
        context: Context
    ): Job {
        return viewModelScope.launch {
            load(sessionId, messengerInst, context)
        }
    }

    /**
     * Error codes are -1 for a null session id, -2 for no messenger session or a session that is
     * not a group, -3 for no invite link and -4 when QR rendering fails. On every exit, loading
     * ends as false.
     */
    fun load(sessionId: String?, messengerInst: MessengerInstance, context: Context): Job {
        return viewModelScope.launch {
            // 检查会话是否有效
            if (sessionId == null) {
                loading.postValue(false)
                errorCode.postValue(-1)
                return@launch
            }
            // 开始加载
            loading.postValue(true)

            val zoomMessenger = messengerInst.zoomMessenger
            val sessionById = zoomMessenger?.getSessionById(sessionId)

            if (sessionById == null || !sessionById.isGroup) {
                loading.postValue(false)
                errorCode.postValue(-2)
                return@launch
            }


            // The group is looked up by the same id as the session. If it is missing, name and
            // description fall back to empty strings and both meeting flags to false.
            val groupById = zoomMessenger?.getGroupById(sessionId)
            val channelIconInfo = groupById?.channelIconInfo
            val channelIconId = channelIconInfo?.channelIconId
            val channelIconType = groupById?.channelIconInfo?.channelIconType

            sessionValid.postValue(true)
            groupName.postValue(groupById?.groupName ?: "")
            groupDesc.postValue(groupById?.groupDesc ?: "")


            sessionProperty.postValue(SessionProperty(channelIconId, groupById?.isPersistentMeetingGroup ?: false, groupById?.isPMCRecurringMeeting ?: false))


            // 请求链接
            val inviteLink = requestInviteLink(sessionId, messengerInst)
            if (inviteLink == null) {
                loading.postValue(false)
                errorCode.postValue(-3)
                return@launch
            }
            // 加载二维码
            val qrCodeBitmap = createQrBitmap(inviteLink, context)
            if (qrCodeBitmap == null) {
                loading.postValue(false)
                errorCode.postValue(-4)
                return@launch
            }
            // 加载完成
            this@IMInviteLinkViewModel.inviteLink.postValue(inviteLink)
            this@IMInviteLinkViewModel.qrCodeBitmap.postValue(qrCodeBitmap)
            loading.postValue(false)
        }
    }

    /**
     * Registers a listener, sends the request, then polls the completion flag. The listener
     * removes itself when the callback arrives, and the timeout path below removes it otherwise.
     * The link from the first onInviteLinkCreated callback is returned whatever its result code,
     * or null on timeout.
     */
    private suspend fun requestInviteLink(
        sessionId: String?,
        messengerInst: MessengerInstance
    ): String? {
        val zoomMessenger = messengerInst.zoomMessenger
        zoomMessenger ?: return null
        val deepLinkManager = zoomMessenger.deepLinkManager ?: return null
        val inviteLink = Ref.ObjectRef<String>()
        val isCompleted = Ref.BooleanRef()
        val listener = object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
            override fun onInviteLinkCreated(link: String?, ttl: Long, result: Int) {
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
                inviteLink.element = link
                isCompleted.element = true
            }
        }
        DeepLinkV2ManagerUI.getInstance().addListener(listener)

        deepLinkManager.sendExternalInviteLinkRequest(sessionId, 0L)

        // 轮询等待回调，最多约5s，超时则移除监听
        var i: Int = 50
        // i counts down from 50, and the test passes for 50 through 0. That gives at most 51 waits
        // of 100 ms, about 5.1 s in all.
        while (!isCompleted.element && (i-- >= 0)) {
            delay(100)
        }
        if (!isCompleted.element) {
            DeepLinkV2ManagerUI.getInstance().removeListener(listener)
        }
        return inviteLink.element
    }

    /**
     * Returns null for an empty link or a WriterException, otherwise a square bitmap 212 dp per
     * side. For instance, if dpToPx gives 424, both the bit matrix and the bitmap are 424 by 424
     * pixels.
     */
    private fun createQrBitmap(inviteLink: String, context: Context): Bitmap? {
        if (StringUtils.isEmpty(inviteLink)) {
            return null
        }
        val reqWidth = context.dpToPx(212f)
        val reqHeight = reqWidth
        val bitMatrix = try {
            val hints = HashMap<d_2, Any?>()
            // Level H error correction lets the code still be read when part of it is damaged or
            // covered.
            hints.put(d_2.ERROR_CORRECTION, m.H)
            e_2().encode(
                inviteLink,
                a.QR_CODE, reqWidth,
                reqHeight,
                hints
            )
        } catch (e: WriterException) {
            null
        } ?: return null

        // RGB_565 has no alpha channel, which is enough for pure black and white. Each matrix cell
        // set to true becomes a black pixel, and the rest become white.
        val bitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.RGB_565)
        for (x in 0 until reqWidth) {
            for (y in 0 until reqHeight) {
                if (bitMatrix.get(x, y)) {
                    bitmap.setPixel(x, y, Color.BLACK)
                } else {
                    bitmap.setPixel(x, y, Color.WHITE)
                }
            }
        }
        return bitmap
    }

    /**
     * In load, isCMC is filled from isPersistentMeetingGroup and isCMCRecurring from
     * isPMCRecurringMeeting.
     */
    @StabilityInferred(parameters = 1)
    data class SessionProperty(
        val channelIconId: String?,
        val isCMC: Boolean = false,
        val isCMCRecurring: Boolean = false
    )

}
