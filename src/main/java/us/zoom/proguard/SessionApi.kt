package us.zoom.proguard

/** The share base layer's session part (IShareBaseApi.sessionApi), one for the process (ShareCombineInitializer). */
class SessionApi
