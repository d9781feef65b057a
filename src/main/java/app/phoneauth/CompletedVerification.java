/*
 * An AuthEvent subtype holding one VerificationCredential, set once at construction.
 */
package app.phoneauth;

public final class CompletedVerification extends AuthEvent {
    public final VerificationCredential credential;

    public CompletedVerification(VerificationCredential credential) {
        this.credential = credential;
    }
}
