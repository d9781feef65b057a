/*
 * Packs many unrelated single-method callbacks into one class, with each implemented interface
 * method steered by the kind integer passed at construction. An instance is only meaningful for
 * the callbacks its kind selects. Most methods forward to a static helper elsewhere, and several
 * pick between two or more targets by comparing kind against fixed values. Others, such as the
 * token mapping that SafetyNetContinuation uses with kind 0, ignore kind entirely. No state is
 * held beyond kind, so instances can be created freely per call site.
 */
package bridge;

import app.dispatch4.ChatClickListener;
import app.dispatch4.SettingsProvider;

import callbacks.ValueCallback;

import channels.Channel;

import cipher.KeyCipher;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.reflect.D_2;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.firestore.L_2;
import com.google.firebase.firestore.W_2;
import com.google.firebase.firestore.b0_2;
import com.google.firebase.messaging.q;
import com.google.firebase.storage.A_2;
import com.google.firebase.storage.r;
import com.it_nomads.fluttersecurestorage.ciphers.g_2;
import com.norroria.shadow.xmpp.smack.chat2.ChatManager;
import com.norroria.shadow.xmpp.smack.packet.AbstractIqBuilder;
import com.norroria.shadow.xmpp.smack.packet.Message;
import com.norroria.shadow.xmpp.smack.packet.MessageBuilder;
import com.norroria.shadow.xmpp.smack.packet.Presence;
import com.norroria.shadow.xmpp.smack.packet.PresenceBuilder;
import com.norroria.shadow.xmpp.smack.packet.StanzaBuilder;
import com.norroria.shadow.xmpp.smack.packet.XmlElement;
import com.norroria.shadow.xmpp.smack.packet.id.StanzaIdSource;
import com.norroria.shadow.xmpp.smack.util.Function;
import com.norroria.shadow.xmpp.smack.util.Predicate;
import com.norroria.shadow.xmpp.smackx.caps.EntityCapsManager;
import com.norroria.shadow.xmpp.smackx.receipts.DeliveryReceiptManager;
import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.StarredActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZoomApplication;
import com.belrozo.videobox.billing.SubscriptionAlertDialogActivity;
import com.belrozo.videobox.confapp.meeting.immersive.view.ZmImmersiveViewAnnotationWrapper;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.e_2;

import events.MessagingEvent;

import factory.InstanceFactory;

import io.flutter.plugins.firebase.storage.TaskStateChannelStreamHandler;
import io.flutter.plugins.firebase.storage.d_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.IllegalBlockSizeException;

import registry.InstanceContainer;

import token.TokenResponse;
import token.TokenResult;

import us.zoom.core.interfaces.ITrackEventCallback;
import us.zoom.proguard.df1;
import us.zoom.proguard.hn1;
import us.zoom.proguard.i8_2;
import us.zoom.proguard.l94;
import us.zoom.proguard.m31;
import us.zoom.proguard.o6;

public final class ServiceDispatcher implements SuccessContinuation, ValueCallback, InstanceFactory, Continuation, Channel, A_2, com.it_nomads.fluttersecurestorage.ciphers.b_2, com.it_nomads.fluttersecurestorage.ciphers.f, Predicate, Function, StanzaIdSource, SubscriptionAlertDialogActivity.a.a_2, l94.b_2, ITrackEventCallback, m31, o6.a, df1 {
    /**
     * The only field, never changed after construction; any value a switch does not match falls to
     * that method's default branch, so an unexpected kind selects the default target rather than
     * failing.
     */
    public final int kind;

