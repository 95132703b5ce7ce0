/*
 * Wraps an inflated video-detail view tree. The public constructor has mapBindings fill a 5-slot
 * array from the ids in sViewsWithIds. The private constructor casts slots 1 to 4 into the
 * superclass fields and keeps the root ConstraintLayout as mboundView0. invalidateAll then
 * requests a single rebind. mDirtyFlags, guarded by the object's lock, is the only state shared by
 * invalidateAll, hasPendingBindings and executeBindings.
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
 * Only locates the views of activity_for_side_menu_videos_details. The layout has no variables, so
 * executeBindings only clears the flags.
 */
public class ActivityForSideMenuVideosDetailsBindingImpl extends ActivityForSideMenuVideosDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 4 follow the views' order in the layout. Slot 0 is the root, so the array has 5
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cvv_container_for_video_detail, 1);
    sViewsWithIds.put(R.id.iv_go_back_icon_for_video_detail, 2);
    sViewsWithIds.put(R.id.tv_title_for_video_detail, 3);
    sViewsWithIds.put(R.id.cl_loading_container_for_video_detail, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityForSideMenuVideosDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityForSideMenuVideosDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass's parameter order: slot 4, the last mapped view, is the
    // loading ConstraintLayout and comes first, followed by slots 1, 2 and 3.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.topband.videolib.CustomVideoView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after every field is set, because the rebind it requests leads to executeBindings
    // on this object.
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
    // No field is observed, so false is returned for any id and nothing is ever marked dirty from
    // here.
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
