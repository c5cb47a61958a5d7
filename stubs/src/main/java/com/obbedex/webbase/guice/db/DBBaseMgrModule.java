// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.guice.db;

import com.obbedex.walnut.basicservice.module.wechat.logic.impl.WechatLogicImpl;

/**
 * The base management database: the WeChat accounts.
 */
public class DBBaseMgrModule extends DBBaseModule {

	public DBBaseMgrModule() {
		super("mysql/base-mgr.properties", new String[] { "com.obbedex.walnut.basicservice.module.wechat.mapper" },
				WechatLogicImpl.class);
	}
}
