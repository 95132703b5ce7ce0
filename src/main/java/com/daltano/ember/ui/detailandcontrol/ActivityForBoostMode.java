/*
 * Shows the boost mode screen for a single room or for the rooms of a group. The top is a
 * ViewPager of zone names with a dot indicator and previous/next arrows, and a
 * FragmentForBoostMode below shows the selected zone. initData takes the zone list from
 * IntentListDataManager: the group list when a current group entity exists, otherwise the room
 * list. initData also builds the fragment, and initUi reads home and zoneList, so initData must
 * run first. Paging, arrow clicks and zone list results from GlobalViewModel all end by passing
 * the zone at selectedPosition to the fragment's updateInfo. Tapping the title reloads the zone
 * list, and the result comes back through subscribeEvents.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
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
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.imllistener.CommonOnPageChangeListener;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.databinding.ActivityForBoostModeBinding;
import com.daltano.ember.utils.FormatUtil;

import java.util.ArrayList;

/**
 * 介绍：点击进入：BM模式
 */
public class ActivityForBoostMode extends BaseActivity<BaseViewModel, ActivityForBoostModeBinding> {
    private ArrayList<Zone> zoneList = new ArrayList<>();//房间列表
    private GroupEntity groupEntity;//分组实体
    /**
     * Index into zoneList of the zone the fragment shows. It follows the ViewPager page and is
     * clamped to the list size by judgeZoneListIsValid.
     */
    private int selectedPosition;//zoneList房间列表选中后的下标
    private Home home;  //家实体对象
    /**
     * 是否操作了Boost模式，收到zone列表更新后传给Fragment并重置
     */
    protected boolean isOperateBoost = false;
    /**
     * Each indicator dot's id is idOffSet plus the dot index, so dot 0 is 768 and the sixth dot is
     * 773. Every check() call below adds the same offset to select a dot.
     */
    private final int idOffSet = 768;          //指示器RadioButton的Id偏移量
    private FragmentForBoostMode boostModeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_boost_mode;
    }

    @Override
    protected void clickResponse(View v) {
    }

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        //房间或分组BM模式
        HomeDetail homeDetail = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        // The intent must carry a HomeDetail. home is read later for the title and for reloading
        // zones.
        home = homeDetail.getHomes();
        groupEntity = IntentListDataManager.getInstance().getCurrentGroupEntity();
        if (groupEntity != null) {                  //如果实体不为空，则进入为分组状态
            zoneList = IntentListDataManager.getInstance().getGroupZoneList();
        } else {                                    //进入为房间状态下的Boost模式
            zoneList = IntentListDataManager.getInstance().getZoneList();
        }
        // Defaults to the first zone when no position was passed.
        selectedPosition = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", 0);
        // An empty or missing list leaves boostModeFragment null, and initUi then skips adding it.
        // A position past the end is clamped to the last zone before it is used as an index.
        if (!judgeZoneListIsValid()) {
            return;
        }
        boostModeFragment = FragmentForBoostMode.newInstance(zoneList.get(selectedPosition), homeDetail);
    }

    @Override
    protected void initUi() {
        super.initUi();
        //标题
        setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.bm_text_for_title, home.getName()), getResources().getColor(R.color.ac_ffffff), 12, home.getName()));
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_f3891e));
        //初始化左右箭头图标(第一个时左箭头不可用，最后一个时右箭头不可用)
        if (selectedPosition == 0) {
            mBinding.ivPreviousIconForBoostMode.setEnabled(false);
        } else if (selectedPosition == zoneList.size() - 1) {
            mBinding.ivNextIconForBoostMode.setEnabled(false);
        }
        // The arrows only show with more than six zones, the point at which the six dots can no
        // longer give each zone its own dot.
        boolean needChange = zoneList.size() > 6;
        mBinding.ivPreviousIconForBoostMode.setVisibility(needChange ? View.VISIBLE : View.GONE);
        mBinding.ivNextIconForBoostMode.setVisibility(needChange ? View.VISIBLE : View.GONE);
        createIndicator();
        mBinding.vpContentContainerForBoostMode.setAdapter(new BoostModeVpAdapter());
        // Keeping every page alive means name views for all zones are created up front.
        mBinding.vpContentContainerForBoostMode.setOffscreenPageLimit(zoneList.size());
        if (boostModeFragment != null) {//显示BoostModeFragment界面
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content_container_for_boost_mode, boostModeFragment).commit();
        }
    }

    /**
     * zone列表合法性判断
     *
     * @return 是否合法
     */
    private boolean judgeZoneListIsValid() {
        //判断zone列表是否为空
        if (zoneList == null || zoneList.isEmpty()) {
            return false;
        }
        //选中的下标超出zone列表时，选中最后一个
        if (selectedPosition >= zoneList.size()) {
            // For example, a position of 5 with three zones becomes 2.
            selectedPosition = zoneList.size() - 1;
        }
        return true;
    }


    @Override
    protected void subscribeEvents() {
        GlobalViewModel.getInstance().setTag(getClass()).getZoneListResult(zones -> {
            // Results can arrive after the screen is gone, and views are not touched then.
            if (!activityIsLive) {
                return;
            }
            if (IntentListDataManager.getInstance().getCurrentGroupEntity() == null) {//房间状态：直接替换zone列表
                if (zones != null && activityIsLive) {
                    // In room mode the new list replaces the old one. Because the adapter returns
                    // POSITION_NONE, every page is rebuilt with the new names.
                    zoneList = zones;
                    mBinding.vpContentContainerForBoostMode.getAdapter().notifyDataSetChanged();
                }
            } else {  //分组状态：按zoneid更新分组zone列表
                // In group mode only zones already in the group are refreshed. Each group zone is
                // replaced by the result zone with the same zoneid, so the group keeps its members
                // and order, and result zones outside the group are ignored.
                if (!zones.isEmpty() && !zoneList.isEmpty()) {
                    for (int sourceZone = 0; sourceZone < zoneList.size(); sourceZone++) {
                        for (int resultZoneIndex = 0; resultZoneIndex < zones.size(); resultZoneIndex++) {
                            if (zones.get(resultZoneIndex).getZoneid().equals(zoneList.get(sourceZone).getZoneid())) {
                                zoneList.set(sourceZone, zones.get(resultZoneIndex));
                            }
                        }
                    }
                    // A new list holding the same zones is stored in IntentListDataManager, rather
                    // than this activity's own list object.
                    ArrayList<Zone> groupZoneList = new ArrayList<>();
                    groupZoneList.addAll(zoneList);
                    IntentListDataManager.getInstance().setGroupZoneList(groupZoneList);
                }
            }
            // judgeZoneListIsValid also clamps selectedPosition when the new list is shorter.
            if (boostModeFragment != null && judgeZoneListIsValid()) {
                boostModeFragment.updateInfo(zoneList.get(selectedPosition), isOperateBoost);
            }
            // The flag is cleared after each result, so only the first result after a boost
            // operation reports it.
            isOperateBoost = false;
        });
    }

    @Override
    protected void initListener() {
        //初始化滑动到那个房间对应的页面
        if (zoneList.size() > 1) {
            // Dot syncing and the initial page jump only apply with more than one zone, matching
            // createIndicator, which draws no dots for a single zone.
            mBinding.vpContentContainerForBoostMode.addOnPageChangeListener(new CommonOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    //RadioGroupView 的 位置大于5也显示第六个
                    if (position > 5) {
                        // Pages past the sixth all light the last dot, e.g. page 8 checks id 773.
                        position = 5;
                    }
                    mBinding.rgPageIndicatorForBoostMode.check(position + idOffSet);
                }
            });
            mBinding.vpContentContainerForBoostMode.setOffscreenPageLimit(zoneList.size());
            // Shows the zone chosen on entry. The dot is checked directly here because this is the
            // starting position rather than a page change.
            mBinding.vpContentContainerForBoostMode.setCurrentItem(selectedPosition);
            //RadioGroupView 的 位置大于5也显示第六个
            int rgSelectPosition = selectedPosition;
            if (rgSelectPosition > 5) {
                rgSelectPosition = 5;
            }
            mBinding.rgPageIndicatorForBoostMode.check(rgSelectPosition + idOffSet);
        }
        mBinding.ivPreviousIconForBoostMode.setOnClickListener(changeZoneListener);
        mBinding.ivNextIconForBoostMode.setOnClickListener(changeZoneListener);
        //Vp滑动监听
        mBinding.vpContentContainerForBoostMode.addOnPageChangeListener(new CommonOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //判断当前第一个或者最后一个控制左右两个箭头的可用和不可用
                if (position <= 0) {
                    mBinding.ivPreviousIconForBoostMode.setEnabled(false);
                } else if (position >= zoneList.size() - 1) {
                    mBinding.ivNextIconForBoostMode.setEnabled(false);
                } else {
                    mBinding.ivPreviousIconForBoostMode.setEnabled(true);
                    mBinding.ivNextIconForBoostMode.setEnabled(true);
                }
                // Every page change, whether by swipe or by arrow, moves the fragment to that zone
                // with the boost flag false.
                selectedPosition = position;
                if (boostModeFragment != null) {
                    boostModeFragment.updateInfo(zoneList.get(position), false);
                }
            }
        });
    }

    /**
     * 根据房间的个数创建底部指示器
     */
    private void createIndicator() {
        // Draws at most six dots with a spacer between neighbours, so 9 zones give 6 dots and 5
        // spacers, and one zone gives none.
        int showCount = zoneList.size();
        if (showCount <= 1) {
            return;
        }
        if (showCount > 6) {
            showCount = 6;
        }
        //小圆点大小及间隔
        int width = getResources().getDimensionPixelSize(R.dimen.dp7);
        int spaceWidth = getResources().getDimensionPixelOffset(R.dimen.dp12);
        //先移除子view
        mBinding.rgPageIndicatorForBoostMode.removeAllViews();
        //动态按个数创建View
        for (int i = 0; i < showCount; i++) {
            RadioButton radioButton = new RadioButton(this);
            // Dots are disabled so they cannot be tapped. They only reflect the ViewPager page.
            radioButton.setEnabled(false);
            radioButton.setHeight(width);
            radioButton.setWidth(width);
            radioButton.setId(i + idOffSet);
            // An empty StateListDrawable hides the radio circle, so only the background selector
            // is drawn.
            radioButton.setButtonDrawable(new StateListDrawable());
            radioButton.setBackgroundResource(R.drawable.selector_for_page_indicator_white);
            mBinding.rgPageIndicatorForBoostMode.addView(radioButton);
            if (i < showCount - 1) {
                TextView spaceView = new TextView(this);
                spaceView.setHeight(spaceWidth);
                spaceView.setWidth(spaceWidth);
                mBinding.rgPageIndicatorForBoostMode.addView(spaceView);
            }
        }
    }

    /**
     * 切换zone
     *
     * @param isNextZone true 切换下一个zone，false切换上一个zone
     */
    private void changeZone(boolean isNextZone) {
        int zoneCount = zoneList.size();
        int currentZone = mBinding.vpContentContainerForBoostMode.getCurrentItem();
        if (isNextZone) {
            mBinding.ivPreviousIconForBoostMode.setEnabled(true);
            // The pre-increment moves to the target page before the bound check. With 4 zones on
            // page 2, next goes to 3 and disables the next arrow.
            if (++currentZone >= (zoneCount - 1)) {
                mBinding.ivNextIconForBoostMode.setEnabled(false);
            }
        } else {
            mBinding.ivNextIconForBoostMode.setEnabled(true);
            // With 4 zones on page 1, previous goes to 0 and disables the previous arrow.
            if (--currentZone <= 0) {
                mBinding.ivPreviousIconForBoostMode.setEnabled(false);
            }
        }
        // Animated scroll. The ViewPager listener then updates selectedPosition and the fragment.
        mBinding.vpContentContainerForBoostMode.setCurrentItem(currentZone, true);
    }

    /**
     * 切换zone监听
     */
    private View.OnClickListener changeZoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.ivPreviousIconForBoostMode) {//上一个
                changeZone(false);
            } else if (v == mBinding.ivNextIconForBoostMode) {//下一个
                changeZone(true);
            }
        }
    };

    @Override
    public void onTitleClick(View view) {
        super.onTitleClick(view);
        showLoading();
        isOperateBoost = false;
        // Device type 1 loads through the V1 call with the gateway id, and other types through the
        // attribute call. Both answer through the subscription in subscribeEvents.
        if (home.getDeviceType() == 1) {
            GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), getClass(), null);
        } else {
            GlobalViewModel.getInstance().loadAttrZoneList(home, getClass(), null);
        }
    }

    /**
     * ViewPager适配器
     */
    private class BoostModeVpAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return zoneList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so renamed
            // or reordered zones show up.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a centred, bold, single-line zone name, cut with an ellipsis and padded
            // 60dp on both sides.
            TextView textView = new TextView(getApplicationContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            int padding = DensityUtil.dip2px(ActivityForBoostMode.this, 60f);
            textView.setPadding(padding, 0, padding, 0);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setText(zoneList.get(position).getName());
            textView.setTextColor(getResources().getColor(R.color.ac_ffffff));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            textView.setGravity(Gravity.CENTER);
            container.addView(textView, layoutParams);
            return textView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are the TextViews returned by instantiateItem, which is why isViewFromObject
            // compares by identity.
            container.removeView((View) object);
        }
    }
}
