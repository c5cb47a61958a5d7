// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.data.wechat.zeroc.wechat;

import com.zeroc.Ice.ObjectPrx;

/**
 * Proxy of the WeChat RPC service. This project calls none of its operations.
 */
public interface Wechat4ServiceProxyPrx extends ObjectPrx {

	String STATIC_ID = "::wechat::Wechat4ServiceProxy";

	static Wechat4ServiceProxyPrx checkedCast(ObjectPrx obj) {
		return ObjectPrx._checkedCast(obj, STATIC_ID, Wechat4ServiceProxyPrx.class, _Wechat4ServiceProxyPrxI.class);
	}
}
