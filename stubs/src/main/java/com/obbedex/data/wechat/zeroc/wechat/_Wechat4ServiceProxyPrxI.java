// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.data.wechat.zeroc.wechat;

import com.zeroc.Ice._ObjectPrxI;

/**
 * Implementation class of {@link Wechat4ServiceProxyPrx} that Ice instantiates.
 */
public class _Wechat4ServiceProxyPrxI extends _ObjectPrxI implements Wechat4ServiceProxyPrx {

	private static final long serialVersionUID = 1L;
}
