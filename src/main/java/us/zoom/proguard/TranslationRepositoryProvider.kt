package us.zoom.proguard

/** Gives the translation repository of a chat page's messenger. */
object TranslationRepositoryProvider {
    @JvmStatic
    fun getRepository(messengerInst: MessengerInstance, navContext: NavContext): TranslationRepository =
        TranslationRepository(messengerInst)
}
