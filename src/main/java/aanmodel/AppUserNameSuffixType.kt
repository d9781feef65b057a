package aanmodel

/** The suffix shown after an app owner's name in the list of apps with access to the meeting. */
enum class AppUserNameSuffixType {
    NONE,
    YOU,
    GUEST,
    NOT_IN_MEETING
}
