/*
 * Drives two wheel pickers for boost mode, one for how long it lasts and one for the target
 * temperature, filled from DataFactory string lists. The constructor fills the default lists, with
 * a start of half an hour or one hour chosen by device type, and init then attaches the lists and
 * the selection listeners. Each selection is parsed back from the chosen strings into hours and
 * degrees and sent to SelectBoostContentListener. updateBoostInfo rebuilds both wheels from the
 * device state: a scrollable list while boost is on, a single fixed entry while it is off, and a
 * hidden 60.0° row when the state is unsuitable.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.daltano.ember.R;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.views.pickerview.adapter.ArrayWheelAdapter;
import com.daltano.ember.views.pickerview.lib.WheelView;
import com.daltano.ember.views.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BoostModeOptions {
    /**
     * The listeners parse entries of these lists by wheel index; updateBoostInfo clears and
     * refills them.
     */
    private List<String> untilTimeList = new ArrayList<>();
    private List<String> boostTemList = new ArrayList<>();

    public interface SelectBoostContentListener {
        void onSelectBoostContent(float hour, double targetTem);
    }

    private SelectBoostContentListener selectBoostContentListener;
    private Context context;
    private Options1ViewHolder holder;
    /**
     * True for real device type 4 or device type 2; it chooses half-hour rather than one-hour
     * defaults.
     */
    private boolean has30Minutes = false;
    private int timeIndex = 0;
    private Home home;
    private int mDeviceType;
    private Zone selectZone;

    BoostModeOptions(Context context, View view, Home home, Zone _zone) {
        this.context = context;
        this.home = home;
        mDeviceType = home.getDeviceType();
        selectZone = _zone;
        holder = new Options1ViewHolder(view);
        has30Minutes = (home.getRealDeviceType() == 4) || (mDeviceType == 2);
        if (has30Minutes) {
            //boost默认时间为半个小时后
            untilTimeList.addAll(DataFactory.getBoostUntilTimeList(context, new Date(System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_HOUR), has30Minutes));
        } else {
            //boost默认时间为一小时后
            untilTimeList.addAll(DataFactory.getBoostUntilTimeList(context, new Date(System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR), has30Minutes));
        }

        boostTemList.addAll(DataFactory.getBoostModeTem());
    }

    public void init(SelectBoostContentListener selectBoostContentListener) {
        this.selectBoostContentListener = selectBoostContentListener;
        initWheelView(holder.wvUntilTime);
        initWheelView(holder.wvTargetTem);
        holder.wvUntilTime.setAdapter(new ArrayWheelAdapter<>(untilTimeList));
        holder.wvTargetTem.setAdapter(new ArrayWheelAdapter<>(boostTemList));
        // Under the (t - 5.0) * 2 index mapping used in updateBoostInfo, index 32 is 21.0°.
        holder.wvTargetTem.setCurrentItem(32);

        holder.wvUntilTime.setOnItemSelectedListener(index -> {
            if (this.selectBoostContentListener != null) {
                timeIndex = index;
                // An entry containing "0.5" gives half an hour; otherwise the single character at
                // index 1 is parsed as the whole number of hours.
                float untilTime = untilTimeList.get(index).contains("0.5") ? 0.5f : Integer.parseInt(untilTimeList.get(index).substring(1, 2));
                int telIndex = holder.wvTargetTem.getCurrentItem();
                // The temperature is taken from the first four characters, e.g. "21.5°" gives
                // 21.5. When the temperature row is hidden and has no entry, 5.0 is sent instead.
                float targetTem = (holder.llTargetTemContainer.getVisibility() == View.VISIBLE || !boostTemList.isEmpty()) ? Float.parseFloat(boostTemList.get(telIndex).substring(0, 4)) : 5.0f;
                this.selectBoostContentListener.onSelectBoostContent(untilTime, targetTem);
            }

        });

        holder.wvTargetTem.setOnItemSelectedListener(index -> {
            if (this.selectBoostContentListener != null) {
                // Reads the time wheel's current item, so the report always pairs both wheels.
                int timeIndex = holder.wvUntilTime.getCurrentItem();
                float untilTime = untilTimeList.get(timeIndex).contains("0.5") ? 0.5f : Integer.parseInt(untilTimeList.get(timeIndex).substring(1, 2));
                // The entry needs at least four characters, as in "60.0°" from the unsuitable
                // path.
                float targetTem = Float.parseFloat(boostTemList.get(index).substring(0, 4));
                this.selectBoostContentListener.onSelectBoostContent(untilTime, targetTem);
            }

        });
    }

    /**
     * Applies the same style to both wheels: a three-row, non-cyclic wheel in the bundled
     * Helvetica font, with white text in and out of the centre and dividers in the 333333 colour.
     */
    private void initWheelView(WheelView holder) {
        int textColorOut = context.getResources().getColor(R.color.ac_333333);
        int textColorCenter = context.getResources().getColor(R.color.ac_ffffff);
        holder.setGravity(Gravity.CENTER);
        holder.setCyclic(false);
        holder.setCenterTextBold(true);
        holder.setCenterGuide(true);
        holder.setTextSize(17);
        holder.setItemsVisible(3);
        holder.setLineSpacingMultiplier(1.8F);
        holder.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf"));
        holder.setDividerColor(textColorOut);
        holder.setTextColorCenter(textColorCenter);
        holder.setTextColorOut(textColorCenter);
    }


    /**
     * Rebuilds both wheels from the device state; settable and unsuitable choose whether the
     * temperature row shows, and boostStatus chooses whether the wheels scroll.
     */
    void updateBoostInfo(String boostOffTimeFormat, double boostTem, double currentTemperature, boolean settable, boolean unsuitable, boolean boostStatus) {
        // A missing off time becomes -1.
        long boostOffTimeInMillis = TextUtils.isEmpty(boostOffTimeFormat) ? -1L : DateFormatUtils.getMillisFromFormatDate(boostOffTimeFormat);
        // A current temperature of -1.0 means unknown, so the target falls back to 21.
        if (currentTemperature == -1.0) {
            boostTem = 21;
        }
        /**Boost until更新*/
        untilTimeList.clear();
        // While boost is on, the list starts at its off time; otherwise it is one message, with
        // the off time when one is known.
        if (boostStatus) {
            untilTimeList.addAll(DataFactory.getBoostUntilTimeList(context, new Date(boostOffTimeInMillis), has30Minutes));
        } else {
            String hourMinue = TextUtils.isEmpty(boostOffTimeFormat) ? "" : DateFormatUtils.hmSdf.format(new Date(boostOffTimeInMillis));
            if (TextUtils.isEmpty(hourMinue)) {
                untilTimeList.add(context.getResources().getString(R.string.bm_text_for_has_boost_remind_1));
            } else {
                untilTimeList.add(context.getResources().getString(R.string.bm_text_for_boost_until_remind, hourMinue));
            }
        }
        holder.wvUntilTime.setAdapter(new ArrayWheelAdapter<>(untilTimeList));
        holder.wvUntilTime.setCurrentItem(0);
        // The time wheel scrolls only while boost is on.
        holder.wvUntilTime.setCanScrollTouch(boostStatus);

        /***Boost Tem更新*/
        boostTemList.clear();
        // Unsuitable state: hides the temperature row, fixes the value at 60.0° and reports it at
        // once with 0.5 or 1 hour.
        if (unsuitable) {
            holder.llTargetTemContainer.setVisibility(View.GONE);
            boostTemList.add("60.0\u00b0");
            holder.wvTargetTem.setAdapter(new ArrayWheelAdapter<>(boostTemList));
            holder.wvTargetTem.setCurrentItem(0);
            holder.wvTargetTem.setCanScrollTouch(false);
            if (selectBoostContentListener != null) {
                selectBoostContentListener.onSelectBoostContent(has30Minutes ? 0.5f : 1, 60.0);
            }
        } else if (settable) {
            holder.llTargetTemContainer.setVisibility(View.VISIBLE);
            if (boostStatus) {
                boostTemList.addAll(DataFactory.getBoostModeTem());
                // The target is clamped to the zone's range, then mapped to an index; for example,
                // 22.5 gives (22.5 - 5.0) * 2 = 35.
                if (boostTem < selectZone.getTargetTempLower(home)) {
                    boostTem = selectZone.getTargetTempLower(home);
                } else if (boostTem > selectZone.getTargetTempUpper(home)) {
                    boostTem = selectZone.getTargetTempUpper(home);
                }
                holder.wvTargetTem.setCurrentItem((int) ((boostTem - 5.0) * 2));
                if (selectBoostContentListener != null) {
                    selectBoostContentListener.onSelectBoostContent(has30Minutes ? 0.5f : 1, boostTem);
                }
            } else {
                // While boost is off, the wheel shows only the current temperature, or "--" when
                // it is negative.
                String currentTemperatureStr = currentTemperature >= 0 ? (currentTemperature + "\u00b0") : "--";
                boostTemList.add(currentTemperatureStr);
                holder.wvTargetTem.setCurrentItem(0);
            }
            holder.wvTargetTem.setAdapter(new ArrayWheelAdapter<>(boostTemList));
            holder.wvTargetTem.setCanScrollTouch(boostStatus);
        } else {
            // Neither settable nor unsuitable: the row is hidden and boostTemList is left empty.
            holder.llTargetTemContainer.setVisibility(View.GONE);
        }

    }


    /**
     * Looks up the two wheels and the temperature row's container in the given view.
     */
    private class Options1ViewHolder {
        private WheelView wvUntilTime;
        private WheelView wvTargetTem;
        private LinearLayout llTargetTemContainer;

        Options1ViewHolder(View holderView) {
            wvUntilTime = holderView.findViewById(R.id.wv_until_time_for_boost_mode);
            wvTargetTem = holderView.findViewById(R.id.wv_target_tem_for_boost_mode);
            llTargetTemContainer = holderView.findViewById(R.id.ll_temperature_container_for_boost_mode);
        }
    }
}
