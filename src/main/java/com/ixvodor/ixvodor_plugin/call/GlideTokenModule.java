package com.ixvodor.ixvodor_plugin.call;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.j;

import okhttp3.OkHttpClient;

public class GlideTokenModule extends d_2 {
    @Override
    public final void b(Context context, e_2 builder) {
        builder.getClass();
        builder.l = 2;
    }

    @Override
    public final void m(Context context, b_2 glide, j registry) {
        // The interceptor and authenticator are set on the builder before the client is built from
        // it below.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(new RequestTokenInterceptor());
        builder.g = new TokenAuthenticator();

        OkHttpClient client = new OkHttpClient(builder);

        registry.j(new w0.b_2(client));
    }
}
