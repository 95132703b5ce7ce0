/*
 * Exposes the views of the activity_for_email layout as typed, non-null final fields, so screen
 * code can reach the inputs, labels and send button without looking them up. The static inflate
 * methods build a new view tree from that layout, and the bind methods attach to a tree that
 * already exists. Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_for_email, so each path names the layout in one place. A concrete
 * subclass supplies the view references through the protected constructor, which assigns each
 * field once.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.views.widget.InputEditText;

/**
 * Being abstract, any instance is a subclass that passes the located views up through the
 * protected constructor.
 */
public abstract class ActivityForEmailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBtnContainerForEmail;

  @NonNull
  public final ConstraintLayout clPageContainerForEmail;

  @NonNull
  public final CardView cvPicContainerForEmail;

  @NonNull
  public final InputEditText etEmailValueForEmail;

  @NonNull
  public final InputEditText etMessageContentForEmail;

  @NonNull
  public final InputEditText etNameValueForEmail;

  @NonNull
  public final InputEditText etProductValueForEmail;

  @NonNull
  public final ImageView ivDeleteIconForEmail;

  @NonNull
  public final ImageView ivMessageBtnForEmail;

  @NonNull
  public final LoadingBtn lbSendBtnForEmail;

  @NonNull
  public final ScrollView svContentContainerForEmail;

  @NonNull
  public final TextView tvEmailTextForEmail;

  @NonNull
  public final TextView tvInputRemindForEmail;

  @NonNull
  public final TextView tvMessageTextForEmail;

  @NonNull
  public final TextView tvNameTextForEmail;

  @NonNull
  public final TextView tvPageExplainForForEmail;

  @NonNull
  public final TextView tvProductTextForEmail;

  @NonNull
  public final View vKeyboardDistanceForEmail;

  /**
   * Hands the binding component, root view and observed-field count straight to ViewDataBinding,
   * then stores each view. Parameters follow the alphabetical order of the field names, so a
   * caller must pass them in exactly this order. Same-typed neighbours (four InputEditText, six
   * TextView) would otherwise be swapped without any compile error.
   */
  protected ActivityForEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBtnContainerForEmail, ConstraintLayout clPageContainerForEmail,
      CardView cvPicContainerForEmail, InputEditText etEmailValueForEmail,
      InputEditText etMessageContentForEmail, InputEditText etNameValueForEmail,
      InputEditText etProductValueForEmail, ImageView ivDeleteIconForEmail,
      ImageView ivMessageBtnForEmail, LoadingBtn lbSendBtnForEmail,
      ScrollView svContentContainerForEmail, TextView tvEmailTextForEmail,
      TextView tvInputRemindForEmail, TextView tvMessageTextForEmail, TextView tvNameTextForEmail,
      TextView tvPageExplainForForEmail, TextView tvProductTextForEmail,
      View vKeyboardDistanceForEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBtnContainerForEmail = clBtnContainerForEmail;
    this.clPageContainerForEmail = clPageContainerForEmail;
    this.cvPicContainerForEmail = cvPicContainerForEmail;
    this.etEmailValueForEmail = etEmailValueForEmail;
    this.etMessageContentForEmail = etMessageContentForEmail;
    this.etNameValueForEmail = etNameValueForEmail;
    this.etProductValueForEmail = etProductValueForEmail;
    this.ivDeleteIconForEmail = ivDeleteIconForEmail;
    this.ivMessageBtnForEmail = ivMessageBtnForEmail;
    this.lbSendBtnForEmail = lbSendBtnForEmail;
    this.svContentContainerForEmail = svContentContainerForEmail;
    this.tvEmailTextForEmail = tvEmailTextForEmail;
    this.tvInputRemindForEmail = tvInputRemindForEmail;
    this.tvMessageTextForEmail = tvMessageTextForEmail;
    this.tvNameTextForEmail = tvNameTextForEmail;
    this.tvPageExplainForForEmail = tvPageExplainForForEmail;
    this.tvProductTextForEmail = tvProductTextForEmail;
    this.vKeyboardDistanceForEmail = vKeyboardDistanceForEmail;
  }

  /**
   * Uses the shared default binding component. With attachToRoot true the new tree is added to
   * root; with false, root only supplies layout params.
   */
  @NonNull
  public static ActivityForEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component travels as a plain Object and may be null; it reaches ViewDataBinding
    // unchanged.
    return ViewDataBinding.<ActivityForEmailBinding>inflateInternal(inflater, R.layout.activity_for_email, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout params until it is attached
   * somewhere.
   */
  @NonNull
  public static ActivityForEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityForEmailBinding>inflateInternal(inflater, R.layout.activity_for_email, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_for_email, instead of inflating a
   * new one.
   */
  public static ActivityForEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityForEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce; the cast relies on view being
    // the root of an activity_for_email tree.
    return (ActivityForEmailBinding)bind(component, view, R.layout.activity_for_email);
  }
}
