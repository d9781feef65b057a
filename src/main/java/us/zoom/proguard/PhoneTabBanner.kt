package us.zoom.proguard

import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerType

/**
 * One banner waiting on the phone tab: its [type] (one of each is queued), what it says, its buttons and
 * [callback], run when the banner is dismissed. [toBean] is what the banner view shows.
 */
class PhoneTabBanner private constructor(
    val type: PhoneTabBannerType?,
    private val title: CharSequence?,
    private val message: CharSequence?,
    private val notice: CharSequence?,
    private val checkboxText: String?,
    private val actions: List<PhoneTabBannerTextAction>,
    val callback: Runnable?,
) {
    /** The view's content; [pageCount] is "1/3" style while several banners wait. */
    fun toBean(pageCount: String?): PhoneTabBannerBean =
        PhoneTabBannerBean(message, title, notice, checkboxText, pageCount, actions)

    class Builder {
        private var type: PhoneTabBannerType? = null
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var notice: CharSequence? = null
        private var checkboxText: String? = null
        private val actions = ArrayList<PhoneTabBannerTextAction>()
        private var callback: Runnable? = null

        fun setType(type: PhoneTabBannerType?): Builder = apply { this.type = type }

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setNotice(notice: CharSequence?): Builder = apply { this.notice = notice }

        fun setCheckboxText(checkboxText: String?): Builder = apply { this.checkboxText = checkboxText }

        fun addAction(action: PhoneTabBannerTextAction): Builder = apply { actions.add(action) }

        fun setCallback(callback: Runnable?): Builder = apply { this.callback = callback }

        fun build(): PhoneTabBanner = PhoneTabBanner(type, title, message, notice, checkboxText, actions.toList(), callback)
    }
}
