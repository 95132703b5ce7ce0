/*
 * Holds typed handles to the four located views of the tutorial-detail layout: a back icon, a
 * page-index TextView, a status-bar placeholder View and the picture ViewPager. The concrete
 * subclass passes them to the protected constructor, which stores each in a public final field.
 * Inflate and bind overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(). The overloads that take one call inflateInternal or the
 * base bind on R.layout.activity_for_side_menu_tutorial_detail and cast the result.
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

/**
 * Typed access to the views of R.layout.activity_for_side_menu_tutorial_detail, a tutorial's
 * pictures with their own bar.
 */
public abstract class ActivityForSideMenuTutorialDetailBinding extends ViewDataBinding {
  /**
   * Taken from slot 2 of the subclass's id map.
   */
  @NonNull
  public final ImageView ivGoBackIconForTutorialDetail;

  /**
   * Taken from slot 3. The field only holds the view; nothing here sets its text.
   */
  @NonNull
  public final TextView tvPageIndicatorIndexForTutorialDetail;

  /**
   * A plain View taken from slot 1, the first id in the layout.
   */
  @NonNull
  public final View vStatusBarPlaceHolderForTutorialDetail;

  /**
   * Taken from slot 4. This binding sets neither its adapter nor its page.
   */
  @NonNull
  public final ViewPager vpPictureContainerForTutorialDetail;

  /**
   * Arguments come in field-name order, not slot order; the subclass maps slots 2, 3, 1 and 4 onto
   * them.
   */
  protected ActivityForSideMenuTutorialDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGoBackIconForTutorialDetail,
      TextView tvPageIndicatorIndexForTutorialDetail, View vStatusBarPlaceHolderForTutorialDetail,
      ViewPager vpPictureContainerForTutorialDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoBackIconForTutorialDetail = ivGoBackIconForTutorialDetail;
    this.tvPageIndicatorIndexForTutorialDetail = tvPageIndicatorIndexForTutorialDetail;
    this.vStatusBarPlaceHolderForTutorialDetail = vStatusBarPlaceHolderForTutorialDetail;
    this.vpPictureContainerForTutorialDetail = vpPictureContainerForTutorialDetail;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityForSideMenuTutorialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForSideMenuTutorialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForSideMenuTutorialDetailBinding)inflateInternal(inflater, R.layout.activity_for_side_menu_tutorial_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForSideMenuTutorialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload below, passing the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.activity_for_side_menu_tutorial_detail, which must keep mapping to this binding type
   * for the cast to hold.
   */
  @Deprecated
  @NonNull
  public static ActivityForSideMenuTutorialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForSideMenuTutorialDetailBinding)inflateInternal(inflater, R.layout.activity_for_side_menu_tutorial_detail, null, false, component);
  }

  public static ActivityForSideMenuTutorialDetailBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_side_menu_tutorial_detail.
   */
  @Deprecated
  public static ActivityForSideMenuTutorialDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForSideMenuTutorialDetailBinding)bind(component, view, R.layout.activity_for_side_menu_tutorial_detail);
  }
}
