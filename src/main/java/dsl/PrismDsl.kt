package dsl

/** Marks the prism builders (e.g. ZMPrismListBottomSheet.Builder), so nested builder blocks do not reach outer receivers. */
@DslMarker
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.TYPE)
annotation class PrismDsl
