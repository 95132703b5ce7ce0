/*
 * Shows a home's daily heating time as a line chart, either as one draggable and zoomable line or
 * as several fixed comparison lines, for a week, month or three-month window. resetChartData asks
 * the view model to load data. Each observer stores the first line in firstLineData, sets the
 * month and three-month window sizes, and passes the lines to updateChartData. That method pads
 * short data, builds datasets with holiday periods and month-start lines, sets the zoom limits,
 * moves to the newest point, and schedules setVisibleTime. setVisibleTime reads the visible
 * x-range and updates the date-range title, total hours, axis formatter index and paging buttons,
 * with firstLineData as the index basis throughout.
 */
package com.daltano.ember.ui.sidemenu;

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
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.UsedTimePoint;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.databinding.ActivityForChartUsedTimeBinding;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.view.chart.ChartGestureListener;
import com.daltano.ember.view.chart.UsedTimeXAxisValueFormatter;
import com.daltano.ember.viewmodel.ChartUsedTimeViewModel;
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
 * vm, mBinding and mHandler come from BaseActivity through these type parameters; the code below
 * reads and drives them.
 */
public class ActivityForChartUsedTime extends BaseActivity<ChartUsedTimeViewModel, ActivityForChartUsedTimeBinding> {

    /**
     * Read once in initData; the title, the gateway id passed to the loader, and every title
     * rebuild dereference it.
     */
    private Home home;

    /**
     * Window sizes in points for the week, month and three-month views. They are floats so that
     * scale ratios divide without truncation. Only the month and three-month sizes change, set per
     * mode by the observers.
     */
    private float oneWeekPointNum = 7;
    private float oneMonthPointNum = 30;
    private float threeMonthPointNum = 90;
    /**
     * Index of the first point with a non-empty time, written by clearEmptyPoint and used when the
     * visible left edge lands on padding.
     */
    private int firstPointIndex = 0;
    /**
     * Scratch result of findHolidayIndex, read by getAllHolidayPeriods right after each call.
     */
    private int lastHolidayPointIndex = -1;

    private UsedTimeXAxisValueFormatter xValueFormatter;

    /**
     * Created lazily and reused, so every scheduled refresh posts this same instance.
     */
    private RefreshInfoRunnable refreshInfoRunnable;

    /**
     * 是否单条折线的数据
     */
    private boolean isSingleLineData = true;
    /**
     * 0 = week, 1 = month, 2 = three months, matching the date seek bar's progress.
     */
    private int selectedDateType = 0;
    /**
     * Points of the first line. Its indices match chart x positions, so title, total and button
     * logic index into it directly.
     */
    private List<UsedTimePoint> firstLineData = new ArrayList<>();

    /**
     * One fill, line and circle color per line, picked by line index.
     */
    private final int[] colors = new int[]{
            Color.parseColor("#a447a8"),
            Color.parseColor("#57aebc"),
            Color.parseColor("#555555"),
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_chart_used_time;
    }

    @Override
    protected void initData() {
        // Order matters: home must be set before resetChartData reads its gateway id, and
        // xValueFormatter must exist before initializeChart installs it on the x-axis.
        super.initData();
        setToolBarShow(false);
        home = TBMqttManager.getInstance().getOperatedHome();
        vm.init();
        xValueFormatter = new UsedTimeXAxisValueFormatter();
        xValueFormatter.setLineChart(mBinding.lcContentForChartUsedTime);

        // isSingleLineData starts true, so the first load is the single-line one.
        resetChartData();
    }

    @Override
    protected void initUi() {
        super.initUi();

        mBinding.vStatusBarPlaceHolderForChartUsedTime.getLayoutParams().height = AppUtils.getStatusHeight(this);
        //设置标题
        String titleStr = home.getName() + "\n--";
        // The title is the home name plus a placeholder line. Everything after the name is
        // restyled with size 12 and the ac_555555 color, and the placeholder is later replaced by
        // the visible date range.
        mBinding.tvTitleForChartUsedTime.setText(FormatUtil.changeTextSizeAndColor(titleStr, getResources().getColor(R.color.ac_555555), 12, titleStr.substring(home.getName().length())));

        //图表
        initializeChart();

        //初始化选中状态
        mBinding.ivCurrentDataIconForChartUsedTime.setSelected(true);
        mBinding.ivCompareDataIconForChartUsedTime.setSelected(false);
        mBinding.tvOneWeekDataForChartUsedTime.setSelected(true);
        mBinding.tvOneWeekDataForChartUsedTime.getPaint().setFakeBoldText(true);
        mBinding.vDivider1ForChartUsedTime.setVisibility(View.INVISIBLE);

        // The chart starts scrolled to its newest point, so there is nothing further right to page
        // to.
        mBinding.tvNextBtnForChartUsedTime.setEnabled(false);
    }

