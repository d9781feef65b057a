package us.zoom.proguard

/** The share-out layer's share view part (RenderApi.shareViewApi), one for the process (ShareCombineInitializer). */
class ShareViewApi
