/*
 * Holds app type codes as plain int constants rather than enum values.
 */
package com.obbedex.webapi.common.constant;

/**
 * app类型
 */
public class AppTypeEnum {
	/**一云出口工具*/
	public final static int yiyunExportTool = 22;
	public final static int IntegercurierApp = 10000;
}
