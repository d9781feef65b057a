package us.zoom.proguard

/** Receiver of NetworkManager.withAuthorization { ... }: builds the interceptor of the services. */
class AuthorizationBuilder {
    fun bearer(tokenProvider: () -> String?): AuthorizationInterceptor =
        AuthorizationInterceptor.fromProvider(tokenProvider)
}
