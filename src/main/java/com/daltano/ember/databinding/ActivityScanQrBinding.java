/*
 * Declares the view fields of the QR scan screen and the inflate and bind factories for layout
 * activity_scan_qr. The camera preview is a CameraX PreviewView, and the overlay is a
 * com.king.zxing ViewfinderView. The other fields are image views, a title text view and a status
 * bar placeholder. The protected constructor stores the views that ActivityScanQrBindingImpl casts
 * from its slot array, and the default-component overloads delegate to the deprecated ones.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public abstract class ActivityScanQrBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView flashLight;
    @NonNull
    public final android.widget.ImageView imageBack;
    @NonNull
    public final android.widget.ImageView photoAlbum;
    @NonNull
    public final androidx.camera.view.PreviewView previewView;
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final android.view.View vStatusPlaceHolderForScanQr;
    @NonNull
    public final com.king.zxing.ViewfinderView viewfinderView;
    /**
     * No root field is declared here, because the concrete binding keeps the root private.
     * Parameter order must match that binding's casts, since three parameters are ImageViews.
     */
    protected ActivityScanQrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView flashLight
        , android.widget.ImageView imageBack
        , android.widget.ImageView photoAlbum
        , androidx.camera.view.PreviewView previewView
        , android.widget.TextView textTitle
        , android.view.View vStatusPlaceHolderForScanQr
        , com.king.zxing.ViewfinderView viewfinderView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flashLight = flashLight;
        this.imageBack = imageBack;
        this.photoAlbum = photoAlbum;
        this.previewView = previewView;
        this.textTitle = textTitle;
        this.vStatusPlaceHolderForScanQr = vStatusPlaceHolderForScanQr;
        this.viewfinderView = viewfinderView;
    }
    @NonNull
    public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for activity_scan_qr, inflated into root and attached only
        // when attachToRoot is true.
        return (ActivityScanQrBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan_qr, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no parent layout params and is not attached.
        return (ActivityScanQrBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan_qr, null, false, component);
    }
    public static ActivityScanQrBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityScanQrBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from activity_scan_qr.
        return (ActivityScanQrBinding)bind(component, view, R.layout.activity_scan_qr);
    }
}
