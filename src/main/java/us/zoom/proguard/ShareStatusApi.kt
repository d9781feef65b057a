package us.zoom.proguard

/** The share-out layer's share status part (RenderApi.shareStatusApi), one for the process (ShareCombineInitializer). */
class ShareStatusApi
