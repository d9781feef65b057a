/*
 * Multi-item cluster placed at a fixed position given at construction. Its members sit in an
 * insertion-ordered set that the clustering code fills and edits directly.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

import clustering.Cluster;
import clustering.ClusterItem;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class StaticCluster implements Cluster {
  public final LinkedHashSet<ClusterItem> items = new LinkedHashSet<>();
  public final LatLng position;

  public StaticCluster(LatLng position) {
    this.position = position;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof StaticCluster)) return false;
    StaticCluster c = (StaticCluster) o;
    // Equal only when both the position and the full member set match.
    return c.position.equals(position) && c.items.equals(items);
  }

  @Override
  public int hashCode() {
    // Derived from the current members, so the value changes as items are added or removed.
    return position.hashCode() + items.hashCode();
  }

  @Override
  public String toString() {
    return "StaticCluster{"
      + "mCenter=" + position
      + ", mItems.size=" + items.size()
      + '}';
  }

  @Override
  public LatLng getPosition() {
    return position;
  }

  @Override
  public int getSize() {
    return items.size();
  }

  @Override
  public Collection<ClusterItem> getItems() {
    return items;
  }
}
