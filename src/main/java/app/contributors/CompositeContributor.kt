/*
 * Forwards name lookups and member additions for a Channel or Notification2 to a list of
 * ScopeContributor and merges what each one gives. With no contributors, the getters return a
 * fresh empty ArrayList and the add methods leave the caller's result as it was.
 */
package app.contributors

import app.context.ConfDocsUIProxy
import app.descriptors.Channel
import app.members.Notification2
import app.names.MemberName
import app.results.ResultSink

// No contributors are registered: every method walks an empty list.
class CompositeContributor : ScopeContributor {
    /**
     * Each getter builds a new list on every call, so callers may change the returned list, and
     * results from separate calls never share storage.
     */
    fun getFunctionNames(context: ConfDocsUIProxy, clazz: Channel): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        for (contributor in emptyList<ScopeContributor>()) {
            // Each element is cast to CompositeContributor before forwarding, so any other
            // ScopeContributor implementation in the list would fail the cast.
            result.addAll((contributor as CompositeContributor).getFunctionNames(context, clazz))
        }
        return result
    }

    fun getPropertyNames(context: ConfDocsUIProxy, clazz: Channel): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        for (contributor in emptyList<ScopeContributor>()) {
            result.addAll((contributor as CompositeContributor).getPropertyNames(context, clazz))
        }
        return result
    }

    fun getNestedClassNames(context: ConfDocsUIProxy, clazz: Notification2): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        for (contributor in emptyList<ScopeContributor>()) {
            result.addAll((contributor as CompositeContributor).getNestedClassNames(context, clazz))
        }
        return result
    }

    /**
     * The add methods write into a result the caller owns instead of returning one, so whatever it
     * already holds is kept and only appended to.
     */
    fun addFunctions(context: ConfDocsUIProxy, clazz: Channel, result: ArrayList<Any?>) {
        for (contributor in emptyList<ScopeContributor>()) {
            (contributor as CompositeContributor).addFunctions(context, clazz, result)
        }
    }

    fun addProperties(context: ConfDocsUIProxy, clazz: Channel, name: MemberName, result: ArrayList<Any?>) {
        for (contributor in emptyList<ScopeContributor>()) {
            (contributor as CompositeContributor).addProperties(context, clazz, name, result)
        }
    }

    fun addFunctionsByName(context: ConfDocsUIProxy, clazz: Channel, name: MemberName, result: ResultSink) {
        for (contributor in emptyList<ScopeContributor>()) {
            (contributor as CompositeContributor).addFunctionsByName(context, clazz, name, result)
        }
    }

    fun addNestedClasses(context: ConfDocsUIProxy, clazz: Notification2, name: MemberName, result: ArrayList<Any?>) {
        for (contributor in emptyList<ScopeContributor>()) {
            (contributor as CompositeContributor).addNestedClasses(context, clazz, name, result)
        }
    }
}
