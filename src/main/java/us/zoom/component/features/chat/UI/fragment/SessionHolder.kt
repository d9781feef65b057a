package us.zoom.component.features.chat.UI.fragment

import us.zoom.component.features.chat.UI.model.SessionModel

/** A page that shows one chat session. */
interface SessionHolder {
    val sessionModel: SessionModel
}
