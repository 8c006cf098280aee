/*
 * The network that getMobileType finds from the SIM's operator code, or NO_CARD.
 */
package com.pay.enums;

public enum SIMCardEnum {
	YI_DONG, LIAN_TONG, DIAN_XIN, NO_CARD
}
