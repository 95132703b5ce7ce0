/*
 * Holds the FAQ row's question TextView and its HtmlTextView answer as final fields, set once from
 * the inflated tree. The static inflate and bind overloads route to ViewDataBinding helpers keyed
 * by R.layout.item_for_faq_list and cast the binding they return. The overloads that take no
 * component use DataBindingUtil's default component.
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
import com.daltano.ember.views.htmltextview.HtmlTextView;

/**
 * Typed access to the views of R.layout.item_for_faq_list, a question and its HTML answer.
 */
public abstract class ItemForFaqListBinding extends ViewDataBinding {
  /**
   * Because this field is typed as HtmlTextView, the view with this id must be that class or a
   * subclass, or the cast in the subclass throws.
   */
  @NonNull
  public final HtmlTextView htvQuestionAnswerForFaqItem;

  @NonNull
  public final TextView tvQuestionForFaqItem;

  /**
   * Parameters follow the fields' alphabetical order, answer first and question second.
   */
  protected ItemForFaqListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HtmlTextView htvQuestionAnswerForFaqItem, TextView tvQuestionForFaqItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.htvQuestionAnswerForFaqItem = htvQuestionAnswerForFaqItem;
    this.tvQuestionForFaqItem = tvQuestionForFaqItem;
  }

  @NonNull
  public static ItemForFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, root must be non-null, because LayoutInflater has to attach to a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds as long as item_for_faq_list maps to this binding class.
    return (ItemForFaqListBinding)inflateInternal(inflater, R.layout.item_for_faq_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForFaqListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.item_for_faq_list, which must keep mapping to this binding type for the cast to hold.
   */
  @Deprecated
  @NonNull
  public static ItemForFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForFaqListBinding)inflateInternal(inflater, R.layout.item_for_faq_list, null, false, component);
  }

  public static ItemForFaqListBinding bind(@NonNull View view) {
    // Uses the existing views under view instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_faq_list.
   */
  @Deprecated
  public static ItemForFaqListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForFaqListBinding)bind(component, view, R.layout.item_for_faq_list);
  }
}
