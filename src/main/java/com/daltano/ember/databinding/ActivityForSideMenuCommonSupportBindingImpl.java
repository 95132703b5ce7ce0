package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daltano.ember.BR;
import com.daltano.ember.R;

/**
 * Binds activity_for_side_menu_common_support and its included header_for_support_device_type_top.
 * The layout declares no variables, so a rebind pass only runs the included binding.
 */
public class ActivityForSideMenuCommonSupportBindingImpl extends ActivityForSideMenuCommonSupportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 4 slots: the root is slot 0, the include slot 1, and the views with ids follow.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"header_for_support_device_type_top"},
        new int[] {1},
        new int[] {R.layout.header_for_support_device_type_top});
    // Slots 2 to 3 follow the views' order in the layout. Slot 0 is the root, so the array has 4
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vp_content_container_for_support, 2);
    sViewsWithIds.put(R.id.tv_need_more_help_for_support, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityForSideMenuCommonSupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityForSideMenuCommonSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.daltano.ember.databinding.HeaderForSupportDeviceTypeTopBinding) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.ildSupportHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2L means rebind everything; the lower bits mark a change in one include.
      mDirtyFlags = 0x2L;
    }
    ildSupportHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (ildSupportHeader.hasPendingBindings()) {
      return true;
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    ildSupportHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIldSupportHeader((com.daltano.ember.databinding.HeaderForSupportDeviceTypeTopBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIldSupportHeader(com.daltano.ember.databinding.HeaderForSupportDeviceTypeTopBinding ildSupportHeader, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared first, so a change raised while an include runs stays pending.
      mDirtyFlags = 0;
    }
    executeBindingsOn(ildSupportHeader);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
