/*
 * Manages a vertical stack of up to five text-to-speech prompt editors, each a
 * TextToVoiceSettingView, inside one LinearLayout. The container is built in init and gets its
 * first editor lazily when view is first read; addPresenter adds more. Editors call back through
 * TtsActionListener to move up, move down or delete themselves, and each time the container is
 * rebuilt in list order and every title is relabelled. The presenters list is the one order shared
 * by the layout, the labels and both outgoing requests, where each editor's text, language and
 * voice become one TTS item. Listener is told about changes and removals.
 */
package us.zoom.zphone.zpbx.ui.settingCaller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.DisplayUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingBusyCallFragment
import us.zoom.zphone.zpbx.fragment.tablet.RoutingType
import us.zoom.zphone.zpbx.server.IPBXCallHandlingSettingsAPI

class TtsPromptListView(context: Context, localVoiceProto: PhoneProtos.TtsLanguageList?) :
    AddGreetingBasePresenter(context),
    TextToVoiceSettingView.TtsActionListener {
    private val viewContext: Context = context
    private val container: LinearLayout
    /**
     * Ordered editors: this order decides the layout, the position labels and the order of items
     * in uploadTtsLibrary and requestPlayUrl. The initial capacity of 5 matches the cap in
     * addPresenter.
     */
    private val presenters: ArrayList<TextToVoiceSettingView>
    private var listener: Listener? = null
    /**
     * Kept here so that editors created later by addPresenter receive the latest list set through
     * updateVoiceList, not only the one given to the constructor.
     */
    private var voiceList: PhoneProtos.TtsLanguageList? =
        localVoiceProto


    init {
        container = LinearLayout(context)
        presenters = ArrayList<TextToVoiceSettingView>(5)

        container.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        container.orientation = LinearLayout.VERTICAL
        registerPlayerListener()
    }

    /**
     * Stores the new list for future editors and also pushes it to every existing editor, so all
     * of them offer the same voices.
     */
    fun updateVoiceList(voiceProto: PhoneProtos.TtsLanguageList) {
        voiceList = voiceProto

        for (presenter in presenters) {
            presenter.setVoiceProto(voiceProto)
        }
    }

    /**
     * Does nothing for a null parent or when the container is not a direct child of that parent.
     */
    fun removeFromParent(parent: ViewGroup?) {
        if (parent != null && parent.indexOfChild(container) != -1) {
            parent.removeView(container)
        }
    }

    override fun getContext(): Context {
        return viewContext
    }

    /**
     * Runs the interface's own onChanged first, then forwards to the listener if one is set.
     */
    override fun onChanged() {
        super<TextToVoiceSettingView.TtsActionListener>.onChanged()
        if (listener != null) {
            listener!!.onItemsChanged()
        }
    }

    /**
     * Lazily seeds one editor on first read, so the returned container is not empty the first
     * time. The check runs on every read, so if the list is still empty later, another add is
     * attempted.
     */
    val view: View
        get() {
            if (presenters.size == 0) {
                this.addPresenter()
            }
            return container
        }

    val presenterCount: Int
        get() = presenters.size

    fun show() {
        container.visibility = View.VISIBLE
    }

    /**
     * Sends one request naming the library assetName with an item for each editor, in list order.
     */
    fun uploadTtsLibrary(assetName: String, isFormMenu: Boolean) {
        val param = PhoneProtos.CmmCallHandlingAddTtsLibraryParam.newBuilder()
        param.setName(assetName)

        for (presenter in presenters) {
            val singleTtsItem =
                PhoneProtos.CmmCallHandlingTtsDto.newBuilder()
                    .setAudioText(presenter.getSettings().audioText)
                    .setLanguage(presenter.getSettings().languageCode)
                    .setVoiceId(presenter.getSettings().voiceId).build()
            param.addSingleTtsDtoList(singleTtsItem)
        }

        // The category code is looked up by the menu option code. If the map has no entry, the
        // request is sent without a category rather than failing.
        val category = getMenuOptionCode(isFormMenu)
        val mLibCategoryMap = PhoneSettingBusyCallFragment.getCategoryMap()
        val code = mLibCategoryMap[category]
        if (code != null) {
            param.addCategoryList(code)
        }
        // With no settings API available, the request is dropped silently.
        val api: IPBXCallHandlingSettingsAPI? = SipApi.getCallHandlingSettingsApi()
        api?.addTtsLibrary(param.build().toByteArray())
    }

    fun addPresenter(): Boolean {
        // Returns false only when five editors already exist. It returns true even when
        // inflateView gives null and nothing is added.
        if (presenters.size == 5) {
            return false
        }
        val presenter = TextToVoiceSettingView(
            getContext(),
            this.voiceList, this
        )
        val view = presenter.inflateView()
        if (view != null) {
            container.addView(
                view,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The 16 dp top margin is repeated in every rebuild below, so reordered rows
                    // keep the same spacing.
                    setMargins(0, DisplayUtils.dip2px(getContext(), 16f), 0, 0)
                }
            )
            presenters.add(presenter)
        }
        // Labels are recomputed after each add, because every title shows the total count.
        this.updateGreetingLabels(presenters.size)
        return true
    }

    /**
     * Each title is formatted with its 1-based position and the total. For example, three editors
     * get positions 1, 2 and 3, each shown with 3. The play layout is shown only when more than
     * one editor exists.
     */
    private fun updateGreetingLabels(size: Int) {
        var i = 0
        for (presenter in presenters) {
            i++
            val templateText = getContext().getString(
                R.string.zm_phone_sms_setting_add_greeting_text_to_play_961192,
                i,
                size
            )
            presenter.setTitle(templateText)

            if (size > 1) {
                presenter.setPlayLayoutVisibility(View.VISIBLE)
            } else {
                presenter.setPlayLayoutVisibility(View.GONE)
            }
        }
    }

    /**
     * With an empty list this returns true, because no editor fails the check.
     */
    fun validateAll(): Boolean {
        for (presenter in presenters) {
            if (!presenter.hasInputText) {
                return false
            }
        }
        return true
    }

    /**
     * Like validateAll, an empty list counts as complete. This checks hasCompleteSettings rather
     * than only hasInputText.
     */
    fun isAllFilled(): Boolean {
        for (presenter in presenters) {
            if (!presenter.hasCompleteSettings) {
                return false
            }
        }
        return true
    }

    /**
     * An empty list returns false.
     */
    fun hasAnyEdited(): Boolean {
        for (presenter in presenters) {
            if (presenter.isModified()) {
                return true
            }
        }
        return false
    }

    override fun onVoiceUp(presenter: TextToVoiceSettingView) {
        val index = presenters.indexOf(presenter)
        // Index 0 (already first) and -1 (not in the list) both leave the order unchanged.
        if (index <= 0) {
            return
        }
        val tmp = presenters.get(index - 1)
        presenters[index - 1] = presenters[index]
        // Swap example: [A, B, C] with C moved up becomes [A, C, B].
        presenters[index] = tmp
        // Rebuild the container in the new order
        container.removeAllViews()
        // Editors whose getRootView is null stay in the list and keep their label number but are
        // left out of the container.
        for (tPresenter in presenters) {
            val view: View? = tPresenter.getRootView()
            if (view != null) {
                container.addView(
                    view,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, DisplayUtils.dip2px(getContext(), 16f), 0, 0)
                    }
                )
            }
        }

        this.updateGreetingLabels(presenters.size)
    }

    override fun onVoiceDown(presenter: TextToVoiceSettingView) {
        val index = presenters.indexOf(presenter)
        // Ignores editors not in the list and the last editor, which has nothing below it.
        if (index < 0 || index == presenters.size - 1) {
            return
        }
        val tmp = presenters.get(index + 1)
        presenters[index + 1] = presenters[index]
        presenters[index] = tmp
        // Rebuild the container in the new order
        container.removeAllViews()
        for (tPresenter in presenters) {
            val view: View? = tPresenter.getRootView()
            if (view != null) {
                container.addView(
                    view,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, DisplayUtils.dip2px(getContext(), 16f), 0, 0)
                    }
                )
            }
        }

        this.updateGreetingLabels(presenters.size)
    }

    override fun onVoiceDelete(presenter: TextToVoiceSettingView) {
        if (presenters.contains(presenter)) {
            presenters.remove(presenter)
            // The container is rebuilt instead of removing one view, keeping it identical to the
            // list order and margins used by the move handlers.
            container.removeAllViews()
            for (tPresenter in presenters) {
                val view: View? = tPresenter.getRootView()
                if (view != null) {
                    container.addView(
                        view,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(0, DisplayUtils.dip2px(getContext(), 16f), 0, 0)
                        }
                    )
                }
            }

            this.updateGreetingLabels(presenters.size)
            // The listener is notified only when an editor was actually removed.
            if (listener != null) {
                listener!!.onPresenterRemoved()
            }
        }
    }

    override fun release() {
        // Releases the base state first, then each editor.
        super.release()
        for (presenter in presenters) {
            presenter.release()
        }
    }

    fun requestPlayUrl(): String? {
        val param = PhoneProtos.CmmCallHandlingRequestPlayUrlParam.newBuilder()

        // Play type 1 is set only when at least one editor exists. With none, the field is left
        // unset.
        if (presenters.size >= 1) {
            param.setPlayType(1)
        }

        for (presenter in presenters) {
            val singleTtsItem =
                PhoneProtos.CmmCallHandlingTtsDto.newBuilder()
                    .setAudioText(presenter.getSettings().audioText)
                    .setLanguage(presenter.getSettings().languageCode)
                    .setVoiceId(presenter.getSettings().voiceId).build()
            param.addSingleTtsDtoList(singleTtsItem)

            // Each editor's current settings are snapshotted as its item is added.
            presenter.snapshotSettings()
        }
        param.setPromptFileId("")
        // Falls back to the kRoutingType_Null ordinal when the view model holds no routing type
        // value.
        param.setRoutingType(callRoutingViewModel.getRoutingType().value?.ordinal ?: RoutingType.kRoutingType_Null.ordinal)

        val api: IPBXCallHandlingSettingsAPI? = SipApi.getCallHandlingSettingsApi()
        // A null API or a null result gives null here, so null is returned and requestId is left
        // empty rather than holding the text "null".
        val playRequestId = api?.getPlayUrl(param.build().toByteArray())
        requestId = playRequestId.orEmpty()

        return playRequestId
    }

    interface Listener {
        fun onItemsChanged()

        fun onPresenterRemoved()
    }

    /**
     * Passing null detaches the listener, so change and removal notices are dropped.
     */
    fun setListener(l: Listener?) {
        listener = l
    }

    fun getListener(): Listener? {
        return listener
    }
}
