/*
 * Shows a zone's temperature history as a line chart, either as one line for the selected zone or
 * as several compared lines for a day, week or month range. initData resolves the zone list and
 * selected zone, then asks the view model to load data; initUi and initializeChart read
 * selectedZone, so that resolution must come first. Both LiveData observers hand their lists to
 * updateChartData, which builds datasets, holiday ranges and month lines, sets zoom limits,
 * scrolls to the last point and posts a delayed task. That task fills in the title's visible date
 * range and the zone and paging buttons. The seekbars, zone arrows and paging buttons change
 * shared fields such as isSingleLineData, selectedDateType and selectedZoneIndex before reloading
 * or moving the view.
 */
package com.daltano.ember.ui.sidemenu;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.imllistener.CommonSeekBarChangeListener;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.data.entity.TempPoint;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.databinding.ActivityForChartTemperatureBinding;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.view.chart.ChartGestureListener;
import com.daltano.ember.view.chart.TempXAxisValueFormatter;
import com.daltano.ember.viewmodel.ChartTemperatureViewModel;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.customentry.EphTemp;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史温度数据图表展示页面
 */
public class ActivityForChartTemperature extends BaseActivity<ChartTemperatureViewModel, ActivityForChartTemperatureBinding> {
    /**
     * Created on the first updateVisibleTime call and reused, so each delayed post runs with the
     * most recently set right-limit flag; onDestroy drops the reference.
     */
    private RefreshInfoRunnable refreshInfoRunnable;//刷新图表可见时间段
    private TempXAxisValueFormatter xValueFormatter;//X轴数据格式化接口实现类

    private final float useHourLabelPointNum = 18.0F;//可见点数不超过该值时X轴使用小时标签
    private final float ONE_DAY_POINT_NUM = 6.0F;//一天的温度数据点个数
    private final float ONE_WEEK_POINT_NUM = 42.0F;//一周的温度数据点个数
    /**
     * Used as the month paging step and month zoom target. Single-line data resets it to 180,
     * while compare data sets it to the first line's size, so it follows whichever observer fired
     * last.
     */
    private float oneMonthPointNum = 180.0F;//一月的温度数据点个数
    private int selectedZoneIndex;//图表显示区域Zone下标
    /**
     * Written only by clearEmptyPoint; setVisibleTime reads it as the start point when the
     * leftmost visible point has no time.
     */
    private int firstPointIndex = 0;//图表第一个有值的点对应图表数据列表中的下标
    /**
     * Output slot of findHolidayIndex, read right after each call by getAllHolidayPeriods.
     */
    private int lastHolidayPointIndex = -1;//查找连续假日点的最后一个点下标
    private boolean lastUseHourLabelsStatus = false;//上一次X轴是否使用小时标签
    private boolean isSingleLineData = true;//标记当前是单数据还是比较数据
    private int selectedDateType = 0;//selectedDateType ->0:one day,1:one week,2:one month
    private Zone selectedZone;//当前Zone
    /**
     * Reference line for the visible time range and the next-page check; with compare data it is
     * the first of the lists.
     */
    private List<TempPoint> firstLineData = new ArrayList<>();//图表第一根数据
    /**
     * Filled once in initZoneInfo; selectedZoneIndex indexes into it when the zone arrows switch
     * zones.
     */
    private List<Zone> hasLineDataZoneList = new ArrayList<>();//可切换的Zone列表
    //图表线颜色
    private final int[] colors = new int[]{
            Color.parseColor("#a447a8"),
            Color.parseColor("#57aebc"),
            Color.parseColor("#555555")
    };


    @Override
    protected void initData() {
        super.initData();
        setToolBarShow(false);
        final Intent intent = getIntent();
        // initZoneInfo replaces this with 0 when it is not below the zone count.
        selectedZoneIndex = intent.getIntExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", 0);//用户点击时Zone在图表中的位置
        initZoneInfo();//初始化Zone数据信息
        xValueFormatter = new TempXAxisValueFormatter();
        // true requests a loading dialog for the first load; resetChartData passes the flag only
        // to the single-line load.
        resetChartData(true);//初始化完毕之后加载图表数据
    }

    /**
     * 初始化Zone数据信息
     */
    private void initZoneInfo() {
        List<Zone> zones;
        //有分组时取分组下的Zone，否则取全部Zone
        if(IntentListDataManager.getInstance().getCurrentGroupEntity() != null){
            zones = IntentListDataManager.getInstance().getGroupZoneList();
        }else {
            zones = IntentListDataManager.getInstance().getZoneList();
        }

        // Zones are copied one by one into hasLineDataZoneList, so later group changes in the
        // manager do not alter the switchable list.
        final int length = zones.size();
        for (int index = 0; index < length; index++) {
            final Zone zone = zones.get(index);
            hasLineDataZoneList.add(zone);
        }

        // Example: index 5 with 3 zones falls back to 0.
        selectedZoneIndex = (selectedZoneIndex >= length ? 0 : selectedZoneIndex);
        selectedZone = zones.get(selectedZoneIndex);
    }

