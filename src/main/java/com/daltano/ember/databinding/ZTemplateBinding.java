/*
 * Gives a binding for the z_template layout that holds no view fields and no variables, with
 * static inflate and bind factories that pass R.layout.z_template to the ViewDataBinding
 * machinery. The library builds the concrete subclass, which keeps the root view privately.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public abstract class ZTemplateBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since this layout exposes no views as fields.
   */
  protected ZTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ZTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, then delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZTemplateBinding>inflateInternal(inflater, R.layout.z_template, root, attachToRoot, component);
  }

  @NonNull
  public static ZTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<ZTemplateBinding>inflateInternal(inflater, R.layout.z_template, null, false, component);
  }

  public static ZTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ZTemplateBinding)bind(component, view, R.layout.z_template);
  }
}
