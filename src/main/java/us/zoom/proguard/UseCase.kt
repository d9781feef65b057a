package us.zoom.proguard

/** A piece of behaviour a UnifyWebViewController switches on with addUseCase and off with removeUseCase. */
interface UseCase {
    fun onAdded() {}
    fun onRemoved() {}
}
