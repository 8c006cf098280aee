/*
 * Names a pay channel; isPopSDKPayWindow takes one but decides by the SIM alone.
 */
package com.pay.enums;

public enum ChannelEnum {
	HUA_WEI
}
