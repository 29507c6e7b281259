/*
 * Empty final class with no fields, methods or declared constructor.
 */
package com.mimerex;

public final class ReservedPlaceholder {
}
