package com.belrozo.videobox.common

import com.belrozo.videobox.ptapp.PTAppProtos.PhoneRingtoneProto
import com.belrozo.videobox.ptapp.PTAppProtos.RingtoneDataProto
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils

/**
 * The native core's ringtone store: the ringtones the app can play (id, name, file path), the main
 * ringtone, the ring volume, and the ringtones set per phone number / extension (through
 * [getPhoneRingtoneService]). [init] makes the native peer once; until then, or when the core has no
 * ringtone support, [getInstance] is null.
 */
class ZMRingtoneMgr private constructor(private val nativeHandle: Long) {

    companion object {
        private const val TAG = "ZMRingtoneMgr"

        @Volatile
        private var instance: ZMRingtoneMgr? = null

        @JvmStatic
        @Synchronized
        fun init() {
            if (instance != null || !isRingtoneSupported()) {
                return
            }
            val handle = nativeInitImpl()
            if (handle != 0L) {
                instance = ZMRingtoneMgr(handle)
            }
        }

        @JvmStatic
        fun getInstance(): ZMRingtoneMgr? {
            if (instance == null) {
                init()
            }
            return instance
        }

        /** Whether the core offers custom ringtones to this account. */
        @JvmStatic
        fun isRingtoneSupported(): Boolean = isRingtoneSupportedImpl()

        @JvmStatic
        private external fun nativeInitImpl(): Long

        @JvmStatic
        private external fun isRingtoneSupportedImpl(): Boolean
    }

    /** Reloads the ringtone list from the core; [force] reloads even when it is cached. */
    fun refreshRingtones(force: Boolean) {
        refreshRingtonesImpl(nativeHandle, force)
    }

    /** Every ringtone the app can play; empty when the core has none or a record fails to parse. */
    fun getRingtones(): List<RingtoneDataProto> {
        val records = getRingtonesImpl(nativeHandle) ?: return emptyList()
        val list = ArrayList<RingtoneDataProto>(records.size)
        for (record in records) {
            parse(record)?.let { list.add(it) }
        }
        return list
    }

    fun getRingtoneById(ringtoneId: String?): RingtoneDataProto? {
        if (StringUtils.isEmpty(ringtoneId)) {
            return null
        }
        return parse(getRingtoneByIdImpl(nativeHandle, StringUtils.safeString(ringtoneId)))
    }

    /** The ringtone that plays when no number/extension has its own. */
    fun getMainRingtone(): RingtoneDataProto? = parse(getMainRingtoneImpl(nativeHandle))

    /** The ring volume, 0 to 1. */
    fun getVolume(): Float = getVolumeImpl(nativeHandle)

    /** Sets the ring volume ([volume] 0 to 1). */
    fun setVolume(volume: Float) {
        setVolumeImpl(nativeHandle, volume.coerceIn(0f, 1f))
    }

    /** Makes [ringtoneId] the main ringtone (meeting invitations and calls without their own); false when refused. */
    fun setMainRingtone(ringtoneId: String?): Boolean {
        if (StringUtils.isEmpty(ringtoneId)) {
            return false
        }
        return setMainRingtoneImpl(nativeHandle, StringUtils.safeString(ringtoneId))
    }

    /** The ringtones set per phone number; null without the phone ringtone service. */
    fun getPhoneRingtones(): List<PhoneRingtoneProto>? = getPhoneRingtoneService()?.allPhoneRingtones

    fun setPhoneRingtone(phoneNumber: String?, ringtoneId: String?): Boolean =
        getPhoneRingtoneService()?.setPhoneRingtone(phoneNumber, ringtoneId) ?: false

    fun getPhoneRingtoneService(): IPhoneRingtoneService? {
        val handle = getPhoneRingtoneServiceImpl(nativeHandle)
        return if (handle == 0L) null else IPhoneRingtoneService(handle)
    }

    private fun parse(data: ByteArray?): RingtoneDataProto? {
        if (data == null || data.isEmpty()) {
            return null
        }
        return try {
            RingtoneDataProto.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.logError(TAG, e, "parse ringtone")
            null
        }
    }

    private external fun refreshRingtonesImpl(nativeHandle: Long, force: Boolean)

    private external fun getRingtonesImpl(nativeHandle: Long): Array<ByteArray>?

    private external fun getRingtoneByIdImpl(nativeHandle: Long, ringtoneId: String): ByteArray?

    private external fun getMainRingtoneImpl(nativeHandle: Long): ByteArray?

    private external fun getVolumeImpl(nativeHandle: Long): Float

    private external fun setVolumeImpl(nativeHandle: Long, volume: Float)

    private external fun setMainRingtoneImpl(nativeHandle: Long, ringtoneId: String): Boolean

    private external fun getPhoneRingtoneServiceImpl(nativeHandle: Long): Long
}
