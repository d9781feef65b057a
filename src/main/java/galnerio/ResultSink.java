/*
 * Two callbacks for reporting an outcome: a serializable value, or an error message with details.
 */
package galnerio;

import java.io.Serializable;
import java.util.HashMap;

public interface ResultSink {
    void success(Serializable result);
    void error(String errorMessage, HashMap details);
}
