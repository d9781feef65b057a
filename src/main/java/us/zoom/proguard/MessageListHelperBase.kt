package us.zoom.proguard

import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment

/**
 * A message list page's helper bound to its page (one of the page's message helpers): besides its part in the
 * rows' actions it closes what the page opened over the list - the message menu - when the page goes away or moves
 * on ([dismiss]).
 */
abstract class MessageListHelperBase : MessageActionAware {
    protected var fragment: MMCommonMsgFragment? = null
        private set

    override fun bind(fragment: MMCommonMsgFragment, scope: ComponentScope) {
        this.fragment = fragment
    }

    /** Closes the page's open message menu, if one shows. */
    open fun dismiss() {
        (fragment?.findComponent(ContextMenuExtensionBase::class.java) as? ContextMenuExtensionBase)?.dismissMenu()
    }
}
