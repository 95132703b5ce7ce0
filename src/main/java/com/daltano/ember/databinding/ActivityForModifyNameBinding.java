/*
 * Exposes the views of the activity_for_modify_name layout as public final fields, and offers
 * static ways to get an instance by inflating that layout or by binding a view tree that was
 * already inflated. The overloads without a component argument fill in DataBindingUtil's default
 * component. They then delegate to the Object-typed overloads, which pass the layout id to
 * ViewDataBinding's inflateInternal or bind. The concrete subclass that those calls return
 * supplies the view references to the protected constructor.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.views.widget.InputEditText;

public abstract class ActivityForModifyNameBinding extends ViewDataBinding {
  /**
   * The container that holds the two name inputs and their labels; like every field here it is
   * final and set once in the constructor.
   */
  @NonNull
  public final ConstraintLayout clContentContainerForModifyName;

  /**
   * Typed as the custom InputEditText, so callers reach that widget's own methods without casting.
   */
  @NonNull
  public final InputEditText etFirstForModifyName;

  @NonNull
  public final InputEditText etLastForModifyName;

  @NonNull
  public final TextView tvFirstTextForModifyName;

  @NonNull
  public final TextView tvLastTextForModifyName;

  protected ActivityForModifyNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContentContainerForModifyName, InputEditText etFirstForModifyName,
      InputEditText etLastForModifyName, TextView tvFirstTextForModifyName,
      TextView tvLastTextForModifyName) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding;
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContentContainerForModifyName = clContentContainerForModifyName;
    this.etFirstForModifyName = etFirstForModifyName;
    this.etLastForModifyName = etLastForModifyName;
    this.tvFirstTextForModifyName = tvFirstTextForModifyName;
    this.tvLastTextForModifyName = tvLastTextForModifyName;
  }

  @NonNull
  public static ActivityForModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If no app-wide component was ever set through DataBindingUtil, this passes null, which the
    // four-argument overload accepts.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityForModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, following LayoutInflater's rules;
    // root may be null.
    return ViewDataBinding.<ActivityForModifyNameBinding>inflateInternal(inflater, R.layout.activity_for_modify_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityForModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the new
    // root.
    return ViewDataBinding.<ActivityForModifyNameBinding>inflateInternal(inflater, R.layout.activity_for_modify_name, null, false, component);
  }

  public static ActivityForModifyNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityForModifyNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_for_modify_name, because the binding is
    // looked up by that layout id.
    return (ActivityForModifyNameBinding)bind(component, view, R.layout.activity_for_modify_name);
  }
}
