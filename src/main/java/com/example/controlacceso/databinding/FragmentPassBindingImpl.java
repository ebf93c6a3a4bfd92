/*
 * Concrete binding for fragment_pass that keeps buttonScan visible only while useCamera is true.
 * The constructor maps the views into slots, tags the root and calls invalidateAll. Setters set
 * bits in mDirtyFlags under the object's lock and request a rebind, and executeBindings later
 * takes and clears those bits and applies the visibility.
 */
package com.example.controlacceso.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.controlacceso.BR;
import com.example.controlacceso.R;

public class FragmentPassBindingImpl extends FragmentPassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in a 13-entry bindings array; slots 0 (layoutContainer) and 1
        // (buttonScan) are absent because mapBindings finds them through their view tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_container, 2);
        sViewsWithIds.put(R.id.status_icon, 3);
        sViewsWithIds.put(R.id.status_message, 4);
        sViewsWithIds.put(R.id.user_information, 5);
        sViewsWithIds.put(R.id.title_document, 6);
        sViewsWithIds.put(R.id.text_document, 7);
        sViewsWithIds.put(R.id.title_name, 8);
        sViewsWithIds.put(R.id.text_name, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.text_first_dose, 11);
        sViewsWithIds.put(R.id.text_second_dose, 12);
    }

    public FragmentPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched, then casts each slot in the
        // base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Clears the tags used to locate these two views, then stores this binding on the root
        // view.
        this.buttonScan.setTag(null);
        this.layoutContainer.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the button starts hidden, because useCamera defaults to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; replacing any other bits is harmless, because
                // executeBindings treats 0x1 and 0x2 alike under the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or a setter until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.useCamera (1) is accepted; any other id returns false and changes nothing.
        if (BR.useCamera == variableId) {
            // The cast unboxes a Boolean, so a null or non-Boolean variable throws instead of
            // being ignored.
            setUseCamera((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUseCamera(boolean UseCamera) {
        this.mUseCamera = UseCamera;
        synchronized(this) {
            // Bit 0x1 marks useCamera as changed; taking the lock keeps the bit from being lost
            // against a concurrent snapshot and clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.useCamera);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so none can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock, so a setter that runs during
            // this pass leaves fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean useCamera = mUseCamera;
        int UseCameraViewVISIBLEViewGONE = 0;

        // Example: setUseCamera(false) leaves 0x1, and 0x1 & 0x3 is nonzero, so the value becomes
        // View.GONE and the button is hidden; true gives View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    if(useCamera) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read UseCamera ? View.VISIBLE : View.GONE
                    UseCameraViewVISIBLEViewGONE = (useCamera) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonScan.setVisibility(UseCameraViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): useCamera
        flag 1 (0x2L): null
        flag 2 (0x4L): useCamera ? View.VISIBLE : View.GONE
        flag 3 (0x8L): useCamera ? View.VISIBLE : View.GONE
    flag mapping end*/
}
