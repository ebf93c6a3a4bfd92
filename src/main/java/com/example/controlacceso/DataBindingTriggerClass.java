/*
 * Declares an empty public class that has no fields or methods.
 */
package com.example.controlacceso;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
