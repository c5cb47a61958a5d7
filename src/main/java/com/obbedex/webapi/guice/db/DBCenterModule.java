/*
 * Builds a private MyBatis environment for the center database from the classpath file
 * mysql/db-center.properties, registers the activity and customer-service mapper packages, and
 * binds three logic classes inside it. Only those three classes are exposed, so the mappers, the
 * data source and the named connection properties are visible to them alone.
 */
package com.obbedex.webapi.guice.db;

import com.google.inject.PrivateModule;
import com.google.inject.name.Names;
import com.obbedex.webapi.module.activity.common.logic.impl.ActivityInfoLogicImpl;
import com.obbedex.webapi.module.activity.common.mapper.IActivityInfoMapper;
import com.obbedex.webapi.module.activity.common.mapper.IActivityRewardLogMapper;
import com.obbedex.webapi.module.activity.common.mapper.IActivityUserUploadFilesMapper;
import com.obbedex.webapi.module.activity.common.mapper.ILuckyDrawItemMapper;
import com.obbedex.webapi.module.activity.common.mapper.IUserLuckyDrawLogMapper;
import com.obbedex.webapi.module.kf.logic.impl.KFHastenOrderLogLogicImpl;
import com.obbedex.webapi.module.kf.logic.impl.KFUserAdviceMsgLogicImpl;
import com.obbedex.webapi.module.kf.mapper.IKFHastenOrderLogMapper;
import com.obbedex.webapi.module.kf.mapper.IKFUserAdviceMsgMapper;

import java.io.InputStream;
import java.util.Properties;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.mybatis.guice.MyBatisModule;
import org.mybatis.guice.datasource.builtin.PooledDataSourceProvider;
import org.mybatis.guice.datasource.helper.JdbcHelper;

/**
 * DB 连接模块 - center 中心
 *
 */
public class DBCenterModule extends PrivateModule {

    //DB 连接配置
    private static final String _path = "mysql/db-center.properties";

    @Override
    protected void configure() {
        //<editor-fold defaultstate="collapsed" desc="MyBatisModule">
        install(new MyBatisModule() {

            @Override
            protected void initialize() {
                bindDataSourceProviderType(PooledDataSourceProvider.class);
                bindTransactionFactoryType(JdbcTransactionFactory.class);
                // JdbcHelper.MySQL builds the JDBC URL and driver from named placeholders, which
                // are filled, like the pooled data source settings, from the properties bound
                // below.
                install(JdbcHelper.MySQL);
                // Starts empty. If loading fails it stays empty, so bindProperties binds nothing
                // and the recorded error is what reports the failure.
                Properties connectionProps = new Properties();
                try (InputStream in = Resources.getResourceAsStream(_path)) {
                    // If the file is missing or unreadable, the error is reported and the injector
                    // is not created.
                    connectionProps.load(in);
                } catch (Exception e) {
                    addError(e);
                }

                Names.bindProperties(binder(), connectionProps);
                // The five activity mappers share one package, so these five calls name the same
                // package. A new mapper placed in that package is picked up without another call.
                addMapperClasses(IActivityInfoMapper.class.getPackage().getName());
                addMapperClasses(ILuckyDrawItemMapper.class.getPackage().getName());
                addMapperClasses(IUserLuckyDrawLogMapper.class.getPackage().getName());
                addMapperClasses(IActivityUserUploadFilesMapper.class.getPackage().getName());
                addMapperClasses(IActivityRewardLogMapper.class.getPackage().getName());
                // DBMgrModule also registers this kf.mapper package. Each private environment gets
                // its own mapper instances tied to its own database.
                addMapperClasses(IKFHastenOrderLogMapper.class.getPackage().getName());
                addMapperClasses(IKFUserAdviceMsgMapper.class.getPackage().getName());

                // Bound inside the private module, so these instances are created where the
                // private mappers can be injected into them.
                bind(ActivityInfoLogicImpl.class);
                bind(KFHastenOrderLogLogicImpl.class);
                bind(KFUserAdviceMsgLogicImpl.class);
            }
        });
        //</editor-fold>

        expose(ActivityInfoLogicImpl.class);
        // Only exposed keys reach the parent injector. A logic class added above also needs an
        // expose line here to be reachable.
        expose(KFHastenOrderLogLogicImpl.class);
        expose(KFUserAdviceMsgLogicImpl.class);
    }
}
