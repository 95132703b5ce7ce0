/*
 * Turns a list of ImageInformation into ImageViews and configures a CycleViewPager with them.
 * initialize loads each entry by path or by resource id and surrounds the real images with a copy
 * of the last one and the first one. It then sets timing and indicator options before calling
 * setData. The pager's view must already be created, because these calls use its handler and
 * layouts.
 */
package com.daltano.ember.views.carousel;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/***
 * 轮播图控件初始化处理类
 */
public class CycleInitialize {

    private Context context;
    private List<ImageInformation> informationAboutShowImage = new ArrayList<>();
    private CycleViewPager cycleViewPager;
    private boolean showIndicator;
    private List<ImageView> allImagesToShow = new ArrayList<>();

    public CycleInitialize(Context context, List<ImageInformation> informationAboutShowImage, CycleViewPager cycleViewPager, boolean showIndicator){
        this.context = context;
        this.informationAboutShowImage = informationAboutShowImage;
        this.cycleViewPager = cycleViewPager;
        this.showIndicator = showIndicator;
    }

    public void initialize(boolean isFromUrl){
        allImagesToShow.clear();

        int imagesCount = informationAboutShowImage.size();
        // With no entries the method returns before touching the pager, so the pager keeps
        // whatever it showed before.
        if(imagesCount <= 0){
            return;
        }

        // Both branches produce n + 2 views: for entries A, B, C the list becomes C, A, B, C, A,
        // which lets the pager wrap around at either end.
        if(isFromUrl){
            // add first picture at head, that is the last picture
            String firstPicturePath = informationAboutShowImage.get(imagesCount - 1).getImagePath();
            allImagesToShow.add(ImageViewFactory.getImageView(context, firstPicturePath));
            // add all pictures which will be shown in viewpager to the imageView list
            for (int i=0; i < imagesCount; i++){
                String imagePath = informationAboutShowImage.get(i).getImagePath();
                allImagesToShow.add(ImageViewFactory.getImageView(context, imagePath));
            }
            // add last picture at tail, that is the first picture
            String lastPicutrePath = informationAboutShowImage.get(0).getImagePath();
            allImagesToShow.add(ImageViewFactory.getImageView(context, lastPicutrePath));
        }else{
            allImagesToShow.add(ImageViewFactory.getImageView(context, informationAboutShowImage.get(imagesCount - 1).getResId()));
            for(int i = 0; i < imagesCount; i++){
                allImagesToShow.add(ImageViewFactory.getImageView(context, informationAboutShowImage.get(i).getResId()));
            }
            allImagesToShow.add(ImageViewFactory.getImageView(context, informationAboutShowImage.get(0).getResId()));
        }

        // setWheel posts the first tick with the pager's time at this moment (5000 ms by default),
        // so only later ticks use the 3000 ms set below.
        cycleViewPager.setWheel(true);          // 设置轮播
        // Must come before setData, which reads this flag to decide whether to build indicator
        // dots.
        cycleViewPager.setShowIndicator(showIndicator);      // 设置是否显示圆点指示器
        cycleViewPager.setIndicatorCenter();    // 设置指示器居中
        cycleViewPager.setTime(3000);           // 设置轮播时间


        // 设置轮播的图片资源
        cycleViewPager.setData(allImagesToShow, informationAboutShowImage, 0);
    }

}
