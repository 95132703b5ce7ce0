/*
 * Holds binding variable ids for this module, and the only one defined is _all, with id 0.
 */
package com.daltano.ember.common;

public class BR {
  public static final int _all = 0;
}
