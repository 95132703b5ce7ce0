package com.daltano.ember.views.carousel;

/**
 * One carousel image: a URL or path (CycleInitialize.initialize(true)) or a drawable resource id
 * (initialize(false)).
 */
public class ImageInformation {

    private String imagePath;
    private int resId;

    public ImageInformation(String imagePath) {
        this.imagePath = imagePath;
    }

    public ImageInformation(int resId) {
        this.resId = resId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getResId() {
        return resId;
    }
}
