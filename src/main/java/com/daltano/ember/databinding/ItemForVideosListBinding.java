/*
 * Declares the typed view fields for a video list item and the static ways to obtain one. The
 * inflate overloads without a component fill in DataBindingUtil's default component and forward to
 * the deprecated ones, which call inflateInternal with R.layout.item_for_videos_list. bind follows
 * the same path for a view that is already inflated. The fields are final and are set once by the
 * constructor, which ItemForVideosListBindingImpl calls with the views found in the layout.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.item_for_videos_list, a video in the list.
 */
public abstract class ItemForVideosListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIconForVideosItem;

  @NonNull
  public final TextView tvIntroTextForVideosItem;

  @NonNull
  public final TextView tvTitleForVideosItem;

  /**
   * _localFieldCount is the number of observables the binding tracks, and the implementation
   * passes 0. The two TextViews are adjacent and of one type: the implementation passes
   * bindings[3] as the intro and bindings[2] as the title.
   */
  protected ItemForVideosListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIconForVideosItem, TextView tvIntroTextForVideosItem,
      TextView tvTitleForVideosItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconForVideosItem = ivIconForVideosItem;
    this.tvIntroTextForVideosItem = tvIntroTextForVideosItem;
    this.tvTitleForVideosItem = tvTitleForVideosItem;
  }

  @NonNull
  public static ItemForVideosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
    // only lends its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForVideosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemForVideosListBinding)inflateInternal(inflater, R.layout.item_for_videos_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForVideosListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.item_for_videos_list, which must keep mapping to this binding type for the cast to
   * hold.
   */
  @Deprecated
  @NonNull
  public static ItemForVideosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForVideosListBinding)inflateInternal(inflater, R.layout.item_for_videos_list, null, false, component);
  }

  public static ItemForVideosListBinding bind(@NonNull View view) {
    // Forwards with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_videos_list.
   */
  @Deprecated
  public static ItemForVideosListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForVideosListBinding)bind(component, view, R.layout.item_for_videos_list);
  }
}
