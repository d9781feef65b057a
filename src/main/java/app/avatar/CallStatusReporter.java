/*
 * Serves several unrelated roles chosen by the constructor, and kind, value and flag mean
 * something different in each. The roles are a call-answer callback whose value is a
 * CallKitUiActivity, a comma-joining ValueAppender over a StringBuilder, a FlagSet builder over a
 * SparseBooleanArray, a Handler-backed resource recycler, a holder of storage metadata parsed from
 * JSON, a Firebase Auth broadcast-receiver registration kept in the static instance, and an
 * options source returning zztr. Each method casts value to the type its role expects, so a method
 * must only be called on an object built for that role.
 */
package app.avatar;

import flutter.bridge.FlutterEventBridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.firebase_auth_api.zzahr;
import com.google.android.gms.internal.mlkit_vision_text_common.zzot;
import com.google.android.gms.internal.mlkit_vision_text_common.zzou;
import com.google.android.gms.internal.mlkit_vision_text_common.zzow;
import com.google.android.gms.internal.mlkit_vision_text_common.zzru;
import com.google.android.gms.internal.mlkit_vision_text_common.zztr;
import com.google.android.gms.internal.mlkit_vision_text_common.zzub;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuf;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.ixvodor.ixvodor_plugin.call.CallKitUiActivity;
import com.norroria.flycall.webrtc.api.CallActionListener;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.exception.FlyException;

