/*
 * Integer ids for bindable properties; viewModel selects the item binding's variable.
 */
package com.belrilio.spe;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
