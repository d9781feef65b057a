package com.belrozo.videobox.conference.ui.share

/** Where this meeting's share source part (ShareSourceApiImpl) reports to; made by ShareCombineInitializer. */
class ShareSourceCallback
