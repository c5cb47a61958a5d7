/*
 * Wires the service layer in one Guice module: Redis configuration plus a Redis-backed
 * CacheStorager, scheduling, the base and project database modules, district initialization, SMS
 * and message services, cloud storage, controller package registration and Quartz. The three
 * project DB modules are private, so only the logic classes they expose join this injector.
 */
package com.obbedex.webapi.guice;

import com.foxinmy.weixin4j.cache.CacheStorager;
import com.google.inject.AbstractModule;
import com.obbedex.walnut.basicservice.guice.BasicModuleFactory;
import com.obbedex.walnut.basicservice.module.cloudstorage.CloudStorageModule;
import com.obbedex.walnut.basicservice.module.wechat.cache.RedisCacheImpl;
import com.obbedex.webapi.guice.db.DBCenterModule;
import com.obbedex.webapi.guice.db.DBEshopModule;
import com.obbedex.webapi.guice.db.DBMgrModule;
import com.obbedex.webbase.guice.NettyControllerPackagesModule;
import com.obbedex.webbase.guice.db.DBBaseCenterModule;
import com.obbedex.webbase.guice.db.DBBaseMgrModule;
import com.obbedex.webbase.guice.db.DBBasePlatformModule;
import com.obbedex.webbase.guice.quartz.QuartzModule;
import com.obbedex.webbase.service.district.DistrictInitModule;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.comservice.guice.factory.StaticModuleFactory;
import com.my.comservice.service.schedule.intergration.guice.ScheduleServiceModule;

/**
 * 服务层
 *
 */
public class WebServiceModule extends AbstractModule {

    @Override
    protected void configure() {
        //<editor-fold defaultstate="collapsed" desc="cache 缓存服务">
        install(StaticModuleFactory.BASIC_MODULE_REDIS_CONF);
        // The configuration module comes before the service module here, but Guice resolves
        // bindings only after it has read all modules.
        install(StaticModuleFactory.BASIC_MODULE_REDIS_SERVICE);
        // Only injection points that ask for CacheStorager with @ServiceRedis receive
        // RedisCacheImpl. As an eager singleton, one shared instance is built when the injector is
        // created, so a construction failure shows at startup.
        bind(CacheStorager.class)
                .annotatedWith(ServiceRedis.class).to(RedisCacheImpl.class)
                .asEagerSingleton();
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc="schedule 定时服务">
        install(new ScheduleServiceModule());
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="数据库连接">
        install(new DBBaseMgrModule());
        install(new DBBasePlatformModule());
        install(new DBBaseCenterModule());
        // This is the project mgr database. It exposes FetchMoneyOrderLogicImpl and
        // OrgBankInfoLogicImpl.
        install(new DBMgrModule());
        // Each project DB module is private, so its named connection properties and mappers stay
        // inside it. The center, eshop and mgr files may therefore reuse the same property keys
        // without clashing.
        install(new DBCenterModule());
        install(new DBEshopModule());
        //</editor-fold>
        
        //地址管理初始化
        install(new DistrictInitModule());
        
        //<editor-fold defaultstate="collapsed" desc="短信服务 SMSService">
        install(BasicModuleFactory.BASIC_MODULE_SMS_CONF);
        install(BasicModuleFactory.BASIC_MODULE_MSG_SERVICE);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="云存储服务">
        install(CloudStorageModule.BASIC_MODULE_CLOUDSTORAGE_SERVICE);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="路径管理">
        install(new NettyControllerPackagesModule("com.obbedex.webapi.module"));
        install(new NettyControllerPackagesModule("com.obbedex.webapi.api.controller"));
        //</editor-fold>
        
        //初始化Quartz调度服务（配置设置在webbase中）
        install(new QuartzModule());
    }
}
