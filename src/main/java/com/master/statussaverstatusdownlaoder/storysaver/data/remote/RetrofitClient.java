package com.master.statussaverstatusdownlaoder.storysaver.data.remote;

import com.master.statussaverstatusdownlaoder.storysaver.utils.FileUtils;

import g.b0.c.i_2;

import h.x;

import java.util.concurrent.TimeUnit;

import k.s;

/**
 * Retrofit client.
 * Main class to create retrofit with OkHttp client and data converter.
 */
public final class RetrofitClient {
    private static x httpClient;
    public static final RetrofitClient INSTANCE;
    /**
     * This field holds the builder itself, so d() is called on it again for every createService
     * call.
     */
    private static final s.b_2 retrofit;
    private RetrofitClient() {
    }

    public final <S> S createService(Class<S> serviceClass) {
        i_2.c(serviceClass, "serviceClass");
        return retrofit.d().b(serviceClass);
    }

    static {
        INSTANCE = new RetrofitClient();

        // All three timeouts set on this client are 60 seconds.
        x.b_2 httpClientBuilder = (new x()).C();
        httpClientBuilder.c(60L, TimeUnit.SECONDS);
        httpClientBuilder.d(60L, TimeUnit.SECONDS);
        httpClientBuilder.e(60L, TimeUnit.SECONDS);
        httpClient = httpClientBuilder.a();

        s.b_2 retrofitBuilder = new s.b_2();
        // The base URL is read once, when the class loads. Later changes to the source URL are not
        // picked up.
        retrofitBuilder.b(FileUtils.getSourceUrl());
        retrofitBuilder.f(httpClient);
        retrofitBuilder.a(k.x.a.a.f());
        retrofit = retrofitBuilder;

    }
}
