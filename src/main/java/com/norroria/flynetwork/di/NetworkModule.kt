/*
 * Builds the OkHttp clients, Gson and Retrofit services and registers each in DIContainer under a
 * type or a string name for later lookup. The order matters: initialize must run first, because
 * initializeBaseNetworkSdk reads the "auth" and "open" clients and the Gson it registers. Each
 * step looks its inputs up in the container rather than using the local variable, so each name
 * must be registered before it is read.
 */
package com.norroria.flynetwork.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norroria.R
import com.norroria.di.DIContainer
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.RequestTokenInterceptor
import com.norroria.flycommons.TokenAuthenticator
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.BackupApiCalls
import com.norroria.flynetwork.ConfigApiCalls
import com.norroria.flynetwork.FlyConfigNetworkSdk
import com.norroria.flynetwork.FlyNetworkSdk
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkModule(val context: Context) {
    fun initialize() {
        // Retrofit requires a base URL that ends in "/", so this resource must keep that form or
        // the build at the config Retrofit fails.
        DIContainer.registerNamedInstance("configBaseUrl", context.getString(R.string.fly_config_api_domain))

        val builder = Retrofit.Builder()
        DIContainer.registerInstance(Retrofit.Builder::class.java, builder)

        val gson: Gson = GsonBuilder().create()
        DIContainer.registerInstance(Gson::class.java, gson)

        val requestTokenInterceptor = RequestTokenInterceptor()
        DIContainer.registerInstance(RequestTokenInterceptor::class.java, requestTokenInterceptor)

        val authenticator = TokenAuthenticator()
        DIContainer.registerInstance(TokenAuthenticator::class.java, authenticator)

        // The Stetho debugging bridge and the (level NONE) HTTP logging interceptor of the original
        // build only observed traffic; they are left out. The token interceptor runs at
        // application level.
        val authClientBuilder = OkHttpClient.Builder()
        // The builder registered here is the same object reused for the open client, so after
        // initialize it holds the open client's settings.
        DIContainer.registerInstance(OkHttpClient.Builder::class.java, authClientBuilder)

        authClientBuilder.addInterceptor(DIContainer.getInstance(RequestTokenInterceptor::class.java))
        authClientBuilder.authenticator(DIContainer.getInstance(TokenAuthenticator::class.java))
        // The auth client gets five-minute connect, read and write timeouts.
        authClientBuilder.connectTimeout(5, TimeUnit.MINUTES)
        authClientBuilder.readTimeout(5, TimeUnit.MINUTES)
        authClientBuilder.writeTimeout(5, TimeUnit.MINUTES)
        // With redirects off, a 3xx response is handed back to the caller instead of being
        // followed.
        authClientBuilder.followRedirects(false)
        // build() copies the builder's current state, so the later changes on the shared builder
        // do not alter this client.
        val authClient = authClientBuilder.build()
        DIContainer.registerNamedInstance("auth", authClient)

        // This is the same builder, not a copy, so the open client keeps the token interceptor and
        // authenticator added above and only the timeouts change, to 15 s connect and 10 s read
        // and write.
        val commonClientBuilder = authClientBuilder
        commonClientBuilder.connectTimeout(15, TimeUnit.SECONDS)
        commonClientBuilder.readTimeout(10, TimeUnit.SECONDS)
        commonClientBuilder.writeTimeout(10, TimeUnit.SECONDS)
        commonClientBuilder.followRedirects(false)
        val commonClient = commonClientBuilder.build()
        DIContainer.registerNamedInstance("open", commonClient)

        // The config service uses the open client and the resource base URL, so it works before
        // any stored base URL exists.
        val configRetrofit = Retrofit.Builder().baseUrl(DIContainer.getNamedInstance("configBaseUrl", String::class.java))
            .client(commonClient)
            .addConverterFactory(GsonConverterFactory.create(DIContainer.getInstance(Gson::class.java)))
            .build()
        DIContainer.registerNamedInstance("configRetrofit", configRetrofit)

        val configApiCalls = configRetrofit.create(ConfigApiCalls::class.java)
        DIContainer.registerInstance(ConfigApiCalls::class.java, configApiCalls)
        DIContainer.registerInstance(FlyConfigNetworkSdk::class.java, FlyConfigNetworkSdk(context, configApiCalls))
    }

    /**
     * Call only after initialize; the base URL comes from Prefs, so it must be stored there
     * beforehand in a form Retrofit accepts as a base URL.
     */
    fun initializeBaseNetworkSdk(){
        DIContainer.registerNamedInstance("baseUrl", Prefs.getString("com.norroria.base_url"))
        DIContainer.registerNamedInstance("backup", context.getString(R.string.fly_backup_api_domain))

        val authRetrofit = Retrofit.Builder().baseUrl(DIContainer.getNamedInstance("baseUrl", String::class.java))
            .client(DIContainer.getNamedInstance("auth", OkHttpClient::class.java))
            .addConverterFactory(GsonConverterFactory.create(DIContainer.getInstance(Gson::class.java))).build()
        DIContainer.registerNamedInstance("authRetrofit", authRetrofit)

        val openRetrofit = Retrofit.Builder().baseUrl(DIContainer.getNamedInstance("baseUrl", String::class.java))
            .client(DIContainer.getNamedInstance("open", OkHttpClient::class.java))
            .addConverterFactory(GsonConverterFactory.create(DIContainer.getInstance(Gson::class.java))).build()
        DIContainer.registerNamedInstance("openRetrofit", openRetrofit)

        // Backup calls go to their own domain but through the "auth" client, so they carry the
        // same interceptor and authenticator as the auth calls.
        val backupRetrofit = Retrofit.Builder().baseUrl(DIContainer.getNamedInstance("backup", String::class.java))
            .client(DIContainer.getNamedInstance("auth", OkHttpClient::class.java))
            .addConverterFactory(GsonConverterFactory.create(DIContainer.getInstance(Gson::class.java))).build()
        DIContainer.registerNamedInstance("backupRetrofit", backupRetrofit)

        val authApiCalls = authRetrofit.create(ApiCalls::class.java)
        // The authenticated ApiCalls is registered unnamed and the open one by name, so a plain
        // lookup of ApiCalls yields the authenticated service.
        DIContainer.registerInstance(ApiCalls::class.java, authApiCalls)

        val openApiCalls = openRetrofit.create(ApiCalls::class.java)
        DIContainer.registerNamedInstance("openApiCalls", openApiCalls)

        val backupApiCalls = backupRetrofit.create(BackupApiCalls::class.java)
        DIContainer.registerInstance(BackupApiCalls::class.java, backupApiCalls)
        // FlyNetworkSdk receives the open, auth and backup services in that order.
        DIContainer.registerInstance(FlyNetworkSdk::class.java, FlyNetworkSdk(context, openApiCalls, authApiCalls, backupApiCalls))
    }
}
