// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.guice;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.Singleton;
import com.obbedex.walnut.basicservice.common.event.IEventMgrService;
import com.obbedex.walnut.basicservice.common.event.impl.EventMgrServiceImpl;
import com.obbedex.walnut.basicservice.module.wechat.logic.IWechatLogic;
import com.obbedex.walnut.basicservice.module.wechat.logic.impl.WechatLogicImpl;
import com.obbedex.webbase.module.org.address.logic.IOrgUserAddressLogic;
import com.obbedex.webbase.module.org.address.logic.impl.OrgUserAddressLogicImpl;
import com.obbedex.webbase.module.org.corp.logic.ICorpInfoLogic;
import com.obbedex.webbase.module.org.corp.logic.IOrgLogic;
import com.obbedex.webbase.module.org.corp.logic.impl.CorpInfoLogicImpl;
import com.obbedex.webbase.module.org.corp.logic.impl.OrgLogicImpl;
import com.obbedex.webbase.module.org.shop.logic.IShopLogic;
import com.obbedex.webbase.module.org.shop.logic.impl.ShopLogicImpl;
import com.obbedex.webbase.module.org.vehicle.logic.IVehicleInfoLogic;
import com.obbedex.webbase.module.org.vehicle.logic.impl.VehicleInfoLogicImpl;
import com.obbedex.webbase.module.org.warehouse.logic.IWarehouseInfoLogic;
import com.obbedex.webbase.module.org.warehouse.logic.impl.WarehouseInfoLogicImpl;
import com.obbedex.webbase.module.platform.dic.logic.IDicLogic;
import com.obbedex.webbase.module.platform.dic.logic.impl.DicLogicImpl;
import com.obbedex.webbase.module.platform.log.logic.IDoLogLogic;
import com.obbedex.webbase.module.platform.log.logic.impl.DoLogLogicImpl;
import com.obbedex.webbase.module.platform.msg.sms.logic.ISmsMgrLogic;
import com.obbedex.webbase.module.platform.msg.sms.logic.impl.SmsMgrLogicImpl;
import com.obbedex.webbase.module.platform.permission.logic.IPlatformPermissionLogic;
import com.obbedex.webbase.module.platform.permission.logic.impl.PlatformPermissionLogicImpl;
import com.obbedex.webbase.module.platform.user.logic.IPlatformUserLogic;
import com.obbedex.webbase.module.platform.user.logic.impl.PlatformUserLogicImpl;
import com.obbedex.webbase.module.product.logic.IBrandLogic;
import com.obbedex.webbase.module.product.logic.IOrgProductLogic;
import com.obbedex.webbase.module.product.logic.impl.BrandLogicImpl;
import com.obbedex.webbase.module.product.logic.impl.OrgProductLogicImpl;
import com.obbedex.webbase.module.user.common.logic.IBindOrgUser4WechatLogic;
import com.obbedex.webbase.module.user.common.logic.IOrgUser4TelephoneLogic;
import com.obbedex.webbase.module.user.common.logic.IOrgUser4WeixinLogic;
import com.obbedex.webbase.module.user.common.logic.IOrgUserWealthInfoLogic;
import com.obbedex.webbase.module.user.common.logic.ITelephoneUserLogic;
import com.obbedex.webbase.module.user.common.logic.IWeixinUserLogic;
import com.obbedex.webbase.module.user.common.logic.impl.BindOrgUser4WechatLogicImpl;
import com.obbedex.webbase.module.user.common.logic.impl.OrgUser4TelephoneLogicImpl;
import com.obbedex.webbase.module.user.common.logic.impl.OrgUser4WeixinLogicImpl;
import com.obbedex.webbase.module.user.common.logic.impl.OrgUserWealthInfoLogicImpl;
import com.obbedex.webbase.module.user.common.logic.impl.TelephoneUserLogicImpl;
import com.obbedex.webbase.module.user.common.logic.impl.WeixinUserLogicImpl;
import com.obbedex.webbase.module.user.courier.logic.ICourierTracksLogic;
import com.obbedex.webbase.module.user.courier.logic.ICourierUserLogic;
import com.obbedex.webbase.module.user.courier.logic.impl.CourierTracksLogicImpl;
import com.obbedex.webbase.module.user.courier.logic.impl.CourierUserLogicImpl;
import com.obbedex.webbase.module.user.driver.logic.IDriverUserLogic;
import com.obbedex.webbase.module.user.driver.logic.impl.DriverUserLogicImpl;
import com.obbedex.webbase.service.common.IGlobalService;
import com.obbedex.webbase.service.common.impl.GlobalServiceImpl;

