/*
 * Static helpers for thousands formatting, an 11-digit mobile number check, Glide image loading
 * that resizes the view to the image's aspect ratio, and int arithmetic done through BigDecimal.
 */
package com.drarotra.passenger.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具集合
 */
public class AppUtils {

    /**
     * 千位分隔符
     *
     * @param num
     * @return
     */
    public static String formatThousands(String num) {
        //千位分隔符formatter
        DecimalFormat formatter = new DecimalFormat(",###");
        // The text is parsed to double first, so "1234567.89" becomes "1,234,568" with no decimals
        // kept; non-numeric text throws NumberFormatException.
        return formatter.format(Double.parseDouble(num));
    }

    /**
     * 验证手机号
     *
     * @param mobiles
     * @return
     */
    public static boolean isPhoneNumber(String mobiles) {
        // Accepts exactly 11 digits: 1, then 3, 5, 7, 8 or 9, then nine more digits; a second
        // digit of 4 or 6 fails.
        Pattern p = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }


    /**
     * 加载图片，并按图片宽高比调整ImageView的高度
     */
    public static void loadImage(Context context, String url, final int defaultRes, final ImageView target) {

        RequestBuilder<Drawable> glideRequest = Glide.with(context)
                .load(url)
        ;
        glideRequest.diskCacheStrategy(DiskCacheStrategy.DATA);
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                             Target<Drawable> glideTarget,
                             boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                             Target<Drawable> glideTarget,
                             DataSource dataSource, boolean isFirstResource) {
                if (target == null) return false;

                ImageView imageView = target;
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    // FIT_XY stretches the image to fill bounds that are about to take the image's
                    // own proportions.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // The height follows the drawable's aspect ratio across the content width: a
                // 1080-pixel content width and a 540×300 image give scale 2.0 and a content height
                // of 600, plus top and bottom padding.
                int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                float scale = (float) vw / (float) resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * scale);
                params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                imageView.setLayoutParams(params);

                // Returning false lets Glide go on to set the drawable into the target itself.
                return false;
            }
        });
        // The same resource shows while loading and after a failure.
        glideRequest.placeholder(defaultRes);
        glideRequest.error(defaultRes);
        glideRequest.into(target);
    }

    public static int multiply2(int a, int b){
        BigDecimal bd1 = new BigDecimal(a);
        BigDecimal m2 = new BigDecimal(b);
        // intValue() keeps only the low 32 bits, so out-of-range results wrap just as plain int
        // arithmetic would; 65536 × 65536 gives 0.
        return bd1.multiply(m2).intValue();
    }

    public static int subtract2(int a, int b){
        BigDecimal bd1 = new BigDecimal(a);
        BigDecimal m2 = new BigDecimal(b);
        return bd1.subtract(m2).intValue();

    }
}
