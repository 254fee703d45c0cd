/*
 * Empty public class with no fields or methods.
 */
package com.pelvolio.opensdk;

public class Constant {
}
