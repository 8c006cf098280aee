/*
 * Pay outcomes and the int codes that the result callbacks compare: 0, 1 and 2.
 */
package com.pay.enums;

public enum PayResult {
	SUCCESS(0), FAIL(1), CALCEL(2);

	private final int value;

	PayResult(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
