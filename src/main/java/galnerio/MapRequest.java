/*
 * Request backed by a plain argument Map instead of a Flutter MethodCall. The "method" entry names
 * the operation, and any "transactionId" key marks the request as transactional. Its outcome is
 * held in the result object. addResultTo or addErrorTo then append it to a shared list as a
 * one-entry map keyed "result" or "error", and they skip it entirely when noResult is true.
 */
package galnerio;

import com.google.firebase.messaging.t;
import com.norroria.shadow.stetho.inspector.protocol.module.r;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MapRequest extends r {

  public final t result = new t(11, false);
  public final Map arguments;
  public final boolean noResult;

  public MapRequest(Map arguments, boolean noResult) {
    this.arguments = arguments;
    this.noResult = noResult;
  }

    @Override
    public final Object f(String key) {
        return arguments.get(key);
    }

    @Override
    public final String h() {
        // Null when "method" is absent; a value that is not a String throws ClassCastException.
        return (String)arguments.get("method");
    }

    @Override
    public final boolean i() {
        return noResult;
    }

    @Override
    public final ResultSink j() {
        return result;
    }

    @Override
    public final boolean m() {
        // True for a present key even when its value is null.
        return arguments.containsKey("transactionId");
    }

    public final void addErrorTo(ArrayList results) {
        if (!noResult) {
            Map<String, Object> map = new HashMap<>();

            t error = result;
            HashMap detailsMap = new HashMap();
            detailsMap.put("code", (String) error.B);
            detailsMap.put("message", (String) error.H);
            detailsMap.put("data", (HashMap) error.I);

            map.put("error", detailsMap);
            results.add(map);
        }
    }

    public final void addResultTo(ArrayList results) {
        if (!noResult) {
            Map<String, Object> map = new HashMap<>();
            map.put("result", (Serializable) result.G);
            results.add(map);
        }
    }
}
