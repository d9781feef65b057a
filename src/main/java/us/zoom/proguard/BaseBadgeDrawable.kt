package us.zoom.proguard

/** A badge drawable whose text can change its size. */
abstract class BaseBadgeDrawable : BaseDrawable() {
    fun invalidateSize() = invalidateBadge()
}
