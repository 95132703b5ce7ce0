/*
 * Shows one tutorial's pictures as swipeable pages with a "current/total" counter. initData reads
 * the tutorial from the intent and asks the view model to load its picture URLs. When the LiveData
 * delivers them, the observer copies them into a list the pager adapter shares by reference, then
 * refreshes the adapter. Each page is an image view that Glide fills asynchronously, the page
 * listener updates the counter, and the back icon closes the screen.
 */
package com.daltano.ember.ui.sidemenu;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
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
import com.daltano.ember.data.entity.TutorialItem;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.databinding.ActivityForSideMenuTutorialDetailBinding;
import com.daltano.ember.viewmodel.TutorialDetailViewModel;
import com.daltano.ember.views.ucrop.view.GestureCropImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityForSideMenuTutorialsDetail extends BaseActivity<TutorialDetailViewModel, ActivityForSideMenuTutorialDetailBinding> {

    /**
     * The very object the adapter holds, because its constructor stores this reference, so edits
     * here change the pager's data directly.
     */
    private List<String> tutorialsPicList = new ArrayList<>();
    private MViewPagerAdapter picVpAdapter;

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        setToolBarShow(false);
        // The tutorial extra is read straight away for its id, so callers must supply it.
        TutorialItem tutorialItem = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_TUTORIALS");
        vm.loadTutorialPics(tutorialItem.getId());
    }

    @Override
    protected void initUi() {
        super.initUi();
        // Sets the placeholder view's height to the status-bar height, pushing the content below
        // it down by that amount.
        mBinding.vStatusBarPlaceHolderForTutorialDetail.getLayoutParams().height = AppUtils.getStatusHeight(this);
        picVpAdapter = new MViewPagerAdapter(tutorialsPicList);
        mBinding.vpPictureContainerForTutorialDetail.setAdapter(picVpAdapter);
    }

    @Override
    protected void subscribeEvents() {
        vm.getLoadTutorialPicsResult().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // A null result is ignored and the previous pictures stay. Otherwise the list is
                // refilled in place rather than reassigned, because the adapter shares it. The
                // counter resets, so 4 URLs show "1/4".
                if (strings != null) {
                    tutorialsPicList.clear();
                    tutorialsPicList.addAll(strings);
                    picVpAdapter.notifyDataSetChanged();
                    mBinding.tvPageIndicatorIndexForTutorialDetail.setText("1/" + tutorialsPicList.size());
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.ivGoBackIconForTutorialDetail.setOnClickListener(this);
        mBinding.vpPictureContainerForTutorialDetail.addOnPageChangeListener(new CommonOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions are zero-based, so the third of 5 pages shows "3/5".
                mBinding.tvPageIndicatorIndexForTutorialDetail.setText((position + 1) + "/" + tutorialsPicList.size());
            }
        });
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.ivGoBackIconForTutorialDetail) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_side_menu_tutorial_detail;
    }

    private class MViewPagerAdapter extends PagerAdapter {

        private List<String> picsList = new ArrayList<>();

        public MViewPagerAdapter(List<String> picsList) {
            // Replaces the initial empty list with the caller's list without copying, so later
            // changes to that list show up in getCount and instantiateItem.
            this.picsList = picsList;
        }

        @Override
        public int getCount() {
            return picsList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final GestureCropImageView imageView = new GestureCropImageView(getApplicationContext());
            // Stays hidden until Glide hands over the bitmap; if that never happens the page
            // remains GONE.
            imageView.setVisibility(View.GONE);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            String url = picsList.get(position);
            if (Build.VERSION.SDK_INT < 21 && !TextUtils.isEmpty(url) && url.startsWith("https")) {
                url = "http" + url.substring(5);
            }
            // Uses the application context, so Glide ties this request to the application rather
            // than to this activity.
            Glide.with(getApplicationContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                    imageView.setVisibility(View.VISIBLE);
                }
            });
            container.addView(imageView, params);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object here is the view that instantiateItem added and returned.
            container.removeView((View) object);
        }


    }
}
