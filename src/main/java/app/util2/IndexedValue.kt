/*
 * Pairs an integer position with a nullable value of any type.
 */
package app.util2

data class IndexedValue(val index: Int, val value: Any?)
