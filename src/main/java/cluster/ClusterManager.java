/*
 * Groups map items into clusters for each integer zoom level and caches up to five levels.
 * getClustersAt builds a level under a write lock: it walks the shared ClusterState items in
 * insertion order, queries the quadtree around each unassigned item, and gives each neighbour to
 * its nearest seed. getClusters also queues the adjacent levels on a thread pool. addItem and
 * removeItem change the shared state under the quadtree's monitor, which the build also holds, and
 * clear the cache after any change.
 */
package cluster;

import androidx.collection.LruCache;

import base.BaseComponent2;
import clustering.Cluster;
import clustering.ClusterItem;
import geometry.Bounds;
import quadtree.QuadTree;
import app.geometry.Point2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ClusterManager extends BaseComponent2 {

  /**
   * Keyed by zoom level; holds at most five computed sets before the least recently used is
   * dropped.
   */
  public final LruCache<Integer, Set<Cluster>> cache = new LruCache<>(5);

  /**
   * Lets concurrent readers use the cache while only one thread builds a missing level.
   */
  public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

  public final ExecutorService executor = Executors.newCachedThreadPool();

  public final ClusterState state;

  public ClusterManager(ClusterState state) {
    super(1);
    this.state = state;
  }

  public final Set<Cluster> getClusters(float zoom) {

    // Zoom is truncated: for example, 12.7 uses level 12 and queues levels 13 and 11 if they are
    // not cached.
    int clustersAt = (int) zoom;
    Set<Cluster> clusters = getClustersAt(clustersAt);

    // Precompute the neighbouring zoom levels in the background.
    if (cache.get(clustersAt + 1) == null) {
      executor.execute(new ClusterTask(this, clustersAt + 1, 0));
    }

    if (cache.get(clustersAt - 1) == null) {
      executor.execute(new ClusterTask(this, clustersAt - 1, 0));
    }

    return clusters;
  }

  public final Set<Cluster> getClustersAt(int zoom) {

    Set<Cluster> result;

    lock.readLock().lock();

    result = cache.get(zoom);

    lock.readLock().unlock();

    if (result == null) {

      // Checked again under the write lock because another thread may have built this level
      // between the two lock phases.
      lock.writeLock().lock();

      result = cache.get(zoom);

      if (result == null) {
        ClusterState clusterManagerViewModel = state;

        // The search width halves with each level: zoom 0 gives 100/1/256 ≈ 0.39 of the unit
        // square, and zoom 3 gives 100/8/256 ≈ 0.049.
        double scaledCapacity = (double) clusterManagerViewModel.capacity / Math.pow(2.0, zoom);
        double clickThreshold = scaledCapacity / 256.0;
        Set<SingleItemCluster> checked = new HashSet<>();
        result = new HashSet<>();

        Map<SingleItemCluster, Double> distances = new HashMap<>();
        Map<SingleItemCluster, StaticCluster> clusterMap = new HashMap<>();

        synchronized (clusterManagerViewModel.quadTree) {
          for (SingleItemCluster singleItemClusterA :
              clusterManagerViewModel.items) {
            if (checked.contains(singleItemClusterA)) {
              continue;
            }

            Point2 point = singleItemClusterA.point;

            // A square of that width centred on the seed item's projected point.
            Bounds bounds =
                new Bounds(
                    point.x - clickThreshold / 2.0,
                    point.x + clickThreshold / 2.0,
                    point.y - clickThreshold / 2.0,
                    point.y + clickThreshold / 2.0);
            ArrayList<SingleItemCluster> singleItemClusterB = new ArrayList<>();
            clusterManagerViewModel.quadTree.search(bounds, singleItemClusterB);

            // Only the seed itself was found, so it stays a single-item cluster. It is recorded at
            // distance 0, so later seeds at any positive distance leave it in place.
            if (singleItemClusterB.size() == 1) {
              result.add(singleItemClusterA);
              checked.add(singleItemClusterA);
              distances.put(singleItemClusterA, 0.0);
              continue;
            }

            // The new cluster sits at the seed item's position, not at the members' centroid.
            StaticCluster staticCluster = new StaticCluster(singleItemClusterA.item.getPosition());
            result.add(staticCluster);

            for (SingleItemCluster singleItemCluster : singleItemClusterB) {
              Double currentDistance = distances.get(singleItemCluster);
              // Squared distance; it is only compared, so the square root is skipped.
              double distance =
                  ((singleItemCluster.point.x - singleItemClusterA.point.x)
                          * (singleItemCluster.point.x - singleItemClusterA.point.x))
                      + ((singleItemCluster.point.y - singleItemClusterA.point.y)
                          * (singleItemCluster.point.y - singleItemClusterA.point.y));
              // An item already claimed keeps its cluster if that seed was strictly closer. On a
              // tie, or when the new seed is closer, it leaves the old cluster and moves here.
              if (currentDistance != null) {
                if (currentDistance < distance) {
                  continue;
                } else {
                  clusterMap.get(singleItemCluster).items.remove(singleItemCluster.item);
                }
              }
              distances.put(singleItemCluster, distance);
              staticCluster.items.add(singleItemCluster.item);
              clusterMap.put(singleItemCluster, staticCluster);
            }
            // Every found item, including those kept by an earlier, closer seed, is skipped as a
            // future seed.
            checked.addAll(singleItemClusterB);
          }
        }
        // Stored even when empty, so the level is not rebuilt until the next evictAll.
        cache.put(zoom, result);
      }
      lock.writeLock().unlock();
    }
    return result;
  }

  public final boolean addItem(ClusterItem clusterItem) {
    ClusterState viewModel = state;

    // Equality follows the wrapped item, so adding the same item twice returns false and keeps the
    // cache.
    SingleItemCluster item = new SingleItemCluster(clusterItem);
    boolean result = false;
    synchronized (viewModel.quadTree) {
      if (viewModel.items.add(item)) {
        result = true;
        QuadTree<SingleItemCluster> quadTree = viewModel.quadTree;
        Point2 point = item.getPoint();
        // Items whose projected point falls outside the tree's bounds stay in the item list but
        // are not indexed.
        if (quadTree.bounds.contains(point.x, point.y)) {
          quadTree.insert(point.x, point.y, item);
        }
      }
    }
    if (result) {
      cache.evictAll();
    }
    return result;
  }

  public final boolean removeItem(ClusterItem clusterItem) {
    ClusterState viewModel = state;

    // A fresh wrapper matches the stored one because equality uses the wrapped item; its point is
    // computed from the item's current position for the tree removal.
    SingleItemCluster item = new SingleItemCluster(clusterItem);
    boolean result = false;
    synchronized (viewModel.quadTree) {
      if (viewModel.items.remove(item)) {
        result = true;
        QuadTree<SingleItemCluster> quadTree = viewModel.quadTree;
        Point2 point = item.point;
        if (quadTree.bounds.contains(point.x, point.y)) {
          quadTree.remove(point.x, point.y, item);
        }
      }
    }
    if (result) {
      cache.evictAll();
    }
    return result;
  }
}
