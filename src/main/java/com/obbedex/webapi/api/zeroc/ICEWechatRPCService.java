/*
 * Singleton that builds and caches an Ice proxy to the wechat service. The first call creates a
 * Communicator, turns the "wechat.icegrid" config value into a proxy with a 600 ms timeout, and
 * checked-casts it. finalize destroys the Communicator.
 */
package com.obbedex.webapi.api.zeroc;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.google.inject.name.Named;
import com.obbedex.data.wechat.zeroc.wechat.Wechat4ServiceProxyPrx;
import com.zeroc.Ice.Communicator;
import com.zeroc.Ice.ObjectPrx;
import com.zeroc.Ice.Util;

@Singleton
public class ICEWechatRPCService {
	@Inject
	@Named("APP.GLOBAL.CONF")
	ImmutableMap<String, String> _conf;
	/**
	 * volatile so the unlocked read in getWechatServicePrx sees a fully set proxy.
	 */
	private volatile Wechat4ServiceProxyPrx _serviceprx = null;
	private Communicator ic = null;

    @Override
    protected void finalize() throws Throwable {
    	if(ic!=null) ic.destroy();
    	super.finalize();
    }

	public Wechat4ServiceProxyPrx getWechatServicePrx() {
		// Double-checked: this quick test skips the lock once the proxy exists, and the check
		// inside the class-level lock stops two threads from both building it.
		if (this._serviceprx == null) {
			synchronized(ICEWechatRPCService.class) {
				try {
					if (ic == null) {
						synchronized(Communicator.class) {
							ic = Util.initialize();
						}
					}
					if (this._serviceprx == null) {
						synchronized (Wechat4ServiceProxyPrx.class) {
							String icegrid = _conf.get("wechat.icegrid");
							ObjectPrx objPrx = ic.stringToProxy(icegrid);
							// ice_timeout 返回新的代理对象
							objPrx = objPrx.ice_timeout(600);
							// On any exception the stack trace is printed and null is returned,
							// and the next call tries again because the field is still null.
							this._serviceprx = Wechat4ServiceProxyPrx.checkedCast(objPrx);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return this._serviceprx;
	}
}