    @Override
    protected void subscribeEvents() {
        vm.getUsedTimePointMld().observe(this, new Observer<List<UsedTimePoint>>() {
            @Override
            public void onChanged(List<UsedTimePoint> usedTimePoints) {
                List<List<UsedTimePoint>> listList = new ArrayList<>();
                listList.add(usedTimePoints);

                // firstLineData is the same list object passed to updateChartData. Padding that
                // method inserts at the front therefore also appears here, keeping indices aligned
                // with chart x positions.
                firstLineData = usedTimePoints;

                mBinding.tvCurrentRemindForChartUsedTime.setVisibility(View.GONE);
                mBinding.tvPreviousRemindForChartUsedTime.setVisibility(View.GONE);
                mBinding.tvLastYearRemindForChartUsedTime.setVisibility(View.GONE);

                // With no points, updateChartData returns early and the chart keeps whatever it
                // showed. Paging and both mode switches are disabled so nothing acts on the empty
                // list.
                mBinding.tvPreviousBtnForChartUsedTime.setVisibility(usedTimePoints.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                mBinding.tvNextBtnForChartUsedTime.setVisibility(usedTimePoints.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                mBinding.sbSwitchoverDateForChartUsedTime.setEnabled(!usedTimePoints.isEmpty());
                mBinding.sbSwitchoverCompareForChartUsedTime.setEnabled(!usedTimePoints.isEmpty());

                // Single-line mode uses the fixed 30 and 90 windows, restoring them after compare
                // mode overwrote them.
                oneMonthPointNum = 30;
                threeMonthPointNum = 90;

                updateChartData(listList);
            }
        });
        vm.getCompareUsedTimePointsMld().observe(this, new Observer<List<List<UsedTimePoint>>>() {
            @Override
            public void onChanged(List<List<UsedTimePoint>> lists) {

                // Compare data must contain at least one line; the first line becomes the index
                // basis.
                firstLineData = lists.get(0);

                mBinding.tvCurrentRemindForChartUsedTime.setVisibility(View.VISIBLE);
                mBinding.tvPreviousRemindForChartUsedTime.setVisibility(View.VISIBLE);
                mBinding.tvLastYearRemindForChartUsedTime.setVisibility(View.VISIBLE);

                // In compare mode both longer windows equal the line length, so the whole line
                // fits one window.
                oneMonthPointNum = lists.get(0).size();
                threeMonthPointNum = lists.get(0).size();

                updateChartData(lists);
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.lcContentForChartUsedTime.setOnChartGestureListener(new ChartGestureListener() {
            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // false: the view may not be at the right end after a drag or fling, so the next
                // button is decided from the actual range.
                updateVisibleTime(false);
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                // Next stays enabled while more than 0.1 of the x-range lies right of the view.
                // With 30 entries and highest visible x 29: 30 - 29 - 1 = 0, so disabled. At 28
                // the result is 1, so enabled.
                int entryCount = firstLineData.size();
                float visibleRightXPOs = mBinding.lcContentForChartUsedTime.getHighestVisibleX();
                mBinding.tvNextBtnForChartUsedTime.setEnabled((entryCount - visibleRightXPOs - 1) < 0.1 ? false : true);
            }
        });


        mBinding.ivGoBackIconForChartUsedTime.setOnClickListener(this);
        mBinding.tvPreviousBtnForChartUsedTime.setOnClickListener(this);
        mBinding.tvNextBtnForChartUsedTime.setOnClickListener(this);

        //模式切换
        mBinding.sbSwitchoverCompareForChartUsedTime.setOnSeekBarChangeListener(new CommonSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                // Progress 0 means single line. A release that leaves the mode unchanged does
                // nothing, avoiding a reload.
                if (isSingleLineData == (seekBar.getProgress() == 0)) {
                    return;
                }

                isSingleLineData = seekBar.getProgress() == 0;
                resetLineTypeView();
                // The view state is updated before the reload so the chart's drag and scale flags
                // are set when the new data arrives.
                resetChartData();
            }
        });
        //时间类型切换
        mBinding.sbSwitchoverDateForChartUsedTime.setOnSeekBarChangeListener(new CommonSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                // Only a real change of date type triggers a reload.
                if (selectedDateType == seekBar.getProgress()) {
                    return;
                }

                selectedDateType = seekBar.getProgress();
                resetDateTypeView();

                // The single-line load ignores the date type; the new type only affects zoom and
                // labels in updateChartData. Compare loads pass it to the view model.
                resetChartData();
            }
        });
    }

