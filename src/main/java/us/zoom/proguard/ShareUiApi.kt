package us.zoom.proguard

/** The share base layer's UI part (IShareBaseApi.shareUiApi), one for the process (ShareCombineInitializer). */
class ShareUiApi
