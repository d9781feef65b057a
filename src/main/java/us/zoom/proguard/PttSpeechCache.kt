package us.zoom.proguard

/**
 * Speeches pushed while the user could not listen (app in the background, someone else talking),
 * played back in arrival order; a speech id is queued once.
 */
class PttSpeechCache {
    private val speeches = ArrayDeque<PttSpeechBean>()

    @Synchronized
    fun add(bean: PttSpeechBean) {
        if (!contains(bean.speechId)) {
            speeches.addLast(bean)
        }
    }

    @Synchronized
    fun contains(speechId: Long): Boolean = speeches.any { it.speechId == speechId }

    @Synchronized
    fun hasCache(): Boolean = speeches.isNotEmpty()

    /** The oldest speech, taken out of the cache; null when empty. */
    @Synchronized
    fun next(): PttSpeechBean? = speeches.removeFirstOrNull()

    @Synchronized
    fun clear() {
        speeches.clear()
    }
}
