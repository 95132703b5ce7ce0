/*
 * Loads about a year and a half of heating-time points for one gateway, ending at the previous
 * day, fills their gaps and publishes them for a chart. init must run first: it sets lastDayMills,
 * which bounds both the demo window and the request window, and which is 0 until then.
 * loadUsedTimeChartData decides for itself whether to fetch. It keeps the filled line in
 * currentLinePoints together with currentGatewayId, and later loads and
 * loadCompareUsedTimeChartData reuse them. handleServiceData, addEmptyPointYValue and
 * getRealLineData turn a server reply into the published line, in that order.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.UsedTimePoint;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ChartUsedTimeViewModel extends BaseViewModel {
    private MutableLiveData<List<UsedTimePoint>> usedTimePointMld;
    private MutableLiveData<List<List<UsedTimePoint>>> compareUsedTimePointsMld;
    //当前加热时间曲线数据
    private List<UsedTimePoint> currentLinePoints = null;
    //当前曲线数据所属的网关
    private String currentGatewayId = null;
    //整个折线数据,用于模拟数据加载
    private List<UsedTimePoint> totalTimePoints = null;
    //最后一天的毫秒值
    private long lastDayMills = 0;
    //图表时间跨度（一年半）对应的毫秒值
    private final long TOTAL_TIME = 47304000000L;

    public ChartUsedTimeViewModel() {
        this.usedTimePointMld = new MutableLiveData<>();
        this.compareUsedTimePointsMld = new MutableLiveData<>();
    }

    public MutableLiveData<List<UsedTimePoint>> getUsedTimePointMld() {
        return usedTimePointMld;
    }

    public MutableLiveData<List<List<UsedTimePoint>>> getCompareUsedTimePointsMld() {
        return compareUsedTimePointsMld;
    }

    public void init() {
        //获取当前近一天时间的毫秒时间，首先格式化到分钟，然后解析成规定格式
        String reFormatForMinute = DateFormatUtils.boostSdf.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000));
        //然后格式化到日，重新拼接
        String tempDetailDate = reFormatForMinute.substring(0, 10) + " 23:59";
        lastDayMills = DateFormatUtils.getBoostMillisFromFormatDate(tempDetailDate);
    }

    //刷新Demo对应折线数据
    private List<UsedTimePoint> getTotalPoints() {
        // Built only once per view model and never rebuilt, so a different gatewayId still gets
        // the same demo line.
        if (totalTimePoints == null) {
            String endTime = DateFormatUtils.boostSdf.format(new Date(lastDayMills));
            String startTime = DateFormatUtils.boostSdf.format(new Date(lastDayMills - TOTAL_TIME));
            totalTimePoints = DemoDataManager.getInstance().getZoneUsedTimeChartData(startTime, endTime);
        }
        return totalTimePoints;
    }

    /**
     * 获取对应网关的加热时间图表数据
     * @param gatewayId gatewayId
     */
    public void loadUsedTimeChartData(String gatewayId) {
        // Once points are held for this gatewayId, later calls reuse them. Only a null or empty
        // cache, or another gatewayId, checks the network, shows loading and requests data.
        boolean isChangedZone = currentLinePoints == null || currentLinePoints.isEmpty()
                || !Objects.equals(gatewayId, currentGatewayId);
        if (isChangedZone) {
            //只有需要加载新数据时，才会重新显示动画，并且等待结果
            if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
                return;
            }
            showLoading(Constant.SHOW);
        }
        //格式化前一天结束的时间
        String endTime = DateFormatUtils.boostSdf.format(new Date(lastDayMills));
        //格式化一年半之前的时间
        String startTime = DateFormatUtils.boostSdf.format(new Date(lastDayMills - TOTAL_TIME));
        if (DemoDataManager.IS_DEMO_MODE) {//模拟数据
            // The demo path also records gatewayId, so the next call for the same gateway counts
            // as unchanged and uses the 68 ms delay.
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentLinePoints = getTotalPoints();
                    currentGatewayId = gatewayId;
                    getUsedTimePointMld().setValue(currentLinePoints);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, isChangedZone ? DEMO_DATA_LOADING_TIME : 68);
        } else {
            if (isChangedZone) {
                //如果还没有曲线数据，需要请求接口
                Map<String, Object> params = new HashMap<>();
                params.put("gatewayId", gatewayId);
                params.put("startTime", startTime);
                params.put("endTime", endTime);
                // The window sent runs from lastDayMills minus TOTAL_TIME to lastDayMills. If the
                // request fails, the cache and currentGatewayId stay as they were, so the next
                // call for this gateway requests again.
                HttpRequestManager.postRequest("deviceTem/heatList", params,
                        new CommonFormatCallBack<List<UsedTimePoint>>(this) {
                            @Override
                            public void onSuccess(List<UsedTimePoint> tempPointList) {
                                super.onSuccess(tempPointList);
                                // A null reply still sets an empty cache, and an empty cache
                                // counts as changed on the next call.
                                currentLinePoints = new ArrayList<>();
                                currentGatewayId = gatewayId;
                                if (tempPointList != null) {
                                    //获取基础数据
                                    currentLinePoints.addAll(handleServiceData(tempPointList));
                                }
                                getUsedTimePointMld().setValue(getRealLineData());
                            }
                        });
            } else {
                //如果已有曲线数据，直接使用上次曲线数据
                vmHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUsedTimePointMld().setValue(getRealLineData());
                    }
                }, 68);
            }
        }
    }

    /**
     * Scratch value shared by two methods: findEmptyIndex writes the index of the next valued
     * point here, and addEmptyPointYValue reads it right after the call.
     */
    private int findIndex = 0;

    //滤除无效点获取真正的有效点
    private List<UsedTimePoint> getRealLineData() {
        // Drops points up to the first one with a non-zero heating time that was not filled in,
        // and returns that point and all after it. There is no null check because both callers run
        // only after currentLinePoints has been set. If no point qualifies, the result is empty.
        List<UsedTimePoint> realLineData = new ArrayList<>();
        int size = currentLinePoints.size();
        for (int i = 0; i < size; i++) {
            UsedTimePoint usedTimePoint = currentLinePoints.get(i);
            if (usedTimePoint.getHeatingTime() != 0 && !usedTimePoint.isRedeemingPoint()) {
                realLineData.addAll(currentLinePoints.subList(i, size));
                break;
            }
        }
        return realLineData;
    }

    /**
     * 处理接口反馈数据
     *
     * @param result result
     */
    private List<UsedTimePoint> handleServiceData(List<UsedTimePoint> result) {
        // Server points are matched to grid points by the first 10 characters of their time.
        // Because the inner loop stops at the first match, several server points sharing that
        // prefix overwrite the same grid point, and the last one wins. Heating time is capped at
        // 24 * 3600 = 86400 seconds, so 90000 becomes 86400. A null or empty result gives an empty
        // list.
        List<UsedTimePoint> usedTimePoints = new ArrayList<>();
        if (result != null && !result.isEmpty()) {
            String startTime = DateFormatUtils.boostSdf.format(new Date(lastDayMills - TOTAL_TIME));
            String endTime = DateFormatUtils.boostSdf.format(new Date(lastDayMills));
            //生成基础数据
            usedTimePoints = DataFactory.getUsedTimePointChartData(startTime, endTime);
            for (UsedTimePoint servicePoint : result) {
                for (UsedTimePoint usedTimePoint : usedTimePoints) {
                    if (usedTimePoint.getTime().substring(0, 10).equals(servicePoint.getTime().substring(0, 10))) {
                        //接口返回的数据是具体到秒，加热时间要小于等于24小时
                        usedTimePoint.setHeatingTime(Math.min(servicePoint.getHeatingTime(), 24 * 3600));
                        usedTimePoint.setIsHoliday(servicePoint.getIsHoliday());
                        break;
                    }
                }
            }
        }
        addEmptyPointYValue(usedTimePoints);
        return usedTimePoints;
    }

    /**
     * 处理点的Y值空缺数据
     *
     * @param usedTimePoints 加热时间数据点集合
     */
    private void addEmptyPointYValue(List<UsedTimePoint> usedTimePoints) {
        // UsedTimePoint.USELESS_TEMP marks an empty point. Leading empty points become 0 and are
        // marked as filled before the backward scan. Every inner gap lies between two valued
        // points and is filled by linear interpolation. An empty list is left unchanged.
        int size = usedTimePoints.size();
        int realStart = 0;
        int realEnd = size - 1;
        for (int i = 0; i < size; i++) {
            if (usedTimePoints.get(i).getHeatingTime() != UsedTimePoint.USELESS_TEMP) {
                realStart = i;
                break;
            } else {
                usedTimePoints.get(i).setHeatingTime(0);
                usedTimePoints.get(i).setRedeemingPoint(true);
            }
        }
        for (int i = realEnd; i >= 0; i--) {
            if (usedTimePoints.get(i).getHeatingTime() != UsedTimePoint.USELESS_TEMP) {
                realEnd = i;
                break;
            }
        }
        List<UsedTimePoint> realList = usedTimePoints.subList(realStart, realEnd + 1);
        int realSize = realList.size();
        for (int i = 0; i < realSize; i++) {
            //如果找到了空值点
            if (realList.get(i).getHeatingTime() == UsedTimePoint.USELESS_TEMP) {
                findEmptyIndex(realList, i);
                int pointBGIndex = i - 1;
                int pointEDIndex = findIndex;
                int valueBG = realList.get(pointBGIndex).getHeatingTime();
                int valueED = realList.get(pointEDIndex).getHeatingTime();
                LogUtil.i("要补偿点的时间范围为：" + realList.get(pointBGIndex).getTime() + "--" + realList.get(pointEDIndex).getTime());
                //要补偿值的每个点的间隔
                float offsetY = ((valueED - valueBG) * 1.0f / (pointEDIndex - pointBGIndex));
                //获取一个偏移结果
                float result = valueBG - pointBGIndex * offsetY;
                // Each filled value equals valueBG + (j - pointBGIndex) * offsetY, cut to int. For
                // example, if index 4 holds 3600 and index 7 holds 7200, offsetY is 3600 / 3 =
                // 1200 and result is 3600 - 4 * 1200 = -1200, so index 5 gets 4800 and index 6
                // gets 6000.
                for (int j = i; j < findIndex; j++) {
                    UsedTimePoint p = realList.get(j);
                    p.setHeatingTime((int) (j * offsetY + result));
                    p.setRedeemingPoint(true);
                }
                //已经求出当前这部分的补偿结果，前面找到的下一个有值的点，在下一次循环中，跳过
                i = findIndex;
            }
        }
    }

    /**
     * 获取当前点之后第一个有值的点索引
     */
    private void findEmptyIndex(List<UsedTimePoint> realList, int pos) {
        // Recurses once per empty point, so a gap of n points nests n calls deep.
        if (realList.get(pos).getHeatingTime() == UsedTimePoint.USELESS_TEMP) {
            findEmptyIndex(realList, pos + 1);
        } else {
            findIndex = pos;
        }
    }

    /**
     * 加载对应的比较图表数据
     *
     * @param tempChartCompareDataType type
     */
    public void loadCompareUsedTimeChartData(int tempChartCompareDataType) {
        // Uses currentLinePoints from an earlier load; with none it only ends loading. The log reads
        // lists 0 to 2, so the factory result must hold at least three.
        vmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // DataFactory receives the whole filled line, including the leading filled points
                // that getRealLineData would trim.
                if (currentLinePoints == null || currentLinePoints.isEmpty()) {
                    showLoading(Constant.SUCCESSFUL);
                    return;
                }
                List<List<UsedTimePoint>> mls = DataFactory.getMlUsedTimePointData(currentLinePoints, tempChartCompareDataType);
                LogUtil.i("currentTp的长度:" + mls.get(0).size() +
                        "\npreviousTp的长度：" + mls.get(1).size() +
                        "\nlastYearTp的长度：" + mls.get(2).size());
                getCompareUsedTimePointsMld().setValue(mls);
                showLoading(Constant.SUCCESSFUL);
            }
        }, 68);
    }
}
