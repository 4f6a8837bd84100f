package com.obmemex.money.utils;

/**
 * Declares an empty class with no fields or methods.
 */
public class SharePreferenceUtils {
}
