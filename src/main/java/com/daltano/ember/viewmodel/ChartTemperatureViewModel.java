/*
 * Loads about a year and a half of temperature points for one zone, fills their gaps and publishes
 * them for a chart. loadTempChartData either produces demo points after a delay or posts to the
 * server. A server reply is laid onto a full time grid by handleServiceData, and gaps are filled
 * by addEmptyPointYValue. getRealLineData then trims the leading empty part before tempPointMld is
 * set. The filled line stays in currentLinePoints, which unchanged-zone loads and
 * loadCompareTempChartData reuse, so without an earlier load with isChangedZone true they have
 * nothing to show.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.TempPoint;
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

public class ChartTemperatureViewModel extends BaseViewModel {
    private MutableLiveData<List<TempPoint>> tempPointMld;
    private MutableLiveData<List<List<TempPoint>>> compareTempPointsMld;
    //当前曲线数据
    private List<TempPoint> currentLinePoints = null;
    //整个折线数据,用于模拟数据加载
    private List<TempPoint> totalPoints = null;
    //图表时间跨度（一年半）对应的毫秒值
    private final long TOTAL_TIME = 47304000000L;

    public ChartTemperatureViewModel() {
        this.tempPointMld = new MutableLiveData<>();
        this.compareTempPointsMld = new MutableLiveData<>();
    }

    public MutableLiveData<List<TempPoint>> getTempPointsMld() {
        return tempPointMld;
    }

    public MutableLiveData<List<List<TempPoint>>> getCompareTempPointsMld() {
        return compareTempPointsMld;
    }

    //刷新Demo对应折线数据
    private List<TempPoint> getTotalPoints(boolean isChangedZone) {
        // Outside demo mode this returns totalPoints untouched. In demo mode the list is rebuilt
        // only on the first call or on a zone change, so repeated loads for one zone keep the same
        // demo line.
        if (DemoDataManager.IS_DEMO_MODE && ((totalPoints == null || isChangedZone))) {
            String endTime = DateFormatUtils.boostSdf.format(new Date());
            String startTime = DateFormatUtils.boostSdf.format(new Date(System.currentTimeMillis() - TOTAL_TIME));
            totalPoints = DemoDataManager.getInstance().getZoneTempChartData(startTime, endTime);
        }
        return totalPoints;
    }

    /**
     * 获取对应区域的温度图表数据
     */
    public void loadTempChartData(String zoneId, boolean isChangedZone) {
        if (isChangedZone) {
            //只有加载过新区域数据，才会重新显示动画，并且等待结果
            if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
                return;
            }
            showLoading(Constant.SHOW);
        }
        long currentTime = System.currentTimeMillis();
        //格式化当前时间
        String endTime = DateFormatUtils.boostSdf.format(new Date());
        //格式化一年半之前的时间
        String startTime = DateFormatUtils.boostSdf.format(new Date(currentTime - TOTAL_TIME));
        if (DemoDataManager.IS_DEMO_MODE) {//模拟数据
            // Demo data is delivered through vmHandler after DEMO_DATA_LOADING_TIME for a new
            // zone, or after 68 ms otherwise. It is published as is, without the trimming that
            // getRealLineData does.
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentLinePoints = getTotalPoints(isChangedZone);
                    getTempPointsMld().setValue(currentLinePoints);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, isChangedZone ? DEMO_DATA_LOADING_TIME : 68);
        } else {
            //异步分发结果
            if (isChangedZone) {
                //如果区域改变，需要请求接口
                Map<String, Object> params = new HashMap<>();
                params.put("zoneid", zoneId);
                params.put("startTime", startTime);
                params.put("endTime", endTime);
                HttpRequestManager.postRequest("deviceTem/list", params,
                        new CommonFormatCallBack<List<TempPoint>>(this) {
                            @Override
                            public void onSuccess(List<TempPoint> tempPointList) {
                                super.onSuccess(tempPointList);
                                // A fresh list replaces the cache even when the server sends null,
                                // so a null reply publishes an empty line and leaves
                                // loadCompareTempChartData nothing to use.
                                currentLinePoints = new ArrayList<>();
                                if (tempPointList != null) {
                                    currentLinePoints.addAll(handleServiceData(tempPointList));
                                }
                                getTempPointsMld().setValue(getRealLineData());
                            }
                        });
            } else {
                //如果区域没改变，直接使用上次曲线数据
                vmHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTempPointsMld().setValue(getRealLineData());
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

    /**
     * Skips points up to the first one whose temperature is non-zero and that was not filled in,
     * then returns a new list holding that point and all after it. For example, 0 (filled), 0
     * (filled), 21, 0, 19 gives 21, 0, 19. If no point qualifies, the result is empty.
     */
    private List<TempPoint> getRealLineData() {
        List<TempPoint> realLineData = new ArrayList<>();
        if (currentLinePoints == null) {
            return realLineData;
        }
        int size = currentLinePoints.size();
        for (int i = 0; i < size; i++) {
            TempPoint tempPoint = currentLinePoints.get(i);
            if (tempPoint.getTemperature() != 0 && !tempPoint.isRedeemingPoint()) {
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
    private List<TempPoint> handleServiceData(List<TempPoint> result) {
        // Copies temperature and holiday flag from each server point onto the first grid point
        // with an equal time string. Server points with no matching time are dropped. Grid points
        // with no match keep the factory's value. A null or empty result gives an empty list.
        List<TempPoint> tempPoints = new ArrayList<>();
        if (result != null && !result.isEmpty()) {
            String startTime = DateFormatUtils.boostSdf.format(new Date(System.currentTimeMillis() - TOTAL_TIME));
            String endTime = DateFormatUtils.boostSdf.format(new Date());
            //生成基础数据
            tempPoints = DataFactory.getTempPointChartData(startTime, endTime);
            for (TempPoint servicePoint : result) {
                for (TempPoint tempPoint : tempPoints) {
                    if (tempPoint.getTime().equals(servicePoint.getTime())) {
                        tempPoint.setTemperature(servicePoint.getTemperature());
                        tempPoint.setIsHoliday(servicePoint.getIsHoliday());
                        break;
                    }
                }
            }
        }
        addEmptyPointYValue(tempPoints);
        return tempPoints;
    }

    /**
     * 处理点的Y值空缺数据
     *
     * @param tempPoints 温度数据点集合
     */
    private void addEmptyPointYValue(List<TempPoint> tempPoints) {
        // -300 counts as empty. Leading empty points become 0 and are marked as filled before the
        // backward scan runs, so realEnd is found among the other points. realList starts and ends
        // on a valued point, so every inner gap has a valued neighbour on each side, pointBGIndex
        // is never -1, and findEmptyIndex stops inside the list. An empty list is left unchanged.
        int size = tempPoints.size();
        int realStart = 0;
        int realEnd = size - 1;
        for (int i = 0; i < size; i++) {
            if (tempPoints.get(i).getTemperature() != -300) {
                realStart = i;
                break;
            } else {
                tempPoints.get(i).setTemperature(0);
                tempPoints.get(i).setRedeemingPoint(true);
            }
        }
        for (int i = realEnd; i >= 0; i--) {
            if (tempPoints.get(i).getTemperature() != -300) {
                realEnd = i;
                break;
            }
        }
        List<TempPoint> realList = tempPoints.subList(realStart, realEnd + 1);
        int realSize = realList.size();
        for (int i = 0; i < realSize; i++) {
            //如果找到了空值点
            if (realList.get(i).getTemperature() == -300) {
                findEmptyIndex(realList, i);
                int pointBGIndex = i - 1;
                int pointEDIndex = findIndex;
                int valueBG = realList.get(pointBGIndex).getTemperature();
                int valueED = realList.get(pointEDIndex).getTemperature();
                LogUtil.i("要补偿点的时间范围为：" + realList.get(pointBGIndex).getTime() + "--" + realList.get(pointEDIndex).getTime());
                //要补偿值的每个点的间隔
                float offsetY = ((valueED - valueBG) * 1.0f / (pointEDIndex - pointBGIndex));
                //获取一个偏移结果
                float result = valueBG - pointBGIndex * offsetY;
                // Each filled value equals valueBG + (j - pointBGIndex) * offsetY, cut to int. For
                // example, if index 2 holds 10 and index 5 holds 25, offsetY is 15 / 3 = 5 and
                // result is 10 - 2 * 5 = 0, so index 3 gets 15 and index 4 gets 20.
                for (int j = i; j < findIndex; j++) {
                    TempPoint p = realList.get(j);
                    p.setTemperature((int) (j * offsetY + result));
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
    private void findEmptyIndex(List<TempPoint> realList, int pos) {
        // Recurses once per empty point, so a gap of n points nests n calls deep.
        if (realList.get(pos).getTemperature() == -300) {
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
    public void loadCompareTempChartData(int tempChartCompareDataType) {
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
                List<List<TempPoint>> mls = DataFactory.getMlTempPointData(currentLinePoints, tempChartCompareDataType);
                LogUtil.i("currentTp的长度:" + mls.get(0).size() +
                        "\npreviousTp的长度：" + mls.get(1).size() +
                        "\nlastYearTp的长度：" + mls.get(2).size());
                getCompareTempPointsMld().setValue(mls);
                showLoading(Constant.SUCCESSFUL);
            }
        }, 68);
    }
}
