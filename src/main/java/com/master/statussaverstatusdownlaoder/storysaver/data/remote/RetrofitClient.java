package com.master.statussaverstatusdownlaoder.storysaver.data.remote;

import com.master.statussaverstatusdownlaoder.storysaver.utils.FileUtils;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client.
 * Main class to create retrofit with OkHttp client and data converter.
 */
public final class RetrofitClient {
    private static OkHttpClient httpClient;
    public static final RetrofitClient INSTANCE;
    /**
     * This field holds the builder itself, so build() is called on it again for every createService
     * call.
     */
    private static final Retrofit.Builder retrofitBuilder;
    private RetrofitClient() {
    }

    public final <S> S createService(Class<S> serviceClass) {
        Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        return retrofitBuilder.build().create(serviceClass);
    }

    static {
        INSTANCE = new RetrofitClient();

        // All three timeouts set on this client are 60 seconds.
        OkHttpClient.Builder httpClientBuilder = (new OkHttpClient()).newBuilder();
        httpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        httpClient = httpClientBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL is read once, when the class loads. Later changes to the source URL are not
        // picked up.
        builder.baseUrl(FileUtils.getSourceUrl());
        builder.client(httpClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder = builder;

    }
}
