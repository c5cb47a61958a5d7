/*
 * Marker interface implemented by TipMsgLogicImpl; it declares no methods.
 */
package com.obbedex.webapi.module.platform.msg.notifymsg.silas.Logic;

public interface ITipMsgLogic {

}
