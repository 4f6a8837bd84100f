/*
 * Sets up Universal Image Loader and draws images into image views with one shared set of display
 * options. init must run once on the app context before either display method is called.
 * displayImage adds the image base URL in front of a relative path, while displayImageWithNoBase
 * takes a complete URL; both log the address before loading.
 */
package com.obmemex.money.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.obmemex.money.R;
import com.obmemex.money.api.Api;
import com.obmemex.money.app.AppContext;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoaderUtils {

    /**
     * Cached in memory and on disk, decoded as RGB_565, stretched to fit the view, with the
     * launcher icon shown when a URI is empty or a load fails.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(new ColorDrawable())
            .showImageForEmptyUri(R.mipmap.ic_launcher)
            .showImageOnFail(R.mipmap.ic_launcher)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .delayBeforeLoading(0)
            .resetViewBeforeLoading(true)
            .build();

    public static void init(AppContext context) {
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(context);
        ImageLoader.getInstance().init(configuration);
    }

    public static void displayImage(String url, ImageView imageView) {
        // Plain concatenation, so url must be a path relative to the base; for example, "a.png"
        // becomes the base followed by "a.png".
        String fullUrl = Api.BASE_IMGAE_URL + url;
        L.e("fullUrl----->"+fullUrl);
        ImageLoader.getInstance().displayImage(fullUrl, imageView, options);
    }

    public static void displayImageWithNoBase(String url, ImageView imageView) {
        L.e("image url----->"+url);
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
