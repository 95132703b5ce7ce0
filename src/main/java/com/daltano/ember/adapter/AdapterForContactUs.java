/*
 * Binds contact entries into rows showing a region label, a service title and a display phone
 * number, with no click handling.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.ContactInfo;

import java.util.List;

public class AdapterForContactUs extends BaseRvAdapter<ContactInfo> {

    public AdapterForContactUs(Context context, List<ContactInfo> data) {
        super(context, data);
    }

    @Override
    public void convert(BaseRvHolder holder, ContactInfo entity, int position) {
        TextView tvAreaValue = holder.getView(R.id.tv_area_name_value_for_contact_us);
        TextView tvServiceValue = holder.getView(R.id.tv_service_text_value_for_contact_us);
        TextView tvPhoneValue = holder.getView(R.id.tv_phone_value_for_contact_us);

        // Country code 1 selects the IRL text resource; every other code, such as 0 or 44, falls
        // back to the UK text.
        tvAreaValue.setText(entity.getCountryCode() == 1 ? R.string.cu_text_for_irl : R.string.cu_text_for_uk);
        tvServiceValue.setText(entity.getTitle());
        tvPhoneValue.setText(entity.getDisplayPhoneNumber());
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_contact_us;
    }
}
