package us.zoom.component.businessline.meeting.feature.share.direct.base

import androidx.annotation.Keep

/** The direct share part the share-out layer hands the direct share manager (IDirectShareMgr.initialize). */
@Keep
interface IDirectShareApi
