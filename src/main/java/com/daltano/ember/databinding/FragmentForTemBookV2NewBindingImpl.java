/*
 * Binds a fragment layout whose root LinearLayout holds six included item_for_tem_book_v2_new
 * layouts and a bottom bar with two text buttons. mapBindings uses the static tables to place each
 * view in a ten-slot array, which the constructor passes to the base class before forcing a full
 * first bind. One long bit mask, guarded by this object's monitor, records pending work. Each
 * child's change handler sets one bit, invalidateAll sets the full-refresh bit, and
 * executeBindings clears the mask and then rebinds all six children in turn.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltano.ember.BR;
import com.daltano.ember.R;

public class FragmentForTemBookV2NewBindingImpl extends FragmentForTemBookV2NewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: 0 for the root, 1 to 6 for the includes, and 7 to 9 for the id-only
        // views. mapBindings below must be given the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The includes all hang off slot 0. The names, slot numbers and layout ids are matched by
        // position, for example the fifth entry of each array together describes slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"item_for_tem_book_v2_new", "item_for_tem_book_v2_new", "item_for_tem_book_v2_new", "item_for_tem_book_v2_new", "item_for_tem_book_v2_new", "item_for_tem_book_v2_new"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {com.daltano.ember.R.layout.item_for_tem_book_v2_new, com.daltano.ember.R.layout.item_for_tem_book_v2_new, com.daltano.ember.R.layout.item_for_tem_book_v2_new,
                com.daltano.ember.R.layout.item_for_tem_book_v2_new, com.daltano.ember.R.layout.item_for_tem_book_v2_new, com.daltano.ember.R.layout.item_for_tem_book_v2_new});
        // These views have ids but no expressions. They are placed in slots 7 to 9 so the
        // constructor can hand them to the base class as typed views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom_operation_btn_for_tem_book_2, 7);
        sViewsWithIds.put(R.id.tv_copy_btn_for_tem_book_2, 8);
        sViewsWithIds.put(R.id.tv_overview_btn_for_tem_book_2, 9);
    }


    /**
     * Pending-work bits: 0x1 through 0x20 stand for one child each and 0x40 for a full refresh.
     * The -1 start value is replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Maps the view tree into ten slots and forwards the array to the private constructor.
     */
    public FragmentForTemBookV2NewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentForTemBookV2NewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 sets the number of local fields, one per included binding, which matches ids 0 to
        // 5 in onFieldChange. The array indices here must agree with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[7]
            , (com.daltano.ember.databinding.ItemForTemBookV2NewBinding) bindings[1]
            , (com.daltano.ember.databinding.ItemForTemBookV2NewBinding) bindings[2]
            , (com.daltano.ember.databinding.ItemForTemBookV2NewBinding) bindings[3]
            , (com.daltano.ember.databinding.ItemForTemBookV2NewBinding) bindings[4]
            , (com.daltano.ember.databinding.ItemForTemBookV2NewBinding) bindings[5]
            , (com.daltano.ember.databinding.ItemForTemBookV2NewBinding) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each child binding to this parent; this must come after super has assigned the
        // fields.
        setContainedBinding(this.pmV2N1);
        setContainedBinding(this.pmV2N2);
        setContainedBinding(this.pmV2N3);
        setContainedBinding(this.pmV2N4);
        setContainedBinding(this.pmV2N5);
        setContainedBinding(this.pmV2N6);
        // Stores this binding on the root so a later lookup on that view returns it.
        setRootTag(root);
        // Starts with everything dirty so the first pass binds all children.
        invalidateAll();
    }

    /**
     * Sets the mask to 0x40 under the lock, discarding any single-child bits. It then invalidates
     * every child and schedules one rebind for the whole tree.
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
     * Checks this mask first and then each child in order, returning true at the first pending
     * one. It returns false only when the mask is zero and no child has pending work.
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
     * The local ids map out of child order: 0 to N5, 1 to N6, 2 to N3, 3 to N4, 4 to N1 and 5 to
     * N2. An id outside 0 to 5 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePmV2N5((com.daltano.ember.databinding.ItemForTemBookV2NewBinding) object, fieldId);
            case 1 :
                return onChangePmV2N6((com.daltano.ember.databinding.ItemForTemBookV2NewBinding) object, fieldId);
            case 2 :
                return onChangePmV2N3((com.daltano.ember.databinding.ItemForTemBookV2NewBinding) object, fieldId);
            case 3 :
                return onChangePmV2N4((com.daltano.ember.databinding.ItemForTemBookV2NewBinding) object, fieldId);
            case 4 :
                return onChangePmV2N1((com.daltano.ember.databinding.ItemForTemBookV2NewBinding) object, fieldId);
            case 5 :
                return onChangePmV2N2((com.daltano.ember.databinding.ItemForTemBookV2NewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, setting 0x1 and returning true. The other handlers follow the same
     * pattern with their own bits, and any other field id leaves the mask alone.
     */
    private boolean onChangePmV2N5(com.daltano.ember.databinding.ItemForTemBookV2NewBinding pmV2N5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmV2N6(com.daltano.ember.databinding.ItemForTemBookV2NewBinding pmV2N6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmV2N3(com.daltano.ember.databinding.ItemForTemBookV2NewBinding pmV2N3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmV2N4(com.daltano.ember.databinding.ItemForTemBookV2NewBinding pmV2N4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmV2N1(com.daltano.ember.databinding.ItemForTemBookV2NewBinding pmV2N1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmV2N2(com.daltano.ember.databinding.ItemForTemBookV2NewBinding pmV2N2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is reset first, so a child change raised while the children rebind sets a new bit
     * and is picked up later. Each child then runs its own pending bindings, from N1 through N6.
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