    @Override
    protected void initUi() {
        super.initUi();
        mBinding.vStatusBarPlaceHolderForChartTemp.getLayoutParams().height = AppUtils.getStatusHeight(this);
        // Until data arrives the title shows the zone name over a "--" line; the text after the
        // name is passed with a color and size 12 to be styled apart.
        String region = selectedZone.getName() + "\n--";//初始化时显示默认区域标题
        mBinding.tvTitleForChartTemp.setText(FormatUtil.changeTextSizeAndColor(region, getResources().getColor(R.color.ac_555555), 12,
                region.substring(selectedZone.getName().length())));
        // Also sets the Y range from selectedZone, which is why initZoneInfo must already have
        // run.
        initializeChart();//图表加载默认数据

        mBinding.ivCurrentDataIconForChartTemp.setSelected(true);//默认使用单数据
        mBinding.ivCompareDataIconForChartTemp.setSelected(false);
        mBinding.tvOneDayDataForChartTemp.setSelected(true);//默认日图表
        mBinding.tvOneDayDataForChartTemp.getPaint().setFakeBoldText(true);
        mBinding.vDivider1ForChartTemp.setVisibility(View.INVISIBLE);
        // Both paging buttons start disabled; the observers and setVisibleTime enable them once
        // data and the viewport are known.
        mBinding.tvPreviousBtnForChartTemp.setEnabled(false);
        mBinding.tvNextBtnForChartTemp.setEnabled(false);

        //只有一个Zone时不需要切换数据
        if(hasLineDataZoneList.size() <= 1){
            mBinding.ivPreviousZoneForChartTemp.setVisibility(View.GONE);
            mBinding.ivNextZoneForChartTemp.setVisibility(View.GONE);
        }
    }


    @Override
    protected void subscribeEvents() {
        //绘制单数据图表
        vm.getTempPointsMld().observe(this, new Observer<List<TempPoint>>() {
            @Override
            public void onChanged(List<TempPoint> tempPoints) {
                // Wraps the single list so updateChartData treats one-line and compare data the
                // same way.
                List<List<TempPoint>> listData = new ArrayList<>();
                listData.add(tempPoints);
                //保存第一条线的数据，用于计算可见时间段
                firstLineData = tempPoints;

                //设置当前选中Zone对应的左右按钮是否可点击
                final int zoneLength = hasLineDataZoneList.size();
                // Arrows are enabled only where a neighbouring zone exists in hasLineDataZoneList.
                mBinding.ivPreviousZoneForChartTemp.setEnabled(selectedZoneIndex > 0);
                mBinding.ivNextZoneForChartTemp.setEnabled(selectedZoneIndex < zoneLength - 1);

                // With six points or fewer (one day) there is nothing earlier to page to.
                mBinding.tvPreviousBtnForChartTemp.setEnabled(listData.size() > 0 && listData.get(0).size() > 6);//数据多于6个点时可向前翻页
                mBinding.tvCurrentRemindForChartTemp.setVisibility(View.GONE);
                mBinding.tvPreviousRemindForChartTemp.setVisibility(View.GONE);
                mBinding.tvLastYearRemindForChartTemp.setVisibility(View.GONE);
                mBinding.tvPreviousBtnForChartTemp.setVisibility(tempPoints.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                mBinding.tvNextBtnForChartTemp.setVisibility(tempPoints.isEmpty() ? View.INVISIBLE : View.VISIBLE);

                // Both seekbars are locked while the list is empty, so the mode cannot change with
                // nothing plotted.
                mBinding.sbSwitchoverDateForChartTemp.setEnabled(!tempPoints.isEmpty());
                mBinding.sbSwitchoverCompareForChartTemp.setEnabled(!tempPoints.isEmpty());

                // 30 days of 6 points each gives 180.
                oneMonthPointNum = 30 * 6;
                updateChartData(listData);
            }
        });

        //绘制比较数据图表
        vm.getCompareTempPointsMld().observe(this, new Observer<List<List<TempPoint>>>() {
            @Override
            public void onChanged(List<List<TempPoint>> listData) {
                //保存第一条线的数据，用于计算可见时间段
                firstLineData = listData.get(0);

                // Compare-mode reminders are shown here and hidden again by the single-line
                // observer.
                mBinding.tvCurrentRemindForChartTemp.setVisibility(View.VISIBLE);
                mBinding.tvPreviousRemindForChartTemp.setVisibility(View.VISIBLE);
                mBinding.tvLastYearRemindForChartTemp.setVisibility(View.VISIBLE);

                // In compare mode the month step equals one compared line's length, e.g. 168
                // points gives 168.
                oneMonthPointNum = listData.get(0).size();
                updateChartData(listData);
            }
        });
    }

    @Override
    protected void initListener() {
        //图表手势监听
        mBinding.lcContentForChartTemp.setOnChartGestureListener(new ChartGestureListener() {
            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Gestures pass false because only updateChartData marks the right limit; the
                // next-button state is computed from the viewport instead.
                updateVisibleTime(false);//图表手势操作结束后刷新时间段和前移、后退按钮的状态
            }

            @Override//图表放大、缩小时刷新X轴标签使用时标签还是日标签的标识位
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                // The visible count is truncated, e.g. lowest 10.4 and highest 30.9 give 21.5, so
                // 21 labels and, being above 18, day labels.
                final int labelCount = (int) getVisiblePointsNum();
                mBinding.lcContentForChartTemp.getXAxis().setLabelCount(labelCount, false);
                final boolean useHourLabels = (labelCount <= useHourLabelPointNum);
                // The formatter and a redraw are touched only when the hour/day choice flips;
                // lastUseHourLabelsStatus remembers the last choice.
                if (xValueFormatter != null && lastUseHourLabelsStatus != useHourLabels) {
                    xValueFormatter.setLabelUseHour(useHourLabels);
                    mBinding.lcContentForChartTemp.invalidate();
                    lastUseHourLabelsStatus = useHourLabels;
                }

                //更新下一页按钮状态
                final int maxCount = firstLineData.size();
                final float maxVisibleCount = mBinding.lcContentForChartTemp.getHighestVisibleX();
                // Next is enabled while the highest visible X is at least 0.1 below the last
                // index: with 42 points, highest 41 gives 0 (disabled) and highest 35 gives 6
                // (enabled).
                mBinding.tvNextBtnForChartTemp.setEnabled((maxCount - maxVisibleCount - 1) >= 0.1);
            }
        });

