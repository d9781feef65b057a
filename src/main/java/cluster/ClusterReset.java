/*
 * Empties the clustering state of its manager. Under the quadtree monitor it clears the item list
 * and drops the tree's children and root items, then evicts every cached zoom level.
 */
package cluster;

import base.BaseComponent2;
import quadtree.QuadTree;

import java.util.Set;

public final class ClusterReset extends BaseComponent2 {

  /**
   * Must be set before clearAll, which dereferences it.
   */
  public ClusterManager manager;

  public final void clearAll() {

    ClusterManager clusterManagerViewModel = manager;

    ClusterState state = clusterManagerViewModel.state;

    synchronized (state.quadTree) {
      state.items.clear();
      QuadTree<SingleItemCluster> quadTree = state.quadTree;

      quadTree.children = null;
      Set<SingleItemCluster> items = quadTree.items;
      if (items != null) {
        items.clear();
      }
    }

    clusterManagerViewModel.cache.evictAll();
  }

  public ClusterReset(int kind) {
    super(kind);
  }
}
