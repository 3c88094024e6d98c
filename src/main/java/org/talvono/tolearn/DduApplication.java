package org.talvono.tolearn;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import retrofit2.Retrofit;

public class DduApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The adapters and screens display images through the loader, which must be set up once.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * The Retrofit of the search screen: on the API base, fastjson for the public-field request and
     * reply classes, and the callbacks on the main thread (Retrofit does so by itself only on Dalvik).
     */
    public static Retrofit getRetrofit() {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(HttpUrlConstant.IP)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }
}