import app.dispatch2.ParcelDecoder;
import app.phoneauth.AssertionCredential;
import app.phoneauth.AuthHandler;
import auth.AuthResultReceiver;
import callbacks.MessageCallback;
import resource.Resource;
import sequence.ValueAppender;
import sequence.ValueSource;
import util.Assertions;
import util.FlagSet;
import values.MetadataValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallStatusReporter implements CallActionListener, zzub, ValueAppender {
  /**
   * Shared instance used by stopReceiver. It must be set before stopReceiver runs, because that
   * method dereferences it without a null check.
   */
  public static CallStatusReporter instance;

  /**
   * Selects the role; only the int-only constructor and toString branch on it.
   */
  public final int kind;
  /**
   * Role-specific payload: activity, builder, array, handler, metadata, receiver or zzou,
   * depending on the constructor used.
   */
  public Object value;
  /**
   * Role-specific switch: first-append marker, built marker, attended choice, busy marker,
   * full-copy choice, registered marker, Applink label or thick/thin choice.
   */
  public boolean flag;


  /**
   * Leaves value null and flag false.
   */
  public CallStatusReporter(int kind, boolean flag) {
    this.kind = kind;
  }

  public CallStatusReporter(Object value, boolean flag, int kind) {
    this.kind = kind;
    this.value = value;
    this.flag = flag;
  }

  public CallStatusReporter(boolean flag, zzou zzou) {
    this.kind = 1;
    this.flag = flag;
    value = zzou;
  }

  /**
   * Kind 8 builds a main-looper Handler for recycle; every other kind starts an empty
   * SparseBooleanArray for append2 and build.
   */
  public CallStatusReporter(int kind) {
    this.kind = kind;
    switch (kind) {
      case 8:
        value = new Handler(Looper.getMainLooper(), new MessageCallback(2));
        return;
      default:
        value = new SparseBooleanArray();
        return;
    }
  }

  /**
   * Fills a metadata object from a JSON response and sets flag so that copy also carries the
   * server-set fields.
   */
  public CallStatusReporter(JSONObject jsonObject, com.google.firebase.storage.m reference)
      throws JSONException {
    this.kind = 3;
    this.value = new com.google.firebase.storage.j();
    com.google.firebase.storage.j metadata = (com.google.firebase.storage.j) value;
    // optString and optLong fall back to defaults for missing keys, unlike the user-settable
    // fields below, which stay unset when a key is absent or null.
    metadata.c = jsonObject.optString("generation");
    metadata.a = jsonObject.optString("name");
    metadata.b = jsonObject.optString("bucket");
    metadata.e = jsonObject.optString("metageneration");
    metadata.f = jsonObject.optString("timeCreated");
    metadata.g = jsonObject.optString("updated");
    metadata.h = jsonObject.optLong("size");
    metadata.i = jsonObject.optString("md5Hash");
    // Each custom entry is stored through putMetadata, which switches to a user-provided HashMap
    // on the first entry.
    if (jsonObject.has("metadata") && !jsonObject.isNull("metadata")) {
      JSONObject metadataJson = jsonObject.getJSONObject("metadata");
      Iterator keys = metadataJson.keys();
      while (keys.hasNext()) {
        String key = (String) keys.next();
        String entryValue = metadataJson.getString(key);
        putMetadata(key, entryValue);
      }
    }
    // Only keys that are present and non-null are marked user-provided; the others keep the
    // object's defaults.
    String optionalString = getOptionalString("contentType", jsonObject);
    if (optionalString != null) {
      ((com.google.firebase.storage.j) value).d = MetadataValue.withUserValue(optionalString);
    }
    String optionalString2 = getOptionalString("cacheControl", jsonObject);
    if (optionalString2 != null) {
      ((com.google.firebase.storage.j) value).j = MetadataValue.withUserValue(optionalString2);
    }
    String optionalString3 = getOptionalString("contentDisposition", jsonObject);
    if (optionalString3 != null) {
      ((com.google.firebase.storage.j) value).k = MetadataValue.withUserValue(optionalString3);
    }
    String optionalString4 = getOptionalString("contentEncoding", jsonObject);
    if (optionalString4 != null) {
      ((com.google.firebase.storage.j) value).l_2 = MetadataValue.withUserValue(optionalString4);
    }
    String optionalString5 = getOptionalString("contentLanguage", jsonObject);
    if (optionalString5 != null) {
      ((com.google.firebase.storage.j) value).m = MetadataValue.withUserValue(optionalString5);
    }
    // Marks the parsed metadata as complete, so copy also brings across generation, size, hash and
    // timestamps.
    this.flag = true;
  }

  /**
   * Builder for a comma-separated list; flag true means no number has been appended yet.
   */
  public CallStatusReporter(StringBuilder stringBuilder) {
        this.kind = 5;
        this.value = stringBuilder;
        this.flag = true;
  }

  /**
   * Returns null for a missing key or a JSON null, so callers can tell an unset field from a
   * present value.
   */
  public static String getOptionalString(String str, JSONObject jsonObject) throws JSONException {
    if (jsonObject.has(str) && !jsonObject.isNull(str)) {
      return jsonObject.getString(str);
    }
    return null;
  }

  /**
   * Decodes the zzahr request carried as a byte-array extra in the intent and converts it to an
   * AssertionCredential. A missing extra leaves request null, so the intent must carry it.
   */
  public static AssertionCredential getAuthRequest(Intent intent) {
    com.google.android.gms.common.internal.u.j(intent);
    Parcelable.Creator<zzahr> creator = zzahr.CREATOR;
    byte[] byteArrayExtra = intent.getByteArrayExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST");
    zzahr request = (zzahr) (byteArrayExtra == null ? null : ParcelDecoder.decode(byteArrayExtra, creator));
    return AssertionCredential.fromRequest(request.zzc(true));
  }

  /**
   * Resets the shared instance: it clears the registered flag, unregisters the receiver if one is
   * held, and drops the reference so registerAuthReceiver can register again.
   */
  public static void stopReceiver(Context context) {
    CallStatusReporter c = CallStatusReporter.instance;
    c.flag = false;
    if (((BroadcastReceiver) c.value) != null) {
      LocalBroadcastManager.getInstance(context)
          .unregisterReceiver((BroadcastReceiver) CallStatusReporter.instance.value);
    }
    CallStatusReporter.instance.value = null;
  }

  @Override
  public void appendValue(ValueSource source, int i) {
    boolean z = this.flag;
    StringBuilder sb = (StringBuilder) value;
    if (z) {
      this.flag = false;
    } else {
      sb.append(", ");
    }
    sb.append(i);
  }

  public void append2(int i) {
    // Values can be added only before build; after build, flag stays true and this check fails.
    Assertions.checkState(!this.flag);
    ((SparseBooleanArray) value).append(i, true);
  }

  /**
   * One-shot: flag marks the array as handed to the FlagSet, and a second call fails the state
   * check.
   */
  public FlagSet build() {
    Assertions.checkState(!this.flag);
    this.flag = true;
    return new FlagSet((SparseBooleanArray) value);
  }

  /**
   * Starts from defaults, then copies the user-settable fields and the custom map. The server
   * fields (generation, metageneration, timestamps, size, hash) are copied only when flag is true.
   */
  public com.google.firebase.storage.j copy() {
    com.google.firebase.storage.j metadata =
        new com.google.firebase.storage.j(0);
    metadata.a = null;
    metadata.b = null;
    metadata.c = null;
    metadata.d = MetadataValue.withDefault("");
    metadata.e = null;
    metadata.f = null;
    metadata.g = null;
    metadata.i = null;
    metadata.j = MetadataValue.withDefault("");
    metadata.k = MetadataValue.withDefault("");
    metadata.l_2 = MetadataValue.withDefault("");
    metadata.m = MetadataValue.withDefault("");
    metadata.n = MetadataValue.withDefault(Collections.<String, String>emptyMap());
    com.google.firebase.storage.j source = (com.google.firebase.storage.j) value;
    com.google.android.gms.common.internal.u.j(source);
    metadata.a = source.a;
    metadata.b = source.b;
    metadata.d = source.d;
    metadata.j = source.j;
    metadata.k = source.k;
    metadata.l_2 = source.l_2;
    metadata.m = source.m;
    metadata.n = source.n;
    boolean z = this.flag;
    if (z) {
      metadata.i = source.i;
      metadata.h = source.h;
      metadata.g = source.g;
      metadata.f = source.f;
      metadata.e = source.e;
      metadata.c = source.c;
    }
    return metadata;
  }

  /**
   * Recycles inline on the calling thread unless a recycle is already running here or z is set; in
   * those cases the resource is posted as message 1 to the kind-8 main-looper Handler. Setting
   * flag around resource.recycle() makes a nested call from inside it post rather than recurse.
   */
  public synchronized void recycle(Resource resource, boolean z) {
    if (this.flag || z) {
        ((Handler) value).obtainMessage(1, resource).sendToTarget();
    } else {
        this.flag = true;
        resource.recycle();
        this.flag = false;
    }

  }

  /**
   * Before the first put, replaces a map that is not user-provided with a fresh HashMap, so
   * entries never go into a default map.
   */
  public void putMetadata(String str, String str2) {
    com.google.firebase.storage.j metadata = (com.google.firebase.storage.j) value;
    if (!metadata.n.userProvided) {
      metadata.n = MetadataValue.withUserValue(new HashMap<>());
    }
    ((Map) metadata.n.value).put(str, str2);
  }

  /**
   * Registers at most one receiver. It returns false while one is registered; otherwise it stores
   * the receiver in value, listens for the Firebase Auth intent action through
   * LocalBroadcastManager, and stays marked registered until stopReceiver.
   */
  public boolean registerAuthReceiver(
      Activity activity,
      TaskCompletionSource taskCompletionSource,
      FirebaseAuth firebaseAuth,
      AuthHandler authHandler) {
    if (this.flag) {
      return false;
    }
    AuthResultReceiver receiver =
        new AuthResultReceiver(this, activity, taskCompletionSource, firebaseAuth, authHandler);
    value = receiver;
    LocalBroadcastManager.getInstance(activity)
        .registerReceiver(
            receiver,
            new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT"));
    this.flag = true;
    return true;
  }

  @Override
  public void onResponse(boolean success, FlyException e) {
    Object obj = value;
    String tag = ((CallKitUiActivity) obj).p_2;
    LogMessage.d(
            tag,
            androidx.appcompat.widget.a.z("isSuccess ", " message ", success)
                .append(e != null ? e.getMessage() : null)
                .toString());
    if (success) {
      boolean z = flag;
      if (z) {
        try {
          JSONObject jSONObject = new JSONObject();
          jSONObject.put("callStatus", "Attended");
          jSONObject.put("userJid", CallManager.getCurrentUserId());
          jSONObject.put("callType", CallManager.getCallType());
          jSONObject.put("callMode", CallManager.getCallMode());
          FlutterEventBridge.updateCallSink(
              "contus.ixvodor/onCallStatusUpdated", jSONObject.toString());
          ((CallKitUiActivity) obj).d();
          Intent launchIntentForPackage =
              ((CallKitUiActivity) obj)
                  .getPackageManager()
                  .getLaunchIntentForPackage(((CallKitUiActivity) obj).getPackageName());
          Intent cloneFilter =
              launchIntentForPackage == null ? null : launchIntentForPackage.cloneFilter();
          if (cloneFilter != null) {
            cloneFilter.addFlags(608305152);
          }
          if (cloneFilter != null) {
            cloneFilter.setAction(null);
          }
          ((CallKitUiActivity) obj).startActivity(cloneFilter);
        } catch (JSONException th) {
          throw sneakyThrow(th);
        }
      } else {
        ((CallKitUiActivity) obj).d();
      }
    }
  }

  @Override
  public String toString() {
    // Kind 6 renders "Applink" or "Unclassified" depending on flag, with value in parentheses when
    // set; for example, value "home" with flag true gives "Applink(home)".
    switch(kind){
      case 6:
        String label = flag ? "Applink" : "Unclassified";
        return (value != null ? label + "(" + ((String) value) + ")" : label);
      default:
        return super.toString();
    }
  }

  @Override
  public zztr zza() {
    zzow modelOptions = new zzow();
    modelOptions.zze(flag ? zzot.TYPE_THICK : zzot.TYPE_THIN);
    zzru textOptions = new zzru();
    textOptions.zzb((zzou) value);
    modelOptions.zzg(textOptions.zzc());
    return zzuf.zzf(modelOptions);
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so the original Throwable is thrown as is; the return type
    // only lets callers write throw.
    throw (T) thrown;
  }
}
