package us.zoom.proguard

/** The share-out layer's share manager part (RenderApi.shareMgrApi), one for the process (ShareCombineInitializer). */
class ShareMgrApi
