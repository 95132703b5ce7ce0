/*
 * Shows a plain list of strings, binding each one as the text of a single TextView in the
 * item_for_boost_pop row layout; the adapter keeps no state or listeners of its own.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;

import java.util.List;

public class AdapterForBoostPop extends BaseRvAdapter<String> {

    public AdapterForBoostPop(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public void convert(BaseRvHolder holder, String content, int position) {
        TextView tvContent = holder.getView(R.id.tv_item_for_boost_pop);
        tvContent.setText(content);
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_boost_pop;
    }
}
