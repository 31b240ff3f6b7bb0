package com.drarotra.user;

/**
 * Binding variable ids of the user module's layouts.
 */
public class BR {
  public static final int presenter = 1;
}
