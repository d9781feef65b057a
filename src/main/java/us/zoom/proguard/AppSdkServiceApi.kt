package us.zoom.proguard

/** The apps SDK's service-UI callbacks. */
interface AppSdkServiceApi {
    fun serviceEvents(): ObservableSink<ServiceUISinkObserver>
}
