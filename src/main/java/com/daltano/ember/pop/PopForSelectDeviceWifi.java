/*
 * Shows a centred popup listing access-point Wi-Fi entries in a RecyclerView and reports the
 * tapped entry through the stored listener. initView creates the view holder and an adapter that
 * is built over the deviceWifiList instance. setPopView then replaces that list's contents, sizes
 * the list to the entry count and notifies the adapter. setPopView reads holder, so it needs
 * initView to have run first.
 */
package com.daltano.ember.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForSelectDeviceWifi;
import com.daltano.ember.commom.base.BasePopWindow;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.data.utils.LogUtil;
import com.topband.lib.tsmart.entity.ApWifiInfo;

import java.util.ArrayList;
import java.util.List;

public class PopForSelectDeviceWifi extends BasePopWindow {
    private SelectDeviceViewHolder holder;
    /**
     * The adapter is built over this same list object, so setPopView clears and refills it in
     * place rather than reassigning it; a new list would not be seen by the adapter.
     */
    private List<ApWifiInfo> deviceWifiList = new ArrayList<>();
    private AdapterForSelectDeviceWifi selectDeviceWifiAdapter;
    private OperationPopListener listener;
    public PopForSelectDeviceWifi(Activity context) {
        super(context);
    }

    @Override
    protected void initView(View anchorView) {
        // The holder and adapter are created only once, so later initView calls rebind the same
        // views and the same adapter.
        if (holder==null){
            holder = new SelectDeviceViewHolder(anchorView);
        }

        setAnimStyle(R.style.animation_for_scale_pw);
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setPosition(Gravity.CENTER);
        setOutsideTouchable(false);

        if (selectDeviceWifiAdapter==null){
            selectDeviceWifiAdapter = new AdapterForSelectDeviceWifi(activity,deviceWifiList);
        }
        holder.rvDeviceWifiList.setLayoutManager(new LinearLayoutManager(activity));
        holder.rvDeviceWifiList.setAdapter(selectDeviceWifiAdapter);
        // A tap passes the chosen entry to the listener and then dismisses the popup; with no
        // listener the popup still closes.
        selectDeviceWifiAdapter.setOnRvItemClickListener(new BaseRvAdapter.OnRvItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener!=null){
                    listener.onSure(deviceWifiList.get(position));
                    LogUtil.i("选择了设备！-->"+deviceWifiList.get(position).getSsid());
                }
                dismissPop();
            }
        });
    }

    @Override
    protected void setPopView(OperationPopListener listener, Object... data) {
        // The first non-null listener is kept and later ones are ignored.
        if (this.listener ==null){
            this.listener = listener;
        }
        try {
            // An empty data array throws here and the exception is caught below. A non-List value
            // leaves the current entries unchanged. The cast does not check the element type.
            Object obj = data[0];
            if (obj instanceof List){
                List<ApWifiInfo> newList = (List<ApWifiInfo>) obj;
                deviceWifiList.clear();
                deviceWifiList.addAll(newList);

                ViewGroup.LayoutParams layoutParams = holder.rvDeviceWifiList.getLayoutParams();
                int deviceCount =deviceWifiList.size();
                // Up to five entries, the list is 44dp per row, for example 3 entries gives 132dp
                // and 0 gives 0dp, and no scrollbar is drawn. Beyond five it is fixed at 242dp,
                // which is 5.5 rows, so the list scrolls.
                if (deviceCount<=5){
                    layoutParams.height = DensityUtil.dip2px(activity,44*deviceCount);
                    holder.rvDeviceWifiList.setScrollBarSize(0);
                }else {
                    layoutParams.height = DensityUtil.dip2px(activity,242);
                }
                holder.rvDeviceWifiList.setLayoutParams(layoutParams);
                selectDeviceWifiAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected int getPopLayout() {
        return R.layout.pop_for_select_device_wifi;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private class SelectDeviceViewHolder{
        RecyclerView rvDeviceWifiList;

        public SelectDeviceViewHolder(View view){
            rvDeviceWifiList = view.findViewById(R.id.rv_device_list_for_select_device);
        }
    }
}
