/*
 * An Android activity that shows one home's zones as swipeable name pages, with a fragment below
 * that handles copying a weekly schedule between zones. initData reads the home detail, source
 * zone index and week index from the launching intent, then picks the zone list that matches the
 * device type (1, 2 or 3) from the IntentListDataManager singleton and stores it back as that
 * type's copied list. initUi and initListener read home, zoneNum and the chosen list, so initData
 * must run first. Page changes move the dot indicator and arrows and pass the new position to
 * FragmentForCopySchedule. Back navigation asks that fragment about pending or finished copies,
 * and onDestroy clears every shared list.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.imllistener.CommonOnPageChangeListener;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneSchedule;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.databinding.ActivityForCopyScheduleBinding;
import com.daltano.ember.utils.FormatUtil;

import java.util.ArrayList;

/**
 * @desc 复制热水和暖通的每周时间段
 */
public class ActivityForCopySchedule extends BaseActivity<BaseViewModel, ActivityForCopyScheduleBinding> {

    /**
     * Only the list for the home's device type is filled. For types 1 and 3 the field is replaced
     * by the manager's list, and type 2 appends to this instance.
     */
    private ArrayList<ZoneSchedule> zoneScheduleV1List = new ArrayList<>();
    private ArrayList<Zone> zoneScheduleV2List = new ArrayList<>();
    private ArrayList<Zone> zoneScheduleV3List = new ArrayList<>();
    private Home home;
    /**
     * Size of the active list, or 0 for any other device type. It sets the pager count, the dot
     * count and the arrow states.
     */
    private int zoneNum = 0;
    private FragmentForCopySchedule copyScheduleFragment;
    private PopForCommonRemind noApplyRemindPop;

    /**
     * Index of the source zone in the active list. For type 2 it is remapped after hot-water
     * filtering, so it may differ from the value in the bundle.
     */
    private int copyPosition;
    /**
     * Dot i gets id 512 + i so check() can target it. For example, page 2 checks id 514.
     */
    private final int idOffSet = 512;//指示器RadioButton的起始id

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        Bundle bundle = getIntent().getExtras().getBundle("com.daltano.ember.key.KEY_FOR_ZONE_ARGUMENTS");
        HomeDetail homeDetail = bundle.getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        copyPosition = bundle.getInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", 0);
        int selectPage = bundle.getInt("com.daltano.ember.key.KEY_FOR_COPY_WEEK_INDEX", 0);

        // Must run before the fragment is created, because type 2 may rewrite copyPosition and the
        // fragment should get the remapped index.
        initScheduleList();
        copyScheduleFragment = FragmentForCopySchedule.newInstance(homeDetail, copyPosition, selectPage);
        if (home.getDeviceType() == 1) {
            zoneNum = zoneScheduleV1List.size();
        } else if (home.getDeviceType() == 2) {
            zoneNum = zoneScheduleV2List.size();
        } else if (home.getDeviceType() == 3) {
            zoneNum = zoneScheduleV3List.size();
        }

