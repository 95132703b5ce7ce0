/*
 * Shows the eco monitor menu for one home and zone, using the zone index and the Home object read
 * from the launching intent in initData. initUi and the clear action both use that Home without a
 * null check, so the intent must carry it. The two chart entries open chart screens with the same
 * zone index. The clear entry asks for confirmation and then asks the view model to clear chart
 * data for the home's gateway. The screen closes once the view model reports a successful clear.
 */
package com.daltano.ember.ui.sidemenu;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.databinding.ActivityForEcoMonitorBinding;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.viewmodel.EcoMonitorViewModel;

public class ActivityForEcoMonitor extends BaseActivity<EcoMonitorViewModel, ActivityForEcoMonitorBinding> {
    private Home home;
    private int selectedZoneIndex = 0;
    private PopForCommonRemind clearDataPop;

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        // Falls back to zone 0 when the extra is absent, so the chart screens then open on the
        // first zone.
        selectedZoneIndex = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", 0);
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        // The confirmation pop-up is built once here and reused on every clear click;
        // setSingleBtn(false) gives it separate cancel and delete buttons.
        clearDataPop = new PopForCommonRemind(this).setTitle(getResources().getString(R.string.rt_text_for_clear_data))
                .setContent(getResources().getString(R.string.rt_text_for_clear_remind))
                .setSingleBtn(false)
                .setCancelText(getResources().getString(R.string.rt_text_for_cancel))
                .setSureText(getResources().getString(R.string.rt_text_for_delete));
    }

    @Override
    protected void initUi() {
        super.initUi();
        // The formatted title embeds the home name, and the same name is passed to FormatUtil with
        // a white colour and size 12, so that part of the title is styled apart from the rest.
        setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.rt_text_for_title, home.getName()),
                getResources().getColor(R.color.ac_ffffff), 12, home.getName()));
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_555555));
    }

    @Override
    protected void subscribeEvents() {
        vm.getClearDataResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The null check avoids unboxing a null Boolean; a false or null result leaves the
                // screen open.
                if (aBoolean != null && aBoolean) finish();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.tvTemperatureChartForEcoMonitor.setOnClickListener(this);
        mBinding.tvUsageChartForEcoMonitor.setOnClickListener(this);
        mBinding.tvClearDataForEcoMonitor.setOnClickListener(this);
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.tvTemperatureChartForEcoMonitor) {
            Intent temperatureIntent = new Intent(this, ActivityForChartTemperature.class);
            // Both chart screens receive the same extra key this screen was opened with, so they
            // start on the zone the user was viewing.
            temperatureIntent.putExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedZoneIndex);
            startActivity(temperatureIntent);
        } else if (v == mBinding.tvUsageChartForEcoMonitor) {
            Intent usageIntent = new Intent(this, ActivityForChartUsedTime.class);
            usageIntent.putExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedZoneIndex);
            startActivity(usageIntent);
        } else if (v == mBinding.tvClearDataForEcoMonitor) {
            clearDataPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... params) {
                    super.onSure(params);
                    // Runs only after the user confirms in the pop-up. The result arrives through
                    // the clear-data observer in subscribeEvents, which closes the screen on
                    // success.
                    vm.clearChartLineData(home.getGatewayid());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_eco_monitor;
    }
}
