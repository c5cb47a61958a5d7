// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.guice.db;

import com.obbedex.webbase.module.platform.dic.logic.impl.DicLogicImpl;
import com.obbedex.webbase.module.platform.log.logic.impl.DoLogLogicImpl;
import com.obbedex.webbase.module.platform.msg.sms.logic.impl.SmsMgrLogicImpl;
import com.obbedex.webbase.module.platform.permission.logic.impl.PlatformPermissionLogicImpl;
import com.obbedex.webbase.module.platform.user.logic.impl.PlatformUserLogicImpl;

/**
 * The base platform database: dictionary, operation log, SMS, platform users and their roles.
 */
public class DBBasePlatformModule extends DBBaseModule {

	public DBBasePlatformModule() {
		super("mysql/base-platform.properties", new String[] {
				"com.obbedex.webbase.module.platform.dic.mapper",
				"com.obbedex.webbase.module.platform.log.mapper",
				"com.obbedex.webbase.module.platform.msg.sms.mapper",
				"com.obbedex.webbase.module.platform.permission.mapper",
				"com.obbedex.webbase.module.platform.user.mapper" },
				DicLogicImpl.class, DoLogLogicImpl.class, SmsMgrLogicImpl.class, PlatformPermissionLogicImpl.class,
				PlatformUserLogicImpl.class);
	}
}
