/*
 * Concrete binding for fragment_tickets that maps the layout's views into 24 slots, hands them to
 * the base constructor, and keeps buttonScan visible only while useCamera is true. Setters and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind, and
 * executeBindings later takes and clears those bits. No view other than buttonScan is updated by
 * the binding.
 */
package com.example.controlacceso.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.controlacceso.BR;
import com.example.controlacceso.R;

public class FragmentTicketsBindingImpl extends FragmentTicketsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers for views found by id; slot 0 (root layoutContainer) and slot 1
        // (buttonScan) are found through their tags instead.
        sViewsWithIds.put(R.id.contenedor_respuesta, 2);
        sViewsWithIds.put(R.id.respuesta_correcto, 3);
        sViewsWithIds.put(R.id.texto_respuesta_correcto, 4);
        sViewsWithIds.put(R.id.respuesta_procesando, 5);
        sViewsWithIds.put(R.id.texto_respuesta_procesando, 6);
        sViewsWithIds.put(R.id.respuesta_error, 7);
        sViewsWithIds.put(R.id.texto_respuesta_error, 8);
        sViewsWithIds.put(R.id.texto_respuesta_error_detalle, 9);
        sViewsWithIds.put(R.id.informacion_titular, 10);
        sViewsWithIds.put(R.id.documento_beneficiario, 11);
        sViewsWithIds.put(R.id.nombre_beneficiario, 12);
        sViewsWithIds.put(R.id.contenedor_ticket, 13);
        sViewsWithIds.put(R.id.separador, 14);
        sViewsWithIds.put(R.id.ticket_sector, 15);
        sViewsWithIds.put(R.id.reading_mode, 16);
        sViewsWithIds.put(R.id.radio_button_go_out, 17);
        // go_in takes slot 18 and go_out slot 17, so the constructor passes bindings[18] as
        // radioButtonGoIn.
        sViewsWithIds.put(R.id.radio_button_go_in, 18);
        sViewsWithIds.put(R.id.tabla_fila_asiento, 19);
        sViewsWithIds.put(R.id.ticket_fila_header, 20);
        sViewsWithIds.put(R.id.ticket_asiento_header, 21);
        sViewsWithIds.put(R.id.ticket_fila, 22);
        sViewsWithIds.put(R.id.ticket_asiento, 23);
    }

    public FragmentTicketsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count, 0 through 23, and must cover the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentTicketsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing observable is watched; each slot is cast in parameter
        // order, so a slot whose type does not match throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[14]
            , (android.widget.TableLayout) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags used to locate these two views, then stores this binding on the root so
        // bind() on the same view can find it.
        this.buttonScan.setTag(null);
        this.layoutContainer.setTag(null);
        setRootTag(root);
        // Forces a first pass so buttonScan's visibility matches the default useCamera value of
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit, handled the same as 0x1 because both fall under the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        if (BR.useCamera == variableId) {
            // Unboxes the Object as a Boolean; null or another type throws.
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
            // Sets bit 0x1 under the lock, so the bit is never lost between a concurrent snapshot
            // and clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.useCamera);
        // Schedules executeBindings instead of changing the view now, so several changes are
        // applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A change that arrives mid-pass stays set for the next pass, because the snapshot and
            // the reset happen together under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean useCamera = mUseCamera;
        int UseCameraViewVISIBLEViewGONE = 0;

        // Example: after the constructor the flags are 0x2, useCamera is false, and the value is
        // View.GONE; after setUseCamera(true) the flags are 0x1 and the value is View.VISIBLE.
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
        // With no bit of 0x3 set, the button keeps its current visibility.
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
