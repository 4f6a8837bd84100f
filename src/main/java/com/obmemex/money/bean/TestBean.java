/*
 * Empty serializable type with no fields or methods, so an instance carries no data.
 */
package com.obmemex.money.bean;

import java.io.Serializable;

public class TestBean implements Serializable {
}
