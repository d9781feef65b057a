package aanmodel

/**
 * How the local user relates to an app with access to the meeting, from the native core's level bits:
 * 1 = the user runs the app, 2 = the user hosts the meeting the app accesses, both bits = both.
 */
enum class AanAppLevel(val raw: Int) {
    NONE(0),
    APP_USER(1),
    APP_HOST(2),
    APP_USER_AND_HOST(3);

    companion object {
        @JvmStatic
        fun fromRaw(raw: Int): AanAppLevel = entries.firstOrNull { it.raw == raw } ?: NONE
    }
}