/**
 * The base library's service modules. Each binds its interfaces, one instance each, to the
 * implementations; those built on mappers are exposed by the DBBase*Module of their database.
 */
public class WebBaseServiceFactory {

	/** Shared services: the global service and the event manager. */
	public static final Module BASIC_MODULE_CORE = new AbstractModule() {
		@Override
		protected void configure() {
			bind(IGlobalService.class).to(GlobalServiceImpl.class).in(Singleton.class);
			bind(IEventMgrService.class).to(EventMgrServiceImpl.class).in(Singleton.class);
		}
	};

	/** Brands and org products. */
	public static final Module BASIC_MODULE_LOGIC = new AbstractModule() {
		@Override
		protected void configure() {
			bind(IBrandLogic.class).to(BrandLogicImpl.class).in(Singleton.class);
			bind(IOrgProductLogic.class).to(OrgProductLogicImpl.class).in(Singleton.class);
		}
	};

	/** Orgs, their addresses, vehicles and warehouses, and their users. */
	public static final Module BASIC_MODULE_ORG_USER = new AbstractModule() {
		@Override
		protected void configure() {
			bind(IShopLogic.class).to(ShopLogicImpl.class).in(Singleton.class);
			bind(ICorpInfoLogic.class).to(CorpInfoLogicImpl.class).in(Singleton.class);
			bind(IOrgLogic.class).to(OrgLogicImpl.class).in(Singleton.class);
			bind(IOrgUserAddressLogic.class).to(OrgUserAddressLogicImpl.class).in(Singleton.class);
			bind(IVehicleInfoLogic.class).to(VehicleInfoLogicImpl.class).in(Singleton.class);
			bind(IWarehouseInfoLogic.class).to(WarehouseInfoLogicImpl.class).in(Singleton.class);
			bind(ITelephoneUserLogic.class).to(TelephoneUserLogicImpl.class).in(Singleton.class);
			bind(IWeixinUserLogic.class).to(WeixinUserLogicImpl.class).in(Singleton.class);
			bind(IOrgUser4TelephoneLogic.class).to(OrgUser4TelephoneLogicImpl.class).in(Singleton.class);
			bind(IOrgUser4WeixinLogic.class).to(OrgUser4WeixinLogicImpl.class).in(Singleton.class);
			bind(IBindOrgUser4WechatLogic.class).to(BindOrgUser4WechatLogicImpl.class).in(Singleton.class);
			bind(IOrgUserWealthInfoLogic.class).to(OrgUserWealthInfoLogicImpl.class).in(Singleton.class);
			bind(ICourierUserLogic.class).to(CourierUserLogicImpl.class).in(Singleton.class);
			bind(ICourierTracksLogic.class).to(CourierTracksLogicImpl.class).in(Singleton.class);
			bind(IDriverUserLogic.class).to(DriverUserLogicImpl.class).in(Singleton.class);
		}
	};

	/** Platform services: dictionary, operation log, SMS, platform users and permissions. */
	public static final Module BASIC_MODULE_PLATFORM = new AbstractModule() {
		@Override
		protected void configure() {
			bind(IDicLogic.class).to(DicLogicImpl.class).in(Singleton.class);
			bind(IDoLogLogic.class).to(DoLogLogicImpl.class).in(Singleton.class);
			bind(ISmsMgrLogic.class).to(SmsMgrLogicImpl.class).in(Singleton.class);
			bind(IPlatformUserLogic.class).to(PlatformUserLogicImpl.class).in(Singleton.class);
			bind(IPlatformPermissionLogic.class).to(PlatformPermissionLogicImpl.class).in(Singleton.class);
		}
	};

	/** WeChat accounts. */
	public static final Module BASIC_MODULE_WECHAT = new AbstractModule() {
		@Override
		protected void configure() {
			bind(IWechatLogic.class).to(WechatLogicImpl.class).in(Singleton.class);
		}
	};
}
