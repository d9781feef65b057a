package us.zoom.component.businessline.meeting.feature.scene.shareout

import us.zoom.proguard.RenderApi

/** The meeting's share service as the share-out layer reaches it. */
interface IShareService {
    /** What the share-out manager hands the share-out layer (RenderApiHolder.initialize). */
    interface ISharePresenterApi : RenderApi
}
