/*
 * Wraps a native park-service handle. Its getters fetch protobuf-encoded bytes from native calls
 * and decode them into call park group and aimed park code messages. Other methods park a call,
 * trigger a query, and attach or detach a listener. Every method checks the handle first: when it
 * is 0, the getters return null, parkCall returns false and the others do nothing. The getters
 * share one pattern: null bytes, empty bytes and undecodable bytes all yield null (the last after
 * logging), so callers cannot tell no data from bad data. The listener methods work through the
 * IPBXParkServiceListenerUI singleton, and clear undoes what set registered.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2

/**
 * nativeHandler is fixed at construction, so an instance built with 0 stays inert for its whole
 * lifetime.
 */
class IPBXParkService(private val nativeHandler: Long) {

    companion object {
        private const val TAG = "IPBXParkService"
    }

    /**
     * Returns the repeated group field of a decoded CallParkGroupListProto.
     */
    fun getUserLevelParkGroup(): List<PhoneProtos.CallParkGroupProto>? {
        if (nativeHandler == 0L) {
            return null
        }

        val byteArray = getUserLevelParkGroupListImpl(nativeHandler)

        // A list with no groups encodes to zero bytes under protobuf, so it arrives as an empty
        // array and the caller gets null rather than an empty list.
        if (byteArray == null || byteArray.isEmpty()) {
            return null

        } else {
            // Only InvalidProtocolBufferException is caught; after logging, control falls through
            // to the final return null.
            try {
                val callParkGroupListProto =
                    PhoneProtos.CallParkGroupListProto.parseFrom(byteArray)
                if (callParkGroupListProto != null) {
                    return callParkGroupListProto.callParkGroupsList
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException(TAG, e, "[getUserLevelParkGroupList] exception")
            }
        }

        return null
    }


    /**
     * A null groupId short-circuits to null without touching native code; otherwise the bytes
     * decode to a single CallParkGroupProto.
     */
    fun getCallParkGroupByGroupId(groupId: String?): PhoneProtos.CallParkGroupProto? {
        if (nativeHandler == 0L || groupId == null) {
            return null
        }

        val byteArray = getCallParkGroupByGroupIdImpl(nativeHandler, groupId)

        // An empty array counts as no result here, even though protobuf would decode it to a
        // default message with every field unset.
        if (byteArray == null || byteArray.isEmpty()) {
            return null

        } else {
            try {
                return PhoneProtos.CallParkGroupProto.parseFrom(byteArray)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException(TAG, e, "[getCallParkGroupByGroupId] exception")
            }
        }

        return null
    }


    /**
     *
     * Description:通过SLG扩展Id获取park组信息
     *
     */
    fun getCallParkGroupBySLGExtId(slgId: String?): PhoneProtos.CallParkGroupProto? {
        if (nativeHandler == 0L || slgId == null) {
            return null
        }

        val byteArray = getCallParkGroupBySLGExtIdImpl(nativeHandler, slgId)

        if (byteArray == null || byteArray.isEmpty()) {
            return null

        } else {
            try {
                return PhoneProtos.CallParkGroupProto.parseFrom(byteArray)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException(TAG, e, "[getCallParkGroupBySLGExtId] exception")
            }
        }

        return null
    }


    /**
     * Looks up one aimed park code entry by location number, with the same null rules as the group
     * lookups.
     */
    fun getAimedParkByLocNum(locNum: String?): PhoneProtos.CmmAimedParkCodeInfoProto? {
        if (nativeHandler == 0L || locNum == null) {
            return null
        }

        val byteArray = getAimedParkByLocNumtImpl(nativeHandler, locNum)

        if (byteArray == null || byteArray.isEmpty()) {
            return null

        } else {
            try {
                return PhoneProtos.CmmAimedParkCodeInfoProto.parseFrom(byteArray)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException(TAG, e, "[getAimedParkByLocNum] exception")
            }
        }

        return null
    }


    /**
     * The no-argument overload reads the general aimed park code list. The overload below takes a
     * private group id and calls a different native method.
     */
    fun getAimedCallParkList(): List<PhoneProtos.CmmAimedParkCodeInfoProto>? {
        if (nativeHandler == 0L) {
            return null
        }

        val byteArray = getAimedCallParkListImpl(nativeHandler)

        if (byteArray == null || byteArray.isEmpty()) {
            return null

        } else {
            try {
                val aimedParkCodeListProto =
                    PhoneProtos.CmmAimedParkCodeInfoListProto.parseFrom(byteArray)
                if (aimedParkCodeListProto != null) {
                    return aimedParkCodeListProto.aimedParkCodesList
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException(TAG, e, "[getAimedCallParkList] exception")
            }
        }

        return null
    }


    /**
     * Logs under the tag getPrivateAimedCallParkList, so search for that name in logs when this
     * overload fails to decode.
     */
    fun getAimedCallParkList(privateGroupId: String?): List<PhoneProtos.CmmAimedParkCodeInfoProto>? {
        if (nativeHandler == 0L || privateGroupId == null) {
            return null
        }

        val byteArray = getPrivateAimedCallParkListImpl(nativeHandler,privateGroupId)

        if (byteArray == null || byteArray.isEmpty()) {
            return null

        } else {
            try {
                val aimedParkCodeListProto =
                    PhoneProtos.CmmAimedParkCodeInfoListProto.parseFrom(byteArray)
                if (aimedParkCodeListProto != null) {
                    return aimedParkCodeListProto.aimedParkCodesList
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException(TAG, e, "[getPrivateAimedCallParkList] exception")
            }
        }

        return null
    }


    fun getNativeHandler(): Long {
        return nativeHandler
    }


    /**
     * park call
     */
    fun parkCall(callId:String, isPrivate:Boolean, locNum: String, privateGroupId:String):Boolean{

        if (nativeHandler == 0L) {
            return false
        }

        return parkCallImpl(nativeHandler, callId, isPrivate, locNum, privateGroupId)
    }


    /**
     * 发起查询请求
     */
    fun emitQueryRequestManually() {
        // Gives no result to the caller, and with a 0 handle no request is made at all.
        if (nativeHandler == 0L){
            return
        }

        emitQueryRequestManuallyImpl(nativeHandler)
    }


    /**
     * Decodes into the same CmmAimedParkCodeInfoListProto as the other aimed list getters; only
     * the native source differs.
     */
    fun getPublicAimedCallParkList(): List<PhoneProtos.CmmAimedParkCodeInfoProto>? {
        if (nativeHandler == 0L) {
            return null
        }

        val byteArray = getPublicAimedCallParkListImpl(nativeHandler)

        if (byteArray == null || byteArray.isEmpty()) {
            return null

        } else {
            try {
                val aimedParkCodeListProto =
                    PhoneProtos.CmmAimedParkCodeInfoListProto.parseFrom(byteArray)
                if (aimedParkCodeListProto != null) {
                    return aimedParkCodeListProto.aimedParkCodesList
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException(TAG, e, "[getPublicAimedCallParkList] exception")
            }
        }

        return null
    }

    fun getPublicCallParkCrossSiteGroup(): PhoneProtos.PublicCallParkCrossSiteGroupProto? {
        if (nativeHandler == 0L) {
            return null
        }

        val byteArray = getPublicCallParkCrossSiteGroupImpl(nativeHandler)

        if (byteArray == null || byteArray.isEmpty()) {
            return null

        } else {
            try {
                return PhoneProtos.PublicCallParkCrossSiteGroupProto.parseFrom(byteArray)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException(TAG, e, "[getPublicCallParkCrossSiteGroup] exception")
            }
        }

        return null
    }

    /**
     * Same decoding and null rules as getUserLevelParkGroup, but the bytes come from the native
     * call for all groups.
     */
    fun getAllCallParkGroup(): List<PhoneProtos.CallParkGroupProto>? {
        if (nativeHandler == 0L) {
            return null
        }

        val byteArray = getAllCallParkGroupImpl(nativeHandler)

        if (byteArray == null || byteArray.isEmpty()) {
            return null

        } else {
            try {
                val callParkGroupListProto =
                    PhoneProtos.CallParkGroupListProto.parseFrom(byteArray)
                if (callParkGroupListProto != null) {
                    return callParkGroupListProto.callParkGroupsList
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException(TAG, e, "[getAllCallParkGroup] exception")
            }
        }

        return null
    }
    /**
     * 设置park服务状态偬听
     *
     */
    fun setPBXParkServiceListener() {
        if (nativeHandler == 0L) {
            return
        }
        val IPBXParkServiceListener = IPBXParkServiceListenerUI.instance
        // If the listener singleton is not yet initialized and its init returns 0, nothing is
        // registered and the method returns without signalling it.
        if(!IPBXParkServiceListener.initialized() && IPBXParkServiceListener.init() == 0L){
            return
        }
        // Hands the listener's native handle, not the Kotlin object, to the service.
        setPBXParkServiceListenerImpl(nativeHandler , IPBXParkServiceListener.mNativeHandler)
    }

    /**
     * 清除park服务状态偬听
     *
     */
    fun clearPBXParkServiceListener() {
        if (nativeHandler == 0L) {
            return
        }
        val IPBXParkServiceListener = IPBXParkServiceListenerUI.instance
        // If the listener was never initialized there is nothing to detach, so the native clear is
        // skipped as well.
        if(!IPBXParkServiceListener.initialized()){ return }
        // Detaching from the service comes before nativeUninit, so the listener's native side is
        // released only after the service's registration is removed.
        clearPBXParkServiceListenerImpl(nativeHandler)
        IPBXParkServiceListener.nativeUninit()
    }


    /**
     * These native calls take the handle and return serialized protobuf bytes or null; all
     * decoding and empty-result handling happens in the public wrappers above.
     */
    private external fun getUserLevelParkGroupListImpl(nativeHandler: Long):ByteArray?
    private external fun getCallParkGroupByGroupIdImpl(nativeHandler: Long, parkGroupId: String):ByteArray?
    private external fun getCallParkGroupBySLGExtIdImpl(nativeHandler: Long, slgId: String):ByteArray?

    private external fun getAimedCallParkListImpl(nativeHandler: Long):ByteArray?
    private external fun getAimedParkByLocNumtImpl(nativeHandler: Long, locNum: String):ByteArray?
    private external fun getPrivateAimedCallParkListImpl(nativeHandler: Long, privateGroupId: String):ByteArray?
    private external fun getPublicAimedCallParkListImpl(nativeHandler: Long):ByteArray?

    private external fun getPublicCallParkCrossSiteGroupImpl(nativeHandler: Long):ByteArray?
    private external fun getAllCallParkGroupImpl(nativeHandler: Long):ByteArray?


    private external fun parkCallImpl(nativeHandler: Long,
                                     callId: String,
                                     is_private: Boolean,
                                     locNum: String,
                                     privateGroupId: String):Boolean

    /**
     * Returns nothing, so emitQueryRequestManually cannot report whether the query went out.
     */
    private external fun emitQueryRequestManuallyImpl(nativeHandler: Long)

    /**
     * listnerHandler is the listener singleton's mNativeHandler, as passed by
     * setPBXParkServiceListener.
     */
    private external fun setPBXParkServiceListenerImpl (nativeHandler: Long, listnerHandler:Long)
    private external fun clearPBXParkServiceListenerImpl (nativeHandler: Long)

}
