/*
 * Gives typed access to the six views of the boost-mode activity screen, either by inflating
 * R.layout.activity_for_boost_mode or by attaching to a view already inflated from it. Every
 * inflate and bind path ends in a ViewDataBinding helper that receives this same layout id, so the
 * layout resource and this class must stay in step. The view fields are set once in the
 * constructor and are final, so callers read them straight off the binding after creation.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.R;

public abstract class ActivityForBoostModeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentContainerForBoostMode;

  @NonNull
  public final ImageView ivNextIconForBoostMode;

  @NonNull
  public final ImageView ivPreviousIconForBoostMode;

  @NonNull
  public final RadioGroup rgPageIndicatorForBoostMode;

  @NonNull
  public final TextView tvZoneNameForBoostMode;

  @NonNull
  public final ViewPager vpContentContainerForBoostMode;

  /**
   * Receives views that the concrete subclass has already found, in exactly this parameter order;
   * the first three arguments go to ViewDataBinding, where _localFieldCount is the number of
   * observable fields the binding will watch.
   */
  protected ActivityForBoostModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContentContainerForBoostMode, ImageView ivNextIconForBoostMode,
      ImageView ivPreviousIconForBoostMode, RadioGroup rgPageIndicatorForBoostMode,
      TextView tvZoneNameForBoostMode, ViewPager vpContentContainerForBoostMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentContainerForBoostMode = flContentContainerForBoostMode;
    this.ivNextIconForBoostMode = ivNextIconForBoostMode;
    this.ivPreviousIconForBoostMode = ivPreviousIconForBoostMode;
    this.rgPageIndicatorForBoostMode = rgPageIndicatorForBoostMode;
    this.tvZoneNameForBoostMode = tvZoneNameForBoostMode;
    this.vpContentContainerForBoostMode = vpContentContainerForBoostMode;
  }

  /**
   * Fills in the default binding component held by DataBindingUtil and otherwise behaves like the
   * four-argument overload below.
   */
  @NonNull
  public static ActivityForBoostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForBoostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id passed here decides which XML is inflated; pointing it at another layout would
    // hand back a binding whose fields do not match.
    return ViewDataBinding.<ActivityForBoostModeBinding>inflateInternal(inflater, R.layout.activity_for_boost_mode, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent: the root is null and attachToRoot is false, so the caller must put
   * getRoot() into a window or container itself.
   */
  @NonNull
  public static ActivityForBoostModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForBoostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityForBoostModeBinding>inflateInternal(inflater, R.layout.activity_for_boost_mode, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating new views, using the
   * default binding component.
   */
  public static ActivityForBoostModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForBoostModeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityForBoostModeBinding)bind(bindingComponent, view, R.layout.activity_for_boost_mode);
  }
}
