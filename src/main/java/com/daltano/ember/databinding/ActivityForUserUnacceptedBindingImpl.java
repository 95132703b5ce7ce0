/*
 * Wraps an inflated pending-invitation view tree. The public constructor has mapBindings fill a
 * 6-slot array from the ids in sViewsWithIds. The private constructor casts slots 1 to 5 into the
 * superclass fields and keeps the root LinearLayout as mboundView0. Construction ends in
 * invalidateAll, which requests one rebind, and every access to mDirtyFlags holds the object's
 * lock.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Only locates the views of activity_for_user_unaccepted. The layout has no variables, so
 * executeBindings only clears the flags.
 */
public class ActivityForUserUnacceptedBindingImpl extends ActivityForUserUnacceptedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 5 follow the views' order in the layout. Slot 0 is the root, so the array has 6
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_name_for_unaccepted_user, 1);
    sViewsWithIds.put(R.id.tv_user_email_for_unaccepted_user, 2);
    sViewsWithIds.put(R.id.tv_invite_time_for_unaccepted_user, 3);
    sViewsWithIds.put(R.id.lb_reinvite_btn_for_unaccepted_user, 4);
    sViewsWithIds.put(R.id.tv_remove_invitation_for_unaccepted_user, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityForUserUnacceptedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 is one more than the highest slot, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityForUserUnacceptedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass's parameter order: slot 4 is the LoadingBtn, then slot 3
    // (invite time), slot 1 (name), slot 5 (remove invitation) and slot 2 (email).
    super(bindingComponent, root, 0
        , (com.daltano.ember.view.LoadingBtn) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the lock lets hasPendingBindings, which reads under the same lock, report
      // false once this pass has run.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
