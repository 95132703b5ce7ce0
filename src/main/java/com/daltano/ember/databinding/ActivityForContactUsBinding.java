/*
 * Holds typed references to the views of the activity_for_contact_us layout, among them a
 * RecyclerView, four TextViews and three divider Views, so callers can reach them without
 * findViewById. The static inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that is already inflated. The overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the deprecated
 * variants, which cast the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;

public abstract class ActivityForContactUsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPhoneContentForContactUs;

  /**
   * This class sets no adapter on the RecyclerView; that is left to the caller.
   */
  @NonNull
  public final RecyclerView rvContactInfoContainerForContactUs;

  @NonNull
  public final TextView tvEmailForContactUs;

  @NonNull
  public final TextView tvPageExplainForForContactUs;

  @NonNull
  public final TextView tvPhoneForContactUs;

  @NonNull
  public final TextView tvServiceTimeForContactUs;

  /**
   * Typed only as View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View vDivider1ForContactUs;

  @NonNull
  public final View vDivider2ForContactUs;

  @NonNull
  public final View vDivider3ForContactUs;

  /**
   * Takes the views in a fixed order. The three trailing View arguments share a type, so swapping
   * them compiles but binds the wrong divider.
   */
  protected ActivityForContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPhoneContentForContactUs,
      RecyclerView rvContactInfoContainerForContactUs, TextView tvEmailForContactUs,
      TextView tvPageExplainForForContactUs, TextView tvPhoneForContactUs,
      TextView tvServiceTimeForContactUs, View vDivider1ForContactUs, View vDivider2ForContactUs,
      View vDivider3ForContactUs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPhoneContentForContactUs = clPhoneContentForContactUs;
    this.rvContactInfoContainerForContactUs = rvContactInfoContainerForContactUs;
    this.tvEmailForContactUs = tvEmailForContactUs;
    this.tvPageExplainForForContactUs = tvPageExplainForForContactUs;
    this.tvPhoneForContactUs = tvPhoneForContactUs;
    this.tvServiceTimeForContactUs = tvServiceTimeForContactUs;
    this.vDivider1ForContactUs = vDivider1ForContactUs;
    this.vDivider2ForContactUs = vDivider2ForContactUs;
    this.vDivider3ForContactUs = vDivider3ForContactUs;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityForContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForContactUsBinding)inflateInternal(inflater, R.layout.activity_for_contact_us, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityForContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForContactUsBinding)inflateInternal(inflater, R.layout.activity_for_contact_us, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_for_contact_us, using the default component.
   */
  public static ActivityForContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; passes the layout id so the library can check that the view matches this layout
   * before the cast.
   */
  @Deprecated
  public static ActivityForContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForContactUsBinding)bind(component, view, R.layout.activity_for_contact_us);
  }
}
