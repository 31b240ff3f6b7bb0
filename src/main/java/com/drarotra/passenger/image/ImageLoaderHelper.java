package com.drarotra.passenger.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import b.d.a.a.a.b.b_2;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class ImageLoaderHelper {
    /**
     * Fetched when the class loads. init must run before any display call.
     */
    private static ImageLoader loader = ImageLoader.getInstance();
    static ImageLoaderConfiguration config;

    public static void display(String url, ImageView view) {
        loader.displayImage(url, view);

    }


    /**
     * The same resource id is passed to all three builder calls below.
     */
    public static void displayWithPlaceholder(String url, ImageView view, int palceholderId) {
        DisplayImageOptions.Builder bulider = new DisplayImageOptions.Builder();
        bulider.C(palceholderId);
        bulider.A(palceholderId);
        bulider.B(palceholderId);
        bulider.u(true);
        bulider.v(true);
        bulider.x(true);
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
        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        options.inScaled = true;
        options.inDensity = (int) context.getResources().getDisplayMetrics().density;// 当前屏幕的密度
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.u(true);
        builder.v(true);
        builder.x(true);
        builder.decodingOptions(options);
        builder.build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Decoded images kept in memory are bounded to 480x800.
        config.memoryCacheExtraOptions(480, 800);
        config.H(3);
        config.I(3);
        config.v();
        // 5*1024*1024 = 5,242,880 bytes.
        config.D(new b.d.a.a.b.d.c_2(5*1024*1024));
        config.F(5 * 1024 * 1024);

        // 30*1024*1024 = 31,457,280 bytes.
        config.x(30 * 1024*1024);
        config.w(new b.d.a.a.a.c.c_2());
        // LIFO makes the most recently requested images load first, which suits fast scrolling
        // lists.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.y(new b_2(b.d.a.b.e.f(context, "charge/Cache")));
        config.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        // The connect timeout is 5,000 ms and the read timeout is 30,000 ms.
        config.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000));
        config.J();
        // Kept in a static field so the built configuration can be reached after init.
        ImageLoaderHelper.config = config.build();
        ImageLoader.getInstance().init(ImageLoaderHelper.config);
    }

}
