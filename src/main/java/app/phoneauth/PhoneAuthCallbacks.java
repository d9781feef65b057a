/*
 * Declares four abstract hooks a subclass must implement: failure with a FirebaseException, a sent
 * code with its id and ParcelableToken, an auto-retrieval timeout for an id, and completion with a
 * credential.
 */
package app.phoneauth;

import com.google.firebase.FirebaseException;

import q3.Logger;

public abstract class PhoneAuthCallbacks {
    private static final Logger logger = new Logger("PhoneAuthProvider");

    public abstract void onVerificationFailed(FirebaseException firebaseException);

    public abstract void onCodeSent(String id, ParcelableToken parcelableToken);

    public abstract void onCodeAutoRetrievalTimeOut(String id);

    public abstract void onVerificationCompleted(VerificationCredential credential);
}
