/*
 * Shared data that clustering works on: the items in insertion order, a quadtree over the unit
 * square that also serves as the lock, and the capacity used to size search boxes per zoom level.
 */
package cluster;

import base.BaseComponent2;
import geometry.Bounds;
import quadtree.QuadTree;

import java.util.LinkedHashSet;

public final class ClusterState extends BaseComponent2 {

  public final int capacity = 100;

  public final LinkedHashSet<SingleItemCluster> items = new LinkedHashSet<>();

  /**
   * The bounds match the unit square that SingleItemCluster projects positions into.
   */
  public final QuadTree<SingleItemCluster> quadTree =
      new QuadTree<>(new Bounds(0.0, 1.0, 0.0, 1.0));

  public ClusterState() {
    super(1);
  }
}
