/*
 * Assigns fixed integer ids to binding variable names, with _all at zero.
 */
package com.daldelia.mfcformbuilder;

public class BR {
  public static final int _all = 0;

  public static final int dynamicViewDataModel = 1;

  public static final int fragment = 2;

  public static final int lead = 3;

  public static final int viewModel = 4;
}
