/*
 * Binds the rows of a list of homes, each with a name and a swipe-out delete button. A tap on
 * delete closes the swipe menu at once and passes the row position to the DeleteListener given in
 * the constructor. This adapter does not remove the item itself.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.views.sidemenu.SwipeMenuLayout;

import java.util.List;

/**
 * 主页列表适配器
 */

public class AdapterForHomeList extends BaseRvAdapter<Home> {

    private DeleteListener deleteListener;

    public AdapterForHomeList(Context context, List<Home> data, DeleteListener deleteListener) {
        super(context, data);
        this.deleteListener = deleteListener;
    }

    @Override
    public void convert(BaseRvHolder holder, Home home, final int position) {
        TextView tvName = holder.getView(R.id.tv_home_name_for_home_item);
        TextView tvDelete = holder.getView(R.id.tv_delete_btn_for_home_item);
        final SwipeMenuLayout smlContainer = holder.getView(R.id.sml_container_for_home_item);

        tvName.setText(home.getName());

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the open swipe menu before notifying, so the row does not stay open if
                // the list changes.
                smlContainer.quickClose();
                if (deleteListener != null) {
                    // The position is the one captured at bind time. It stays correct only if the
                    // list is rebound after items are removed.
                    deleteListener.onDelete(position);
                }
            }
        });
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_home_list;
    }

    public interface DeleteListener {
        void onDelete(int position);
    }
}
