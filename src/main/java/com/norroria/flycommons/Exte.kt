/*
 * Map extension that stores a message under the FlyConstants.MESSAGE key.
 */
package com.norroria.flycommons

fun HashMap<String, Any>.addMessage1(message: String) {
    this[FlyConstants.MESSAGE] = message
}
