/*
 * Fragment that shows a looping image carousel that can advance on its own, with optional dot
 * indicators. setData receives image views padded with a copy of the last image at the front and
 * the first image at the back. onPageSelected maps those two extra pages onto the real ones, and
 * onPageScrollStateChanged jumps there without animation once scrolling stops, so the loop looks
 * seamless. Auto-advance is a runnable that posts messages to the handler created in onCreateView;
 * the handler moves to the next page and reposts the runnable every time milliseconds.
 * onCreateView must run before setWheel, setData or setIndicatorCenter, since they use the handler
 * and the layouts it finds.
 */
package com.daltano.ember.views.carousel;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.views.R;
import com.daltano.ember.views.vptransformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

    private ImageCycleViewClickListener mImageCycleViewListener;//图片点击事件
    private ShowPagerIndexChangeListener mShowPagerIndexChangeListener;
    private indicatorClickListener mIndicatorClickListener;
    private BaseViewPager parentViewPager;//父viewpager,与本viewpager位同一层级
    private LinearLayout indicatorLayout;
    private BaseViewPager viewPager;
    private CycleViewPagerHandler handler;
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * One dot per real image, two fewer than imageViews; built in setData only when
     * isShowIndicator is set.
     */
    private ImageView[] indicators;
    private int time = 5000;//轮播时间，默认5s
    /**
     * Index in the padded adapter; for a list padded as CycleInitialize builds it, onPageSelected
     * keeps it between 1 and the number of real images, so currentPosition - 1 is the real image
     * index.
     */
    private int currentPosition = 0;//轮播当前位置
    private boolean isScrolling = false;//滚动框是否滚动着
    private final boolean isCycle = true;//是否循环

    private boolean isWheel = true;//是否轮播
    /**
     * Set when a swipe settles or an auto-advance happens; the runnable does not advance until
     * time - 500 ms have passed since then.
     */
    private long releaseTime = 0;//手指松开、页面不滚动时间，防止手机松开后短时间进行切换
    /**
     * Message codes sent by the runnable: WHEEL advances a page, WHEEL_WAIT only reschedules.
     */
    private int WHEEL = 100;//轮播
    private int WHEEL_WAIT = 101;//轮播等待

    /**
     * Unpadded data with one entry per real image; image clicks report infos.get(currentPosition -
     * 1).
     */
    private List infos  = new ArrayList();
    private boolean isShowIndicator = false;//是否显示指示器

    private ViewPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.carousel_viewpager_content,null);
        viewPager = (BaseViewPager) view.findViewById(R.id.vp_show_picture);

        DepthPageTransformer transformer = new DepthPageTransformer();
        viewPager.setPageTransformer(false, transformer);
        // Replaces the pager's scroller so each page change animates over 666 ms.
        ViewPagerUtils.smoothForViewPager(getContext(), viewPager,666);

        indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
        viewPagerFragmentLayout = (FrameLayout) view.findViewById(R.id.layout_viewpager_content);

        handler = new CycleViewPagerHandler(getActivity()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Advances only when the pager is not being dragged, to the next padded index. For
                // example, with three images (five pages), page 3 goes to page 4, the copy of the
                // first image, and onPageSelected then sets currentPosition to 1 for the jump
                // back.
                if(msg.what == WHEEL&&imageViews.size()!=0){
                    if(!isScrolling){
                        int max = imageViews.size()+1;
                        int position = (currentPosition+1)%imageViews.size();
                        viewPager.setCurrentItem(position,true);

                        if(position == max){ // 最后一页时，回到第一页
                            viewPager.setCurrentItem(1, false);
                        }
                    }
                    // Counts the advance as a fresh release so the next run waits a full interval;
                    // removing the runnable first leaves only one pending copy.
                    releaseTime = System.currentTimeMillis();
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable,time);
                    return;
                }
                // A recent touch means no page change, only another try after one interval; when
                // imageViews is empty neither branch reposts, so auto-advance stops.
                if(msg.what == WHEEL_WAIT&&imageViews.size()!=0){
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable,time);
                }
            }
        };
        return view;
    }

    final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Only setWheel and the handler post this runnable, so once the activity is gone or
            // finishing the loop ends here.
            if(! (getActivity() == null || getActivity().isFinishing())) {
                if(isWheel){
                    long now = System.currentTimeMillis();
                    // With time 3000 the pager advances only if more than 2500 ms have passed
                    // since the last release or advance; a swipe 1000 ms ago sends WHEEL_WAIT
                    // instead.
                    if(now - releaseTime > time-500){
                        handler.sendEmptyMessage(WHEEL);

                    }else{
                        handler.sendEmptyMessage(WHEEL_WAIT);
                    }
                }
            }
        }
    };

    private FrameLayout viewPagerFragmentLayout;

    /** 图片点击接口
     * 
     */
    public interface ImageCycleViewClickListener {

        void onImageClick(Object info, int position, View imageView);
    }

    /** 轮播图图片点击监听
     * 
     * @param listener
     */
    public void setmImageCycleViewListener(ImageCycleViewClickListener listener) {
        this.mImageCycleViewListener = listener;
    }

    /** 滚动页面索引改变时候回调  获取当前显示的是第几页
     *
     */
    public interface ShowPagerIndexChangeListener
    {
        void currentIndex(int index);
    }

    /** 滚动页面索引改变时候回调  获取当前显示的是第几页
     *
     */
    public void setmShowPagerIndexChangeListener(ShowPagerIndexChangeListener show){
        this.mShowPagerIndexChangeListener = show;
    }

    /** 点击圆点回调
     *
     */
    public interface indicatorClickListener
    {
        void onIndicatorClick(View view, int position);
    }

    /** 点击圆点
     *
     */
    public void setmIndicatorClickListener(indicatorClickListener listener){
        this.mIndicatorClickListener = listener;
    }

    /** 加载图片资源
     * @param imageViews
     */
    public void setData(List<ImageView> imageViews,List additionInformation,int defaultPosition) {
        // Expects imageViews padded with one extra page at each end and additionInformation
        // unpadded; both are copied into this fragment's own lists.
        this.infos.clear();
        this.infos.addAll(additionInformation);
        this.imageViews.clear();
        // An empty list hides the whole carousel and returns before any adapter or indicator is
        // set up.
        if(imageViews.size() == 0){
            viewPagerFragmentLayout.setVisibility(View.GONE);
            return;
        }
        for (ImageView view : imageViews) {
            this.imageViews.add(view);
        }

        int count = imageViews.size();
        if(isShowIndicator) {
            indicators = new ImageView[count];
            // The two padding pages get no dot, so five views give three dots.
            count = count-2;
            indicators = new ImageView[count];
            // 指示器点的设置
            indicatorLayout.removeAllViews();
            for (int i = 0; i < indicators.length; i++) {
                View inflateView = LayoutInflater.from(getActivity()).inflate(R.layout.carousel_viewpager_indicator, null);
                // The tag carries the real image index 0..n-1 for the click listener; tapping a
                // dot does not change the page by itself.
                inflateView.setTag(i);
                inflateView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        if(mIndicatorClickListener != null){
                            mIndicatorClickListener.onIndicatorClick(v, index);
                        }
                    }
                });
                indicators[i] = (ImageView) inflateView.findViewById(R.id.image_indicator);
                indicatorLayout.addView(inflateView);
            }
        }

        adapter = new ViewPagerAdapter();
        if(isShowIndicator)setIndicator(0);
        // Removing first keeps repeated setData calls from registering this listener more than
        // once.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(infos.size());

        // 首尾各多一张图，实际显示位置需要+1
        if (defaultPosition < 0 || defaultPosition >= imageViews.size())
            defaultPosition = 0;
        // Adds 1 to skip the leading copy, so defaultPosition 0 shows the first real image at
        // adapter page 1.
        viewPager.setCurrentItem(defaultPosition + 1);

    }


    /**
     * 设置指示器居中
     */
    public void setIndicatorCenter(){
        // The alignment rules take effect only if the indicator's parent is a RelativeLayout; they
        // pin it bottom-centre.
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(lp);
    }




    public void setShowIndicator(boolean isShowIndicator){
        // Read by setData and onPageSelected, so set it before setData to get dots.
        this.isShowIndicator = isShowIndicator;
    }

    /** 设置是否轮播
     *
     */
    public void setWheel(boolean wheel){
        this.isWheel = wheel;
        // Needs the handler from onCreateView; the delay uses time as it is now.
        if (wheel) {
            handler.postDelayed(runnable, time);//开始轮播效果
        }
    }

    /**
     * 将轮播高度设为match_parent并刷新数据
     */
    public void releaseHeight(){
        // Requires the fragment's view to exist; the refresh makes the adapter rebuild every page.
        getView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        refreshData();
    }

    /**
     * 设置轮播时间
     * @param time
     */
    public void setTime(int time){
        // Applies from the next reposting; a runnable already pending keeps its old delay.
        this.time = time;
    }

    /** 通知图片数据变化
     */
    public void refreshData(){
        // Null until setData has run with a non-empty list.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /** 隐藏整个轮播图
     *
     */
    public void hide(){
        viewPagerFragmentLayout.setVisibility(View.GONE);
    }

    /**
     * Serves the padded imageViews one to one by position; each page object is the ImageView
     * itself.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Warning：不要在这里调用imageCycleView.getCurrentPostion()来获取当前位置
            ImageView imageView = imageViews.get(position);
            // The click reads currentPosition at click time rather than position, so a padding
            // copy reports the real image it mirrors.
            if (mImageCycleViewListener != null) {
                imageView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        mImageCycleViewListener.onImageClick(infos.get(currentPosition - 1), currentPosition, v);
                    }

                });
            }

            // the list view must not be removed from the group, they will be removed when destroyItem triggered
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View ver, Object object) {
            return ver == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page.
            return POSITION_NONE;
        }
    }

    public BaseViewPager getViewPager(){
        return viewPager;
    }


    @Override
    public void onPageScrollStateChanged(int index) {
        // In ViewPager, state 1 is dragging and 0 is idle; settling (2) only clears isScrolling.
        if (index == 1) {
            isScrolling = true;
            return;
        } else if (index == 0) {
            if(null != parentViewPager) {
                parentViewPager.setScrollable(true);
            }
            releaseTime = System.currentTimeMillis();
            // Once movement stops, jumps without animation to the page onPageSelected chose, e.g.
            // from the trailing copy at page 4 back to page 1 when there are three images.
            viewPager.setCurrentItem(currentPosition, false);
        }
        isScrolling = false;
    }

    @Override
    public void onPageScrolled(int index, float v, int i1) {

    }


    @Override
    public void onPageSelected(int index) {
        // 新页面被选中时调用，同步切换指示器的位置
        int max = imageViews.size() - 1;

        // Padding pages map onto the real page they copy: with five pages max is 4, page 0 becomes
        // 3 and page 4 becomes 1; the actual jump happens when scrolling goes idle.
        currentPosition = index;
        if (index == 0)
            currentPosition = max - 1;
        else if (index == max)
            currentPosition = 1;

        int temp = currentPosition-1;
        if(isShowIndicator)setIndicator(temp);

        if(mShowPagerIndexChangeListener != null){
            // Reports the 1-based real index, not the adapter page.
            mShowPagerIndexChangeListener.currentIndex(currentPosition);
        }
    }
    /** 设置是否能够滑动
     *
     * @param scrollable
     */
    public void setScrollable(boolean scrollable) {
        viewPager.setScrollable(scrollable);
    }

    public int getCurrentPostion() {
        return currentPosition;
    }
    public void setCurrentPosition(int currentPosition)
    {
        // Takes an adapter page index, so real image k (0-based) is page k + 1; the change is
        // animated.
        viewPager.setCurrentItem(currentPosition);
    }

    private void setIndicator(int index) {
        for (int i = 0; i < indicators.length; i++) {

            indicators[i].setBackgroundResource(R.drawable.carousel_indicator_unselected_dot);
        }
        // Clears every dot, then marks index as selected only when it is below the dot count.
        if (indicators.length > index)
            indicators[index].setBackgroundResource(R.drawable.carousel_indicator_selected_dot);

    }

    public void disableParentViewPagerTouchEvent(BaseViewPager parentViewGroup){
        if(null != parentViewGroup){
            // Only the given pager is changed; onPageScrollStateChanged re-enables the stored
            // parentViewPager when this pager goes idle.
            parentViewGroup.setScrollable(false);
        }
    }
}
