package us.zoom.proguard


/**
 * The calls that ZoomBuddyExtendInfoNative answers for the rest of the app; it is the one implementation.
 */
interface IBuddyExtendInfo {
    fun isPbxAccount(jid: String?, runningEnv: Int): kotlin.Boolean

    fun isSipAccount(jid: String?, runningEnv: Int): kotlin.Boolean

    fun isSameCompany(jid: String?, num: String?, runningEnv: Int): kotlin.Boolean
}
