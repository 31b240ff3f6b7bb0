/*
 * Integer ids for bindable variables; presenter has id 1.
 */
package com.drarotra.exam;

public class BR {
  public static final int presenter = 1;
}
