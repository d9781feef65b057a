package us.zoom.zmsg.list

/** Marks the members that tie a list's data to a lifecycle (the view's or the fragment's). */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class DataScopeGuard
