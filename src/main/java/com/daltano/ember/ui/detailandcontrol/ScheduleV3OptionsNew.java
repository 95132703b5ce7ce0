/*
 * Drives one expandable schedule-period row: a header showing the period's name and start and end
 * times, and a child panel with two wheel pickers that step in ten-minute slots. Times travel in
 * three forms: an int packed as hour*10 + minute/10, a wheel index hour*6 + minute/10, and
 * Calendar millis on one fixed date used for limit checks. init must run first, since it loads
 * limits through updatePeriod, attaches the adapters and wires the header click and the wheel
 * listeners. Each wheel turn goes through whenSelectedTime, which clamps start and end to the
 * stored limits, keeps end at or after start, refreshes the header texts and reports packed times
 * to SelectTimeListener. updatePeriodsForOuter lets the owner raise the earliest start from
 * outside.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltano.ember.R;
import com.daltano.ember.data.entity.PeriodTemp;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.views.pickerview.adapter.ArrayWheelAdapter;
import com.daltano.ember.views.pickerview.lib.WheelView;
import com.daltano.ember.views.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class ScheduleV3OptionsNew {

	private Context context;
	private Options1ViewHolder holder;

	final static int P1 = 0;
	final static int P2 = 1;
	final static int P3 = 2;

	private SelectTimeListener selectTimeListener;

	/**
	 * Both lists are filled from the same DataFactory ten-minute list, and indexes into them are
	 * computed as hour*6 + minute/10, so each hour must span six entries.
	 */
	private List<String> startTimeList = new ArrayList<>();
	private List<String> endTimeList = new ArrayList<>();

	/**
	 * Every Calendar here is set to this fixed date, so millis comparisons depend only on hour and
	 * minute.
	 */
	private final int initYear = 2000;
	private final int initMonth = 1;
	private final int initDay = 1;

	private Calendar startCalendar = Calendar.getInstance();
	private Calendar endCalendar = Calendar.getInstance();

	/**
	 * Limits as HH:mm text; initLimitTimeRelated parses them, and the header shows them when a
	 * wheel choice is clamped.
	 */
	private String minStartTime = "";
	private String maxStartTime = "";

	private String minEndTime = "";
	private String maxEndTime = "";

	/**
	 * Limits as millis on the fixed date, compared in whole seconds against the wheel choices.
	 */
	private long minStartMillis = 0;
	private long maxStartMillis = 0;

	private long minEndMillis = 0;
	private long maxEndMillis = 0;

	/**
	 * Wheel positions the pickers jump to when a choice is clamped to a limit.
	 */
	private int minStartTimeIndex = 0;
	private int maxStartTimeIndex = 0;

	private int minEndTimeIndex = 0;
	private int maxEndTimeIndex = 0;


	/**
	 * Fills both time lists once; init still has to be called before the row is usable.
	 */
	ScheduleV3OptionsNew(Context context, View view) {

		this.context = context;
		holder = new Options1ViewHolder(view);

		startTimeList.addAll(DataFactory.getStep10TimeList());
		endTimeList.addAll(DataFactory.getStep10TimeList());
	}

	/**
	 * Limit strings must be HH:mm, since they are split on ':' and parsed as ints; pmIndex selects
	 * which entry of periodList this row shows.
	 */
	public void init(String minStartTime, String maxStartTime,
	                 String minEndTime, String maxEndTime, List<PeriodTemp> periodList, int pmIndex,
	                 final SelectTimeListener selectTimeListener) {

		updatePeriod(minStartTime, maxStartTime, minEndTime, maxEndTime, periodList, pmIndex);

		this.selectTimeListener = selectTimeListener;

		holder.wvStartTime.setAdapter(new ArrayWheelAdapter<>(startTimeList));
		holder.wvEndTime.setAdapter(new ArrayWheelAdapter<>(endTimeList));

		holder.clParentItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The child panel's current visibility decides the direction: a hidden panel means
				// this click asks to expand.
				boolean doExpand = holder.clChildItem.getVisibility() != ConstraintLayout.VISIBLE;

				// Expanding is only reported here, so the panel opens only when childSwitch(true)
				// is called, whereas collapsing is done directly below.
				if (ScheduleV3OptionsNew.this.selectTimeListener != null) {


					ScheduleV3OptionsNew.this.selectTimeListener.onClickParentItem(doExpand);
				}

				if (!doExpand) {
					childSwitch(false);
				}

			}
		});

		initListener();

	}

	/**
	 * Parses the four HH:mm limits into millis on the fixed date and into wheel indexes; for
	 * example "07:40" gives hour 7, minute 40 and index 7*6 + 4 = 46. A string without ':' or with
	 * non-numeric parts throws.
	 */
	private void initLimitTimeRelated() {

		/*
		 *	TIMEPICKER LIMIT TIME RELATED
		 */

		Calendar minStartTimeCalendar = Calendar.getInstance();
		String minStartTimeTmp = minStartTime;
		String[] minStartTimeArray = minStartTimeTmp.split(":");
		int minStartHour = Integer.parseInt(minStartTimeArray[0]);
		int minStartMin = Integer.parseInt(minStartTimeArray[1]);
		minStartTimeCalendar.set(initYear, initMonth, initDay, minStartHour, minStartMin);
		this.minStartMillis = minStartTimeCalendar.getTimeInMillis();
		// minute/10 drops the units digit, so "08:35" lands on index 51, the same as 08:30.
		this.minStartTimeIndex = minStartHour * 6 + minStartMin / 10;

		Calendar maxStartTimeCalendar = Calendar.getInstance();
		String maxStartTimeTmp = maxStartTime;
		String[] maxStartTimeArray = maxStartTimeTmp.split(":");
		int maxStartHour = Integer.parseInt(maxStartTimeArray[0]);
		int maxStartMin = Integer.parseInt(maxStartTimeArray[1]);
		maxStartTimeCalendar.set(initYear, initMonth, initDay, maxStartHour, maxStartMin);
		this.maxStartMillis = maxStartTimeCalendar.getTimeInMillis();
		this.maxStartTimeIndex = maxStartHour * 6 + maxStartMin / 10;

		Calendar minEndTimeCalendar = Calendar.getInstance();
		String minEndTimeTmp = minEndTime;
		String[] minEndTimeArray = minEndTimeTmp.split(":");
		int minEndHour = Integer.parseInt(minEndTimeArray[0]);
		int minEndMin = Integer.parseInt(minEndTimeArray[1]);
		minEndTimeCalendar.set(initYear, initMonth, initDay, minEndHour, minEndMin);
		this.minEndMillis = minEndTimeCalendar.getTimeInMillis();
		this.minEndTimeIndex = minEndHour * 6 + minEndMin / 10;

		Calendar maxEndTimeCalendar = Calendar.getInstance();
		String maxEndTimeTmp = maxEndTime;
		String[] maxEndTimeArray = maxEndTimeTmp.split(":");
		int maxEndHour = Integer.parseInt(maxEndTimeArray[0]);
		int maxEndMin = Integer.parseInt(maxEndTimeArray[1]);
		maxEndTimeCalendar.set(initYear, initMonth, initDay, maxEndHour, maxEndMin);
		this.maxEndMillis = maxEndTimeCalendar.getTimeInMillis();
		this.maxEndTimeIndex = maxEndHour * 6 + maxEndMin / 10;
	}

	/**
	 * Tightens the limits only when the period's own start lies inside [minStart, maxStart]. The
	 * first period gets its earliest end raised to its start, while a later period has its
	 * earliest start and end moved to the previous period's end through updatePeriodsForOuter,
	 * without a listener callback. Both pmIndex and pmIndex - 1 must be valid indexes.
	 */
	private void checkLimitValueAgain(List<PeriodTemp> periodList,
	                                  int pmIndex) {

	    PeriodTemp periodTemp = periodList.get(pmIndex);

		Calendar calendar = Calendar.getInstance();
		int intPMStartTime = periodTemp.getStartTime();
		// Packed time decode: 85 gives hour 8 and minute 5*10 = 50.
		int startHour = intPMStartTime / 10;
		int startMin = intPMStartTime % 10 * 10;
		calendar.set(initYear, initMonth, initDay, startHour, startMin);
        long timeInMillis = calendar.getTimeInMillis();

		boolean needCheck = timeInMillis / 1000 >= minStartMillis / 1000 &&
				timeInMillis / 1000 <= maxStartMillis / 1000;

		if (needCheck) {
		    if (pmIndex == 0) {
                minEndMillis = timeInMillis;
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTimeInMillis(minEndMillis);
                minEndTimeIndex = endCalendar.get(Calendar.HOUR_OF_DAY) * 6 + endCalendar.get(Calendar.MINUTE) / 10;
                // Takes characters 11 to 16 of the serviceSdf text as HH:mm, so this relies on
                // that format placing the time there.
                minEndTime = DateFormatUtils.serviceSdf.format(endCalendar.getTime()).substring(11, 16);
            } else {
                PeriodTemp previous = periodList.get(pmIndex - 1);
                int previousEndTime = previous.getEndTime();
                updatePeriodsForOuter(previousEndTime, false);
            }
        }
	}

	/**
	 * Expanding always applies, but collapsing runs only while the switch icon is selected,
	 * meaning the row is open, so repeated collapses do nothing. Open shows the child panel and
	 * the on/off labels and hides the time texts with INVISIBLE so they keep their space; closed
	 * removes the child with GONE.
	 */
	void childSwitch(boolean doExpand) {

		if (doExpand || holder.ivUpDownSwitch.isSelected()) {

			holder.clChildItem.setVisibility(doExpand ?
					ConstraintLayout.VISIBLE :
					ConstraintLayout.GONE);
			holder.tvOnText.setVisibility(doExpand ? View.VISIBLE : View.INVISIBLE);
			holder.tvOffText.setVisibility(doExpand ? View.VISIBLE : View.INVISIBLE);
			holder.tvStartTime.setVisibility(doExpand ? View.INVISIBLE : View.VISIBLE);
			holder.tvEndTime.setVisibility(doExpand ? View.INVISIBLE : View.VISIBLE);
			holder.ivUpDownSwitch.setSelected(doExpand);
		}
	}

	/**
	 * Styles one picker and positions it at initToday, which is a wheel index; the typeface is
	 * read from assets on every call.
	 */
	private void initWheelView(WheelView wvOptions, int initToday) {

		int mTextColorOut = context.getResources().getColor(R.color.ac_333333);
		int mTextColorCenter = context.getResources().getColor(R.color.ac_f3891e);

		wvOptions.setGravity(Gravity.CENTER);
		wvOptions.setCurrentItem(initToday);
		wvOptions.setCenterTextBold(true);
		wvOptions.setCenterGuide(true);
		wvOptions.setTextSize(17f);
		wvOptions.setItemsVisible(5);
		wvOptions.setLineSpacingMultiplier(1.8f);
		wvOptions.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf"));
		wvOptions.setDividerColor(mTextColorOut);
		wvOptions.setTextColorCenter(mTextColorCenter);
		// Both outer and centre text use the centre colour; the outer colour resource is only used
		// for the divider.
		wvOptions.setTextColorOut(mTextColorCenter);

	}

	/**
	 * Returns at once for a null list, keeping the previous limits. Otherwise it stores and parses
	 * the limits, then, for a period with a non-empty id, decodes its packed start and end, sets
	 * both calendars and re-checks the limits. A period without an id leaves both times at 00:00
	 * and the calendars unchanged. Finally it fills the header texts and moves both wheels.
	 */
	void updatePeriod(final String minStartTime, final String maxStartTime,
	                  final String minEndTime, final String maxEndTime, List<PeriodTemp> periodList, int pmIndex) {

		if (periodList == null) {
			return;
		}
		
		this.minStartTime = minStartTime;
		this.maxStartTime = maxStartTime;
		this.minEndTime = minEndTime;
		this.maxEndTime = maxEndTime;

		initLimitTimeRelated();
		int startHour = 0;
		int startMin = 0;
		int endHour = 0;
		int endMin = 0;
		PeriodTemp pmTestBean = periodList.get(pmIndex);
		if (!TextUtils.isEmpty(pmTestBean.getId())) {

			int intPMStartTime = pmTestBean.getStartTime();
			int intPMEndTime = pmTestBean.getEndTime();

			startHour = intPMStartTime / 10;
			startMin = intPMStartTime % 10 * 10;
			endHour = intPMEndTime / 10;
			endMin = intPMEndTime % 10 * 10;

			startCalendar.set(initYear, initMonth, initDay, startHour, startMin);
			endCalendar.set(initYear, initMonth, initDay, endHour, endMin);

			checkLimitValueAgain(periodList, pmIndex);
		}

		// Pads each part to two digits: hour 8 and minute 0 become "08:00".
		String startHourText = "" + startHour;
		String startHourTimeText = startHour < 10 ? "0" + startHour : startHourText;
		String startMinText = "" + startMin;
		String startMinTimeText = startMin < 10 ? "0" + startMin : startMinText;
		String endHourText = "" + endHour;
		String endHourTimeText = endHour < 10 ? "0" + endHour : endHourText;
		String endMinText = "" + endMin;
		String endMinTimeText = endMin < 10 ? "0" + endMin : endMinText;

		holder.tvPmName.setText(pmTestBean.getPmName());
		holder.tvStartTime.setText(startHourTimeText + ":" + startMinTimeText);
		holder.tvEndTime.setText(endHourTimeText + ":" + endMinTimeText);

		// Example: 13:40 gives index 13*6 + 4 = 82.
		int startTimeIndex = startHour * 6 + startMin / 10;
		int endTimeIndex = endHour * 6 + endMin / 10;

		initWheelView(holder.wvStartTime, startTimeIndex);
		initWheelView(holder.wvEndTime, endTimeIndex);

	}

	/**
	 * updateTime is a packed time such as 93, meaning 09:30. It becomes the earliest start, whose
	 * text is taken from startTimeList at index 57 with spaces removed, and the earliest end is
	 * set to the same time.
	 */
	void updatePeriodsForOuter(int updateTime,
							   boolean dataNeedUpdate) {   //dataNeedUpdate : re-applies the current wheel selection when true

		long oldStartTimeMillis = startCalendar.getTimeInMillis();

		Calendar calendar = Calendar.getInstance();
		int updateHour = updateTime / 10;
		int updateMin = updateTime % 10 * 10;
		calendar.set(initYear, initMonth, initDay, updateHour, updateMin);

		this.minStartMillis = calendar.getTimeInMillis();
		Calendar calendarStart = Calendar.getInstance();
		calendarStart.setTimeInMillis(this.minStartMillis);
		this.minStartTimeIndex = calendarStart.get(Calendar.HOUR_OF_DAY) * 6 + calendarStart.get(Calendar.MINUTE) / 10;
		String startTimeTmp = startTimeList.get(this.minStartTimeIndex).replace(" ", "");
		this.minStartTime = startTimeTmp;

		boolean isSameStartTime = false;
		long threshold = 60 * 1000;

		// The start moves only when the new earliest start is more than a minute after the current
		// start, in which case the start calendar is replaced and the start wheel jumps to it.
		// Otherwise isSameStartTime is true, and it is passed on to the listener as needUpdate.
		if (this.minStartMillis > oldStartTimeMillis + threshold) {

			isSameStartTime = false;
			startCalendar = calendarStart;
			holder.wvStartTime.setCurrentItem(minStartTimeIndex);
		} else {

			isSameStartTime = true;
		}

		this.minEndMillis = this.minStartMillis;
		Calendar calendarLimitEnd = Calendar.getInstance();
		calendarLimitEnd.setTimeInMillis(this.minEndMillis);
		this.minEndTimeIndex = calendarLimitEnd.get(Calendar.HOUR_OF_DAY) * 6 + calendarLimitEnd.get(Calendar.MINUTE) / 10;
		String endTimeTmp = endTimeList.get(this.minEndTimeIndex).replace(" ", "");
		this.minEndTime = endTimeTmp;

		// With false only the limits change; the header texts and the listener wait for the next
		// wheel turn.
		if (dataNeedUpdate) {
			whenSelectedTime(isSameStartTime);
		}
	}

	/**
	 * Both wheels ignore the reported index and re-read both current items, so turning either
	 * wheel re-clamps the whole start/end pair.
	 */
	private void initListener() {

		holder.wvStartTime.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {

				whenSelectedTime(false);
			}
		});

		holder.wvEndTime.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {

				whenSelectedTime(false);
			}
		});
	}

	/**
	 * Reads both wheels and clamps start to [minStart, maxStart]. It then raises the earliest end
	 * to the resulting start before clamping end to [minEnd, maxEnd], so end is not left before
	 * start. Clamping moves the wheel and puts the limit text in the header. Example: with
	 * minStart 08:00 and the wheels at 07:30 and 07:50, start becomes 08:00 and end is lifted to
	 * 08:00.
	 */
	private void whenSelectedTime(boolean isSameStartTime) {

		String startTimeText = startTimeList.get(holder.wvStartTime.getCurrentItem()).replace(" ", "");
		String endTimeText = endTimeList.get(holder.wvEndTime.getCurrentItem()).replace(" ", "");

		String[] startTimeTextArray = startTimeText.split(":");
		String[] endTimeTextArray = endTimeText.split(":");

		startCalendar.set(initYear, initMonth, initDay, Integer.parseInt(startTimeTextArray[0]), Integer.parseInt(startTimeTextArray[1]));
		endCalendar.set(initYear, initMonth, initDay, Integer.parseInt(endTimeTextArray[0]), Integer.parseInt(endTimeTextArray[1]));


		// Boundary
		long startMillis = startCalendar.getTimeInMillis();
		long endMillis = endCalendar.getTimeInMillis();

		if (startMillis / 1000 < minStartMillis / 1000) {

			startTimeText = minStartTime;
			startCalendar.setTimeInMillis(minStartMillis);
			holder.wvStartTime.setCurrentItem(minStartTimeIndex);
		} else if (startMillis / 1000 > maxStartMillis / 1000) {

			startTimeText = maxStartTime;
			startCalendar.setTimeInMillis(maxStartMillis);
			holder.wvStartTime.setCurrentItem(maxStartTimeIndex);
		}

        this.minEndMillis = startCalendar.getTimeInMillis();
        Calendar calendarLimitEnd = Calendar.getInstance();
        calendarLimitEnd.setTimeInMillis(this.minEndMillis);
        this.minEndTimeIndex = calendarLimitEnd.get(Calendar.HOUR_OF_DAY) * 6 + calendarLimitEnd.get(Calendar.MINUTE) / 10;
        String endTimeTmp = DateFormatUtils.serviceSdf.format(calendarLimitEnd.getTime()).substring(11, 16);
        this.minEndTime = endTimeTmp;

        if (endMillis / 1000 < minEndMillis / 1000) {

            endTimeText = minEndTime;
            endCalendar.setTimeInMillis(minEndMillis);
            holder.wvEndTime.setCurrentItem(minEndTimeIndex);
        } else if (endMillis / 1000 > maxEndMillis / 1000) {

            endTimeText = maxEndTime;
            endCalendar.setTimeInMillis(maxEndMillis);
            holder.wvEndTime.setCurrentItem(maxEndTimeIndex);
        }

		// UPDATE
		holder.tvStartTime.setText(startTimeText);
		holder.tvEndTime.setText(endTimeText);

		if (selectTimeListener != null) {
			String[] stringStartTimeArray = startTimeText.split(":");
			String[] stringEndTimeArray = endTimeText.split(":");

			// Packs back to hour*10 + minute/10, so "14:20" becomes 142.
			int intStartTime = Integer.parseInt(stringStartTimeArray[0]) * 10 + Integer.parseInt(stringStartTimeArray[1]) / 10;
			int intEndTime = Integer.parseInt(stringEndTimeArray[0]) * 10 + Integer.parseInt(stringEndTimeArray[1]) / 10;

			selectTimeListener.onSelectBookTime(intStartTime, intEndTime, isSameStartTime);
		}
	}

	/**
	 * Looks up the row's views once by id; every view is reached through holder.
	 */
	private class Options1ViewHolder {

		private TextView tvPmName;
		private TextView tvOnText;
		private TextView tvOffText;

		private TextView tvStartTime;
		private TextView tvEndTime;

		private ConstraintLayout clParentItem;
		private ImageView ivUpDownSwitch;
		private ConstraintLayout clChildItem;

		private WheelView wvStartTime;
		private WheelView wvEndTime;

		Options1ViewHolder(View v) {
			tvPmName = (TextView) v.findViewById(R.id.tv_pm_name_for_tem_book_1);
			tvOnText = (TextView) v.findViewById(R.id.tv_on_text_for_tem_book_1);
			tvOffText = (TextView) v.findViewById(R.id.tv_off_text_for_tem_book_1);
			tvStartTime = (TextView) v.findViewById(R.id.tv_start_time_for_tem_book_1);
			tvEndTime = (TextView) v.findViewById(R.id.tv_end_time_for_tem_book_1);
			ivUpDownSwitch = (ImageView) v.findViewById(R.id.iv_up_down_switch_for_tem_book_1);
			clParentItem = (ConstraintLayout) v.findViewById(R.id.cl_parent_item_for_tem_book_1);
			wvStartTime = (WheelView) v.findViewById(R.id.wv_start_time_for_tem_book_1);
			wvEndTime = (WheelView) v.findViewById(R.id.wv_end_time_for_tem_book_1);
			clChildItem = (ConstraintLayout) v.findViewById(R.id.cl_child_item_for_tem_book_1);
		}
	}

	/**
	 * startTime and endTime are packed as hour*10 + minute/10, and needUpdate carries
	 * isSameStartTime; onClickParentItem receives the state that the header click asks for.
	 */
	public interface SelectTimeListener {

		void onSelectBookTime(int startTime, int endTime, boolean needUpdate);

		void onClickParentItem(boolean doExpand);
	}

}
