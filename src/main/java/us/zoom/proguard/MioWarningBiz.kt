package us.zoom.proguard

/**
 * A part of the chat list page (its Mio warning): it is started with the page and keeps the page and its host.
 * No file says what it warns of, so it shows nothing.
 */
class MioWarningBiz : ChatListBiz {
    private var component: BizComponent? = null
    private var host: ListBizContext? = null

    override fun init(component: BizComponent, host: ListBizContext) {
        this.component = component
        this.host = host
    }
}
