/*
 * Declares one boolean test over an f node paired with a u item.
 */
package app.model.contracts;

import Ob.u;

import bb.f;

public interface NodeFilter {
    boolean accepts(f node, u item);
}
