/*
 * Binds a fragment layout whose root LinearLayout holds six included item_for_tem_book_v2 layouts
 * and a bottom bar with two text buttons, and keeps those six child bindings in step with the
 * parent. The static tables tell mapBindings where each view lands in a ten-slot array, and the
 * constructor hands those slots to the base class. It then calls invalidateAll so the first pass
 * rebinds everything. Pending work lives in one long bit mask guarded by this object's monitor:
 * child change callbacks set bits, invalidateAll sets the full-refresh bit, and executeBindings
 * clears the mask before rebinding each child.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltano.ember.BR;
import com.daltano.ember.R;

public class FragmentForTemBookV2BindingImpl extends FragmentForTemBookV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has ten slots: index 0 is the root, 1 to 6 are the included layouts, and 7 to
        // 9 are the id-only views below. This count must match the 10 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // All six includes sit under slot 0, the root. The three arrays line up by position, so
        // the third name goes to slot 3 with the third layout id.
        sIncludes.setIncludes(0, 
            new String[] {"item_for_tem_book_v2", "item_for_tem_book_v2", "item_for_tem_book_v2", "item_for_tem_book_v2", "item_for_tem_book_v2", "item_for_tem_book_v2"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {com.daltano.ember.R.layout.item_for_tem_book_v2, com.daltano.ember.R.layout.item_for_tem_book_v2, com.daltano.ember.R.layout.item_for_tem_book_v2,
                com.daltano.ember.R.layout.item_for_tem_book_v2, com.daltano.ember.R.layout.item_for_tem_book_v2, com.daltano.ember.R.layout.item_for_tem_book_v2});
        // These views have an id but no binding expression. They map to slots 7, 8 and 9 so the
        // constructor can cast them to their widget types.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom_operation_btn_for_tem_book_2, 7);
        sViewsWithIds.put(R.id.tv_copy_btn_for_tem_book_2, 8);
        sViewsWithIds.put(R.id.tv_overview_btn_for_tem_book_2, 9);
    }


    /**
     * Bit mask of pending work: bits 0x1 to 0x20 each flag one child, and 0x40 asks for a full
     * refresh. Starting at -1 marks every bit dirty until the constructor's invalidateAll replaces
     * the value.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Maps the inflated tree into a ten-slot array, then passes that array to the private
     * constructor.
     */
    public FragmentForTemBookV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentForTemBookV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local fields that can report changes, one per included binding,
        // which is why onFieldChange handles ids 0 to 5. The slot order in these casts must match
        // the static tables.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[7]
            , (com.daltano.ember.databinding.ItemForTemBookV2Binding) bindings[1]
            , (com.daltano.ember.databinding.ItemForTemBookV2Binding) bindings[2]
            , (com.daltano.ember.databinding.ItemForTemBookV2Binding) bindings[3]
            , (com.daltano.ember.databinding.ItemForTemBookV2Binding) bindings[4]
            , (com.daltano.ember.databinding.ItemForTemBookV2Binding) bindings[5]
            , (com.daltano.ember.databinding.ItemForTemBookV2Binding) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each child as contained in this parent; this runs after super so the child
        // fields are already assigned.
        setContainedBinding(this.pmV2N1);
        setContainedBinding(this.pmV2N2);
        setContainedBinding(this.pmV2N3);
        setContainedBinding(this.pmV2N4);
        setContainedBinding(this.pmV2N5);
        setContainedBinding(this.pmV2N6);
        // Tags the root with this binding so a later lookup on the same view can find it.
        setRootTag(root);
        // Makes the first bind cover the whole layout and all six children.
        invalidateAll();
    }

    /**
     * Replaces the mask with the full-refresh bit rather than OR-ing it in, under the lock that
     * the change handlers also take. It then cascades to each child before scheduling a single
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        pmV2N1.invalidateAll();
        pmV2N2.invalidateAll();
        pmV2N3.invalidateAll();
        pmV2N4.invalidateAll();
        pmV2N5.invalidateAll();
        pmV2N6.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this mask has any bit set or any child has its own pending work, and stops
     * at the first hit. It returns false only when all seven checks are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pmV2N1.hasPendingBindings()) {
            return true;
        }
        if (pmV2N2.hasPendingBindings()) {
            return true;
        }
        if (pmV2N3.hasPendingBindings()) {
            return true;
        }
        if (pmV2N4.hasPendingBindings()) {
            return true;
        }
        if (pmV2N5.hasPendingBindings()) {
            return true;
        }
        if (pmV2N6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pmV2N1.setLifecycleOwner(lifecycleOwner);
        pmV2N2.setLifecycleOwner(lifecycleOwner);
        pmV2N3.setLifecycleOwner(lifecycleOwner);
        pmV2N4.setLifecycleOwner(lifecycleOwner);
        pmV2N5.setLifecycleOwner(lifecycleOwner);
        pmV2N6.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from local field id 0 to 5 to that child's handler. The ids do not follow
     * the child numbers: id 0 is pmV2N5 and id 4 is pmV2N1. Any other id returns false and marks
     * nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePmV2N5((com.daltano.ember.databinding.ItemForTemBookV2Binding) object, fieldId);
            case 1 :
                return onChangePmV2N6((com.daltano.ember.databinding.ItemForTemBookV2Binding) object, fieldId);
            case 2 :
                return onChangePmV2N3((com.daltano.ember.databinding.ItemForTemBookV2Binding) object, fieldId);
            case 3 :
                return onChangePmV2N4((com.daltano.ember.databinding.ItemForTemBookV2Binding) object, fieldId);
            case 4 :
                return onChangePmV2N1((com.daltano.ember.databinding.ItemForTemBookV2Binding) object, fieldId);
            case 5 :
                return onChangePmV2N2((com.daltano.ember.databinding.ItemForTemBookV2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when the whole child changed (BR._all); any narrower field id returns
     * false. The handlers below do the same with 0x2 for N6, 0x4 for N3, 0x8 for N4, 0x10 for N1
     * and 0x20 for N2.
     */
    private boolean onChangePmV2N5(com.daltano.ember.databinding.ItemForTemBookV2Binding pmV2N5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmV2N6(com.daltano.ember.databinding.ItemForTemBookV2Binding pmV2N6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmV2N3(com.daltano.ember.databinding.ItemForTemBookV2Binding pmV2N3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmV2N4(com.daltano.ember.databinding.ItemForTemBookV2Binding pmV2N4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmV2N1(com.daltano.ember.databinding.ItemForTemBookV2Binding pmV2N1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmV2N2(com.daltano.ember.databinding.ItemForTemBookV2Binding pmV2N2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the mask before the children rebind, so a change that arrives during the pass sets a
     * fresh bit and is not wiped out. It then runs each child's pending bindings from N1 to N6;
     * this layout has no expressions of its own to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(pmV2N1);
        executeBindingsOn(pmV2N2);
        executeBindingsOn(pmV2N3);
        executeBindingsOn(pmV2N4);
        executeBindingsOn(pmV2N5);
        executeBindingsOn(pmV2N6);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