        // Built once and reused by onBackPressed. With setSingleBtn(false) it offers both a cancel
        // and an apply button.
        noApplyRemindPop = new PopForCommonRemind(this).setTitle(getResources().getString(R.string.error_title))
                .setContent(getResources().getString(R.string.cs_text_for_no_apply_remind))
                .setCancelText(getResources().getString(R.string.cs_text_for_cancel_text))
                .setSureText(getResources().getString(R.string.cs_text_for_apply_text))
                .setSingleBtn(false);

    }

    /**
     * 初始化列表
     */
    private void initScheduleList() {
        if (home.getDeviceType() == 1) {
            // Prefers the original list and falls back to the current one when it is null or
            // empty. The result is published as the copied list for other code that uses the
            // singleton.
            zoneScheduleV1List = IntentListDataManager.getInstance().getV1OriginalZoneScheduleList();
            if (zoneScheduleV1List == null || zoneScheduleV1List.isEmpty()) {
                zoneScheduleV1List = IntentListDataManager.getInstance().getV1ZoneScheduleList();
            }
            IntentListDataManager.getInstance().setV1CopiedScheduleList(zoneScheduleV1List);
        } else if (home.getDeviceType() == 2) {
            initScheduleListV2();
        } else if (home.getDeviceType() == 3) {
            zoneScheduleV3List = IntentListDataManager.getInstance().getV3OriginalZoneScheduleList();
            if (zoneScheduleV3List == null || zoneScheduleV3List.isEmpty()) {
                zoneScheduleV3List = IntentListDataManager.getInstance().getV3ZoneScheduleList();
            }
            IntentListDataManager.getInstance().setV3CopiedScheduleList(zoneScheduleV3List);
        }
    }

    /**
     * Keeps only hot-water zones if the source zone is hot water, otherwise only the other zones.
     * copyPosition is then shifted to point at the same zone in the filtered list.
     */
    private void initScheduleListV2() {
        ArrayList<Zone> originalList = IntentListDataManager.getInstance().getV2OriginalZoneScheduleList();
        if (originalList == null || originalList.isEmpty()) {
            originalList = IntentListDataManager.getInstance().getV2ZoneScheduleList();
        }
        // With no data, zoneScheduleV2List stays empty and no copied list is published, so zoneNum
        // becomes 0.
        if (originalList == null || originalList.isEmpty()) {
            return;
        }
        // At this point copyPosition still indexes the unfiltered list.
        Zone zone = originalList.get(copyPosition);
        if (zone.isIshotwater()) {//当前影响的是热水，则只显示区域热水
            for (Zone zone1 : originalList) {
                if (zone1.isIshotwater()) {
                    zoneScheduleV2List.add(zone1);
                }
            }
            // Finds the source zone again by zone id. If ids repeat, the last match wins.
            for (int i = 0; i < zoneScheduleV2List.size(); i++) {
                if (zoneScheduleV2List.get(i).getZoneid().equals(zone.getZoneid())) {
                    copyPosition = i;
                }
            }
        } else {//删除热水类型的区域
            // Example: original [A heat, H hot, B heat] with copyPosition 2. H at i=1 is below 2,
            // so copyPosition becomes 1, which is B in the filtered list [A, B].
            for (int i = 0; i < originalList.size(); i++) {
                Zone zone1 = originalList.get(i);
                if (!zone1.isIshotwater()) {
                    zoneScheduleV2List.add(zone1);
                } else {//逐级向前移动
                    if (copyPosition > i) {
                        // The net effect is a single decrement.
                        copyPosition = --copyPosition;
                    }
                }
            }
        }

        IntentListDataManager.getInstance().setV2CopiedScheduleList(zoneScheduleV2List);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_copy_schedule;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.cs_text_for_page_title, home.getName()), getResources().getColor(R.color.ac_999999), 12, home.getName()));
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        showTitleDivider(true);


        String name = "";
        if (home.getDeviceType() == 1) {
            name = zoneScheduleV1List.get(copyPosition).getName();
        } else if (home.getDeviceType() == 2) {
            name = zoneScheduleV2List.get(copyPosition).getName();
        } else if (home.getDeviceType() == 3) {
            name = zoneScheduleV3List.get(copyPosition).getName();
        }
        mBinding.tvZoneNameForCopySchedule.setText(name);

        // Sets the first arrow states. Because of the else-if, a copyPosition of 0 disables only
        // the previous arrow.
        if (copyPosition == 0) {
            mBinding.ivPreviousIconForCopySchedule.setEnabled(false);
        } else if (copyPosition == zoneNum - 1) {
            mBinding.ivNextIconForCopySchedule.setEnabled(false);
        }


        // Arrows appear only above 6 zones, since the dots stop at 6 and cannot show every page.
        boolean showPageIndicator = zoneNum > 6;//超过6个区域时显示左右切换按钮
        mBinding.ivPreviousIconForCopySchedule.setVisibility(showPageIndicator ? View.VISIBLE : View.GONE);
        mBinding.ivNextIconForCopySchedule.setVisibility(showPageIndicator ? View.VISIBLE : View.GONE);
        createIndicator();

        mBinding.vpContainerForCopySchedule.setAdapter(new CopyScheduleVpAdapter());
        // Keeps every name page alive, so swiping never rebuilds the TextViews.
        mBinding.vpContainerForCopySchedule.setOffscreenPageLimit(zoneNum);//预加载全部页面

        // Places the copy fragment in its container below the pager.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_schedule_container_for_copy_schedule, copyScheduleFragment).commit();
    }

    /**
     * @desc 最多创建6个页面指示器
     */
    private void createIndicator() {
        // No dots are drawn for zero or one zone.
        if (zoneNum <= 1) {
            return;
        }
        int indicator = zoneNum;
        if (indicator > 6) {//最多支持6个页面指示器
            indicator = 6;
        }
        int indicatorSize = getResources().getDimensionPixelSize(R.dimen.dp7);
        int weightSize = getResources().getDimensionPixelOffset(R.dimen.dp12);
        mBinding.rgZoneIndicatorForCopySchedule.removeAllViews();//清除已有的指示器
        for (int i = 0; i < indicator; i++) {
            RadioButton radioButton = new RadioButton(this);
            // Disabled so taps cannot change them. Their state is set only through check() on the
            // group.
            radioButton.setEnabled(false);
            radioButton.setHeight(indicatorSize);
            radioButton.setWidth(indicatorSize);
            radioButton.setId(i + idOffSet);
            // An empty drawable hides the default radio circle, leaving the orange selector
            // background to show the state.
            radioButton.setButtonDrawable(new StateListDrawable());
            radioButton.setBackgroundResource(R.drawable.selector_for_page_indicator_orange);
            mBinding.rgZoneIndicatorForCopySchedule.addView(radioButton);
            // Adds a spacer only between dots, so n dots give 2n - 1 children. Spacers keep their
            // default ids.
            if (i < indicator - 1) {
                TextView view = new TextView(this);
                view.setHeight(weightSize);
                view.setWidth(weightSize);
                mBinding.rgZoneIndicatorForCopySchedule.addView(view);
            }
        }
    }

    /**
     * true moves to the next zone and false to the previous one, relative to the pager's current
     * item. Example: zoneNum 8, current 6, next gives 7; 7 >= 7 disables the next arrow.
     */
    private void changeZone(boolean direction) {
        int total = zoneNum;
        int select = mBinding.vpContainerForCopySchedule.getCurrentItem();

        if (direction) {
            mBinding.ivPreviousIconForCopySchedule.setEnabled(true);
            // The net effect is a single increment.
            select = ++select;
            if (select >= total - 1) {
                mBinding.ivNextIconForCopySchedule.setEnabled(false);
            }
        } else {
            mBinding.ivNextIconForCopySchedule.setEnabled(true);
            select = --select;
            if (select <= 0) {
                mBinding.ivPreviousIconForCopySchedule.setEnabled(false);
            }
        }
        mBinding.vpContainerForCopySchedule.setCurrentItem(select, true);
    }

    @Override
    protected void initListener() {
        // Sliding the indicator is registered only when dots exist, that is when there is more
        // than one zone.
        if (zoneNum > 1) {
            mBinding.vpContainerForCopySchedule.addOnPageChangeListener(new CommonOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // The fragment gets the position in the active filtered list, not in the full
                    // zone list.
                    copyScheduleFragment.updateCopyInfo(position);
                    // Pages beyond the sixth all map to the last dot. For example, page 8
                    // (position 7) is clamped to 5 and checks id 517.
                    if (position > 5) {
                        position = 5;
                    }
                    mBinding.rgZoneIndicatorForCopySchedule.check(idOffSet + position);
                }
            });

            mBinding.vpContainerForCopySchedule.setOffscreenPageLimit(zoneNum);
            mBinding.vpContainerForCopySchedule.setCurrentItem(copyPosition);
            int position = copyPosition;
            if (position > 5) {
                position = 5;
            }
            // Checks the starting dot directly rather than leaving it to the listener.
            mBinding.rgZoneIndicatorForCopySchedule.check(idOffSet + position);
        }

        mBinding.ivPreviousIconForCopySchedule.setOnClickListener(changeZoneListener);
        mBinding.ivNextIconForCopySchedule.setOnClickListener(changeZoneListener);
        // Registered for any zone count, so swipes keep the arrow states in line with the page.
        mBinding.vpContainerForCopySchedule.addOnPageChangeListener(new CommonOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // At the first or last page only the arrow at that end is disabled, and the other
                // keeps its previous state.
                if (position <= 0) {
                    mBinding.ivPreviousIconForCopySchedule.setEnabled(false);
                } else if (position >= zoneNum - 1) {
                    mBinding.ivNextIconForCopySchedule.setEnabled(false);
                } else {
                    mBinding.ivPreviousIconForCopySchedule.setEnabled(true);
                    mBinding.ivNextIconForCopySchedule.setEnabled(true);
                }
            }
        });
    }

    /**
     * One listener serves both arrows and tells them apart by view identity.
     */
    private View.OnClickListener changeZoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.ivPreviousIconForCopySchedule) {
                //上一个
                changeZone(false);
            } else if (v == mBinding.ivNextIconForCopySchedule) {
                //下一个
                changeZone(true);
            }
        }
    };

    @Override
    protected void subscribeEvents() {
    }

    @Override
    protected void clickResponse(View view) {

    }

    /**
     * @desc 区域名称轮播适配器
     */
    private class CopyScheduleVpAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Equals zoneNum, so an unknown device type or an empty list shows no pages.
            return zoneNum;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own TextView.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView nameTextView = new TextView(getApplicationContext());
            nameTextView.setSingleLine(true);
            nameTextView.setEllipsize(TextUtils.TruncateAt.END);
            // 60dp of padding on each side makes long names end in an ellipsis before they reach
            // the arrows.
            int margin = DensityUtil.dip2px(ActivityForCopySchedule.this, 60);
            nameTextView.setPadding(margin, 0, margin, 0);
            // -1 is MATCH_PARENT in both directions.
            android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(-1, -1);

            String name = "";
            if (home.getDeviceType() == 1) {
                name = zoneScheduleV1List.get(position).getName();
            } else if (home.getDeviceType() == 2) {
                name = zoneScheduleV2List.get(position).getName();
            } else if (home.getDeviceType() == 3) {
                name = zoneScheduleV3List.get(position).getName();
            }
            nameTextView.setText(name);
            nameTextView.setTextColor(getResources().getColor(R.color.ac_f3891e));
            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            nameTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            container.addView(nameTextView, params);
            return nameTextView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //只移除自己添加的view
            container.removeView((View) object);
        }
    }

    @Override
    public void onBackPressed() {
        // If the fragment reports week days still waiting to be copied, the prompt asks first.
        // Cancel closes without copying, and apply asks the fragment to copy.
        if (copyScheduleFragment.hasWeekDayNeedCopy()) {
            noApplyRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    ActivityForCopySchedule.this.finish();
                }

                @Override
                public void onSure(Object... params) {
                    super.onSure(params);
                    copyScheduleFragment.toCopy(true);
                }
            });
        } else if (copyScheduleFragment.hasCopiedSchedule()) {
            // An empty intent with RESULT_OK tells the caller that a copy took place.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all six shared lists whatever the device type, so a later screen does not pick up
        // this screen's data.
        IntentListDataManager.getInstance().setV1OriginalZoneScheduleList(null);
        IntentListDataManager.getInstance().setV2OriginalZoneScheduleList(null);
        IntentListDataManager.getInstance().setV3OriginalZoneScheduleList(null);
        IntentListDataManager.getInstance().setV1CopiedScheduleList(null);
        IntentListDataManager.getInstance().setV2CopiedScheduleList(null);
        IntentListDataManager.getInstance().setV3CopiedScheduleList(null);
    }
}
