package us.zoom.proguard

/** The share label panel's dependencies: what it reads of the shown share source. */
class ShareLabelPanelDi(private val shareInfoProvider: ShareLabelStatusChangeDataSource) {
    fun shareInfoProvider(): ShareLabelStatusChangeDataSource = shareInfoProvider
}
