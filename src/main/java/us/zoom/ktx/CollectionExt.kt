package us.zoom.ktx

/** Adds item and returns it, for chaining a call on the element just added. */
fun <T> MutableList<T>.addAndReturn(item: T): T {
    add(item)
    return item
}
