package us.zoom.proguard

/** The meeting session's caption choices: whether I picked my caption language and whether its prompt is turned off. */
object CaptionPreferences {
    @Volatile
    private var myCaptionLanguageSelected = false

    @Volatile
    private var selectLanguageDialogDisabled = false

    fun isMyCaptionLanguageSelected(): Boolean = myCaptionLanguageSelected

    fun setMyCaptionLanguageSelected(selected: Boolean) {
        myCaptionLanguageSelected = selected
    }

    fun isSelectLanguageDialogDisabled(): Boolean = selectLanguageDialogDisabled

    fun setSelectLanguageDialogDisabled(disabled: Boolean) {
        selectLanguageDialogDisabled = disabled
    }
}
