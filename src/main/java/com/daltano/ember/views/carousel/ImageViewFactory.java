/*
 * Creates carousel page ImageViews by inflating a layout and filling it from a URL, a resource id
 * or a bitmap. URL and resource loads go through Glide, which fills the view asynchronously; only
 * the URL variant sets placeholder and error images.
 */
package com.daltano.ember.views.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltano.ember.views.R;

public class ImageViewFactory {


    public static ImageView getImageView(Context context, String imageUrl){
        // Inflated with no parent, so the caller must attach it; every call returns a new view.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.carousel_image_view_for_create, null);

        String imageUrlTemp = imageUrl;
        // API 21以下将https替换为http再加载
        if(Build.VERSION.SDK_INT < 21&&!TextUtils.isEmpty(imageUrlTemp)&&imageUrlTemp.startsWith("https")){
            StringBuilder sb = new StringBuilder();
            sb.append("http");
            sb.append(imageUrlTemp.substring(5, imageUrlTemp.length()));
            imageUrlTemp = sb.toString();
        }



        Glide.with(context)
                .load(imageUrlTemp)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.holder_view_picture)
                        .error(R.drawable.holder_view_picture)
                )
                .into(imageView);
        return imageView;
    }

    public static ImageView getImageView(Context context, int resId){
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.carousel_image_view_for_create, null);

        Glide.with(context)
                .load(resId)
                .into(imageView);
        return imageView;
    }

    public static ImageView getImageView(Context context, Bitmap bitmap){
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.carousel_image_view_for_create, null);
        // Set directly, with no Glide request.
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

}
