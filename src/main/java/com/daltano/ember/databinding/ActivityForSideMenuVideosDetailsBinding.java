/*
 * Abstract base holding typed references to the video detail screen's views. The static inflate
 * overloads build a new tree from R.layout.activity_for_side_menu_videos_details, and the bind
 * overloads attach to a tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which do the work and cast the
 * result. A concrete subclass supplies every view through the protected constructor.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.topband.videolib.CustomVideoView;

/**
 * Typed access to the views of R.layout.activity_for_side_menu_videos_details, the full-screen
 * player. cvvContainerForVideoDetail is the video view itself.
 */
public abstract class ActivityForSideMenuVideosDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLoadingContainerForVideoDetail;

  /**
   * The type comes from com.topband.videolib, so the layout must declare that same class for the
   * subclass's slot cast to succeed.
   */
  @NonNull
  public final CustomVideoView cvvContainerForVideoDetail;

  @NonNull
  public final ImageView ivGoBackIconForVideoDetail;

  @NonNull
  public final TextView tvTitleForVideoDetail;

  protected ActivityForSideMenuVideosDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLoadingContainerForVideoDetail,
      CustomVideoView cvvContainerForVideoDetail, ImageView ivGoBackIconForVideoDetail,
      TextView tvTitleForVideoDetail) {
    // The views are stored only after super returns, so these fields are still null while
    // ViewDataBinding's constructor runs; each is final and set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLoadingContainerForVideoDetail = clLoadingContainerForVideoDetail;
    this.cvvContainerForVideoDetail = cvvContainerForVideoDetail;
    this.ivGoBackIconForVideoDetail = ivGoBackIconForVideoDetail;
    this.tvTitleForVideoDetail = tvTitleForVideoDetail;
  }

  @NonNull
  public static ActivityForSideMenuVideosDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForSideMenuVideosDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForSideMenuVideosDetailsBinding)inflateInternal(inflater, R.layout.activity_for_side_menu_videos_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForSideMenuVideosDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false) with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.activity_for_side_menu_videos_details, which must keep mapping to this binding type
   * for the cast to hold.
   */
  @Deprecated
  @NonNull
  public static ActivityForSideMenuVideosDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForSideMenuVideosDetailsBinding)inflateInternal(inflater, R.layout.activity_for_side_menu_videos_details, null, false, component);
  }

  public static ActivityForSideMenuVideosDetailsBinding bind(@NonNull View view) {
    // view should be the root of this layout; the cast in the overload below fails if the binding
    // found for the view is of another type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_side_menu_videos_details.
   */
  @Deprecated
  public static ActivityForSideMenuVideosDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForSideMenuVideosDetailsBinding)bind(component, view, R.layout.activity_for_side_menu_videos_details);
  }
}
