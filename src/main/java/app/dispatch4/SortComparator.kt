/*
 * Orders pairs of objects in one of four ways, chosen by the integer `compare`, with `compObject`
 * holding the data that way needs. Mode 0 ranks Documents by a list of OrderEntry, and the first
 * entry that tells them apart wins. Mode 1 ranks DocumentSnapshots by the string form of a
 * function's result. Mode 2 ranks by type order, then by class name. Any other value treats the
 * items as MaterialButtons ranked by G0, then pressed state, then position in a toggle group.
 */
package app.dispatch4

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.norroria.shadow.stetho.inspector.protocol.module.w
import model.Document
import model.FieldPath
import model.ValueComparator
import snapshots.DocumentSnapshot
import text.Strings
import types.TypeIndexer

/**
 * compObject must be a List<OrderEntry> for 0, a Function1 for 1, a TypeIndexer for 2 and a
 * MaterialButtonToggleGroup otherwise; a mismatch throws ClassCastException at the first cast.
 */
class SortComparator(val compObject: Any, val compare: Int) : Comparator<Any> {
     /**
      * Builds mode 0 and throws IllegalArgumentException unless at least one entry orders by
      * FieldPath.KEY.
      */
     constructor(targets: List<OrderEntry>) : this(targets, 0) {
        require(targets.any { it.path == FieldPath.KEY }) { "QueryComparator needs to have a key ordering" }
    }

    override fun compare(o1: Any, o2: Any): Int {
        when (compare) {
            0 -> {
                val leftDoc = o1 as Document
                val rightDoc = o2 as Document
                val orderBys= compObject as List<OrderEntry>
                // Entries are tried in list order and the first non-zero result decides; an empty
                // list makes every pair equal.
                for (orderBy in orderBys) {
                    val comp: Int
                    if (orderBy!!.path == FieldPath.KEY) {
                        // comparisonModifier scales the raw result, e.g. raw -1 with modifier -1
                        // gives 1, which reverses that entry's order.
                        comp = orderBy!!.direction.comparisonModifier * leftDoc.key.compareWith(rightDoc.key)
                    } else {
                        val left = leftDoc.data.get(orderBy!!.path)
                        val right = rightDoc.data.get(orderBy!!.path)
                        w.k(
                            left != null && right != null,
                            "Trying to compare documents on fields that don't exist."
                        )
                        comp = orderBy!!.direction.comparisonModifier * ValueComparator.compare(left, right)
                    }
                    if (comp != 0) {
                        return comp
                    }
                }
                return 0
            }

            1 -> {
                val leftDoc = o1 as DocumentSnapshot
                // Applies the function to each snapshot and compares the toString forms with
                // Strings.compare.
                return Strings.compare(
                    (compObject as Function1<DocumentSnapshot, Any>).invoke(
                        leftDoc
                    ).toString(),
                    (compObject as Function1<DocumentSnapshot, Any>).invoke(o2 as DocumentSnapshot).toString()
                )
            }

            2 -> {
                val groups = compObject as TypeIndexer
                // E.g. type orders 3 and 1 give 2; equal orders fall through to class names, so
                // distinct classes sharing an order still get a fixed order.
                val typeDifference: Int =
                    groups.typeOrder(o1) - groups.typeOrder(o2)
                if (typeDifference != 0) {
                    return typeDifference
                }

                return o1.javaClass.name.compareTo(o2.javaClass.name)
            }
        }
        // Reached for every compare value other than 0, 1 and 2.
        val leftDoc = o1 as MaterialButton
        val rightDoc = o2 as MaterialButton
        // Boolean.compare puts false before true; ties go to pressed state and then to child
        // index.
        var difference: Int =
            java.lang.Boolean.compare(leftDoc.G0, rightDoc.G0)
        if (difference != 0) {
            return difference
        }
        difference = java.lang.Boolean.compare(leftDoc.isPressed, rightDoc.isPressed)
        if (difference != 0) {
            return difference
        }
        // indexOfChild returns -1 for a button outside the group, which puts it ahead of every
        // child.
        return (compObject as MaterialButtonToggleGroup).indexOfChild(leftDoc)
           .compareTo((compObject as MaterialButtonToggleGroup).indexOfChild(rightDoc))
    }
}
