package org.talvono.tolearn;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class DduApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The adapters and screens display images through the loader, which must be set up once.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
