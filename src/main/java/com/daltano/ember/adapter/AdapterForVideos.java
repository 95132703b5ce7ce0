/*
 * Binds video rows with a title, a description and a thumbnail loaded through Glide. Below API 21
 * an https thumbnail path is changed to http before loading, and one drawable serves as both
 * placeholder and error image.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.Videos;

import java.util.List;

/**
 * 视频列表适配器
 */
public class AdapterForVideos extends BaseRvAdapter <Videos> {

    public AdapterForVideos(Context context, List<Videos> data) {
        super(context, data);
    }

    @Override
    public void convert(BaseRvHolder holder, Videos entity, int position) {
        final ImageView ivIcon = holder.getView(R.id.iv_icon_for_videos_item);
        TextView tvTitle = holder.getView(R.id.tv_title_for_videos_item);
        TextView tvIntro = holder.getView(R.id.tv_intro_text_for_videos_item);

        tvTitle.setText(entity.getName());
        tvIntro.setText(entity.getDesc());

        String picPath = entity.getPicPath();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !TextUtils.isEmpty(picPath) && picPath.startsWith("https")) {
            picPath = "http" + picPath.substring(5);
        }

        // Uses the application context, so the load is tied to the application's lifetime, not to
        // the screen's.
        Glide.with(context.getApplicationContext())
                .load(picPath)
                .apply(RequestOptions.errorOf(R.drawable.video_image))
                .apply(RequestOptions.placeholderOf(R.drawable.video_image))
                .into(ivIcon);
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_videos_list;
    }

}
