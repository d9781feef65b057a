package annotations

/** Marks a function of the phone audio player; it carries no behaviour. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Marker