    /**
     * Compare mode hides paging and turns off drag and scale, because updateChartData locks its
     * zoom to 1 there.
     */
    private void resetLineTypeView() {
        mBinding.ivCurrentDataIconForChartUsedTime.setSelected(isSingleLineData);
        mBinding.ivCompareDataIconForChartUsedTime.setSelected(!isSingleLineData);
        mBinding.tvPreviousBtnForChartUsedTime.setVisibility(isSingleLineData ? View.VISIBLE : View.INVISIBLE);
        mBinding.tvNextBtnForChartUsedTime.setVisibility(isSingleLineData ? View.VISIBLE : View.INVISIBLE);
        mBinding.lcContentForChartUsedTime.setDragEnabled(isSingleLineData);
        mBinding.lcContentForChartUsedTime.setScaleEnabled(isSingleLineData);
    }

    private void resetDateTypeView() {
        mBinding.tvOneWeekDataForChartUsedTime.setSelected(selectedDateType == 0);
        mBinding.tvOneWeekDataForChartUsedTime.getPaint().setFakeBoldText(selectedDateType == 0);
        // Divider 1 is hidden when type 0 or 1 is selected, and divider 2 when type 1 or 2 is.
        mBinding.vDivider1ForChartUsedTime.setVisibility((selectedDateType == 0 || selectedDateType == 1) ? View.INVISIBLE : View.VISIBLE);
        mBinding.tvOneMonthDataForChartUsedTime.setSelected(selectedDateType == 1);
        mBinding.tvOneMonthDataForChartUsedTime.getPaint().setFakeBoldText(selectedDateType == 1);
        mBinding.vDivider2ForChartUsedTime.setVisibility((selectedDateType == 1 || selectedDateType == 2) ? View.INVISIBLE : View.VISIBLE);
        mBinding.tvThreeMonthDataForChartUsedTime.setSelected(selectedDateType == 2);
        mBinding.tvThreeMonthDataForChartUsedTime.getPaint().setFakeBoldText(selectedDateType == 2);
    }

    /**
     * 重置图表数据
     */
    private void resetChartData() {
        if (isSingleLineData) {
            vm.loadUsedTimeChartData(home.getGatewayid());
        } else {
            vm.loadCompareUsedTimeChartData(selectedDateType);
        }
    }

    /**
     * 获取现在可视范围内的点的个数
     */
    private float getVisiblePointsNum() {
        // Both edges are counted as points. A range from 0 to 6 gives 6 - 0 + 1 = 7.
        float leftXPos = mBinding.lcContentForChartUsedTime.getLowestVisibleX();
        float rightXPos = mBinding.lcContentForChartUsedTime.getHighestVisibleX();
        return rightXPos - leftXPos + 1;
    }

    /**
     * 稍微延迟后进行
     */
    private void updateVisibleTime(boolean isLastPointEnd) {
        if (null == refreshInfoRunnable) {
            refreshInfoRunnable = new RefreshInfoRunnable();
        }
        // The flag is shared by pending posts. Earlier posts are not removed, so every pending run
        // uses the most recently set flag.
        refreshInfoRunnable.setRightLimit(isLastPointEnd);

        // The delay lets setVisibleTime read the visible range after the preceding move, zoom or
        // gesture has been applied.
        mHandler.postDelayed(refreshInfoRunnable, 369);
    }

