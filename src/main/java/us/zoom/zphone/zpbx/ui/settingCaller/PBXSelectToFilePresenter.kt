/*
 * Runs a settings panel where the user picks a greeting language and an audio file, holds the
 * choice in greetingData, and uploads it through the call handling settings API. createView
 * inflates the layout once, wires the three clickable rows to onClick, requests audio languages
 * and registers the player listener. onLanguageReady fills a default language, the file row only
 * signals FileSelectListener, and setFileInfo stores the chosen file. preViewAudio and onSaveData
 * both copy a content: URI into a local temp file first. hasChanges compares greetingData with the
 * originalData snapshot that backupData takes after a preview.
 */
package us.zoom.zphone.zpbx.ui.settingCaller

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.belrozo.cmmlib.AppUtil
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.FileUtils
import us.zoom.proguard.GreetingFileInfo
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingBusyCallFragment

/**
 * The presenter is its own click listener for the language row, the file row and the delete icon,
 * and onClick tells them apart by view id.
 */
class PBXSelectToFilePresenter(private val context: Context): AddGreetingBasePresenter(context), View.OnClickListener {
    companion object {
        private const val TAG = "PBXSelectToFilePresenter"
    }

    /**
     * The presenter opens no file picker itself, so onFileSelected is its only outward signal when
     * the file row is tapped.
     */
    interface FileSelectListener {
        fun onFileSelected()
    }

    /**
     * Working state, changed in place field by field: the reference never changes, only filePath,
     * fileName, languageName and languageCode.
     */
    private val greetingData = GreetingFileInfo("", "", "", "")
    /**
     * Baseline for hasChanges. It starts with all fields empty, so any filled field counts as a
     * change until backupData replaces it.
     */
    private var originalData: GreetingFileInfo? = GreetingFileInfo("", "", "", "")
    private var rootView: View? = null
    private var textToPlayCategory: ZMSettingsCategory? = null
    private var languageChooseItem: LinearLayout? = null
    private var disconnectGreetingTag: ZMPrismTextView? = null
    private var languageText: ZMPrismTextView? = null
    private var fileSelectCategory: ZMSettingsCategory? = null
    private var fileSelectItem: LinearLayout? = null
    private var fileSelectContent: ZMPrismTextView? = null
    private var fileSelectButton: ZMPrismTextView? = null
    private var fileDeleteButton: ImageView? = null
    private var listener: FileSelectListener? = null

    fun setListener(listener: FileSelectListener?) {
        this.listener = listener
    }

    fun getListener(): FileSelectListener? {
        return listener
    }

    fun getRootView(): View? {
        return rootView
    }

    fun hasFilePath(): Boolean {
        return !StringUtils.isEmpty(greetingData.filePath)
    }

    /**
     * Removes the view only when it is a direct child of the container. A null container or a view
     * not yet created does nothing.
     */
    fun removeFrom(container: ViewGroup?) {
        rootView?.let { root ->
            container?.let { viewGroup ->
                if (viewGroup.indexOfChild(root) != -1) {
                    viewGroup.removeView(root)
                }
            }
        }
    }

