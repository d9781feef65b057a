/*
 * Sets Glide's log level and makes Glide fetch GlideUrl images through an OkHttp client that
 * carries RequestTokenInterceptor and TokenAuthenticator; Glide calls both methods itself while it
 * initialises.
 */
package com.ixvodor.ixvodor_plugin.call;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.norroria.flycommons.RequestTokenInterceptor;
import com.norroria.flycommons.TokenAuthenticator;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class GlideTokenModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        builder.getClass();
        builder.setLogLevel(2);
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new RequestTokenInterceptor());
        builder.authenticator(new TokenAuthenticator());

        OkHttpClient client = builder.build();

        // replace, rather than append, drops Glide's default URL loader, so GlideUrl to
        // InputStream loads go through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
