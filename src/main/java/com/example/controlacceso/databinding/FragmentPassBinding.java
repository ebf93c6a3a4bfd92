/*
 * Gives typed access to the views of the fragment_pass layout and to one bindable flag, useCamera.
 * The static inflate and bind calls go through ViewDataBinding, which builds a concrete subclass.
 * That subclass passes each found view into the final fields here and implements setUseCamera to
 * mark its state dirty and schedule a view update. Callers create the binding first, then set
 * useCamera, then read the view fields or getUseCamera.
 */
package com.example.controlacceso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.controlacceso.R;

public abstract class FragmentPassBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonScan;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final TextView textDocument;

  @NonNull
  public final TextView textFirstDose;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSecondDose;

  @NonNull
  public final TextView titleDocument;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ConstraintLayout userInformation;

  /**
   * Last value given to setUseCamera, false until it is set; the subclass setter is the only place
   * that writes it.
   */
  @Bindable
  protected boolean mUseCamera;

  /**
   * Takes each view already found in the layout and stores it once; the fields are final, so a
   * binding never points at a different view later.
   */
  protected FragmentPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonScan, Guideline guideline, LinearLayout layoutContainer,
      ConstraintLayout statusContainer, ImageView statusIcon, TextView statusMessage,
      TextView textDocument, TextView textFirstDose, TextView textName, TextView textSecondDose,
      TextView titleDocument, TextView titleName, ConstraintLayout userInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonScan = buttonScan;
    this.guideline = guideline;
    this.layoutContainer = layoutContainer;
    this.statusContainer = statusContainer;
    this.statusIcon = statusIcon;
    this.statusMessage = statusMessage;
    this.textDocument = textDocument;
    this.textFirstDose = textFirstDose;
    this.textName = textName;
    this.textSecondDose = textSecondDose;
    this.titleDocument = titleDocument;
    this.titleName = titleName;
    this.userInformation = userInformation;
  }

  /**
   * The subclass stores the value and requests a rebind instead of touching buttonScan directly.
   */
  public abstract void setUseCamera(boolean useCamera);

  public boolean getUseCamera() {
    return mUseCamera;
  }

  @NonNull
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this is the usual entry point; with attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_pass and returns the binding that ViewDataBinding creates for it,
    // typed by the explicit type argument.
    return ViewDataBinding.<FragmentPassBinding>inflateInternal(inflater, R.layout.fragment_pass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view starts detached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPassBinding>inflateInternal(inflater, R.layout.fragment_pass, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_pass, using the default component.
   */
  public static FragmentPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPassBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the fragment_pass layout id so the library builds this layout's binding for the
    // existing view.
    return (FragmentPassBinding)bind(component, view, R.layout.fragment_pass);
  }
}
