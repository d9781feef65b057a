package coroutines.internal

/** The previous neighbour a [LinkedNode] starts with; it is a node of the same list. */
typealias LinkedSegment = LinkedNode

/** Stored as a node's next link to mark the node as removed by its owner; reads as "no next". */
object UserRemoved
