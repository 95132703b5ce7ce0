/*
 * Builds FragmentForTemBookV1NewBinding from an inflated tree and folds its three included item
 * bindings into this binding's rebind cycle. The constructor maps eight slots, links each include
 * and invalidates them all. From then on invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to pmV1N1, pmV1N2 and pmV1N3 in order. mDirtyFlags holds 0x1,
 * 0x2 and 0x4 for the includes and 0x8 for a full rebind, and each method here reads or writes it
 * under the instance lock.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daltano.ember.BR;
import com.daltano.ember.R;

public class FragmentForTemBookV1NewBindingImpl extends FragmentForTemBookV1NewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, which holds the included layouts (slots 1 to 3); the views
    // with ids take slots 4 to 7. The 8 here is the 8 passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Declares the includes as children of slot 0, giving each its tag name, its slot (1 to 3) and
    // its layout.
    sIncludes.setIncludes(0,
        new String[] {"item_for_tem_book_v1_new", "item_for_tem_book_v1_new", "item_for_tem_book_v1_new"},
        new int[] {1, 2, 3},
        new int[] {R.layout.item_for_tem_book_v1_new, R.layout.item_for_tem_book_v1_new, R.layout.item_for_tem_book_v1_new});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ll_bottom_operation_btn_for_tem_book_1, 4);
    sViewsWithIds.put(R.id.tv_copy_btn_for_tem_book_1, 5);
    sViewsWithIds.put(R.id.tv_overview_btn_for_tem_book_1, 6);
    sViewsWithIds.put(R.id.tv_btn_for_setback, 7);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentForTemBookV1NewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentForTemBookV1NewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7 (tvBtnForSetback) is passed before slots 5 and 6 because the parent orders its
    // parameters by field name; the 3 means one local field per include.
    super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[4]
        , (com.daltano.ember.databinding.ItemForTemBookV1NewBinding) bindings[1]
        , (com.daltano.ember.databinding.ItemForTemBookV1NewBinding) bindings[2]
        , (com.daltano.ember.databinding.ItemForTemBookV1NewBinding) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Contained bindings forward their rebind requests to this one, so this linking must come
    // before invalidateAll, which invalidates each include.
    setContainedBinding(this.pmV1N1);
    setContainedBinding(this.pmV1N2);
    setContainedBinding(this.pmV1N3);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all flags with 0x8, the full-rebind bit just above the three include bits.
        mDirtyFlags = 0x8L;
    }
    pmV1N1.invalidateAll();
    pmV1N2.invalidateAll();
    pmV1N3.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checks this binding's own flags first, then each include; any include with pending work
    // makes the answer true.
    if (pmV1N1.hasPendingBindings()) {
        return true;
    }
    if (pmV1N2.hasPendingBindings()) {
        return true;
    }
    if (pmV1N3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives every include the same owner so that their observers follow this page's lifecycle.
    pmV1N1.setLifecycleOwner(lifecycleOwner);
    pmV1N2.setLifecycleOwner(lifecycleOwner);
    pmV1N3.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field i is the i-th included layout, in the layout's order.
    switch (localFieldId) {
        // For example, localFieldId 1 with BR._all sets 0x2 and returns true; an unknown id falls
        // through to false.
        case 0 :
            return onChangePmV1N1((com.daltano.ember.databinding.ItemForTemBookV1NewBinding) object, fieldId);
        case 1 :
            return onChangePmV1N2((com.daltano.ember.databinding.ItemForTemBookV1NewBinding) object, fieldId);
        case 2 :
            return onChangePmV1N3((com.daltano.ember.databinding.ItemForTemBookV1NewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePmV1N1(com.daltano.ember.databinding.ItemForTemBookV1NewBinding pmV1N1, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangePmV1N2(com.daltano.ember.databinding.ItemForTemBookV1NewBinding pmV1N2, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangePmV1N3(com.daltano.ember.databinding.ItemForTemBookV1NewBinding pmV1N3, int fieldId) {
    // Any field id other than BR._all is ignored, so a change to a single property inside the
    // third include sets no flag here.
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared first, so a change reported while the includes run sets a new bit and
        // leads to another pass instead of being wiped.
        mDirtyFlags = 0;
    }
    // No expressions of its own: only the included layouts are bound.
    executeBindingsOn(pmV1N1);
    executeBindingsOn(pmV1N2);
    executeBindingsOn(pmV1N3);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
