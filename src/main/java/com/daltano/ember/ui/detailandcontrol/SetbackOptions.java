/*
 * Binds a single non-cyclic wheel offering whole setback values from 0 to 10 for a zone and
 * reports the chosen value to a SelectSetbackContentListener. The constructor builds the value
 * list. init styles the wheel, attaches the list and selects the zone's current setback. It
 * reports that value at once, then reports each new wheel selection.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltano.ember.R;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.views.pickerview.adapter.ArrayWheelAdapter;
import com.daltano.ember.views.pickerview.lib.WheelView;
import com.daltano.ember.views.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class SetbackOptions {

    private Context context;
    private int mDeviceType;
    private Options1ViewHolder holder;
    private List<String> setbackTempList = new ArrayList<>();
    private SelectSetbackContentListener selectSetbackContentListener;

    SetbackOptions(Context context, View view, Home home) {
        this.context = context;
        this.mDeviceType = home.getDeviceType();
        holder = new Options1ViewHolder(view);

        // Entries are the strings "0" to "10", so an index equals its value.
        for (int setbackTempIndex = 0; setbackTempIndex <= 10; setbackTempIndex++) {
            setbackTempList.add(String.valueOf(setbackTempIndex));
        }
    }


    /**
     * The listener must be non-null here, because it is called directly before the null-checked
     * selection callback is installed.
     */
    public void init(Zone zone,
                     final SelectSetbackContentListener selectSetbackContentListener) {

        this.selectSetbackContentListener = selectSetbackContentListener;

        initWheelView(holder.wvSetbackTemp);

        holder.wvSetbackTemp.setAdapter(new ArrayWheelAdapter<>(setbackTempList));

        float zoneSetbackTemp = (float) zone.getSetbackTemp();
        // The setback is truncated to an int before lookup, so 3.7 becomes "3" at index 3, while a
        // value outside 0 to 10 gives indexOf -1.
        String zoneSetbackTempString = String.valueOf((int) zoneSetbackTemp);
        int zoneSetbackTempIndex = setbackTempList.indexOf(zoneSetbackTempString);

        holder.wvSetbackTemp.setCurrentItem(zoneSetbackTempIndex);
        // The listener starts with the value the wheel shows, so Apply without a turn keeps it.
        selectSetbackContentListener.onSelectSetbackTemp(
                Integer.parseInt(setbackTempList.get(holder.wvSetbackTemp.getCurrentItem())));

        holder.wvSetbackTemp.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                if (SetbackOptions.this.selectSetbackContentListener != null) {

                    // The index picks the string, which is parsed back to its int and widened to
                    // float for the listener.
                    int tem = Integer.parseInt(setbackTempList.get(index));
                    SetbackOptions.this.selectSetbackContentListener.onSelectSetbackTemp(tem);
                }
            }
        });
    }

    /**
     * Shows seven rows with no wrap-around, and uses the centre colour for both centre and outer
     * text.
     */
    private void initWheelView(WheelView wvOptions) {

        int mTextColorOut = context.getResources().getColor(R.color.ac_333333);
        int mTextColorCenter = context.getResources().getColor(R.color.ac_ffffff);

        wvOptions.setGravity(Gravity.CENTER);
        wvOptions.setCyclic(false);
        wvOptions.setCenterTextBold(true);
        wvOptions.setCenterGuide(true);
        wvOptions.setTextSize(17f);
        wvOptions.setItemsVisible(7);
        wvOptions.setLineSpacingMultiplier(1.8f);
        wvOptions.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf"));
        wvOptions.setDividerColor(mTextColorOut);
        wvOptions.setTextColorCenter(mTextColorCenter);
        wvOptions.setTextColorOut(mTextColorCenter);
    }


    private class Options1ViewHolder {
        private WheelView wvSetbackTemp;
        private ConstraintLayout llTargetTemContainer;

        Options1ViewHolder(View view) {
            wvSetbackTemp = (WheelView) view.findViewById(R.id.wv_setback_temp);
            llTargetTemContainer = (ConstraintLayout) view.findViewById(R.id.ll_content_container_for_setback);
        }
    }

    /**
     * Values sent from this class are whole numbers from 0 to 10.
     */
    public interface SelectSetbackContentListener {
        void onSelectSetbackTemp(float setbackTemp);
    }
}
