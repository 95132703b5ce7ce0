/*
 * Concrete binding for activity_for_email: it locates the layout's views once, hands them to the
 * parent constructor, and runs a binding cycle with no variables or observed fields. The static
 * table maps each view id to a slot in the array that mapBindings fills, with slot 0 holding the
 * root. mDirtyFlags, guarded by the instance lock, records whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForEmailBindingImpl extends ActivityForEmailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Each slot must stay below the 18 passed to mapBindings and must match the index cast in the
   * private constructor. For example, lb_send_btn_for_email is slot 16 and is read back as
   * bindings[16] into the LoadingBtn parameter.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no included layouts, mapBindings creates no nested bindings.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sv_content_container_for_email, 1);
    sViewsWithIds.put(R.id.tv_page_explain_for_for_email, 2);
    sViewsWithIds.put(R.id.et_name_value_for_email, 3);
    sViewsWithIds.put(R.id.tv_name_text_for_email, 4);
    sViewsWithIds.put(R.id.et_email_value_for_email, 5);
    sViewsWithIds.put(R.id.tv_email_text_for_email, 6);
    sViewsWithIds.put(R.id.et_product_value_for_email, 7);
    sViewsWithIds.put(R.id.tv_product_text_for_email, 8);
    sViewsWithIds.put(R.id.cv_pic_container_for_email, 9);
    sViewsWithIds.put(R.id.iv_message_btn_for_email, 10);
    sViewsWithIds.put(R.id.iv_delete_icon_for_email, 11);
    sViewsWithIds.put(R.id.tv_message_text_for_email, 12);
    sViewsWithIds.put(R.id.et_message_content_for_email, 13);
    sViewsWithIds.put(R.id.cl_btn_container_for_email, 14);
    sViewsWithIds.put(R.id.v_keyboard_distance_for_email, 15);
    sViewsWithIds.put(R.id.lb_send_btn_for_email, 16);
    sViewsWithIds.put(R.id.tv_input_remind_for_email, 17);
  }

  /**
   * Starts with every bit set; the constructor then narrows it to 0x1 through invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public ActivityForEmailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots: index 0 for the root plus slots 1 to 17 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityForEmailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observed fields and casts the slots in the parent's alphabetical parameter order,
    // not slot order. bindings[0], the root, becomes clPageContainerForEmail.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (com.daltano.ember.views.widget.InputEditText) bindings[5]
        , (com.daltano.ember.views.widget.InputEditText) bindings[13]
        , (com.daltano.ember.views.widget.InputEditText) bindings[3]
        , (com.daltano.ember.views.widget.InputEditText) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (com.daltano.ember.view.LoadingBtn) bindings[16]
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[15]
        );
    // Clears the root container's tag before setRootTag records this binding on root, so the view
    // can be traced back to this binding.
    this.clPageContainerForEmail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flags change under the instance lock so a concurrent executeBindings cannot interleave;
    // requestRebind runs outside the lock.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so nothing is stored and every id is reported as accepted.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the dirty state; there are no expressions to evaluate, so the views keep
    // whatever the screen code sets.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