    public ServiceDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Fragment a_5() {
        // Kinds 25 to 28 each map to their own call, and every other kind, including 0, returns
        // the result of e_2.Y().
        switch (this.kind) {
            case 25:
                return e_2.Z();
            case 26:
                return e_2.q0();
            case 27:
                return e_2.F1();
            case 28:
                return e_2.k1();
            default:
                return e_2.Y();
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Kind 3 resolves to 403 and every other kind to -1; the task itself is never inspected,
        // so failed and successful tasks give the same value.
        switch (this.kind) {
            case 3:
                return 403;
            default:
                return -1;
        }
    }

    @Override
    public final void a() {
        IMActivity.h0();
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        TokenResponse response = (TokenResponse) obj;
        // kind is not consulted, so every instance maps a TokenResponse to an already completed
        // TokenResult task; an input of another type throws ClassCastException, which the task
        // framework reports as a failed task.
        return Tasks.forResult(TokenResult.fromResponse(response));
    }

    @Override
    public final void a(Fragment fragment, String str, String str2) {
        ZoomApplication.d(fragment, str, str2);
    }

    @Override
    public final void a(Object obj) {
        ZmImmersiveViewAnnotationWrapper.a((i8_2) obj);
    }

    @Override // us.zoom.core.interfaces.ITrackEventCallback
    public final void a(ITrackEventCallback.ExceptionType exceptionType) {
        VideoBoxApplication.b(exceptionType);
    }

    @Override
    public final void a(hn1 element) {
        // Kind 20 routes the element to StarredActivity, and all other kinds route it to
        // ZmConfPipActivity.
        switch (this.kind) {
            case 20:
                StarredActivity.p(element);
                return;
            default:
                ZmConfPipActivity.q(element);
                return;
        }
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Arguments arrive as (sink, snapshot), so obj is cast to d_2 and obj2 to r. Kind 6 calls
        // TaskStateChannelStreamHandler.d and every other kind calls .c, each with the sink's a
        // and b fields and the snapshot.
        switch (this.kind) {
            case 6:
                r snapshot = (r) obj2;
                d_2 sink = (d_2) obj;
                TaskStateChannelStreamHandler.d(sink.a, sink.b, snapshot);
                return;
            default:
                r snapshot2 = (r) obj2;
                d_2 sink2 = (d_2) obj;
                TaskStateChannelStreamHandler.c(sink2.a, sink2.b, snapshot2);
                return;
        }
    }

    @Override // com.it_nomads.fluttersecurestorage.ciphers.b_2
    public D_2 b(Context context, KeyCipher keyCipher) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IllegalBlockSizeException {
        // Kind 10 builds D_2 and all other kinds build g_2 from the same context and key cipher;
        // any checked keystore or crypto exception from either constructor propagates unchanged.
        switch (this.kind) {
            case 10:
                return new D_2(context, keyCipher);
            default:
                return new g_2(context, keyCipher);
        }
    }

    @Override // com.it_nomads.fluttersecurestorage.ciphers.f
    public KeyCipher c(Context context) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        // Kind 8 returns a KeyCipher and other kinds return the c_2 variant; both take only the
        // context, so kind alone selects which one is built.
        switch (this.kind) {
            case 8:
                return new KeyCipher(context);
            default:
                return new com.it_nomads.fluttersecurestorage.ciphers.c_2(context);
        }
    }

    @Override
    public Object create(InstanceContainer container) {
        return FirestoreRegistrar.a(container);
    }

    @Override // com.norroria.shadow.xmpp.smack.packet.id.StanzaIdSource
    public final String getNewStanzaId() {
        // Kind 14 draws ids from MessageBuilder, and every other kind draws them from
        // PresenceBuilder.
        switch (this.kind) {
            case 14:
                return MessageBuilder.b();
            default:
                return PresenceBuilder.b();
        }
    }

    @Override // com.norroria.shadow.xmpp.smack.util.Function
    public final Object apply(Object obj) {
        // The expected input type depends on kind (L_2, MessagingEvent, String or XmlElement);
        // passing the wrong type throws ClassCastException.
        switch (this.kind) {
            case 1:
                L_2 settings = (L_2) obj;
                W_2 mode = settings.e;
                // A non-null mode decides the result: a b0_2 mode gives SettingsProvider, and any
                // other mode gives ChatClickListener. Only when mode is null does settings.c
                // decide; for example, e == null with c == true gives SettingsProvider.
                return (mode != null ? mode instanceof b0_2 : settings.c) ? new SettingsProvider(settings) : new ChatClickListener(settings);
            case 5:
                MessagingEvent event = (MessagingEvent) obj;
                event.getClass();
                // event.getClass() and encoder.getClass() make a null event or a null encoder fail
                // with NullPointerException before any bytes are written.
                D_2 encoder = q.a_4;
                encoder.getClass();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.u(stream, event);
                } catch (IOException e) {
                    // encoding errors are ignored; the bytes written so far are returned
                }
                return stream.toByteArray();
            case 13:
                return AbstractIqBuilder.b((String) obj);
            default:
                return StanzaBuilder.a((XmlElement) obj);
        }
    }

    @Override // com.norroria.shadow.xmpp.smack.util.Predicate
    public final boolean test(Object obj) {
        // Kind 12 checks messages through ChatManager, kind 17 checks presences through
        // EntityCapsManager, and every other kind checks messages through DeliveryReceiptManager;
        // the argument must match the type the kind expects.
        switch (this.kind) {
            case 12:
                return ChatManager.b((Message) obj);
            case 17:
                return EntityCapsManager.b((Presence) obj);
            default:
                return DeliveryReceiptManager.a((Message) obj);
        }
    }
}
