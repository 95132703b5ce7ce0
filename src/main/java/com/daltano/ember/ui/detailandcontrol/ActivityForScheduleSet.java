/*
 * Runs the schedule editing screen for one home's zones. A swipeable header shows one zone name
 * per page, with a dot indicator and previous/next arrows tracking the position, while a
 * FragmentForScheduleSet below holds the schedule itself. initData reads the home detail and zone
 * list, builds the fragment and asks the view model to load the schedule for the home's device
 * type (1, 2 or 3). The observer for that type then pushes the result into the fragment and marks
 * the load as successful. Page changes are forwarded to the fragment, saving on the title button
 * or back press is delegated to it, and an offline prompt replaces the save for offline type 2 and
 * 3 zones.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import com.daltano.ember.R;
import com.daltano.ember.commom.arouter.RouterRuler;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.imllistener.CommonOnPageChangeListener;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneSchedule;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.databinding.ActivityForScheduleSetBinding;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.viewmodel.ZoneScheduleViewModel;

import java.util.ArrayList;

public class ActivityForScheduleSet extends BaseActivity<ZoneScheduleViewModel, ActivityForScheduleSetBinding> {
    private Home home;
    /**
     * Offset added to each indicator RadioButton id so a page position maps to a view id; position
     * 2 gives id 0x102.
     */
    private final int idOffSet = 0x100;
    /**
     * Replaced in initData by the group zone list when a current group entity exists, otherwise by
     * the full zone list.
     */
    private ArrayList<Zone> zoneList = new ArrayList<>();
    /**
     * Seeded from the intent extra, updated on every page change, and read by onRight1Click to
     * check that zone's online flag.
     */
    private int selectedPosition = 0;
    /**
     * Created in initData and attached in initUi; the observers, the page listener, back press and
     * save all call into it.
     */
    private FragmentForScheduleSet scheduleSetFragment;
    private PopForCommonRemind offLineRemindPop;
    //保存标记，是因为有可能表格没有加载好，点击了保存，没有逻辑不应该有提示语
    private boolean loadScheduleSuccessfully = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_schedule_set;
    }

    @Override
    protected void subscribeEvents() {
        // Each observer handles one device type's load result; a null or empty list leaves
        // loadScheduleSuccessfully as it was, so save does nothing and back finishes normally.
        vm.getLoadV1ZoneScheduleResult().observe(this, new Observer<ArrayList<ZoneSchedule>>() {
            @Override
            public void onChanged(ArrayList<ZoneSchedule> v1ZoneList) {
                if (v1ZoneList != null && !v1ZoneList.isEmpty()) {
                    loadScheduleSuccessfully = true;
                    scheduleSetFragment.updateV1Data(v1ZoneList);
                }
            }
        });
        vm.getLoadV2ZoneScheduleResult().observe(this, new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(ArrayList<Zone> v2ZoneList) {
                if (v2ZoneList != null && !v2ZoneList.isEmpty()) {
                    loadScheduleSuccessfully = true;
                    scheduleSetFragment.updateV2Data(v2ZoneList);
                }
            }
        });
        // Type 3 results arrive as Zone lists like type 2 but go to the fragment's updateV3Data.
        vm.getLoadV3ZoneScheduleResult().observe(this, new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(ArrayList<Zone> v2ZoneList) {
                if (v2ZoneList != null && !v2ZoneList.isEmpty()) {
                    loadScheduleSuccessfully = true;
                    scheduleSetFragment.updateV3Data(v2ZoneList);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        // The home detail is dereferenced at once, so the launching intent must carry this extra.
        HomeDetail homeDetail = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        zoneList = IntentListDataManager.getInstance().getCurrentGroupEntity() != null ? IntentListDataManager.getInstance().getGroupZoneList() : IntentListDataManager.getInstance().getZoneList();
        selectedPosition = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", 0);
        // The fragment gets the same starting position so the schedule below matches the header
        // page.
        scheduleSetFragment = FragmentForScheduleSet.newInstance(homeDetail, selectedPosition);
        //初始化脱机pop
        offLineRemindPop = new PopForCommonRemind(this).setTitle(getResources().getString(R.string.pop_title)).setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1)).setSingleBtn(false).setSureText(getResources().getString(R.string.ol_text_for_help)).setCancelText(getResources().getString(R.string.ol_text_for_close));
        //开始加载表格
        if (home.getDeviceType() == 1) {
            // Type 1 loads by gateway id while types 2 and 3 pass the whole home; any other type
            // starts no load, leaving loadScheduleSuccessfully false.
            vm.loadV1ZoneSchedule(home.getGatewayid(), true);
        } else if (home.getDeviceType() == 2) {
            vm.loadV2ZoneSchedule(home, true);
        } else if (home.getDeviceType() == 3) {
            vm.loadV3ZoneSchedule(home, true);
        }
    }

    @Override
    protected void initUi() {
        super.initUi();
        showTitleDivider(true);
        String homeName = home == null ? "" : home.getName();
        // The home name is formatted into the page title and also passed with a grey color and 12
        // to FormatUtil, which restyles the resulting text.
        setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.ss_text_for_page_title, homeName), getResources().getColor(R.color.ac_999999), 12, home.getName()));
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setRight1Content(getResources().getString(R.string.ss_text_for_save), -1);
        // Only one arrow is disabled at start; with a single zone, position 0 is both first and
        // last, so only previous is disabled.
        if (selectedPosition == 0) {
            mBinding.ivPreviousIconForScheduleSet.setEnabled(false);
        } else if (selectedPosition == zoneList.size() - 1) {
            mBinding.ivNextIconForScheduleSet.setEnabled(false);
        }
        // Arrows appear only with more than six zones, the same count past which the indicator
        // stops showing one dot per zone.
        boolean needShowArrows = zoneList.size() > 6;
        mBinding.ivPreviousIconForScheduleSet.setVisibility(needShowArrows ? View.VISIBLE : View.GONE);
        mBinding.ivNextIconForScheduleSet.setVisibility(needShowArrows ? View.VISIBLE : View.GONE);
        createIndicator();
        mBinding.vpContentContainerForScheduleSet.setAdapter(new ScheduleSetVpAdapter());
        // An offscreen limit equal to the zone count keeps every header page alive while swiping.
        mBinding.vpContentContainerForScheduleSet.setOffscreenPageLimit(zoneList.size());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_bottom_content_for_schedule_set, scheduleSetFragment).commit();
    }

    @Override
    protected void initListener() {
        // With one zone createIndicator adds no dots, so the dot-checking listener and the initial
        // jump are skipped.
        if (zoneList.size() > 1) {
            mBinding.vpContentContainerForScheduleSet.addOnPageChangeListener(new CommonOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    //当选中的为超过5的position时，选中第六个指示器
                    if (position > 5) {
                        position = 5;
                    }
                    // With ten zones, pages 5 through 9 all check id 0x105, the last of the six
                    // dots.
                    mBinding.rgPageIndicatorForScheduleSet.check(position + idOffSet);
                }
            });
            mBinding.vpContentContainerForScheduleSet.setOffscreenPageLimit(zoneList.size());
            // This jump happens before the second listener below is registered, so it does not
            // reach updateZoneInfo; the fragment already got the position through newInstance.
            mBinding.vpContentContainerForScheduleSet.setCurrentItem(selectedPosition);
            // Same clamp as the listener: starting at position 8 checks 5 + 0x100.
            int checkedId = selectedPosition > 5 ? 5 + idOffSet : selectedPosition + idOffSet;
            mBinding.rgPageIndicatorForScheduleSet.check(checkedId);
        }
        mBinding.ivPreviousIconForScheduleSet.setOnClickListener(changeZoneListener);
        mBinding.ivNextIconForScheduleSet.setOnClickListener(changeZoneListener);
        // Keeps arrow state, selectedPosition and the fragment's zone in step with the pager,
        // whether the page changed by swipe or by an arrow tap through changeZone.
        mBinding.vpContentContainerForScheduleSet.addOnPageChangeListener(new CommonOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only the middle branch enables both arrows; at either end just that end's arrow
                // is disabled and the other keeps its earlier state.
                if(position <= 0){
                    mBinding.ivPreviousIconForScheduleSet.setEnabled(false);
                }else if(position >= zoneList.size() - 1){
                    mBinding.ivNextIconForScheduleSet.setEnabled(false);
                }else {
                    mBinding.ivPreviousIconForScheduleSet.setEnabled(true);
                    mBinding.ivNextIconForScheduleSet.setEnabled(true);
                }
                selectedPosition = position;
                // Switching zones also passes today's week index from DataFactory to the fragment.
                scheduleSetFragment.updateZoneInfo(position, DataFactory.getTodayWeekIndex());
            }
        });
    }

    /**
     * Adds one disabled RadioButton per zone, capped at six, and returns before touching the group
     * when there are one or fewer zones. Ids are i + idOffSet, matching the check calls in
     * initListener.
     */
    private void createIndicator() {
        int indicatorCount = zoneList.size();
        if (indicatorCount <= 1) {
            return;
        }
        boolean needScroll = indicatorCount > 6;
        if (needScroll) {
            indicatorCount = 6;
        }
        int indicatorSize = getResources().getDimensionPixelSize(R.dimen.dp7);
        int indicatorSpaceSize = getResources().getDimensionPixelOffset(R.dimen.dp12);

        mBinding.rgPageIndicatorForScheduleSet.removeAllViews();
        for (int i = 0; i < indicatorCount; i++) {
            RadioButton radioButton = new RadioButton(this);
            // Disabled so the dots cannot be tapped; only the check calls change the selection.
            radioButton.setEnabled(false);
            radioButton.setHeight(indicatorSize);
            radioButton.setWidth(indicatorSize);
            radioButton.setId(i + idOffSet);
            // An empty StateListDrawable removes the default radio circle, so the background
            // selector alone draws the dot.
            radioButton.setButtonDrawable(new StateListDrawable());
            radioButton.setBackgroundResource(R.drawable.selector_for_page_indicator_white);

            mBinding.rgPageIndicatorForScheduleSet.addView(radioButton);

            // Spacers go only between dots, so n dots add n - 1 spacers; six dots add five.
            if (i < indicatorCount - 1) {
                TextView indicatorSpace = new TextView(this);
                indicatorSpace.setHeight(indicatorSpaceSize);
                indicatorSpace.setWidth(indicatorSpaceSize);
                mBinding.rgPageIndicatorForScheduleSet.addView(indicatorSpace);
            }
        }
    }

    /**
     * Builds one centered, single-line, bold white TextView per zone showing its name with 60dp
     * side padding; pages are plain views, matched to their objects by identity.
     */
    private class ScheduleSetVpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return zoneList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView contentView = new TextView(getApplicationContext());
            contentView.setSingleLine(true);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            int padding = DensityUtil.dip2px(ActivityForScheduleSet.this, 60f);
            contentView.setPadding(padding, 0, padding, 0);
            ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.setText(zoneList.get(position).getName());
            contentView.setTextColor(getResources().getColor(R.color.ac_ffffff));
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            // Fake bold is set by OR-ing into the paint flags, so existing flags are kept.
            contentView.getPaint().setFlags(contentView.getPaint().getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            contentView.setGravity(Gravity.CENTER);
            container.addView(contentView, lparams);
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @Override
    public void onBackPressed() {
        // Once a schedule has loaded, back press hands over to the fragment's save with argument 2
        // instead of finishing; only when nothing loaded does super finish the screen.
        if(loadScheduleSuccessfully){
            scheduleSetFragment.saveAllSchedule(2);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all three schedule lists held by the IntentListDataManager singleton when the
        // screen is destroyed.
        IntentListDataManager.getInstance().setV1ZoneScheduleList(null);
        IntentListDataManager.getInstance().setV2ZoneScheduleList(null);
        IntentListDataManager.getInstance().setV3ZoneScheduleList(null);
    }

    private View.OnClickListener changeZoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.ivPreviousIconForScheduleSet) {
                changeZone(false);
            } else if (v == mBinding.ivNextIconForScheduleSet) {
                changeZone(true);
            }
        }
    };

    /**
     * Arrow state is set here before the move, and onPageSelected then applies its own rules. From
     * page 3 of 5, next moves to 4 and, since 4 >= 4, disables next.
     */
    private void changeZone(boolean isNext) {
        int dataSize = zoneList.size();

        int item = mBinding.vpContentContainerForScheduleSet.getCurrentItem();
        if (isNext) {
            //左键高亮
            mBinding.ivPreviousIconForScheduleSet.setEnabled(true);
            item = item + 1;
            if (item >= dataSize - 1) {
                mBinding.ivNextIconForScheduleSet.setEnabled(false);
            }
        } else {
            //右键高亮
            mBinding.ivNextIconForScheduleSet.setEnabled(true);
            item = item - 1;
            if (item <= 0) {
                mBinding.ivPreviousIconForScheduleSet.setEnabled(false);
            }
        }
        mBinding.vpContentContainerForScheduleSet.setCurrentItem(item, true);
    }

    /**
     * Confirming opens ActivityForSideMenuFaqs with the from-device action and the current home as
     * extras.
     */
    public void showOffLineRemind(){
        offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
            @Override
            public void onSure(Object... objs) {
                super.onSure(objs);
                Intent offlineHelpIntent = new Intent(ActivityForScheduleSet.this, ActivityForSideMenuFaqs.class);
                offlineHelpIntent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                offlineHelpIntent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                startActivity(offlineHelpIntent);
            }
        });
    }

    @Override
    protected void noNetworkTryAgain() {
        // The schedule reloads only when the failed request carried the zone schedule tag, but the
        // fragment is told of the retry with the no-network code and RESULT_OK whatever the tag,
        // before the base class runs.
        if (tryAgainCode == TryAgainTagCode.LOAD_ZONE_SCHEDULE) {
            if (home.getDeviceType() == 1) {
                vm.loadV1ZoneSchedule(home.getGatewayid(), true);
            } else if (home.getDeviceType() == 2) {
                vm.loadV2ZoneSchedule(home, true);
            } else if (home.getDeviceType() == 3) {
                vm.loadV3ZoneSchedule(home, true);
            }
        }
        scheduleSetFragment.onActivityResult(RouterRuler.NO_NETWORK_REQUEST_CODE, RESULT_OK, null);
        super.noNetworkTryAgain();
    }

    @Override
    protected void clickResponse(View v) {

    }

    @Override
    public void onTitleClick(View view) {
        super.onTitleClick(view);
        // A title tap reloads the schedule with the same device-type branching as initData.
        if (home.getDeviceType() == 1) {
            vm.loadV1ZoneSchedule(home.getGatewayid(), true);
        } else if (home.getDeviceType() == 2) {
            vm.loadV2ZoneSchedule(home, true);
        } else if (home.getDeviceType() == 3) {
            vm.loadV3ZoneSchedule(home, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding after the base handling means the fragment sees every result the activity
        // receives.
        scheduleSetFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRight1Click(View v) {
        super.onRight1Click(v);
        //判断分区是否在线
        boolean isZoneOnline;
        // Only types 2 and 3 check the online flag of the zone at selectedPosition; type 1 is
        // always treated as online.
        if((home.getDeviceType() == 2 || home.getDeviceType() == 3) && !zoneList.get(selectedPosition).isIsonline()){
            isZoneOnline = false;
        }else {
            isZoneOnline = true;
        }
        if(!isZoneOnline){//脱机显示提示语句
            showOffLineRemind();
        }else {
            // An online zone saves with argument 0, unlike back press, which passes 2.
            if(loadScheduleSuccessfully) {
                scheduleSetFragment.saveAllSchedule(0);
            }
        }
    }
}
