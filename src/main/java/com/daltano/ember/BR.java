/*
 * Holds a single static int constant, _all, whose value is zero.
 */
package com.daltano.ember;

public class BR {
  public static final int _all = 0;
}
