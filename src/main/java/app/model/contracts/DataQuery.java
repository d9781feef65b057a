/*
 * Declares four queries on an f item, each returning an untyped Collection: children, nodes of a
 * member, descendants and links.
 */
package app.model.contracts;

import bb.f;

import java.util.Collection;

import zb.g_2;

public interface DataQuery {
    Collection getChildren(f item);

    Collection getNodesOf(g_2 member, f item);

    Collection getDescendants(f item);

    Collection getLinks(f item);
}
