/*
 * Declares owner lookups: the owner's items as an untyped Collection, a boolean match of a member
 * against the owner, and an f node from an id.
 */
package app.model.contracts;

import bb.f;

import java.util.Collection;

import zb.b_2;
import zb.c_2;
import zb.g_2;

public interface ContentMatcher {
    Collection getItems(c_2 owner);

    boolean matches(c_2 owner, g_2 member);

    f toNode(b_2 id);
}
