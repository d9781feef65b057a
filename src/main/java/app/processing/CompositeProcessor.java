/*
 * Interface that combines two marker types and adds one accessor returning a target type.
 */
package app.processing;

import app.typesystem.TargetType;
import app.typesystem.TypeMarker;

import app.markers.ProcessingMarker;

public interface CompositeProcessor extends TypeMarker, ProcessingMarker {
  TargetType getTarget();
}
