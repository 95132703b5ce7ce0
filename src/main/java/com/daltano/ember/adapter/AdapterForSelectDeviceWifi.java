/*
 * Lists device Wi-Fi hotspots, showing for each one only the part of the SSID after the device
 * hotspot prefix.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.topband.lib.tsmart.entity.ApWifiInfo;

import java.util.List;

public class AdapterForSelectDeviceWifi extends BaseRvAdapter<ApWifiInfo> {
    private final String DEVICE_HOTSPOT_PREFIX = "EPH-TS_";
    public AdapterForSelectDeviceWifi(Context context, List<ApWifiInfo> data) {
        super(context, data);
    }

    @Override
    public void convert(BaseRvHolder holder, ApWifiInfo entity, int position) {
        TextView tvCode = holder.getView(R.id.tv_device_gateway_code_for_select_wifi);

        // Drops the first seven characters, the prefix length, without checking they match. For
        // example, "EPH-TS_1234" shows "1234".
        tvCode.setText(entity.getSsid().substring(DEVICE_HOTSPOT_PREFIX.length()));
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_select_device_wifi;
    }

}
