/*
 * Binding-variable ids for the wallet module; presenter has id 1.
 */
package com.drarotra.wallet;

public class BR {
  public static final int presenter = 1;
}
