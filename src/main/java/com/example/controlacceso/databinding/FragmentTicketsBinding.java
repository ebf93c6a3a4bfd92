/*
 * Gives typed access to the views of the fragment_tickets layout and to one bindable flag,
 * useCamera. The static inflate and bind calls go through ViewDataBinding, which builds a concrete
 * subclass. That subclass passes every found view into the constructor here and implements
 * setUseCamera to mark its state dirty and schedule a rebind. Other code reads the view fields
 * directly and changes bound state only through setUseCamera.
 */
package com.example.controlacceso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.controlacceso.R;

/**
 * Each public field is final and marked non-null, and the constructor sets it once from the
 * inflated layout.
 */
public abstract class FragmentTicketsBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonScan;

  @NonNull
  public final LinearLayout contenedorRespuesta;

  @NonNull
  public final RelativeLayout contenedorTicket;

  @NonNull
  public final TextView documentoBeneficiario;

  @NonNull
  public final LinearLayout informacionTitular;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView nombreBeneficiario;

  /**
   * Neither radio button nor readingMode has a binding expression, so callers read and set their
   * checked state on the views themselves.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonGoIn;

  @NonNull
  public final AppCompatRadioButton radioButtonGoOut;

  @NonNull
  public final RadioGroup readingMode;

  /**
   * The three response containers and their text views get no bound values, so code must show,
   * hide and fill them itself.
   */
  @NonNull
  public final LinearLayout respuestaCorrecto;

  @NonNull
  public final LinearLayout respuestaError;

  @NonNull
  public final LinearLayout respuestaProcesando;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View separador;

  @NonNull
  public final TableLayout tablaFilaAsiento;

  @NonNull
  public final TextView textoRespuestaCorrecto;

  @NonNull
  public final TextView textoRespuestaError;

  @NonNull
  public final TextView textoRespuestaErrorDetalle;

  @NonNull
  public final TextView textoRespuestaProcesando;

  @NonNull
  public final TextView ticketAsiento;

  @NonNull
  public final TextView ticketAsientoHeader;

  @NonNull
  public final TextView ticketFila;

  @NonNull
  public final TextView ticketFilaHeader;

  @NonNull
  public final TextView ticketSector;

  /**
   * Current useCamera value, false until the subclass setter writes it; getUseCamera returns it
   * unchanged.
   */
  @Bindable
  protected boolean mUseCamera;

  /**
   * Parameters follow field order, not layout order, and the subclass passes its slots by
   * position, so adding a view means changing both together.
   */
  protected FragmentTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonScan, LinearLayout contenedorRespuesta, RelativeLayout contenedorTicket,
      TextView documentoBeneficiario, LinearLayout informacionTitular,
      LinearLayout layoutContainer, TextView nombreBeneficiario,
      AppCompatRadioButton radioButtonGoIn, AppCompatRadioButton radioButtonGoOut,
      RadioGroup readingMode, LinearLayout respuestaCorrecto, LinearLayout respuestaError,
      LinearLayout respuestaProcesando, View separador, TableLayout tablaFilaAsiento,
      TextView textoRespuestaCorrecto, TextView textoRespuestaError,
      TextView textoRespuestaErrorDetalle, TextView textoRespuestaProcesando,
      TextView ticketAsiento, TextView ticketAsientoHeader, TextView ticketFila,
      TextView ticketFilaHeader, TextView ticketSector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonScan = buttonScan;
    this.contenedorRespuesta = contenedorRespuesta;
    this.contenedorTicket = contenedorTicket;
    this.documentoBeneficiario = documentoBeneficiario;
    this.informacionTitular = informacionTitular;
    this.layoutContainer = layoutContainer;
    this.nombreBeneficiario = nombreBeneficiario;
    this.radioButtonGoIn = radioButtonGoIn;
    this.radioButtonGoOut = radioButtonGoOut;
    this.readingMode = readingMode;
    this.respuestaCorrecto = respuestaCorrecto;
    this.respuestaError = respuestaError;
    this.respuestaProcesando = respuestaProcesando;
    this.separador = separador;
    this.tablaFilaAsiento = tablaFilaAsiento;
    this.textoRespuestaCorrecto = textoRespuestaCorrecto;
    this.textoRespuestaError = textoRespuestaError;
    this.textoRespuestaErrorDetalle = textoRespuestaErrorDetalle;
    this.textoRespuestaProcesando = textoRespuestaProcesando;
    this.ticketAsiento = ticketAsiento;
    this.ticketAsientoHeader = ticketAsientoHeader;
    this.ticketFila = ticketFila;
    this.ticketFilaHeader = ticketFilaHeader;
    this.ticketSector = ticketSector;
  }

  /**
   * Left abstract so the subclass can record the change in its dirty flags before the view is
   * updated.
   */
  public abstract void setUseCamera(boolean useCamera);

  public boolean getUseCamera() {
    return mUseCamera;
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_tickets with the default component; when attachToRoot is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component; ViewDataBinding inflates the layout and returns the binding it
    // creates for it.
    return ViewDataBinding.<FragmentTicketsBinding>inflateInternal(inflater, R.layout.fragment_tickets, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTicketsBinding>inflateInternal(inflater, R.layout.fragment_tickets, null, false, component);
  }

  public static FragmentTicketsBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from fragment_tickets, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTicketsBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the fragment_tickets binding of this view and casts it to this
    // type.
    return (FragmentTicketsBinding)bind(component, view, R.layout.fragment_tickets);
  }
}