    private void setVisibleTime(boolean isLastPointEnd) {
        //获取当前开始和结束的索引
        float visibleMinXPos = mBinding.lcContentForChartUsedTime.getLowestVisibleX();
        // The left edge is rounded up to the first fully visible index: 3.4 gives 4, while 3.0
        // stays 3.
        int firstShowIndex = (int) visibleMinXPos;
        if (visibleMinXPos - firstShowIndex > 0) {
            firstShowIndex++;
        }
        UsedTimePoint first = firstLineData.get(firstShowIndex);

        float visibleMaxXPos = mBinding.lcContentForChartUsedTime.getHighestVisibleX();
        // The right edge is truncated, and rounded up only when it sits just before the final
        // index. With 30 points, 28.6 gives 29, but 20.5 gives 20.
        int lastShowIndex = (int) visibleMaxXPos;
        if (visibleMaxXPos - lastShowIndex > 0 && lastShowIndex == firstLineData.size() - 2) {
            lastShowIndex++;
        }
        UsedTimePoint last = firstLineData.get(lastShowIndex);

        //判断是否在有数据范围内
        if (TextUtils.isEmpty(first.getTime())) {
            clearEmptyPoint(firstShowIndex);
            first = firstLineData.get(firstPointIndex);
            firstShowIndex = firstPointIndex;
        }

        //1.更新标题
        String startTimeStr = first.getTime().substring(0, 10);
        String[] startArr = startTimeStr.split("-");
        String firstDay = startArr[2] + "/" + startArr[1] + "/" + startArr[0];

        String endTimeStr = last.getTime().substring(0, 10);
        String[] endArr = endTimeStr.split("-");
        String lastDay = endArr[2] + "/" + endArr[1] + "/" + endArr[0];

        String titleStr = home.getName() + "\n" + firstDay + " - " + lastDay;
        mBinding.tvTitleForChartUsedTime.setText(FormatUtil.changeTextSizeAndColor(titleStr, getResources().getColor(R.color.ac_555555), 12, titleStr.substring(home.getName().length())));

        //2.更新总加热时间
        int totalTime = 0;
        // Every index up to the last shown index of the title is included. Redeeming
        // points add no time.
        for (int i = firstShowIndex; i <= lastShowIndex; i++) {
            if (firstLineData.get(i).isRedeemingPoint()) {
                continue;
            }
            totalTime += firstLineData.get(i).getHeatingTime();
        }
        // Heating time is in seconds: 5400 becomes 1.5 hours, shown with one decimal.
        float timeInHour = Math.abs(totalTime / (60 * 60f));
        mBinding.tvTotalTimeForChartUsedTime.setText(getResources().getString(R.string.rt_text_for_used_time_total_time, String.format("%.1f", timeInHour)));
        mBinding.tvTotalTimeForChartUsedTime.setVisibility(isSingleLineData ? View.VISIBLE : View.GONE);

        //3.更新刻度
        xValueFormatter.setCurrentIndex(firstShowIndex);
        float currentMaxXPos = mBinding.lcContentForChartUsedTime.getHighestVisibleX();
        // Right after updateChartData the view sits at the newest point, so next is disabled
        // without measuring.
        if (isLastPointEnd) {
            mBinding.tvNextBtnForChartUsedTime.setEnabled(false);
        } else {
            int entryCount = firstLineData.size();
            mBinding.tvNextBtnForChartUsedTime.setEnabled((entryCount - currentMaxXPos - 1) < 0.1 ? false : true);
        }
        float currentLowXPos = mBinding.lcContentForChartUsedTime.getLowestVisibleX();
        // Previous is disabled when the left edge is within 0.1 of x 0.
        mBinding.tvPreviousBtnForChartUsedTime.setEnabled(currentLowXPos < 0.1 ? false : true);

    }

    /**
     * Walks forward one call per empty-time point and records the first index whose time is
     * non-empty.
     */
    private void clearEmptyPoint(int beginIndex) {
        if (TextUtils.isEmpty(firstLineData.get(beginIndex).getTime())) {
            clearEmptyPoint(beginIndex + 1);
        } else {
            firstPointIndex = beginIndex;
        }
    }

    /**
     * Returns [start, end] pairs for each run of holiday entries. end is the first non-holiday
     * index after the run, or the last index if the run reaches the end. For flags F T T F the
     * result is [[1, 3]]. Entry data must be EphTemp, as updateChartData sets it.
     */
    private List<List<Integer>> getAllHolidayPeriods(ILineDataSet lineDataSet) {
        int entryCount = lineDataSet.getEntryCount();
        List<List<Integer>> periodListData = new ArrayList<>();
        for (int i = 0; i < entryCount; i++) {
            EphTemp val = (EphTemp) lineDataSet.getEntryForIndex(i).getData();
            if (!val.isHoliday()) {
                continue;
            }
            findHolidayIndex(lineDataSet, i);
            List<Integer> periodData = new ArrayList<>();
            periodData.add(i);
            periodData.add(lastHolidayPointIndex);
            periodListData.add(periodData);
            // Resumes after end; that entry is not a holiday, so skipping it loses no period.
            i = lastHolidayPointIndex;
        }
        return periodListData;
    }

