package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.views.widget.InputEditText;

/**
 * Typed access to the views of R.layout.activity_for_rename_home: the one field for the home's
 * new name.
 */
public abstract class ActivityForRenameHomeBinding extends ViewDataBinding {
  @NonNull
  public final InputEditText etNewNameForHomeName;

  protected ActivityForRenameHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputEditText etNewNameForHomeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewNameForHomeName = etNewNameForHomeName;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityForRenameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForRenameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForRenameHomeBinding)inflateInternal(inflater, R.layout.activity_for_rename_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForRenameHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.activity_for_rename_home, which must keep mapping to this binding type for the cast to
   * hold.
   */
  @Deprecated
  @NonNull
  public static ActivityForRenameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForRenameHomeBinding)inflateInternal(inflater, R.layout.activity_for_rename_home, null, false, component);
  }

  public static ActivityForRenameHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_rename_home.
   */
  @Deprecated
  public static ActivityForRenameHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForRenameHomeBinding)bind(component, view, R.layout.activity_for_rename_home);
  }
}
