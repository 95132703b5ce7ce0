/*
 * Binds one row per zone of a home, showing the zone name and its current temperature in degrees
 * Celsius. The home's device type and system type, read in the constructor, decide when a
 * temperature may be shown.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Zone;

import java.util.List;

public class AdapterForHolidayZoneInfo extends BaseRvAdapter<Zone> {
    private int homeType = 1;
    private String systemType = "EMBER-PS";
    public AdapterForHolidayZoneInfo(Context context, Home home, List<Zone> data) {
        super(context, data);
        homeType = home.getDeviceType();
        systemType = home.getSysTemType();
    }

    @Override
    public void convert(BaseRvHolder holder, Zone entity, int position) {
        TextView tvName = holder.getView(R.id.tv_zone_name_for_holiday_home);
        TextView tvTem = holder.getView(R.id.tv_zone_tem_for_holiday_home);

        tvName.setText(entity.getName());

        // Shows "--" unless the device type's condition holds. Types 1 and 2 need the zone online.
        // Type 3 also needs the TH connection for the system type. Any other type always shows
        // "--".
        String temText = "--";
        if (homeType == 1 || homeType == 2) {
            if (entity.isIsonline()) {
                temText = entity.getCurrenttemperature() + "\u02daC";
            }
        }else if (homeType == 3) {
            if (entity.isIsonline() && entity.isThConnected(systemType)) {
                temText = entity.getCurrenttemperature() + "\u02daC";
            }
        }

        tvTem.setText(temText);
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_holiday_home_info;
    }
}
