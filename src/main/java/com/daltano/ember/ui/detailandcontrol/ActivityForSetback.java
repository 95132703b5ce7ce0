/*
 * Shows one home's zones as a swipeable row of zone names, with a dot indicator of up to six dots
 * and previous/next arrows, above one FragmentForSetback that shows the selected zone. initData
 * takes the home from the intent, picks the group zone list or the plain zone list from
 * IntentListDataManager, clamps the selected index and builds the fragment. initUi and
 * initListener then read zoneList, selectedPosition and setbackFragment. Swipes, arrow clicks and
 * zone lists pushed by GlobalViewModel all update selectedPosition and the indicator, then call
 * setbackFragment.updateInfo with the zone at that index.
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

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.imllistener.CommonOnPageChangeListener;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.databinding.ActivityForSetbackBinding;
import com.daltano.ember.utils.FormatUtil;

import java.util.ArrayList;

public class ActivityForSetback extends BaseActivity<BaseViewModel, ActivityForSetbackBinding> {

    /**
     * Read by the adapter, the indicator and every listener; outside group mode a new list
     * replaces it, while in group mode its entries are overwritten in place.
     */
    private ArrayList<Zone> zoneList = new ArrayList<>();
    private FragmentForSetback setbackFragment;
    /**
     * Index into zoneList, clamped to the last index by judgeZoneListIsValid; the indicator maps
     * any index above 5 to the sixth dot.
     */
    private int selectedPosition;
    /**
     * Passed once to updateInfo when the next zone list arrives, then reset to false.
     */
    protected boolean isOperateSetback = false;
    private Home home;


    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        HomeDetail selectHomeDetail = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = selectHomeDetail.getHomes();
        zoneList = IntentListDataManager.getInstance().getCurrentGroupEntity() != null ? IntentListDataManager.getInstance().getGroupZoneList() : IntentListDataManager.getInstance().getZoneList();
        selectedPosition = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", 0);

        // With no zones, setbackFragment stays null, so initUi skips adding it.
        if (!judgeZoneListIsValid()) {
            return;
        }
        // judgeZoneListIsValid has already clamped selectedPosition, so this get stays in range.
        setbackFragment = FragmentForSetback.newInstance(zoneList.get(selectedPosition), selectHomeDetail);

    }

    @Override
    protected void initUi() {
        super.initUi();

        // The home name is passed both into the title string and as the part FormatUtil restyles
        // with white and size 12.
        setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.sb_text_for_page_title, home.getName()), getResources().getColor(R.color.ac_ffffff), 12, home.getName()));
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_f3891e));

        //设置页码指示器默认值
        if (selectedPosition == 0) {
            // Only the arrow at the start end is disabled; with a single zone only "previous" is
            // turned off, because the first branch matches.
            mBinding.ivPreviousIconForSetback.setEnabled(false);
        } else if (selectedPosition == (zoneList.size() - 1)) {
            mBinding.ivNextIconForSetback.setEnabled(false);
        }
        // Arrows appear only when there are more zones than the six dots can show.
        boolean hasMoreZone = zoneList.size() > 6;
        mBinding.ivPreviousIconForSetback.setVisibility(hasMoreZone ? View.VISIBLE : View.GONE);
        mBinding.ivNextIconForSetback.setVisibility(hasMoreZone ? View.VISIBLE : View.GONE);
        createIndicator();
        mBinding.vpContentContainerForSetback.setAdapter(new BoostModeVpAdapter());
        // A limit equal to the zone count keeps every page's TextView alive instead of rebuilding
        // pages while swiping.
        mBinding.vpContentContainerForSetback.setOffscreenPageLimit(zoneList.size());
        if (setbackFragment != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content_container_for_setback, setbackFragment).commit();
    }

    /**
     * 判断当前设备列表是否有效，并将选中位置限制在列表范围内
     */
    private boolean judgeZoneListIsValid() {
        // Returns false for a null or empty list, so callers skip any zoneList.get.
        if (null == zoneList || zoneList.isEmpty()) {
            return false;
        }
        // For example, with 3 zones and position 5 the index becomes 2.
        if (selectedPosition >= zoneList.size()) {
            selectedPosition = zoneList.size() - 1;
        }
        return true;
    }


    @Override
    protected void subscribeEvents() {
        GlobalViewModel.getInstance().setTag(getClass()).getZoneListResult(new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(final ArrayList<Zone> homeList) {
                // activityIsLive guards against updating views after the activity has gone.
                if (activityIsLive) {
                    // Outside group mode the new list replaces zoneList, then the pages, the dots
                    // and the checked dot are rebuilt.
                    if (IntentListDataManager.getInstance().getCurrentGroupEntity() == null) {
                        if (homeList != null && activityIsLive) {
                            zoneList = homeList;
                            judgeZoneListIsValid();
                            mBinding.vpContentContainerForSetback.getAdapter().notifyDataSetChanged();
                            createIndicator();
                            // The dot id is ID_OFF_SET plus the index capped at 5, so position 8
                            // checks id 773.
                            mBinding.rgPageIndicatorForSetback.check(ID_OFF_SET + (selectedPosition > 5 ? 5 : selectedPosition));
                        }
                    } else {
                        // In group mode each zone is replaced by the incoming zone with the same
                        // id, and a copy of the result is stored back in IntentListDataManager.
                        if (!homeList.isEmpty() && !(zoneList.isEmpty())) {
                            for (int i = 0; i < zoneList.size(); i++) {
                                for (int j = 0; j < homeList.size(); j++) {
                                    if (homeList.get(j).getZoneid().equals(zoneList.get(i).getZoneid()))
                                        zoneList.set(i, homeList.get(j));
                                }
                            }
                            ArrayList<Zone> list = new ArrayList<>();
                            list.addAll(zoneList);
                            IntentListDataManager.getInstance().setGroupZoneList(list);
                        }
                    }
                    // judgeZoneListIsValid also re-clamps selectedPosition in case the list
                    // shrank.
                    if (setbackFragment != null && judgeZoneListIsValid()) {
                        setbackFragment.updateInfo(zoneList.get(selectedPosition), isOperateSetback);
                    }
                    isOperateSetback = false;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Dots exist only for two or more zones (see createIndicator), so this indicator listener
        // and the initial check are set up only then.
        if (zoneList.size() > 1) {
            mBinding.vpContentContainerForSetback.addOnPageChangeListener(new CommonOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    mBinding.rgPageIndicatorForSetback.check(ID_OFF_SET + (position > 5 ? 5 : position));
                }
            });
            mBinding.vpContentContainerForSetback.setOffscreenPageLimit(zoneList.size());
            mBinding.vpContentContainerForSetback.setCurrentItem(selectedPosition);
            mBinding.rgPageIndicatorForSetback.check(ID_OFF_SET + (selectedPosition > 5 ? 5 : selectedPosition));
        }

        mBinding.ivPreviousIconForSetback.setOnClickListener(changeZoneListener);
        mBinding.ivNextIconForSetback.setOnClickListener(changeZoneListener);
        // Keeps the arrows, selectedPosition and the fragment in step with the page, whether it
        // moved by swipe or by changeZone.
        mBinding.vpContentContainerForSetback.addOnPageChangeListener(new CommonOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // At either end only that end's arrow is disabled; the other arrow keeps whatever
                // state it had.
                if (position <= 0) {
                    mBinding.ivPreviousIconForSetback.setEnabled(false);
                } else if (position >= (zoneList.size() - 1)) {
                    mBinding.ivNextIconForSetback.setEnabled(false);
                } else {
                    mBinding.ivPreviousIconForSetback.setEnabled(true);
                    mBinding.ivNextIconForSetback.setEnabled(true);
                }
                selectedPosition = position;

                setbackFragment.updateInfo(zoneList.get(position), false);
            }
        });
    }

    /**
     * Builds one centred, bold, white TextView per zone showing its name.
     */
    private class BoostModeVpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return zoneList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView txtView = new TextView(getApplicationContext());
            txtView.setSingleLine(true);
            txtView.setEllipsize(TextUtils.TruncateAt.END);
            // 60dp of padding on each side, with single-line ellipsis, keeps long names clear of
            // the arrows.
            int padding = DensityUtil.dip2px(ActivityForSetback.this, 60);
            txtView.setPadding(padding, 0, padding, 0);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            txtView.setText(zoneList.get(position).getName());
            txtView.setTextColor(getResources().getColor(R.color.ac_ffffff));
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            txtView.getPaint().setFlags(txtView.getPaint().getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            txtView.setGravity(Gravity.CENTER);
            container.addView(txtView, layoutParams);
            return txtView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so renamed zones are
            // shown.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Base view id for the dots: dot i gets id 768 + i, which the check calls target.
     */
    private final int ID_OFF_SET = 768;

    private View.OnClickListener changeZoneListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mBinding.ivPreviousIconForSetback) {
                changeZone(false);
            } else if (v == mBinding.ivNextIconForSetback) {
                changeZone(true);
            }
        }


    };

    /**
     * Steps one page from the current item and updates the arrows first; for example, with 4 zones
     * at item 2, "next" moves to 3 and disables "next" because 3 >= 3.
     */
    private void changeZone(boolean isNext) {
        int size = zoneList.size();
        int position = mBinding.vpContentContainerForSetback.getCurrentItem();
        if (isNext) {
            mBinding.ivPreviousIconForSetback.setEnabled(true);
            position += 1;
            if (position >= (size - 1)) {
                mBinding.ivNextIconForSetback.setEnabled(false);
            }
        } else {
            mBinding.ivNextIconForSetback.setEnabled(true);
            position -= 1;
            if (position <= 0) {
                mBinding.ivPreviousIconForSetback.setEnabled(false);
            }
        }
        mBinding.vpContentContainerForSetback.setCurrentItem(position, true);
    }

    /**
     * Reloads the home's zone list, using this class as the tag the observer in subscribeEvents
     * was registered with.
     */
    @Override
    public void onTitleClick(View view) {
        super.onTitleClick(view);
        showLoading();
        isOperateSetback = false;
        GlobalViewModel.getInstance().loadAttrZoneList(home, getClass(), null);
    }

    /**
     * 创建页码指示器（最多6个圆点），圆点之间加入间隔
     */
    private void createIndicator() {
        // Clears the group first so repeated calls never duplicate dots; for example, 4 zones give
        // 4 dots with 3 spacer views between them.
        int size = zoneList.size();
        mBinding.rgPageIndicatorForSetback.removeAllViews();
        if (size <= 1) {
            return;
        }
        size = size > 6 ? 6 : size;
        int distance = getResources().getDimensionPixelSize(R.dimen.dp7);
        int intervalDistance = getResources().getDimensionPixelOffset(R.dimen.dp12);
        for (int i = 0; i < size; i++) {
            RadioButton rbIndicator = new RadioButton(this);
            // Disabled dots can't be tapped, so only the check calls move the selection.
            rbIndicator.setEnabled(false);
            rbIndicator.setHeight(distance);
            rbIndicator.setWidth(distance);
            rbIndicator.setId(i + ID_OFF_SET);
            // An empty StateListDrawable hides the default radio circle, so the background
            // selector draws the dot.
            rbIndicator.setButtonDrawable(new StateListDrawable());
            rbIndicator.setBackgroundResource(R.drawable.selector_for_page_indicator_white);
            mBinding.rgPageIndicatorForSetback.addView(rbIndicator);
            if (i < size - 1) {
                TextView tvInterval = new TextView(this);
                tvInterval.setHeight(intervalDistance);
                tvInterval.setWidth(intervalDistance);
                mBinding.rgPageIndicatorForSetback.addView(tvInterval);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_setback;
    }

    @Override
    protected void clickResponse(View v) {

    }


}
