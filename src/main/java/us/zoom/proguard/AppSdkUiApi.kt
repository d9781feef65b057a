package us.zoom.proguard

/** The apps SDK's UI callbacks: app events and webview events. */
interface AppSdkUiApi {
    fun appEvents(): ObservableSink<AppContext2>

    fun webviewEvents(): ObservableSink<WebviewSinkObserver>
}
