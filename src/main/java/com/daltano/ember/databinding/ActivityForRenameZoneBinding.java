/*
 * Declares the four view fields of activity_for_rename_zone and the static factories that reach
 * them. Every inflate overload ends in inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, each with this layout id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the result is cast to this type.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.activity_for_rename_zone. clPageContainerForRenameZone is
 * the layout's root view; the list of zone names sits in svContentContainerForRenameZone.
 */
public abstract class ActivityForRenameZoneBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPageContainerForRenameZone;

  @NonNull
  public final RecyclerView rvListContentForRenameZone;

  @NonNull
  public final ScrollView svContentContainerForRenameZone;

  @NonNull
  public final View vKeyboardDistanceForRenameZone;

  /**
   * Arguments match fields by position, in the alphabetical order of the fields. Only the last
   * parameter is a plain View, so any of the other three views would also compile there and fill
   * the wrong field.
   */
  protected ActivityForRenameZoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPageContainerForRenameZone,
      RecyclerView rvListContentForRenameZone, ScrollView svContentContainerForRenameZone,
      View vKeyboardDistanceForRenameZone) {
    // _localFieldCount is the number of observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPageContainerForRenameZone = clPageContainerForRenameZone;
    this.rvListContentForRenameZone = rvListContentForRenameZone;
    this.svContentContainerForRenameZone = svContentContainerForRenameZone;
    this.vKeyboardDistanceForRenameZone = vKeyboardDistanceForRenameZone;
  }

  @NonNull
  public static ActivityForRenameZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForRenameZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through to inflation; with attachToRoot true, the new view is
    // added to root.
    return (ActivityForRenameZoneBinding)inflateInternal(inflater, R.layout.activity_for_rename_zone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForRenameZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.activity_for_rename_zone, which must keep mapping to this binding type for the cast to
   * hold.
   */
  @Deprecated
  @NonNull
  public static ActivityForRenameZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForRenameZoneBinding)inflateInternal(inflater, R.layout.activity_for_rename_zone, null, false, component);
  }

  public static ActivityForRenameZoneBinding bind(@NonNull View view) {
    // Uses the default component, and the same layout rule as the overload below holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_rename_zone.
   */
  @Deprecated
  public static ActivityForRenameZoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForRenameZoneBinding)bind(component, view, R.layout.activity_for_rename_zone);
  }
}
