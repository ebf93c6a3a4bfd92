/*
 * Holds integer ids for binding variables: 0 for all, 1 for useCamera.
 */
package com.example.controlacceso;

public class BR {
  public static final int _all = 0;

  public static final int useCamera = 1;
}
