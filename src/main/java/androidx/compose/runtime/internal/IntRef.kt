package androidx.compose.runtime.internal

/** Ref that has a int [element] with default value of 0 */
public class IntRef(public var element: Int = 0) {
  override fun toString(): String = "IntRef(element = $element)@${hashCode().toString(16)}"
}
