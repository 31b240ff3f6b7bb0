package com.drarotra.charge;

/**
 * Binding variable ids of the charge module's layouts: each layout has one variable, value, its
 * click handler.
 */
public class BR {
  public static final int value = 1;
}
