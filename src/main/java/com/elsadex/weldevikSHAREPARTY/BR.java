/*
 * Holds a single constant, _all, set to zero.
 */
package com.elsadex.weldevikSHAREPARTY;

public class BR {
  public static final int _all = 0;
}
