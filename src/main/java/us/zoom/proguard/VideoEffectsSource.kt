/*
 * Reads and writes the video effects settings. The mirror effect goes through ZMPolicyDataHelper
 * under two policy ids, while the selected camera and the keep-in-all-instances switches for
 * backgrounds, filters and avatars go through native calls in the companion. Each public method
 * wraps one native or policy call, and the class keeps no state of its own.
 */
package us.zoom.proguard

import com.belrozo.videobox.util.ZMPolicyDataHelper

/**
 * The video effects settings: the mirror effect is the user's policy; the selected camera and whether
 * each effect stays on in every meeting instance are the core's.
 */
class VideoEffectsSource {

    companion object {
        private const val POLICY_MIRROR_EFFECT = 218
        private const val POLICY_MIRROR_EFFECT_CHANGED = 482

        @JvmStatic
        private external fun getUserSelectedCameraImpl(): String?

        @JvmStatic
        private external fun isKeepVBInAllInstanceImpl(): Boolean

        @JvmStatic
        private external fun setKeepVBInAllInstanceImpl(keep: Boolean): Boolean

        @JvmStatic
        private external fun isKeepVFInAllInstanceImpl(): Boolean

        @JvmStatic
        private external fun setKeepVFInAllInstanceImpl(keep: Boolean): Boolean

        @JvmStatic
        private external fun isKeepAvatarInAllInstanceImpl(): Boolean

        @JvmStatic
        private external fun setKeepAvatarInAllInstanceImpl(keep: Boolean): Boolean
    }

    /** The mirror effect's value, and whether the policy is locked. */
    fun getMirrorEffectStatus(): Pair<Boolean, Boolean> {
        // The pair is (value, locked), both read for the same policy id.
        val helper = ZMPolicyDataHelper.getInstance()
        return Pair(helper.getBooleanPolicy(POLICY_MIRROR_EFFECT), helper.isPolicyLocked(POLICY_MIRROR_EFFECT))
    }

    fun setMirrorEffect(enabled: Boolean) {
        // The changed marker is written only when setPolicy returns true for the mirror value; a
        // false result leaves the marker alone.
        if (ZMPolicyDataHelper.getInstance().setPolicy(POLICY_MIRROR_EFFECT, enabled)) {
            ZMPolicyDataHelper.getInstance().setPolicy(POLICY_MIRROR_EFFECT_CHANGED, true)
        }
    }

    /**
     * A null camera id from native code becomes an empty string, so callers always get a non-null
     * value.
     */
    fun getUserSelectedCamera(): String = getUserSelectedCameraImpl() ?: ""

    fun isKeepVBInAllInstance(): Boolean = isKeepVBInAllInstanceImpl()

    fun setKeepVBInAllInstance(keep: Boolean) {
        setKeepVBInAllInstanceImpl(keep)
    }

    fun isKeepVFInAllInstance(): Boolean = isKeepVFInAllInstanceImpl()

    fun setKeepVFInAllInstance(keep: Boolean) {
        setKeepVFInAllInstanceImpl(keep)
    }

    fun isKeepAvatarInAllInstance(): Boolean = isKeepAvatarInAllInstanceImpl()

    fun setKeepAvatarInAllInstance(keep: Boolean) {
        setKeepAvatarInAllInstanceImpl(keep)
    }

}
