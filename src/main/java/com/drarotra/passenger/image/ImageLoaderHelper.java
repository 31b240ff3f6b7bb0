/*
 * Static wrapper over the Universal Image Loader singleton. init builds and installs one global
 * configuration; the display methods then load URLs into ImageViews using either its defaults or
 * per-call options. init must run before any display call.
 */
package com.drarotra.passenger.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class ImageLoaderHelper {
    /**
     * Refers to the same singleton that init configures, so configuring it later still reaches
     * this reference.
     */
    private static ImageLoader loader = ImageLoader.getInstance();
    static ImageLoaderConfiguration config;

    public static void display(String url, ImageView view) {
        loader.displayImage(url, view);

    }


    /**
     * One drawable serves as the loading, empty-URL and failure image. Caching and EXIF handling
     * match the init defaults, but the density decoding options are not included.
     */
    public static void displayWithPlaceholder(String url, ImageView view, int palceholderId) {
        DisplayImageOptions.Builder bulider = new DisplayImageOptions.Builder();
        bulider.showImageOnLoading(palceholderId);
        bulider.showImageForEmptyUri(palceholderId);
        bulider.showImageOnFail(palceholderId);
        bulider.cacheInMemory(true);
        bulider.cacheOnDisk(true);
        bulider.considerExifParams(true);
        DisplayImageOptions options = bulider.build();
        displayWithOptions(url, view, options);
    }

    public static void displayWithOptions(String url, ImageView view, DisplayImageOptions options) {
        loader.displayImage(url, view, options);
    }


    public static void init(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Source and target density are both the screen density, so inScaled leaves decoded
        // bitmaps at their natural size.
        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        options.inScaled = true;
        options.inDensity = context.getResources().getDisplayMetrics().densityDpi;// 当前屏幕的密度
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.decodingOptions(options);

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Images held in the memory cache are limited to 480x800 pixels.
        config.memoryCacheExtraOptions(480, 800);
        config.threadPoolSize(3);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        // The LRU memory cache holds 5*1024*1024 = 5,242,880 bytes.
        config.memoryCache(new LruMemoryCache(5*1024*1024));
        config.memoryCacheSize(5 * 1024 * 1024);

        config.diskCacheSize(30 * 1024*1024);
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // LIFO runs the newest requests first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // Cached files are named by the MD5 of their URL inside an app-owned cache subdirectory.
        config.diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, "charge/Cache")));
        config.defaultDisplayImageOptions(builder.build());
        // Connect timeout is 5 s and read timeout is 30 s, both given in milliseconds.
        config.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000));
        config.writeDebugLogs();
        ImageLoaderHelper.config = config.build();
        ImageLoader.getInstance().init(ImageLoaderHelper.config);
    }

}
