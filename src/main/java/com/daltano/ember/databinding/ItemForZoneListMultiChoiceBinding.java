/*
 * Declares typed fields for a zone row that carries a TrackTextSwitch besides the four TextViews,
 * under a LongPressView root, along with static inflate and bind entry points. Overloads without a
 * component supply DataBindingUtil's default component and forward to deprecated ones, which call
 * inflateInternal or bind with R.layout.item_for_zone_list_multi_choice. The fields are final and
 * are filled once by the constructor from ItemForZoneListMultiChoiceBindingImpl. The TextView
 * fields share their names with those of ItemForZoneListBinding, but the two classes are unrelated
 * types, so code taking one does not accept the other.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.view.LongPressView;
import com.daltano.ember.views.widget.TrackTextSwitch;

/**
 * Typed access to the views of R.layout.item_for_zone_list_multi_choice, a zone row with the switch
 * that picks the zone. lpvContentContainerForZoneItem is the root, a LongPressView.
 */
public abstract class ItemForZoneListMultiChoiceBinding extends ViewDataBinding {
  @NonNull
  public final LongPressView lpvContentContainerForZoneItem;

  @NonNull
  public final TrackTextSwitch switchForZoneListMultiChoice;

  @NonNull
  public final TextView tvCurrentTemForZoneItem;

  @NonNull
  public final TextView tvModeForZoneItem;

  @NonNull
  public final TextView tvNameForZoneItem;

  @NonNull
  public final TextView tvTargetTemForZoneItem;

  /**
   * Arguments are matched by position, in the alphabetical order of the fields. Views of one type
   * swapped here would still compile but fill the wrong fields.
   */
  protected ItemForZoneListMultiChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LongPressView lpvContentContainerForZoneItem, TrackTextSwitch switchForZoneListMultiChoice,
      TextView tvCurrentTemForZoneItem, TextView tvModeForZoneItem, TextView tvNameForZoneItem,
      TextView tvTargetTemForZoneItem) {
    // The implementation passes 0 for _localFieldCount, so no observable is tracked for these
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.lpvContentContainerForZoneItem = lpvContentContainerForZoneItem;
    this.switchForZoneListMultiChoice = switchForZoneListMultiChoice;
    this.tvCurrentTemForZoneItem = tvCurrentTemForZoneItem;
    this.tvModeForZoneItem = tvModeForZoneItem;
    this.tvNameForZoneItem = tvNameForZoneItem;
    this.tvTargetTemForZoneItem = tvTargetTemForZoneItem;
  }

  @NonNull
  public static ItemForZoneListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater.inflate: false lends root's layout params without adding
    // the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForZoneListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while this layout id keeps producing this binding type.
    return (ItemForZoneListMultiChoiceBinding)inflateInternal(inflater, R.layout.item_for_zone_list_multi_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForZoneListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @Deprecated
  @NonNull
  public static ItemForZoneListMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForZoneListMultiChoiceBinding)inflateInternal(inflater, R.layout.item_for_zone_list_multi_choice, null, false, component);
  }

  public static ItemForZoneListMultiChoiceBinding bind(@NonNull View view) {
    // Forwards with the default component; view must already be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_zone_list_multi_choice.
   */
  @Deprecated
  public static ItemForZoneListMultiChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForZoneListMultiChoiceBinding)bind(component, view, R.layout.item_for_zone_list_multi_choice);
  }
}
