/*
 * Mutable box holding one int, set at construction and changeable through setValue.
 */
package com.belteria.wujian.net;

import com.a.a.z;

public class IntValue extends z {

	private int value;

	public IntValue(int value) {
		setValue(value);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
