/*
 * Pairs a Priority kept as functionsFactory with a cache that starts as an empty HashMap.
 */
package app.init

class FunctionsRegistry(functionsFactory: Priority) {

    val cache = HashMap<Any, Any>()
    val functionsFactory = functionsFactory

}
