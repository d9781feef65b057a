/*
 * Holds a fixed mutex and a reassignable subscriber that starts null.
 */
package session

import l5.i
import oc.c_2

data class Dependency(val mutex: c_2, var subscriber: i? = null)