    /**
     * The path is always stored, but the button label and delete icon change only for a non-empty
     * name. An empty name keeps the previous label.
     */
    fun setFileInfo(filePath: String, fileName: String) {
        greetingData.filePath = filePath
        greetingData.fileName = fileName
        if (!StringUtils.isEmpty(greetingData.fileName)) {
            fileSelectButton?.text = greetingData.fileName
            fileDeleteButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Moves the copy onto the IO dispatcher and returns copyUriToFile's result. Callers wrap it in
     * runBlocking, so the calling thread still waits for it.
     */
    suspend fun copyFile(uri: Uri, dest: String): Boolean {
        return withContext(Dispatchers.IO) {
            FileUtils.copyUriToFile(context, uri, dest)
        }
    }

    /**
     * Any exception is logged and swallowed, so the caller gets no success or failure result from
     * a save.
     */
    fun onSaveData(assetName: String, isFromMenu: Boolean) {
        try {
            val builder = PhoneProtos.CmmCallHandlingUploadFileLibraryParam.newBuilder()
            builder.name = assetName
            builder.language = greetingData.languageCode
            if (greetingData.filePath.startsWith("content:")) {
                val uri = Uri.parse(greetingData.filePath)
                // Only the suffix of the chosen file name is passed on for the temp file.
                val targetPath = FileUtils.getFileSuffix(greetingData.fileName)
                val tempPath = AppUtil.createTempFile("phone", AppUtil.getShareTmpPath(), targetPath)
                // Copy the picked content into the local temp file before its path is used. A failed
                // copy uploads nothing and keeps the content: path for the next save.
                if (tempPath == null || !runBlocking { copyFile(uri, tempPath) }) {
                    Logger2.error(TAG, "onSaveData $assetName copy fail")
                    return
                }
                greetingData.filePath = tempPath
            }
            builder.filePath = greetingData.filePath
            builder.fileName = greetingData.fileName
            builder.type = 0
            // The category id comes from the fragment's map keyed by the menu option code. With no
            // entry, the upload carries no category.
            val titleId = getMenuOptionCode(isFromMenu)
            PhoneSettingBusyCallFragment.getCategoryMap().get(titleId)?.let { id ->
                builder.addCategoryList(id)
            }
            // With no settings API available the upload is skipped silently.
            SipApi.getCallHandlingSettingsApi()?.uploadFileLibrary(builder.build().toByteArray())
        } catch (e: Exception) {
            Logger2.error(TAG, "onSaveData $assetName  fail ${e.message}")
        }
    }

    /**
     * Its only effect is to ask the settings API for the audio languages.
     */
    private fun stopPreview() {
        SipApi.getCallHandlingSettingsApi()?.getAudioLanguages()
    }

    /**
     * Does nothing until selectedLanguage is set. Names are listed in supportLanguagesList order,
     * so the tapped index maps straight back to a name, and updateLanguageCode then resolves its
     * code.
     */
    private fun showLanguageDialog() {
        selectedLanguage?.let { language ->
            val languageNames = ArrayList<CharSequence>()
            for (language in language.supportLanguagesList) {
                languageNames.add(language.name)
            }
            ZMPrismAlertDialogBuilder(context)
                .setTitle(R.string.zm_phone_setting_add_greeting_language_title_option_1076521)
                .setItems(languageNames.toTypedArray()) { _: ZMPrismDialog, which: Int ->
                    greetingData.languageName = languageNames[which].toString()
                    updateLanguageCode()
                }
                .show()
        }
    }

    /**
     * Linear search where the first name match wins. If nothing matches, languageCode keeps its
     * old value while the shown text still changes to the new name.
     */
    private fun updateLanguageCode() {
        selectedLanguage?.let { language ->
            if (!StringUtils.isEmpty(greetingData.languageName)) {
                for (supportLanguage in language.supportLanguagesList) {
                    if (StringUtils.isSameString(supportLanguage.name, greetingData.languageName)) {
                        greetingData.languageCode = supportLanguage.code
                        break
                    }
                }
                updateLanguageText()
            }
        }
    }

    private fun updateLanguageText() {
        if (!StringUtils.isEmpty(greetingData.languageName)) {
            languageText?.text = greetingData.languageName
        }
    }

    /**
     * copy() gives a separate object, so later edits to greetingData leave the snapshot as it was.
     */
    private fun backupData() {
        originalData = greetingData.copy()
    }

    /**
     * Resets only the file fields, the default select label and the delete icon. The chosen
     * language is kept.
     */
    private fun clearFile() {
        greetingData.filePath = ""
        greetingData.fileName = ""
        fileSelectButton?.text = context.getString(R.string.zm_phone_sms_setting_add_greeting_file_select_961192)
        fileDeleteButton?.visibility = View.GONE
    }

    private fun setClickListeners() {
        languageChooseItem?.setOnClickListener(this)
        fileSelectItem?.setOnClickListener(this)
        fileDeleteButton?.setOnClickListener(this)
    }

    private fun notifyListener() {
        listener?.onFileSelected()
    }

    fun show() {
        rootView?.visibility = View.VISIBLE
    }

    override fun getContext(): Context {
        return context
    }

    override fun release() {
        super.release()
    }

    /**
     * Clicks from any other id are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.optionLanguageChooseItem -> showLanguageDialog()
            R.id.optionFileSelectItem -> notifyListener()
            R.id.icoFileDeleteBtn -> clearFile()
        }
    }

    /**
     * Prefers the current language. For example, a currentLanguage matching a supported entry's
     * name takes that entry's code. If currentLanguage is empty the first supported entry is used,
     * and if the list is empty too, nothing changes and the text update does nothing.
     */
    override fun onLanguageReady() {
        selectedLanguage?.let {
            if (!StringUtils.isEmpty(it.currentLanguage)) {
                greetingData.languageName = it.currentLanguage
                for (language in it.supportLanguagesList) {
                    if (StringUtils.isSameString(language.name, greetingData.languageName)) {
                        greetingData.languageCode = language.code
                        break
                    }
                }
            } else if (it.supportLanguagesList.isNotEmpty()) {
                greetingData.languageName = it.supportLanguagesList[0].name
                greetingData.languageCode = it.supportLanguagesList[0].code
            }
            updateLanguageText()
        }
    }

    /**
     * The language name is not checked, only languageCode and filePath.
     */
    fun hasLanguageAndFile(): Boolean {
        if (!StringUtils.isEmpty(greetingData.languageCode)) {
            if (!StringUtils.isEmpty(greetingData.filePath)) {
                return true
            }
        }
        return false
    }

    /**
     * Later calls return the cached view, so view lookup, listener wiring and player registration
     * happen only on the first call.
     */
    fun createView(): View? {
        rootView?.let { return it }

        val rootView = LayoutInflater.from(context).inflate(R.layout.zm_fragment_pbx_setting_file_to_voice, null).also {
            this.rootView = it
        }
        textToPlayCategory = rootView.findViewById(R.id.catTextToPlay)
        languageChooseItem = rootView.findViewById(R.id.optionLanguageChooseItem)
        disconnectGreetingTag = rootView.findViewById(R.id.txtDisconnectGreetingTag)
        languageText = rootView.findViewById(R.id.txtFileLanguageContent)
        fileSelectCategory = rootView.findViewById(R.id.catFileSelectItem)
        fileSelectItem = rootView.findViewById(R.id.optionFileSelectItem)
        fileSelectContent = rootView.findViewById(R.id.txtFileSelectContent)
        fileSelectButton = rootView.findViewById(R.id.txtFileSelectBtn)
        fileDeleteButton = rootView.findViewById(R.id.icoFileDeleteBtn)

        // The views are looked up before setClickListeners runs, because the listeners are
        // attached through those fields and would be skipped while they are null.
        stopPreview()
        setClickListeners()
        registerPlayerListener()

        return rootView
    }

    /**
     * True if any one of the four fields differs from the snapshot. Before any preview that
     * snapshot is all empty.
     */
    fun hasChanges(): Boolean {
        val isFileNameChanged = !StringUtils.isSameString(greetingData.fileName, originalData?.fileName)
        val isLanguageChanged = !StringUtils.isSameString(greetingData.languageCode, originalData?.languageCode)
        val isLanguageTextChanged = !StringUtils.isSameString(greetingData.languageName, originalData?.languageName)
        val isFilePathChanged = !StringUtils.isSameString(greetingData.filePath, originalData?.filePath)
        return isFileNameChanged || isLanguageChanged || isLanguageTextChanged || isFilePathChanged
    }

    /**
     * An empty path does nothing. After playback starts, backupData makes the previewed state the
     * new baseline, so hasChanges reads false until the next edit. For example, previewing a
     * content: file that copies well stores the temp path and takes the snapshot together.
     */
    fun preViewAudio() {
        try {
            if (!StringUtils.isEmpty(greetingData.filePath)) {
                // Same content: to temp file swap as in onSaveData, so after a preview with a good
                // copy the stored path is the local copy.
                if (greetingData.filePath.startsWith("content:")) {
                    val uri = Uri.parse(greetingData.filePath)
                    val targetPath = FileUtils.getFileSuffix(greetingData.fileName)
                    // If no temp file can be created, the method returns with no playback and no
                    // snapshot.
                    val tempPath = AppUtil.createTempFile("phone", AppUtil.getShareTmpPath(), targetPath) ?: return
                    // Copy the picked content into the local temp file before playing it. Only a good
                    // copy replaces the content: path, so a later save never uploads an empty file.
                    if (runBlocking { copyFile(uri, tempPath) }) {
                        greetingData.filePath = tempPath
                    }
                    playUrl = tempPath
                    audioPlayer.playFile(tempPath)
                } else {
                    playUrl = greetingData.filePath
                    audioPlayer.playFile(greetingData.filePath)
                }
                backupData()
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "${e.message} preViewAudio file fail")
        }
    }
}
