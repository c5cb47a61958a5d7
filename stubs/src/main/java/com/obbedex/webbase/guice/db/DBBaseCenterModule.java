// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.guice.db;

import com.obbedex.webbase.module.org.address.logic.impl.OrgUserAddressLogicImpl;
import com.obbedex.webbase.module.org.corp.logic.impl.CorpInfoLogicImpl;
import com.obbedex.webbase.module.org.shop.logic.impl.ShopLogicImpl;
import com.obbedex.webbase.module.org.vehicle.logic.impl.VehicleInfoLogicImpl;
import com.obbedex.webbase.module.org.warehouse.logic.impl.WarehouseInfoLogicImpl;
import com.obbedex.webbase.module.product.logic.impl.BrandLogicImpl;
import com.obbedex.webbase.module.product.logic.impl.OrgProductLogicImpl;
import com.obbedex.webbase.module.user.common.logic.impl.BindOrgUser4WechatLogicImpl;
import com.obbedex.webbase.module.user.common.logic.impl.OrgUser4TelephoneLogicImpl;
import com.obbedex.webbase.module.user.common.logic.impl.OrgUser4WeixinLogicImpl;
import com.obbedex.webbase.module.user.common.logic.impl.TelephoneUserLogicImpl;
import com.obbedex.webbase.module.user.common.logic.impl.WeixinUserLogicImpl;
import com.obbedex.webbase.module.user.courier.logic.impl.CourierTracksLogicImpl;
import com.obbedex.webbase.module.user.courier.logic.impl.CourierUserLogicImpl;
import com.obbedex.webbase.module.user.driver.logic.impl.DriverUserLogicImpl;

/**
 * The base center database: orgs, their customers, couriers and drivers, brands and products.
 */
public class DBBaseCenterModule extends DBBaseModule {

	public DBBaseCenterModule() {
		super("mysql/base-center.properties", new String[] {
				"com.obbedex.webbase.module.org.address.mapper",
				"com.obbedex.webbase.module.org.corp.mapper",
				"com.obbedex.webbase.module.org.shop.mapper",
				"com.obbedex.webbase.module.org.vehicle.mapper",
				"com.obbedex.webbase.module.org.warehouse.mapper",
				"com.obbedex.webbase.module.product.mapper",
				"com.obbedex.webbase.module.user.common.mapper",
				"com.obbedex.webbase.module.user.courier.mapper",
				"com.obbedex.webbase.module.user.driver.mapper" },
				OrgUserAddressLogicImpl.class, CorpInfoLogicImpl.class, ShopLogicImpl.class, VehicleInfoLogicImpl.class,
				WarehouseInfoLogicImpl.class, BrandLogicImpl.class, OrgProductLogicImpl.class,
				BindOrgUser4WechatLogicImpl.class, OrgUser4TelephoneLogicImpl.class, OrgUser4WeixinLogicImpl.class,
				TelephoneUserLogicImpl.class, WeixinUserLogicImpl.class, CourierTracksLogicImpl.class,
				CourierUserLogicImpl.class, DriverUserLogicImpl.class);
	}
}
