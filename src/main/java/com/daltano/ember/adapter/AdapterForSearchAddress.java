/*
 * Binds place search results, showing each place's name with the current search key highlighted,
 * and its address below. setSearchKey only stores the key, so the caller must refresh the list for
 * the highlight to change.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.commom.utils.TextViewUtils;
import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public class AdapterForSearchAddress extends BaseRvAdapter<Place> {
    private String searchKey;

    public AdapterForSearchAddress(Context context, List<Place> data) {
        super(context, data);
        // Starts with an empty key, so the name is never marked with a null key.
        searchKey = "";
    }

    @Override
    public void convert(BaseRvHolder holder, Place entity, int position) {
        TextView tvAddressName = holder.getView(R.id.tv_address_name_for_search_item);
        TextView tvAddressInfo = holder.getView(R.id.tv_address_info_for_search_item);
        View view = holder.getView(R.id.v_footer_place_holder_for_search_item);

        // The footer spacer appears only under the last result.
        view.setVisibility(position == data.size() - 1 ? View.VISIBLE: View.GONE);
        // TextViewUtils.markHighlightText gets the color resource, the place name and the key to
        // build the styled name.
        tvAddressName.setText(TextViewUtils.markHighlightText(context.getResources().getColor(R.color.ac_888888), entity.getName(), searchKey));
        tvAddressInfo.setText(entity.getAddress());
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_search_related_address;
    }

    /**
     * No notify call here; rows keep the old highlight until rebound.
     */
    public void setSearchKey(String searchKey){
        this.searchKey = searchKey;
    }
}