    /**
     * Recurses while entries are holidays and stops at the first non-holiday or at the end,
     * storing that index.
     */
    private void findHolidayIndex(ILineDataSet lineDataSet, int index) {
        if (index >= lineDataSet.getEntryCount()) {
            lastHolidayPointIndex = lineDataSet.getEntryCount() - 1;
            return;
        }
        EphTemp val = (EphTemp) lineDataSet.getEntryForIndex(index).getData();
        if (val.isHoliday()) {
            findHolidayIndex(lineDataSet, index + 1);
        } else {
            lastHolidayPointIndex = index;
        }
    }

    /**
     * 初始化图表
     */
    private void initializeChart() {
        mBinding.lcContentForChartUsedTime.getDescription().setEnabled(false);
        mBinding.lcContentForChartUsedTime.setDrawBorders(false);
        mBinding.lcContentForChartUsedTime.setDrawGridBackground(true);
        mBinding.lcContentForChartUsedTime.setGridBackgroundColor(getResources().getColor(R.color.ac_fafafa));
        mBinding.lcContentForChartUsedTime.setDragDecelerationEnabled(true);
        mBinding.lcContentForChartUsedTime.setDragDecelerationFrictionCoef(0.3f);
        // The extra bottom offset is given in dp and converted to pixels.
        mBinding.lcContentForChartUsedTime.setExtraBottomOffset(DensityUtil.dip2px(this, 3));

        //X轴
        XAxis xAxis = mBinding.lcContentForChartUsedTime.getXAxis();
        xAxis.setValueFormatter(xValueFormatter);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.ac_00ffffff));
        xAxis.setTextSize(10);
        xAxis.setTextColor(getResources().getColor(R.color.ac_808080));
        xAxis.setSlTextSize(12);
        xAxis.setSlTextColor(getResources().getColor(R.color.ac_333333));

        //Y轴
        //right
        YAxis rightAxis = mBinding.lcContentForChartUsedTime.getAxisRight();
        rightAxis.setEnabled(false);
        //left
        YAxis leftAxis = mBinding.lcContentForChartUsedTime.getAxisLeft();
        leftAxis.setEnabled(true);
        // Seven left-axis labels, not forced, so the library may adjust spacing.
        leftAxis.setLabelCount(7, false);
        // The minimum is 0 because padding entries are drawn at y 0.
        leftAxis.setAxisMinimum(0);
        leftAxis.setTextSize(10);
        leftAxis.setTextColor(getResources().getColor(R.color.ac_808080));
        leftAxis.setLabelXOffset(-10);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.ac_00ffffff));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.ac_ededed));

        //是否触摸
        mBinding.lcContentForChartUsedTime.setTouchEnabled(true);
        //是否可拖动
        mBinding.lcContentForChartUsedTime.setDragEnabled(true);
        //是否可缩放
        mBinding.lcContentForChartUsedTime.setScaleEnabled(true);
        //是否双指缩放
        mBinding.lcContentForChartUsedTime.setPinchZoom(false);
        //是否可沿着Y轴缩放
        mBinding.lcContentForChartUsedTime.setScaleYEnabled(false);

        //折线描述
        Legend l = mBinding.lcContentForChartUsedTime.getLegend();
        l.setEnabled(false);

        // An empty list makes updateChartData return at once, so the chart starts with no data.
        updateChartData(new ArrayList<>());
    }

    private void updateChartData(List<List<UsedTimePoint>> lineList) {
        // Empty or missing data returns before clear(), leaving the previous chart in place.
        if (null == lineList || lineList.isEmpty() || null == lineList.get(0) || lineList.get(0).isEmpty()) {
            return;
        }
        //0.清空画的图
        mBinding.lcContentForChartUsedTime.clear();
        // Month-start limit lines are rebuilt for every dataset, so old ones must go first.
        mBinding.lcContentForChartUsedTime.getXAxis().removeAllLimitLines();

        int totalLine = lineList.size();
        int pointNum = lineList.get(0).size();
        // Lines shorter than a week get blank points at the front. Four points gain three, making
        // seven. All lines are padded by the first line's shortfall, and the caller's lists are
        // modified in place.
        if (pointNum < oneWeekPointNum) {
            for (List<UsedTimePoint> onePList : lineList) {
                for (int i = 0; i < (oneWeekPointNum - pointNum); i++) {
                    UsedTimePoint pt = new UsedTimePoint();
                    pt.setHeatingTime(UsedTimePoint.USELESS_TEMP);
                    onePList.add(0, pt);
                }
            }
            pointNum = (int) oneWeekPointNum;
        }

        //1.修改x轴的值
        xValueFormatter.setPoints(lineList.get(0));

        //2.刷新折线新数据
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        //遍历创建set集合的新数据
        for (int lineIndex = 0; lineIndex < totalLine; lineIndex++) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < pointNum; i++) {
                UsedTimePoint point = lineList.get(lineIndex).get(i);
                int heatingTime = point.getHeatingTime();
                // X is the point index and y is heating seconds converted to hours.
                Entry entry = new Entry(i, heatingTime / 3600f);

                EphTemp tempValue = new EphTemp();
                tempValue.setHoliday(point.getIsHoliday() == 1);
                // Padding points are placed at y 0 and flagged not to be drawn.
                if (heatingTime == UsedTimePoint.USELESS_TEMP) {
                    entry.setY(0);
                    tempValue.setNeedDraw(false);
                }
                // Redeeming points stay on the line but are flagged not to show a value;
                // setVisibleTime also leaves them out of the total.
                if (point.isRedeemingPoint()) {
                    tempValue.setNeedValue(false);
                }
                entry.setData(tempValue);

                values.add(entry);

                String time = point.getTime();
                // A vertical line marks each point whose day, characters 8 to 10 of the time, is
                // "01". Only the first line adds these, so compare mode does not duplicate them.
                if (lineIndex == 0 && !TextUtils.isEmpty(time) && "01".equals(time.substring(8, 10))) {
                    LimitLine limitLine = new LimitLine(i);
                    limitLine.setLabel("");
                    limitLine.setLineWidth(1.5f);
                    limitLine.setLineColor(getResources().getColor(R.color.ac_c8c8c8));
                    mBinding.lcContentForChartUsedTime.getXAxis().addLimitLine(limitLine);
                }
            }

            LineDataSet set1 = new LineDataSet(values, "LineChart-> " + (lineIndex + 1));
            set1.setDrawFilled(true);
            set1.setFillColor(colors[lineIndex % totalLine]);
            // Fill alpha 51 out of 255 is about 20% opacity.
            set1.setFillAlpha(51);
            set1.setLineWidth(1.5f);
            set1.setCircleRadius(2.5f);
            set1.setDrawCircleHole(true);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setColor(colors[lineIndex % totalLine]);
            set1.setValueTextColor(colors[lineIndex % totalLine]);
            set1.setDrawValues(false);
            set1.setValueTextSize(8);
            set1.setCircleColor(colors[lineIndex % totalLine]);
            set1.setCircleHoleColor(colors[lineIndex % totalLine]);
            // The renderer receives this line's holiday runs, computed from the EphTemp flags just
            // set on its entries.
            mBinding.lcContentForChartUsedTime.getRenderer().addHolidayPeriods(lineIndex, getAllHolidayPeriods(set1));
            dataSets.add(set1);
        }

        //3.将折线新集合数据传入到图表中
        LineData lineData = new LineData(dataSets);
        mBinding.lcContentForChartUsedTime.setData(lineData);

        //4.设置缩放比例
        ViewPortHandler viewPortHandler = mBinding.lcContentForChartUsedTime.getViewPortHandler();
        // Zoom limits by length: up to 7 points allows scale 1 only; up to the three-month size
        // allows 1 to pointNum/7; beyond that, pointNum/90 to pointNum/7. For 180 points the scale
        // ranges from 2 (90 visible) to about 25.7 (7 visible).
        if (isSingleLineData) {
            float minScaleX;
            float maxScaleX;
            if (pointNum <= oneWeekPointNum) {
                minScaleX = 1;
                maxScaleX = 1;
            } else if (pointNum <= threeMonthPointNum) {
                minScaleX = 1;
                maxScaleX = pointNum / oneWeekPointNum;
            } else {
                minScaleX = pointNum / threeMonthPointNum;
                maxScaleX = pointNum / oneWeekPointNum;
            }
            LogUtil.i("最大放大倍数为：" + maxScaleX + "\n最小放大倍数为：" + minScaleX);
            viewPortHandler.setMinMaxScaleX(minScaleX, maxScaleX);
            viewPortHandler.setMinMaxScaleY(1, 1);

            // Measured before zooming. The zoom factors below are relative to the current view, so
            // they need the current visible count.
            int currentVisiblePointNum = (int) (getVisiblePointsNum());
            float point1ScaleX = maxScaleX;
            switch (selectedDateType) {
                case 0:
                default:
                    //设置x轴刻度个数
                    mBinding.lcContentForChartUsedTime.getXAxis().setLabelCount((int) oneWeekPointNum, pointNum <= oneWeekPointNum);
                    break;
                case 1:
                    // The factor shrinks the view to a month. With 180 points visible, 180 / 30 =
                    // 6, which leaves 30 visible.
                    point1ScaleX = currentVisiblePointNum / oneMonthPointNum;
                    if (pointNum >= oneMonthPointNum) {
                        mBinding.lcContentForChartUsedTime.getXAxis().setLabelCount((int) oneMonthPointNum, false);
                    } else {
                        mBinding.lcContentForChartUsedTime.getXAxis().setLabelCount(pointNum, pointNum <= oneWeekPointNum);
                    }
                    break;
                case 2:
                    point1ScaleX = currentVisiblePointNum / threeMonthPointNum;
                    if (pointNum >= threeMonthPointNum) {
                        mBinding.lcContentForChartUsedTime.getXAxis().setLabelCount((int) threeMonthPointNum, false);
                    } else {
                        mBinding.lcContentForChartUsedTime.getXAxis().setLabelCount(pointNum, pointNum <= oneWeekPointNum);
                    }
                    break;
            }
            // Zoom is anchored at the origin and kept within the limits set above.
            mBinding.lcContentForChartUsedTime.zoom(point1ScaleX, 1, 0f, 0f);
        } else {
            viewPortHandler.setMinMaxScaleX(1, 1);
            viewPortHandler.setMinMaxScaleY(1, 1);
            // Compare mode shows every point at scale 1, forcing one label per point only in the
            // week view.
            mBinding.lcContentForChartUsedTime.getXAxis().setLabelCount(pointNum, selectedDateType == 0);
            mBinding.lcContentForChartUsedTime.zoom(1, 1, 0f, 0f);
        }

        // Moving to the last x keeps the newest data in view after every reload.
        mBinding.lcContentForChartUsedTime.moveViewToX(pointNum);

        // true because the view was just moved to the newest point.
        updateVisibleTime(true);
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.ivGoBackIconForChartUsedTime) {
            finish();
        } else if (view == mBinding.tvPreviousBtnForChartUsedTime) {
            float currentMinXPos = mBinding.lcContentForChartUsedTime.getLowestVisibleX();
            // The left edge moves back by the current window size, for example from 20 to 13 in
            // the week view.
            float toXPos = currentMinXPos - oneWeekPointNum;
            switch (selectedDateType) {
                case 1:
                    toXPos = currentMinXPos - oneMonthPointNum;
                    break;
                case 2:
                    toXPos = currentMinXPos - threeMonthPointNum;
                    break;
            }
            // Targets within 0.1 of zero, including negative ones, are clamped to 0.
            toXPos = toXPos <= 0.1 ? 0 : toXPos;
            mBinding.lcContentForChartUsedTime.moveViewToX(toXPos);

            updateVisibleTime(false);
        } else if (view == mBinding.tvNextBtnForChartUsedTime) {
            float currentMinXPos = mBinding.lcContentForChartUsedTime.getLowestVisibleX();
            // The left edge moves forward by one window. Unlike previous, the target is not
            // clamped here.
            float toXPos = currentMinXPos + oneWeekPointNum;
            switch (selectedDateType) {
                case 1:
                    toXPos = currentMinXPos + oneMonthPointNum;
                    break;
                case 2:
                    toXPos = currentMinXPos + threeMonthPointNum;
                    break;
            }
            mBinding.lcContentForChartUsedTime.moveViewToX(toXPos);

            updateVisibleTime(false);
        }
    }

    /**
     * Carries the right-end flag from updateVisibleTime to setVisibleTime when the handler runs
     * the post.
     */
    private class RefreshInfoRunnable implements Runnable {

        private boolean isRightLimit;

        public void setRightLimit(boolean rightLimit) {
            isRightLimit = rightLimit;
        }

        @Override
        public void run() {
            setVisibleTime(isRightLimit);
        }
    }
}
