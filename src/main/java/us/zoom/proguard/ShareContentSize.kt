package us.zoom.proguard

/** The size of one share source's content, as the share viewer is told of it. */
data class ShareContentSize(
    val confInstType: Int,
    val shareSourceId: Long,
    val width: Int,
    val height: Int,
) {
    fun instanceType(): Int = confInstType

    fun shareSourceId(): Long = shareSourceId
}
