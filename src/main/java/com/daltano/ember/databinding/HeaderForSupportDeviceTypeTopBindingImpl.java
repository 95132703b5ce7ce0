/*
 * Locates the four id'd views of the device-type header and the root in one walk of the view tree
 * and hands them to the parent constructor. After that it tracks a single dirty bit. Construction
 * ends with invalidateAll, which sets the bit and asks for a rebind. executeBindings later just
 * clears it, because there is nothing to write into the views.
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
 * Only locates the views of header_for_support_device_type_top. The layout has no variables, so
 * executeBindings only clears the flags.
 */
public class HeaderForSupportDeviceTypeTopBindingImpl extends HeaderForSupportDeviceTypeTopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so null goes through to mapBindings.
    sIncludes = null;
    // Slots 1 to 4 follow the views' order in the layout. Slot 0 is the root, so the array has 5
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rg_type_container_for_support, 1);
    sViewsWithIds.put(R.id.rb_ps_type_for_support, 2);
    sViewsWithIds.put(R.id.rb_ss_type_for_support, 3);
    sViewsWithIds.put(R.id.rb_gw04_type_for_support, 4);
  }

  public HeaderForSupportDeviceTypeTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and puts each view whose id is a key of sViewsWithIds at the mapped
    // index, with the root at 0. An id the inflated tree lacks leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HeaderForSupportDeviceTypeTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to its view type. For example, rb_gw04_type_for_support maps to slot 4,
    // which becomes the first RadioButton argument. Changing a view's type in the layout makes its
    // cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioGroup) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // The root carries the layout tag that mapBindings read. Clearing it and then calling
    // setRootTag stores this binding on the root, so DataBindingUtil.getBinding can find it.
    this.rlTopContainerForSupport.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Java does not guarantee that plain long writes are atomic, so every access to mDirtyFlags
    // goes through this lock. requestRebind runs after the lock is released.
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
    // The observed-field count is 0, so no field change can ever mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After this reset, hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
