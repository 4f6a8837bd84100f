/*
 * Declares an empty class with no fields or methods.
 */
package com.obmemex.money.constants;

public class constants {
}
