package us.zoom.proguard

import com.belrozo.videobox.ptapp.PTAppProtos
import us.zoom.zphone.server.IZmKbVoicemailCryptoAPI
import us.zoom.zphone.server.IZmKbVoicemailHandler

/**
 * Whether end-to-end encrypted voicemails can be decrypted on this device. The key service answers
 * each voicemail's "can decrypt" question asynchronously (IZmKbVoicemailHandler.onCanDecrypt);
 * the answers are kept here by voicemail id and the pages showing voicemails are told:
 * onDataUpdated when an answer arrived, onRequestDecrypt when the keys changed (sign-in to the key
 * service done, this device approved) and the pages should ask again.
 */
object VoicemailListenerHolder {

    private const val TAG = "VoicemailListenerHolder"

    abstract class VoicemailListener : EventListener2 {
        open fun onDataUpdated() {
        }

        open fun onRequestDecrypt() {
        }
    }

    private val listeners = ListenerList()

    /** Asked, no answer yet. */
    private val pending = HashSet<String>()

    /** Answered: voicemail id -> can decrypt. */
    private val answers = HashMap<String, Boolean>()

    private val cryptoApi: IZmKbVoicemailCryptoAPI?
        get() = AppModuleHolder.instance.pbxModule?.getVoicemailCryptoAPI()

    private val keyListener = object : IZmKbVoicemailHandler.NoOpListener() {
        override fun onCanDecrypt(jid: String, response: PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto?) {
            pending.remove(jid)
            // An answer that could not be read counts as "cannot decrypt".
            answers[jid] = response != null
            notifyListeners { it.onDataUpdated() }
        }

        override fun onDeviceApproved(deviceApprovedInfoProto: PTAppProtos.ZmKbDeviceApprovedInfoProto?) {
            Logger2.info(TAG, "[onDeviceApproved] asking again")
            answers.clear()
            notifyListeners { it.onRequestDecrypt() }
        }

        override fun onInitUserPersistentAuthEx(
            jwtAccessToken: String, jwtCreatedKeySharingSession: String, authToken: String,
            kmSessionId: String, success: Boolean, errorMessage: String,
        ) {
            Logger2.info(TAG, "[onInitUserPersistentAuthEx] success: %b", success)
            if (success) {
                notifyListeners { it.onRequestDecrypt() }
            }
        }
    }

    private fun notifyListeners(call: (VoicemailListener) -> Unit) {
        for (listener in listeners.getAll()) {
            call(listener as VoicemailListener)
        }
    }

    /** The key service's events are followed while a page listens. */
    fun addListener(listener: VoicemailListener) {
        if (listeners.getAll().isEmpty()) {
            IZmKbVoicemailHandler.getInstance().addListener(keyListener)
        }
        listeners.add(listener)
    }

    fun removeListener(listener: VoicemailListener) {
        listeners.remove(listener)
        if (listeners.getAll().isEmpty()) {
            IZmKbVoicemailHandler.getInstance().removeListener(keyListener)
        }
    }

    /** The user's sign-in to the key service is done; before it no voicemail can be asked about. */
    fun isPersistentAuthComplete(): Boolean = cryptoApi?.isUserPersistentAuthComplete() == true

    /** Whether the voicemail page shows its encrypted-data prompt. */
    object Checker {
        /** A listed voicemail is encrypted and this device was told it cannot decrypt it. */
        @JvmStatic
        fun shouldShowEncryptPrompt(items: List<ChatMailInfo>): Boolean =
            items.any { it is VoicemailInfo && isDecryptCheckDone(it.id) && !canDecrypt(it.id) }
    }

    fun isDecryptCheckDone(voicemailId: String?): Boolean = voicemailId != null && answers.containsKey(voicemailId)

    fun canDecrypt(voicemailId: String?): Boolean = voicemailId != null && answers[voicemailId] == true

    /** The encrypted voicemail uses a post-quantum key exchange (the core's voicemail item says so). */
    fun isPostQuantum(voicemailId: String?): Boolean =
        BlockNumberManager.getInstance().getVoicemailItem(voicemailId)?.isPostQuantumEncrypted() == true

    /** Whether a device able to decrypt exists for the voicemail: this one, when it holds keys. */
    fun hasDecryptDevice(voicemailId: String?): Boolean = voicemailId != null && FeatureFlags2.isDeviceAvailable()

    /** Asks about each encrypted voicemail not yet asked about; the answers come as onDataUpdated. */
    fun requestCanDecrypt(items: List<PBXCallHistory>) {
        val api = cryptoApi ?: return
        for (item in items) {
            if (!item.isEncrypted || item.id.isEmpty() || pending.contains(item.id) || answers.containsKey(item.id)) {
                continue
            }
            pending.add(item.id)
            api.canDecrypt(item.id, listOfNotNull(item.devKey))
        }
    }

    /** Drops the earlier answers for the voicemails and asks again (the keys changed). */
    fun decryptVoicemails(items: List<PBXCallHistory>) {
        for (item in items) {
            answers.remove(item.id)
        }
        requestCanDecrypt(items)
    }
}
