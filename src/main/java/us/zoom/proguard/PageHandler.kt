package us.zoom.proguard

/**
 * A page that fills the top bar's more menu itself (rows of type T) and hands itself out as the
 * handler of that menu.
 */
interface PageHandler<T : FilterEntry> : MoreMenuProvider {
    fun getPageHandler(): PageHandler<T>
}
