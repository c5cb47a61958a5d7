/*
 * Integer keys for custom events: test, tip-message sending and logging.
 */
package com.obbedex.webapi.common.constant;

/**
 * 定制化 eventkey 键值
 * 
 */
public class EventKeyPF {

	public static final int TEST = 1;

	public static final int sendTipMsg = 2;

	/**日至打印*/
	public static final int LOG = 3;

}
