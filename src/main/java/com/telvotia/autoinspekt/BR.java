/*
 * Maps binding variable names to fixed integer ids, with zero standing for all.
 */
package com.telvotia.autoinspekt;

public class BR {
  public static final int _all = 0;

  public static final int dynamicViewDataModel = 1;

  public static final int fragment = 2;

  public static final int lead = 3;

  public static final int viewModel = 4;
}
