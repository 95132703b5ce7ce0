/*
 * Exposes the contact row's area name, service text and phone number TextViews as final fields,
 * filled once from the inflated view tree. Each inflate and bind overload ends in a
 * ViewDataBinding helper keyed by R.layout.item_for_contact_us and casts the binding it returns.
 * The overloads without a component pass DataBindingUtil's default component, which can be null.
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

/**
 * Typed access to the views of R.layout.item_for_contact_us, one phone contact.
 */
public abstract class ItemForContactUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAreaNameValueForContactUs;

  @NonNull
  public final TextView tvPhoneValueForContactUs;

  @NonNull
  public final TextView tvServiceTextValueForContactUs;

  /**
   * All three parameters are TextViews matched by position in the fields' alphabetical order. A
   * swap would still compile and leave, for instance, tvPhoneValueForContactUs pointing at the
   * area name view.
   */
  protected ItemForContactUsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAreaNameValueForContactUs, TextView tvPhoneValueForContactUs,
      TextView tvServiceTextValueForContactUs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAreaNameValueForContactUs = tvAreaNameValueForContactUs;
    this.tvPhoneValueForContactUs = tvPhoneValueForContactUs;
    this.tvServiceTextValueForContactUs = tvServiceTextValueForContactUs;
  }

  @NonNull
  public static ItemForContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true needs a non-null root. With a root and false, the root only provides
    // layout params for the row's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds as long as item_for_contact_us is registered to this binding class.
    return (ItemForContactUsBinding)inflateInternal(inflater, R.layout.item_for_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.item_for_contact_us, which must keep mapping to this binding type for the cast to
   * hold.
   */
  @Deprecated
  @NonNull
  public static ItemForContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForContactUsBinding)inflateInternal(inflater, R.layout.item_for_contact_us, null, false, component);
  }

  public static ItemForContactUsBinding bind(@NonNull View view) {
    // Locates the existing views instead of creating them, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_contact_us.
   */
  @Deprecated
  public static ItemForContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForContactUsBinding)bind(component, view, R.layout.item_for_contact_us);
  }
}
