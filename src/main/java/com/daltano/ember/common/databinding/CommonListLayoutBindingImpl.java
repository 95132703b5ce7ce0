/*
 * Concrete binding for the list page layout. It has no variables, so it tracks only one dirty bit.
 * The public constructor maps the view tree into five slots and passes each view to the abstract
 * parent by slot index. invalidateAll sets the bit and requests a rebind, and executeBindings
 * clears it.
 */
package com.daltano.ember.common.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.common.R;
import com.daltano.ember.views.xrecycler.XRecyclerView;

@SuppressLint("RestrictedApi")
public class CommonListLayoutBindingImpl extends CommonListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are header 1, recycler 2, empty frame 3 and footer 4, and the root takes slot 0
        // implicitly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content_header, 1);
        sViewsWithIds.put(R.id.xrv_list_content_container, 2);
        sViewsWithIds.put(R.id.fl_empty_layout, 3);
        sViewsWithIds.put(R.id.fl_content_footer, 4);
    }

    public CommonListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 5 is the root plus four views with ids, which matches the highest
        // index, 4, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameters, not the slot numbers. The footer
        // comes from slot 4 in second position, and the header from slot 1 in third.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.daltano.ember.views.xrecycler.XRecyclerView) bindings[2]
            );
        // The root is exposed as clListPageContainer, so its layout tag is cleared through that
        // field before setRootTag links the binding to it.
        this.clListPageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables whose changes need
                // tracking separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first executeBindings, because the flag
            // starts nonzero.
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps hasPendingBindings consistent with a concurrent
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
