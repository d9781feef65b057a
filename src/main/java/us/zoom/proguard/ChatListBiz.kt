package us.zoom.proguard

/** A part of a chat list page (its row menu, its warnings), started with the page. */
interface ChatListBiz {
    fun init(component: BizComponent, host: ListBizContext)
}
