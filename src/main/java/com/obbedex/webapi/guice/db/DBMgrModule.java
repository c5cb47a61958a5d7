/*
 * Builds a private MyBatis environment for the mgr database from mysql/db-mgr.properties. It
 * registers the customer-service complaint and fetch-money mapper packages, binds
 * FetchMoneyOrderLogicImpl and OrgBankInfoLogicImpl as eager singletons, and exposes both. Unlike
 * the center and eshop modules, the whole setup sits in one try block that catches only
 * IOException.
 */
package com.obbedex.webapi.guice.db;

import com.google.inject.PrivateModule;
import com.google.inject.name.Names;
import com.obbedex.webapi.module.kf.mapper.IKFComplaintsLogMapper;
import com.obbedex.webapi.module.kf.mapper.IKFComplaintsTypeMapper;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.impl.FetchMoneyOrderLogicImpl;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.impl.OrgBankInfoLogicImpl;
import com.obbedex.webapi.module.mgr.fetchmoney.mapper.IFetchMoneyOrderMapper;
import com.obbedex.webapi.module.mgr.fetchmoney.mapper.IOrgBankInfoMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.mybatis.guice.MyBatisModule;
import org.mybatis.guice.datasource.builtin.PooledDataSourceProvider;
import org.mybatis.guice.datasource.helper.JdbcHelper;

/**
 * DB 连接模块 - mgr
 */
public class DBMgrModule extends PrivateModule {

    //DB 连接配置
    private static final String _path = "mysql/db-mgr.properties";

    @Override
    protected void configure() {
        //<editor-fold defaultstate="collapsed" desc="MyBatisModule">
        install(new MyBatisModule() {

            @Override
            protected void initialize() {

                // Filled by load below; it stays empty if the lookup fails.
                Properties properties = new Properties();
                try {
                    // An IOException from loading the file skips the mapper registrations and
                    // the logic bindings below, and is reported, so the injector is not created.
                    bindDataSourceProviderType(PooledDataSourceProvider.class);
                    bindTransactionFactoryType(JdbcTransactionFactory.class);
                    install(JdbcHelper.MySQL);

                    // The inner try closes the stream and lets its IOException reach the outer
                    // catch.
                    try (InputStream in = Resources.getResourceAsStream(_path)) {
                        properties.load(in);
                    }
                    Names.bindProperties(binder(), properties);

                    // Mappers are registered by whole package. The customer-service
                    // packages are registered here as well.
                    addMapperClasses(IKFComplaintsTypeMapper.class.getPackage().getName());
                    // IKFComplaintsTypeMapper and IKFComplaintsLogMapper share the kf.mapper
                    // package. DBCenterModule also registers that package for its own environment.
                    addMapperClasses(IKFComplaintsLogMapper.class.getPackage().getName());
                    addMapperClasses(IFetchMoneyOrderMapper.class.getPackage().getName());
                    addMapperClasses(IOrgBankInfoMapper.class.getPackage().getName());

                    // Eager singletons are built once, when the injector is created, so their
                    // mapper and data source dependencies must resolve at startup rather than on
                    // first use.
                    bind(FetchMoneyOrderLogicImpl.class).asEagerSingleton();
                    bind(OrgBankInfoLogicImpl.class).asEagerSingleton();
                } catch (IOException e) {
                    addError(e);
                }
            }
        });
        //</editor-fold>

        expose(FetchMoneyOrderLogicImpl.class);
        // Exposing the singleton key gives the parent injector the same single instance that is
        // created inside this module.
        expose(OrgBankInfoLogicImpl.class);


    }
}
