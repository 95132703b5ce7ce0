/*
 * Finds the two id'd views and the root ConstraintLayout of the copy-schedule row and hands them
 * to the abstract binding. The layout declares no variables, so the dirty flag only moves between
 * pending and clear. The constructor calls invalidateAll, which sets bit 0 and requests a rebind,
 * and executeBindings later clears the flag.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ItemForCopyScheduleSwitchBindingImpl extends ItemForCopyScheduleSwitchBinding {

  /**
   * There are no included layouts, so mapBindings only fills the root and the id'd slots.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 2 are for the id'd views, in the layout's order. Slot 0 is the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // These slot numbers decide which indexes the private constructor reads.
    sViewsWithIds.put(R.id.tv_week_name_for_copy_schedule, 1);
    sViewsWithIds.put(R.id.sh_btn_for_copy_schedule, 2);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemForCopyScheduleSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the root plus the two slots above, and it must grow with them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemForCopyScheduleSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.daltano.ember.views.widget.TrackTextSwitch) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Slot 0 is the root. Its plain tag is cleared, and setRootTag then records this binding on
    // root.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag and means rebind everything.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This is true before the first invalidateAll too, because the field starts with all bits
        // set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared. Any id reports true and the value is ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so only the pending flags are cleared.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
