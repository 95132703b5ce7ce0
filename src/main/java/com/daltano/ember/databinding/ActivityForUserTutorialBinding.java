/*
 * Typed holder for the user-tutorial layout, with direct fields for the back icon, page indicator
 * text, status-bar placeholder and picture ViewPager. The inflate and bind overloads without a
 * component use DataBindingUtil's default one. They end in inflateInternal or ViewDataBinding.bind
 * with the activity_for_user_tutorial layout id. The protected constructor stores the four views
 * that a subclass passes in.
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
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.R;

public abstract class ActivityForUserTutorialBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGoBackIconForUserTutorial;
    @NonNull
    public final TextView tvPageIndicatorIndexForUserTutorial;
    @NonNull
    public final View vStatusBarPlaceHolderForUserTutorial;
    /**
     * This class sets no adapter, so the pager stays empty until the caller gives it one; nothing
     * here updates the page indicator text either.
     */
    @NonNull
    public final ViewPager vpPictureContainerForUserTutorial;
    /**
     * The parent only receives the view when attachToRoot is true and root is non-null.
     */
    @SuppressWarnings("unused")
  @NonNull
  public static ActivityForUserTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @SuppressWarnings("unused")
  @NonNull
  @Deprecated
  public static ActivityForUserTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForUserTutorialBinding>inflateInternal(inflater, R.layout.activity_for_user_tutorial, root, attachToRoot, component);
  }
    @SuppressWarnings("unused")
  @NonNull
  public static ActivityForUserTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    /**
     * Inflates with no parent and no attachment.
     */
    @SuppressWarnings("unused")
  @NonNull
  @Deprecated
  public static ActivityForUserTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForUserTutorialBinding>inflateInternal(inflater, R.layout.activity_for_user_tutorial, null, false, component);
  }
    @SuppressWarnings("unused")
  @NonNull
  public static ActivityForUserTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    /**
     * The cast relies on the tutorial layout id selecting this binding type.
     */
    @SuppressWarnings("unused")
  @NonNull
  @Deprecated
  public static ActivityForUserTutorialBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityForUserTutorialBinding)bind(component, view, R.layout.activity_for_user_tutorial);
  }
  /**
   * The order is icon, indicator text, placeholder, pager, and subclasses must pass the views in
   * that order.
   */
  protected ActivityForUserTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGoBackIconForUserTutorial,
      TextView tvPageIndicatorIndexForUserTutorial, View vStatusBarPlaceHolderForUserTutorial,
      ViewPager vpPictureContainerForUserTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoBackIconForUserTutorial = ivGoBackIconForUserTutorial;
    this.tvPageIndicatorIndexForUserTutorial = tvPageIndicatorIndexForUserTutorial;
    this.vStatusBarPlaceHolderForUserTutorial = vStatusBarPlaceHolderForUserTutorial;
    this.vpPictureContainerForUserTutorial = vpPictureContainerForUserTutorial;
  }
}