        //返回上一页按钮
        mBinding.ivGoBackIconForChartTemp.setOnClickListener(this);
        //Zone切换按钮
        mBinding.ivPreviousZoneForChartTemp.setOnClickListener(this);
        mBinding.ivNextZoneForChartTemp.setOnClickListener(this);
        //数据前后页移动按钮
        mBinding.tvPreviousBtnForChartTemp.setOnClickListener(this);
        mBinding.tvNextBtnForChartTemp.setOnClickListener(this);
        //单数据 - 比较数据切换滑动Seekbar 0->单数据 1->比较数据
        mBinding.sbSwitchoverCompareForChartTemp.setOnSeekBarChangeListener(new CommonSeekBarChangeListener(){
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                // Progress 0 means single data, anything else compare; a release that leaves the
                // mode unchanged skips the reload.
                if (isSingleLineData == (seekBar.getProgress() == 0)) {
                    return;
                }

                isSingleLineData = seekBar.getProgress() == 0;
                // The view is reset first so drag and zoom are already set for the new mode when
                // data arrives.
                resetLineTypeView();
                resetChartData(false);
            }
        });

        //日周月 - 切换滑动Seekbar
        mBinding.sbSwitchoverDateForChartTemp.setOnSeekBarChangeListener(new CommonSeekBarChangeListener(){
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                // Skips the reload when the released position equals the current date type.
                if (selectedDateType == seekBar.getProgress()) {
                    return;
                }

                // Progress 0 is day, 1 week, 2 month, matching the switch cases in updateChartData
                // and clickResponse.
                selectedDateType = seekBar.getProgress();
                resetDateTypeView();
                resetChartData(false);
            }
        });
    }

    /**
     * 切换单数据-比较数据视图
     */
    private void resetLineTypeView() {
        //视图展示
        if(!isSingleLineData){
            // Compare data is loaded by date type only, without a zone id, so zone switching is
            // hidden.
            mBinding.ivPreviousZoneForChartTemp.setVisibility(View.GONE);
            mBinding.ivNextZoneForChartTemp.setVisibility(View.GONE);
        }else if(hasLineDataZoneList.size() > 1){
            mBinding.ivPreviousZoneForChartTemp.setVisibility(View.VISIBLE);
            mBinding.ivNextZoneForChartTemp.setVisibility(View.VISIBLE);
        }
        mBinding.ivCurrentDataIconForChartTemp.setSelected(isSingleLineData);
        mBinding.ivCompareDataIconForChartTemp.setSelected(!isSingleLineData);
        mBinding.tvPreviousBtnForChartTemp.setVisibility(isSingleLineData ? View.VISIBLE : View.INVISIBLE);
        mBinding.tvNextBtnForChartTemp.setVisibility(isSingleLineData ? View.VISIBLE : View.INVISIBLE);
        // Dragging and zooming are off for compare data, matching the fixed 1x zoom set in
        // updateChartData.
        mBinding.lcContentForChartTemp.setDragEnabled(isSingleLineData);
        mBinding.lcContentForChartTemp.setScaleEnabled(isSingleLineData);
    }

    /**
     * 切换日周月视图
     */
    private void resetDateTypeView(){
        //视图展示
        mBinding.tvOneDayDataForChartTemp.setSelected((selectedDateType == 0));
        mBinding.tvOneDayDataForChartTemp.getPaint().setFakeBoldText((selectedDateType == 0));
        // Divider 1 is shown only for month and divider 2 only for day, i.e. only between the two
        // unselected tabs.
        mBinding.vDivider1ForChartTemp.setVisibility((selectedDateType == 0 || selectedDateType == 1 ? View.INVISIBLE : View.VISIBLE));
        mBinding.tvOneWeekDataForChartTemp.setSelected((selectedDateType == 1));
        mBinding.tvOneWeekDataForChartTemp.getPaint().setFakeBoldText((selectedDateType == 1));
        mBinding.vDivider2ForChartTemp.setVisibility((selectedDateType == 1 || selectedDateType == 2 ? View.INVISIBLE : View.VISIBLE));
        mBinding.tvOneMonthDataForChartTemp.setSelected((selectedDateType == 2));
        mBinding.tvOneMonthDataForChartTemp.getPaint().setFakeBoldText((selectedDateType == 2));
    }

    /**
     * 重新加载Chart数据
     */
    private void resetChartData(boolean isShowDialog) {
        // Single data loads by the selected zone's id; compare data loads by date type alone.
        if (isSingleLineData) {
            vm.loadTempChartData(selectedZone.getZoneid(), isShowDialog);
        } else {
            vm.loadCompareTempChartData(selectedDateType);
        }
    }

    /**
     * 获取图表当前屏幕可视化温度数据点个数
     * @return 当前屏幕可视化温度数据点个数
     */
    private float getVisiblePointsNum() {
        float minVisibleCount = mBinding.lcContentForChartTemp.getLowestVisibleX();
        float maxVisibleCount = mBinding.lcContentForChartTemp.getHighestVisibleX();
        // X values are point indexes and both ends count, so a view from 0 to 5 holds 6 points.
        return (maxVisibleCount - minVisibleCount + 1);
    }

    /**
     * 异步更新温度数据时间段
     *
     * @param isRightLimit 移动时间线是否达到右极限
     */
    private void updateVisibleTime(boolean isRightLimit) {
        if (null == refreshInfoRunnable) {
            refreshInfoRunnable = new RefreshInfoRunnable();
        }

        refreshInfoRunnable.setRightLimit(isRightLimit);
        // The runnable is shared, so a later call also changes the flag that any still-pending
        // post will read when it runs.
        mHandler.postDelayed(refreshInfoRunnable, 369);
    }

    /**
     * 线程更新温度数据时间段
     * @param isRightLimit 移动时间线是否达到右极限
     */
    private void setVisibleTime(boolean isRightLimit){
        //显示当前区域 + 起始温度-结束温度时间标题
        int startIndex = (int) mBinding.lcContentForChartTemp.getLowestVisibleX();
        // Rounds the lowest visible X up so a partly visible first point is skipped: 2.3 becomes
        // 3, 2.0 stays 2.
        if ((mBinding.lcContentForChartTemp.getLowestVisibleX() - startIndex) > 0) {
            startIndex += 1;
        }
        TempPoint startPoint = firstLineData.get(startIndex);
        float lowPosition = mBinding.lcContentForChartTemp.getHighestVisibleX();
        // Padded or missing leading points have no time; the scan finds the first timed point, and
        // the end index is raised to at least that point.
        if (TextUtils.isEmpty(startPoint.getTime())) {
            //去除第一个无效数据
            clearEmptyPoint(startIndex);
            startPoint = firstLineData.get(firstPointIndex);
            lowPosition = lowPosition < firstPointIndex ? firstPointIndex : lowPosition;
        }
        // The highest visible X is truncated, e.g. 41.7 selects point 41.
        TempPoint endPoint = firstLineData.get((int) lowPosition);

        //时间格式转义
        String startPointShowTime = startPoint.getTime().substring(0, "yyyy-MM-dd".length());
        String[] startDateTime = startPointShowTime.split("-");
        startPointShowTime = startDateTime[2] + "/" + startDateTime[1] + "/" + startDateTime[0];
        String endPointShowTime = endPoint.getTime().substring(0, "yyyy-MM-dd".length());
        String[] endDateTime = endPointShowTime.split("-");
        endPointShowTime = endDateTime[2] + "/" + endDateTime[1] + "/" + endDateTime[0];

        // The second title line now shows the visible range instead of "--".
        final String region = selectedZone.getName() + "\n" + startPointShowTime + " - " + endPointShowTime;//区域名称 + 可见时间段标题
        mBinding.tvTitleForChartTemp.setText(FormatUtil.changeTextSizeAndColor(region, getResources().getColor(R.color.ac_555555), 12,
                region.substring(selectedZone.getName().length())));


        //判断按钮是否可点击
        //移动Zone
        final int zoneLength = hasLineDataZoneList.size();
        mBinding.ivPreviousZoneForChartTemp.setEnabled(selectedZoneIndex > 0);
        mBinding.ivNextZoneForChartTemp.setEnabled(selectedZoneIndex < zoneLength - 1);
        //移动时间线
        final float maxVisibleCount = mBinding.lcContentForChartTemp.getHighestVisibleX();
        // Only updateChartData passes true, right after scrolling to the last point.
        if(isRightLimit){
            mBinding.tvNextBtnForChartTemp.setEnabled(false);
        }else {
            final int maxCount = firstLineData.size();
            mBinding.tvNextBtnForChartTemp.setEnabled((maxCount - maxVisibleCount - 1) >= 0.1);
        }
        final float minVisibleCount = mBinding.lcContentForChartTemp.getLowestVisibleX();
        // Previous is enabled once the left edge is at least 0.1 past the first index.
        mBinding.tvPreviousBtnForChartTemp.setEnabled(minVisibleCount >= 0.1);
    }

    /**
     * 跳过没有数据的起始点
     * @param startIndex 开始查找的下标
     */
    private void clearEmptyPoint(int startIndex){
        // Recursive forward scan that stops at the first point with a non-empty time and records
        // its index in firstPointIndex.
        final String tempTime = firstLineData.get(startIndex).getTime();
        if (TextUtils.isEmpty(tempTime)) {
            //去除第一个无效数据
            clearEmptyPoint(startIndex + 1);
        }else {
            firstPointIndex = startIndex;
        }
    }

    /**
     * 获取显示数据中包含的所有假日数据
     * @param dataSet 需要查询数据
     * @return 所有假日范围数据下标 [startIndex,endIndex]
     */
    private List<List<Integer>> getAllHolidayPeriods(ILineDataSet dataSet){
        // Example: entries 3 to 5 are holidays and 6 is not; findHolidayIndex from 3 stops at 6,
        // giving [3, 6].
        final int lineDataCount = dataSet.getEntryCount();
        List<List<Integer>> indexes = new ArrayList<>();
        for (int i = 0; i < lineDataCount; i++) {
            Entry entry = dataSet.getEntryForIndex(i);
            final EphTemp ephTemp = (EphTemp) entry.getData();
            if (ephTemp.isHoliday()) {
                findHolidayIndex(dataSet, i);
                List<Integer> item = new ArrayList<>();
                item.add(i);
                item.add(lastHolidayPointIndex);
                indexes.add(item);
                // Jumps to the run's end index, which is the first non-holiday point, so the
                // loop's i++ resumes just after it.
                i = lastHolidayPointIndex;
            }
        }

        return indexes;
    }

    /**
     * 递归查询连续假日点的结束下标
     *
     * @param lineDataSet               查询数据
     * @param startHolidayPointIndex 开始查询下标
     */
    private void findHolidayIndex(ILineDataSet lineDataSet, int startHolidayPointIndex) {
        // A run reaching the end of the data ends at the last entry index instead.
        if (startHolidayPointIndex >= lineDataSet.getEntryCount()) {
            lastHolidayPointIndex = lineDataSet.getEntryCount() - 1;
            return;
        }
        Entry entry = lineDataSet.getEntryForIndex(startHolidayPointIndex);
        final EphTemp ephTemp = (EphTemp) entry.getData();
        if (ephTemp.isHoliday()) {
            findHolidayIndex(lineDataSet, (startHolidayPointIndex + 1));
        } else {
            lastHolidayPointIndex = startHolidayPointIndex;
        }
    }

    /**
     * 初始化Chart
     */
    private void initializeChart() {
        // no description text
        mBinding.lcContentForChartTemp.getDescription().setEnabled(false);
        //不绘制外边框，绘制背景
        mBinding.lcContentForChartTemp.setDrawBorders(false);
        mBinding.lcContentForChartTemp.setDrawGridBackground(true);
        mBinding.lcContentForChartTemp.setGridBackgroundColor(getResources().getColor(R.color.ac_fafafa));
        //拖动减速
        mBinding.lcContentForChartTemp.setDragDecelerationEnabled(true);
        mBinding.lcContentForChartTemp.setDragDecelerationFrictionCoef(0.3f);
        //设置偏移
        mBinding.lcContentForChartTemp.setExtraBottomOffset(DensityUtil.dip2px(this, 3));

        //设置x轴
        XAxis xAxis = mBinding.lcContentForChartTemp.getXAxis();
        //设置x轴格式化接口
        xAxis.setValueFormatter(xValueFormatter);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.ac_00ffffff));
        //设置刻度字体属性
        xAxis.setTextSize(10);
        xAxis.setTextColor(getResources().getColor(R.color.ac_808080));
        //设置标签字体属性
        xAxis.setSlTextSize(12f);
        xAxis.setSlTextColor(getResources().getColor(R.color.ac_333333));

        //设置右y轴
        mBinding.lcContentForChartTemp.getAxisRight().setEnabled(false);

        //设置左y轴
        YAxis leftAxis = mBinding.lcContentForChartTemp.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setLabelCount(7, false);
        // Hot-water zones use a 20 to 80 range, others 12 to 26; updateChartData sets it again
        // because the zone can change.
        leftAxis.setAxisMinimum(selectedZone.isIshotwater() ? 20.0F : 12.0F);
        leftAxis.setAxisMaximum(selectedZone.isIshotwater() ? 80.0F : 26.0F);
        leftAxis.setTextSize(10);
        leftAxis.setTextColor(getResources().getColor(R.color.ac_808080));
        leftAxis.setLabelXOffset(-10);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.ac_00ffffff));
        //显示网格线
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.ac_ededed));

        mBinding.lcContentForChartTemp.setTouchEnabled(true);
        // 设置是否可以拖拽以及放大缩小
        mBinding.lcContentForChartTemp.setDragEnabled(true);
        mBinding.lcContentForChartTemp.setScaleEnabled(true);
        //设置是否x轴y轴分别缩放
        mBinding.lcContentForChartTemp.setPinchZoom(false);
        mBinding.lcContentForChartTemp.setScaleXEnabled(true);
        // Only horizontal zoom is allowed; the Y range stays fixed.
        mBinding.lcContentForChartTemp.setScaleYEnabled(false);

        Legend l = mBinding.lcContentForChartTemp.getLegend();
        l.setEnabled(false);

        // The empty list returns at updateChartData's guard, so nothing is drawn until an observer
        // delivers data.
        updateChartData(new ArrayList<>());
    }

    /**
     * 更新图表数据
     */
    private void updateChartData(List<List<TempPoint>> listData) {
        // A null or empty outer list, or a null first line, leaves the current chart untouched.
        if (null == listData || listData.isEmpty() || null == listData.get(0)) {
            return;
        }
        // Clearing happens before the empty-line check, so an empty result also removes the
        // previous zone's chart.
        mBinding.lcContentForChartTemp.clear();//清空图表
        if (listData.get(0).isEmpty()) {
            String region = selectedZone.getName() + "\n--";//无数据时显示默认区域标题
            mBinding.tvTitleForChartTemp.setText(FormatUtil.changeTextSizeAndColor(region, getResources().getColor(R.color.ac_555555), 12,
                    region.substring(selectedZone.getName().length())));
            return ;
        }
        //去除掉额外画线
        mBinding.lcContentForChartTemp.getXAxis().removeAllLimitLines();
        //当前数据中温度数据列表个数
        final int lineCount = listData.size();
        //温度数据至少需要6个点
        int pointNum = listData.get(0).size();
        // Example: 4 points means 2 blank TempPoints are inserted at the front of every list, so
        // real data sits at x 2 to 5; the lists are changed in place.
        final boolean isNeedDrawMaxLabel = pointNum < 6;//数据点不足6个时在前面补空点
        if (isNeedDrawMaxLabel) {
            //填充空列表
            for (List<TempPoint> tempPoints : listData) {
                for (int index = 0; index < 6 - pointNum; index++) {
                    tempPoints.add(0, new TempPoint());
                }
            }
            pointNum = 6;
        }
        // The formatter labels the X axis from the first line's points.
        xValueFormatter.setPoints(listData.get(0));

        //根据是否是热水调整Y轴范围
        final YAxis leftAxis = mBinding.lcContentForChartTemp.getAxisLeft();
        leftAxis.setAxisMinimum(selectedZone.isIshotwater() ? 20.0F : 12.0F);
        leftAxis.setAxisMaximum(selectedZone.isIshotwater() ? 80.0F : 26.0F);

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
            List<TempPoint> pointList = listData.get(lineIndex);
            ArrayList<Entry> tempData = new ArrayList<>();
            int xIndex = 0;
            // Every line is read up to the first line's point count.
            for (; xIndex < pointNum; xIndex++) {
                TempPoint tempPoint = pointList.get(xIndex);
                int temp = tempPoint.getTemperature();
                Entry entry = new Entry();
                entry.setX(xIndex);
                //添加额外数据
                EphTemp ephTemp = new EphTemp();
                ephTemp.setHoliday(tempPoint.getIsHoliday() == 1);
                //-300表示没有温度数据，该点不绘制
                if (temp == -300) {
                    entry.setY(0);
                    ephTemp.setNeedDraw(false);
                } else {
                    // Temperatures are in tenths: -215 gives "-21" + "." + "5", i.e. -21.5, and -5
                    // gives "-0.5" because the sign is added separately.
                    String yTemp = (temp < 0 ? "-" : "") + Math.abs(temp / 10) + "." + Math.abs(temp % 10);
                    entry.setY(Float.parseFloat(yTemp));
                }

                //兑换点不绘制值
                if (tempPoint.isRedeemingPoint()) {
                    ephTemp.setNeedValue(false);
                }

                entry.setData(ephTemp);
                tempData.add(entry);
                //添加额外画线，每月月初画线
                String pointTime = tempPoint.getTime();
                // Characters 8 to 16 of a "yyyy-MM-dd HH:mm" time are "dd HH:mm", so the match
                // marks midnight on day 01; only the first line adds these lines.
                if (lineIndex == 0 && !TextUtils.isEmpty(pointTime) && "01 00:00".equals(pointTime.substring(8, 16))) {
                    LimitLine ll = new LimitLine(xIndex);
                    ll.setLabel("");
                    ll.setLineWidth(1.5f);
                    ll.setLineColor(getResources().getColor(R.color.ac_c8c8c8));
                    mBinding.lcContentForChartTemp.getXAxis().addLimitLine(ll);
                }
            }

            LineDataSet set1 = new LineDataSet(tempData, "LineChart-> " + (lineIndex + 1));
            //单条线填充背景色
            set1.setDrawFilled(true);
            // lineIndex is always below lineCount, so the modulo leaves it unchanged and lines
            // take colors in order.
            set1.setFillColor(colors[lineIndex % lineCount]);
            // 255 × 0.2 gives an alpha of 51.
            set1.setFillAlpha((int) (255 * 0.2));

            set1.setLineWidth(1.5f);
            set1.setCircleRadius(2.5f);
            set1.setDrawCircleHole(true);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setColor(colors[lineIndex % lineCount]);
            set1.setValueTextColor(colors[lineIndex % lineCount]);
            //设置是否绘制值
            set1.setDrawValues(false);
            set1.setValueTextSize(8);
            set1.setCircleColor(colors[lineIndex % lineCount]);
            set1.setCircleHoleColor(colors[lineIndex % lineCount]);
            //绘制假日范围背景色分割
            mBinding.lcContentForChartTemp.getRenderer().addHolidayPeriods(lineIndex, getAllHolidayPeriods(set1));
            sets.add(set1);
        }

        // create a data object with the data sets
        LineData data = new LineData(sets);

        mBinding.lcContentForChartTemp.setData(data);
        //设置最大最小缩放倍数
        final ViewPortHandler viewPortHandler = mBinding.lcContentForChartTemp.getViewPortHandler();
        if (isSingleLineData) {
            //根据不同模式设置X轴缩放倍数
            float maxScaleX = 1, minScaleX = 1;
            // Examples: 6 points allow no zoom; 42 points allow 1x to 7x; 360 points allow 2x to
            // 60x, so at most a month and at least a day is on screen.
            if (pointNum <= 6) {//日数据
                maxScaleX = 1;
                minScaleX = 1;
            } else if (pointNum <= oneMonthPointNum) {
                maxScaleX = pointNum / 6f;
            } else {//月以上
                minScaleX = pointNum / oneMonthPointNum;
                maxScaleX = pointNum / 6f;
            }
            LogUtil.i("最大放大倍数为：" + maxScaleX + "\n" + "最小放大倍数为：" + minScaleX);
            viewPortHandler.setMinMaxScaleX(minScaleX, maxScaleX);
            viewPortHandler.setMinMaxScaleY(1, 1);
            // Day labels by default; the day case and short week or month data switch to hour
            // labels.
            xValueFormatter.setLabelUseHour(false);

            //根据日周月设置初始显示比例和标签
            final int visiblePointNum = (int) getVisiblePointsNum();
            switch (selectedDateType) {
                case 1:
                    // The starting zoom is visible points over the week size, e.g. 168 / 42 = 4,
                    // leaving about 42 points on screen.
                    maxScaleX = visiblePointNum / ONE_WEEK_POINT_NUM;
                    if (pointNum >= ONE_WEEK_POINT_NUM) {
                        mBinding.lcContentForChartTemp.getXAxis().setLabelCount((int) ONE_WEEK_POINT_NUM, false);
                    } else {
                        //点数较少时X轴使用小时标签
                        if (pointNum <= useHourLabelPointNum) {
                            xValueFormatter.setLabelUseHour(true);
                        }
                        // With six points or fewer the label count is forced so each point gets a
                        // label.
                        mBinding.lcContentForChartTemp.getXAxis().setLabelCount(pointNum, (pointNum <= 6));
                    }

                    break;
                case 2:
                    maxScaleX = visiblePointNum / oneMonthPointNum;
                    if (pointNum >= oneMonthPointNum) {
                        mBinding.lcContentForChartTemp.getXAxis().setLabelCount((int) oneMonthPointNum, false);
                    } else {
                        //点数较少时X轴使用小时标签
                        if (pointNum <= useHourLabelPointNum) {
                            xValueFormatter.setLabelUseHour(true);
                        }
                        mBinding.lcContentForChartTemp.getXAxis().setLabelCount(pointNum, (pointNum <= 6));
                    }
                    break;
                default:
                    // Day view always uses hour labels and six labels.
                    xValueFormatter.setLabelUseHour(true);
                    mBinding.lcContentForChartTemp.getXAxis().setLabelCount(6, (pointNum <= 6));
                    break;
            }

            // Zoom is applied around the origin; moveViewToX below then sets the horizontal
            // position.
            mBinding.lcContentForChartTemp.zoom(maxScaleX, 1f, 0f, 0f);
        } else {
            viewPortHandler.setMinMaxScaleX(1, 1);
            viewPortHandler.setMinMaxScaleY(1, 1);
            // Compare data shows every point as a label, forced only in day mode, where hour
            // labels are used.
            mBinding.lcContentForChartTemp.getXAxis().setLabelCount(pointNum, (selectedDateType == 0));
            xValueFormatter.setLabelUseHour(selectedDateType == 0);
            //初始化镜头
            mBinding.lcContentForChartTemp.zoom(1f, 1f, 0f, 0f);
        }


        //初始位置移动到最后一个点
        mBinding.lcContentForChartTemp.moveViewToX(pointNum);
        updateVisibleTime(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_chart_temperature;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshInfoRunnable = null;
    }

    /**
     * 切换当前Zone
     */
    private void switchoverZone(){
        // Always reloads with the loading dialog, even when the clamped index did not change.
        selectedZone = hasLineDataZoneList.get(selectedZoneIndex);
        resetChartData(true);
    }


    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.ivGoBackIconForChartTemp) {
            //返回页面
            finish();
        } else if (v == mBinding.ivPreviousZoneForChartTemp) {
            //切换前一个Zone
            if(--selectedZoneIndex <= 0){
                // Example: index 0 goes to -1 and is clamped back to 0.
                selectedZoneIndex = 0;
            }
            switchoverZone();
        } else if (v == mBinding.ivNextZoneForChartTemp) {
            //切换后一个Zone
            final int size = hasLineDataZoneList.size();
            if(++selectedZoneIndex >= size-1){
                // Example: with 3 zones, index 2 goes to 3 and is clamped to 2.
                selectedZoneIndex = size-1;
            }
            switchoverZone();
        } else if (v == mBinding.tvPreviousBtnForChartTemp) {
            //图表数据移动到上一页
            final float startPage = mBinding.lcContentForChartTemp.getLowestVisibleX();
            // Page sizes match the date type: 6 points for a day, 42 for a week, oneMonthPointNum
            // for a month.
            float moveX = startPage - 6;//默认一天一次翻页6个数据
            switch (selectedDateType) {
                case 1:
                    moveX = startPage - ONE_WEEK_POINT_NUM;
                    break;
                case 2:
                    moveX = startPage - oneMonthPointNum;
                    break;
                default:
                    break;
            }

            // Targets within 0.1 of the start, including negative ones, snap to 0.
            moveX = (moveX <= 0.1 ? 0 : moveX);
            mBinding.lcContentForChartTemp.moveViewToX(moveX);
            updateVisibleTime(false);
        } else if (v == mBinding.tvNextBtnForChartTemp) {
            //图表数据移动到下一页
            final float startPage = mBinding.lcContentForChartTemp.getLowestVisibleX();
            float moveX = startPage + 6;//默认一天一次翻页6个数据
            switch (selectedDateType) {
                case 1:
                    moveX = startPage + ONE_WEEK_POINT_NUM;
                    break;
                case 2:
                    moveX = startPage + oneMonthPointNum;
                    break;
                default:
                    break;
            }

            // Moves the left edge forward by one page; the delayed update then recomputes both
            // paging buttons.
            mBinding.lcContentForChartTemp.moveViewToX(moveX);
            updateVisibleTime(false);
        }
    }


    /**
     * 更新温度数据时间段任务
     */
    private class RefreshInfoRunnable implements Runnable {
        /**
         * Set just before each post by updateVisibleTime and read when the task runs.
         */
        private boolean isRightLimit = false;//移动时间线是否达到右极限

        public void setRightLimit(boolean rightLimit) {
            isRightLimit = rightLimit;
        }

        @Override
        public void run() {
            setVisibleTime(isRightLimit);
        }
    }
}
