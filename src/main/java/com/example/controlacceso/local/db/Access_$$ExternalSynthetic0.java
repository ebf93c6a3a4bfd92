/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.controlacceso.local.db;

public class Access_$$ExternalSynthetic0 {
}
