/*
 * Binds tutorial rows with an icon and a title. The icon is loaded through Glide from the item's
 * picture path, with one drawable used as both placeholder and error image. The top divider is
 * drawn only above the first row.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.TutorialItem;

import java.util.List;

/**
 * @DESC 帮助主列表适配器
 */
public class AdapterForTutorialsList extends BaseRvAdapter<TutorialItem> {
    public AdapterForTutorialsList(Context context, List<TutorialItem> data) {
        super(context, data);
    }

    @Override
    public void convert(BaseRvHolder holder, TutorialItem entity, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_item_icon_for_tutorials);
        TextView tvContent = holder.getView(R.id.tv_content_for_tutorials);
        View vDivider1 = holder.getView(R.id.v_divider_1_for_tutorials);


        // Only position 0 shows this divider, so it works as the list's top border.
        vDivider1.setVisibility(position == 0 ? View.VISIBLE: View.GONE);
        tvContent.setText(entity.getName());


        String picPath = entity.getPicPath();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !TextUtils.isEmpty(picPath) && picPath.startsWith("https")) {
            picPath = "http" + picPath.substring(5);
        }

        // Glide is tied to the adapter's context. The same drawable is shown while loading and
        // when loading fails.
        Glide.with(context)
                .load(picPath)
                .apply(RequestOptions.errorOf(R.drawable.hamburgmenu_icon_tutorials_black))
                .apply(RequestOptions.placeholderOf(R.drawable.hamburgmenu_icon_tutorials_black))
                .into(ivIcon);
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_tutorials;
    }

}
