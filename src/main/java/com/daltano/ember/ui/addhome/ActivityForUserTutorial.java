/*
 * Shows a swipeable series of tutorial images picked by the home's device type, and on back
 * navigation refreshes the home's details and routes to the matching screen. initData reads the
 * Home extra and fills the drawable list. initUi hands that list to the pager adapter and sets the
 * "1/N" indicator, and the page listener keeps the indicator current. Back, by hardware key or
 * icon, does not close the screen directly: it asks the view model to load the home detail, and
 * the observer in subscribeEvents picks the next activity from the result.
 */
package com.daltano.ember.ui.addhome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.imllistener.CommonOnPageChangeListener;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.databinding.ActivityForUserTutorialBinding;
import com.daltano.ember.ui.detailandcontrol.ActivityForHolidayModeHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForNoNet;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.viewmodel.SummaryViewModel;
import com.daltano.ember.views.ucrop.view.GestureCropImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityForUserTutorial extends BaseActivity<SummaryViewModel, ActivityForUserTutorialBinding> {
    /**
     * Drawable ids in display order, filled once in initData before initUi builds the adapter,
     * which keeps a reference to this same list.
     */
    private List<Integer> tutorialPicList = new ArrayList<>();

    private MViewPagerAdapter picVpAdapter;

    private Home home;

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        setToolBarShow(false);
        // The Home extra must be present, because the next line dereferences it straight away.
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        // Device types 1 and 3 get the nine ps_ pages and type 2 gets the eight ts_ pages; any
        // other type leaves the list empty, so the pager shows nothing and the indicator reads
        // "1/0".
        if (home.getDeviceType() == 1 || home.getDeviceType() == 3) {
            tutorialPicList.add(R.drawable.ps_welcome);
            tutorialPicList.add(R.drawable.ps_heating_controls);
            tutorialPicList.add(R.drawable.ps_operating_mode_menu);
            tutorialPicList.add(R.drawable.ps_schedule_screen);
            tutorialPicList.add(R.drawable.ps_editing_schedule);
            tutorialPicList.add(R.drawable.ps_copying_schedule);
            tutorialPicList.add(R.drawable.ps_boost);
            tutorialPicList.add(R.drawable.ps_quick_boost);
            tutorialPicList.add(R.drawable.ps_advance);
        } else if (home.getDeviceType() == 2) {
            tutorialPicList.add(R.drawable.ts_welcome);
            tutorialPicList.add(R.drawable.ts_heating_controls);
            tutorialPicList.add(R.drawable.ts_operating_mode_menu);
            tutorialPicList.add(R.drawable.ts_schedule_screen);
            tutorialPicList.add(R.drawable.ts_editing_schedule);
            tutorialPicList.add(R.drawable.ts_copying_schedule);
            tutorialPicList.add(R.drawable.ts_boost);
            tutorialPicList.add(R.drawable.ts_quick_boost);
        }
    }

    @Override
    protected void initUi() {
        super.initUi();
        // Sizes the placeholder view to the status bar height, so the pictures start below the
        // status bar while the toolbar is hidden.
        mBinding.vStatusBarPlaceHolderForUserTutorial.getLayoutParams().height = AppUtils.getStatusHeight(this);
        picVpAdapter = new MViewPagerAdapter(tutorialPicList);
        mBinding.vpPictureContainerForUserTutorial.setAdapter(picVpAdapter);
        // The indicator counts from 1, so with nine pages it starts at "1/9".
        mBinding.tvPageIndicatorIndexForUserTutorial.setText(1 + "/" + tutorialPicList.size());
    }

    @Override
    protected void subscribeEvents() {
        // Receives the result of the loadHomeDetailInfo call made in onBackPressed, and chooses
        // where the user lands after leaving the tutorial.
        vm.getNewestHomeInfoResult().observe(this, new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail homeDetail) {
                if (homeDetail != null) {
                    // Swaps in the refreshed Home; holiday mode is checked first and wins over the
                    // zone count.
                    home = homeDetail.getHomes();
                    if (home.isHolidaymodeactive()) {
                        Intent intent = new Intent(ActivityForUserTutorial.this, ActivityForHolidayModeHome.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                        intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                        startActivity(intent);
                    } else {
                        // Only a zone count of exactly 1 opens the single-zone screen; 0 or more
                        // than one zone goes to the zone list.
                        if (home.getZoneCount() == 1) {
                            Intent intent = new Intent(ActivityForUserTutorial.this, ActivityForZoneHome.class);
                            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                            intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ActivityForUserTutorial.this, ActivityForZoneList.class);
                            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                            intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                            startActivity(intent);
                        }
                    }
                } else {
                    // A null detail is treated as the home being offline, and the last known Home
                    // is passed on instead of a detail.
                    Intent intent = new Intent(ActivityForUserTutorial.this, ActivityForNoNet.class);
                    intent.setAction("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                    intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                    startActivity(intent);
                }
                // Runs after every branch, so the shared zone name list is cleared whichever
                // screen was started.
                IntentListDataManager.getInstance().setZoneNameList(null);
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.ivGoBackIconForUserTutorial.setOnClickListener(this);
        mBinding.vpPictureContainerForUserTutorial.addOnPageChangeListener(new CommonOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The pager position is zero-based; position 2 of 9 pages shows "3/9".
                mBinding.tvPageIndicatorIndexForUserTutorial.setText((position + 1) + "/" + tutorialPicList.size());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: instead of finishing, it requests fresh details for
        // this home's gateway id, and the observer above starts the next screen.
        vm.loadHomeDetailInfo(home.getGatewayid());
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.ivGoBackIconForUserTutorial) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_user_tutorial;
    }

    /**
     * Adapter that builds one zoomable image page per drawable id; the page view itself is the key
     * object that the pager tracks.
     */
    private class MViewPagerAdapter extends PagerAdapter {
        private List<Integer> picsList = new ArrayList<>();

        public MViewPagerAdapter(List<Integer> picsList) {
            this.picsList = picsList;
        }

        @Override
        public int getCount() {
            return picsList.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new view is built for each page and kept GONE until Glide delivers the bitmap, so
            // an empty view is not shown while loading.
            GestureCropImageView gciv = new GestureCropImageView(getApplicationContext());
            gciv.setVisibility(View.GONE);
            gciv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Loading is asynchronous: the view is added to the container right away, and
            // onResourceReady fills it in and shows it later.
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(picsList.get(position))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            gciv.setImageBitmap(resource);
                            gciv.setVisibility(View.VISIBLE);
                        }
                    });
            container.addView(gciv, layoutParams);
            // Returning the view itself is what makes the identity check in isViewFromObject and
            // the removal in destroyItem work.
            return gciv;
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
}
