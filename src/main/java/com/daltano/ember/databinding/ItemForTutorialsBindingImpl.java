/*
 * Locates the tutorial row's views. mapBindings walks the inflated root and puts each view with a
 * listed id into its slot. The private constructor casts those slots into the superclass fields,
 * keeps the root LinearLayout itself and marks the binding dirty. A later executeBindings clears
 * the flag and sets no view.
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
 * Only locates the views of item_for_tutorials. The layout has no variables, so executeBindings
 * only clears the flags.
 */
public class ItemForTutorialsBindingImpl extends ItemForTutorialsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 3 follow the views' order in the layout. Slot 0 is the root, so the array has 4
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_divider_1_for_tutorials, 1);
    sViewsWithIds.put(R.id.iv_item_icon_for_tutorials, 2);
    sViewsWithIds.put(R.id.tv_content_for_tutorials, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemForTutorialsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemForTutorialsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Follows the superclass parameters, which run icon, content, divider, so the slots are passed
    // as 2, 3, 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[1]
        );
    // The root has no superclass field; this cast throws ClassCastException if the layout's root
    // is not a LinearLayout.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers, including mDirtyFlags declared at the end of the class, run right after
    // super(), so the 1 set here replaces the all-ones start value.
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
    // Takes the same monitor as the methods that write the flag, so a value set on one thread is
    // seen here.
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
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
