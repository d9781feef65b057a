/*
 * Wraps one ClusterItem as a cluster of size one and projects its position onto the unit square
 * for the quadtree. Equality and hash follow the wrapped item alone, so a fresh wrapper matches a
 * stored one.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

import clustering.Cluster;
import clustering.ClusterItem;
import quadtree.ClusterableItem;
import app.geometry.Point2;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class SingleItemCluster implements ClusterableItem, Cluster {

  public final ClusterItem item;

  public final LatLng position;

  public final Point2 point;

  public final Set<ClusterItem> items;

  public SingleItemCluster(ClusterItem item) {

    this.item = item;

    this.position = item.getPosition();

    // Spherical Mercator projection onto the unit square.
    double worldX = (position.longitude / 360.0) + 0.5;

    double sinLat = Math.sin(Math.toRadians(position.latitude));

    // Latitude 0 gives 0.5. Northern latitudes give y below 0.5 because of the negation, and y
    // approaches 0 or 1 toward the poles.
    double worldY = (0.5 * Math.log((1 + sinLat) / (1 - sinLat))) / -(2.0 * Math.PI) + 0.5;

    point = new Point2(worldX * 1.0, worldY * 1.0);

    items = Collections.singleton(item);
  }

  @Override
  public Point2 getPoint() {

    return point;
  }

  @Override
  public boolean equals(Object o) {

    if (!(o instanceof SingleItemCluster)) {

      return false;
    }

    return ((SingleItemCluster) o).item.equals(item);
  }

  @Override
  public Collection<ClusterItem> getItems() {

    return items;
  }

  @Override
  public LatLng getPosition() {

    return position;
  }

  @Override
  public int getSize() {

    return 1;
  }

  @Override
  public int hashCode() {

    return item.hashCode();
  }
}
