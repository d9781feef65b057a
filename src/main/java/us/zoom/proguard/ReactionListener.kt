package us.zoom.proguard

import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView

/** Hears the actions taken on a message from its reaction context menu. */
interface ReactionListener : AbsMessageView.OnMessageActionListener
