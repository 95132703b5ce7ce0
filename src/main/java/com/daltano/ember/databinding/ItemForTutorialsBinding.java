/*
 * Gives typed fields for the three views of a tutorial row that have ids, plus static factories
 * that create the binding. A factory either inflates item_for_tutorials or attaches to a root that
 * was already inflated from it. Each overload without a component argument passes
 * DataBindingUtil's default component to the deprecated overload that takes one, and every path
 * ends by casting the base class's result to this type.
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
 * Typed access to the views of R.layout.item_for_tutorials, a tutorial in the list.
 */
public abstract class ItemForTutorialsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemIconForTutorials;

  @NonNull
  public final TextView tvContentForTutorials;

  /**
   * Typed as plain View, so the divider can be any view class in the layout.
   */
  @NonNull
  public final View vDivider1ForTutorials;

  /**
   * Arguments fill the fields by position, in the alphabetical order of the field names; the Impl
   * passes slots 2, 3 and 1 to match. Swapping the icon and content arguments would not compile,
   * because their types differ.
   */
  protected ItemForTutorialsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItemIconForTutorials, TextView tvContentForTutorials,
      View vDivider1ForTutorials) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemIconForTutorials = ivItemIconForTutorials;
    this.tvContentForTutorials = tvContentForTutorials;
    this.vDivider1ForTutorials = vDivider1ForTutorials;
  }

  @NonNull
  public static ItemForTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return (ItemForTutorialsBinding)inflateInternal(inflater, R.layout.item_for_tutorials, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view without a parent, so the caller must add it to a container before it shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.item_for_tutorials, which must keep mapping to this binding type for the cast to hold.
   */
  @Deprecated
  @NonNull
  public static ItemForTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForTutorialsBinding)inflateInternal(inflater, R.layout.item_for_tutorials, null, false, component);
  }

  public static ItemForTutorialsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_tutorials.
   */
  @Deprecated
  public static ItemForTutorialsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForTutorialsBinding)bind(component, view, R.layout.item_for_tutorials);
  }
}
