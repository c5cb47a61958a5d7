/*
 * Builds a private MyBatis environment for the eshop database from mysql/db-eshop.properties. It
 * registers the product, order, coupon, ticket, gift-bag and courier-order mapper packages and
 * binds the eleven logic classes that use them. configure installs the MyBatis module and then
 * exposes exactly those eleven classes, so every bind inside initialize has a matching expose and
 * the mappers stay private. The setup steps match DBCenterModule: a pooled MySQL data source, JDBC
 * transactions, and properties loaded from the classpath and bound as named constants.
 */
package com.obbedex.webapi.guice.db;

import com.google.inject.PrivateModule;
import com.google.inject.name.Names;
import com.obbedex.webapi.module.eshop.courierorder.logic.impl.CourierOrderLogicImpl;
import com.obbedex.webapi.module.eshop.courierorder.mapper.IEshopCourierOrderMapper;
import com.obbedex.webapi.module.eshop.order.logic.impl.CorpOrderLogicImpl;
import com.obbedex.webapi.module.eshop.order.logic.impl.OrderLogLogicImpl;
import com.obbedex.webapi.module.eshop.order.logic.impl.OrderProductLogicImpl;
import com.obbedex.webapi.module.eshop.order.logic.impl.ShopOrderLogicImpl;
import com.obbedex.webapi.module.eshop.order.mapper.ICorpOrderMapper;
import com.obbedex.webapi.module.eshop.order.mapper.IOrderLogMapper;
import com.obbedex.webapi.module.eshop.order.mapper.IOrderProductMapper;
import com.obbedex.webapi.module.eshop.order.mapper.IShopOrderMapper;
import com.obbedex.webapi.module.product.logic.impl.GroupGoodsLogicImpl;
import com.obbedex.webapi.module.product.logic.impl.GroupInfoLogicImpl;
import com.obbedex.webapi.module.product.logic.impl.ProductShortLogicImpl;
import com.obbedex.webapi.module.product.mapper.IGroupGoodsMapper;
import com.obbedex.webapi.module.product.mapper.IGroupInfoMapper;
import com.obbedex.webapi.module.product.mapper.IProductShortMapper;
import com.obbedex.webapi.module.wealth.coupon.logic.impl.OrgCouponLogicImpl;
import com.obbedex.webapi.module.wealth.coupon.mapper.IOrgCouponMapper;
import com.obbedex.webapi.module.wealth.coupon.mapper.IUserCouponLogMapper;
import com.obbedex.webapi.module.wealth.coupon.mapper.IUserCouponMapper;
import com.obbedex.webapi.module.wealth.giftbag.logic.impl.OrgGiftBagLogicImpl;
import com.obbedex.webapi.module.wealth.giftbag.mapper.IOrgGiftBagMapper;
import com.obbedex.webapi.module.wealth.giftbag.mapper.IUserGiftBagLogMapper;
import com.obbedex.webapi.module.wealth.giftbag.mapper.IUserGiftBagMapper;
import com.obbedex.webapi.module.wealth.ticket.logic.impl.OrgTicketLogicImpl;
import com.obbedex.webapi.module.wealth.ticket.mapper.IOrgTicketMapper;
import com.obbedex.webapi.module.wealth.ticket.mapper.IUserTicketLogMapper;
import com.obbedex.webapi.module.wealth.ticket.mapper.IUserTicketMapper;

import java.io.InputStream;
import java.util.Properties;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.mybatis.guice.MyBatisModule;
import org.mybatis.guice.datasource.builtin.PooledDataSourceProvider;
import org.mybatis.guice.datasource.helper.JdbcHelper;

/**
 * DB 连接模块 - eshop
 *
 */
public class DBEshopModule extends PrivateModule {

    //DB 连接配置
    private static final String _path = "mysql/db-eshop.properties";

    /**
     * Keep the bind and expose lists in step. Exposing a class that is not bound inside fails
     * injector creation, and a class that is bound but not exposed is not visible to the parent
     * injector through this module.
     */
    @Override
    protected void configure() {
        //<editor-fold defaultstate="collapsed" desc="MyBatisModule">
        install(new MyBatisModule() {

            @Override
            protected void initialize() {
                // Each DB module binds its own provider type here, so this database's connection
                // settings never mix with those of the other modules.
                bindDataSourceProviderType(PooledDataSourceProvider.class);
                bindTransactionFactoryType(JdbcTransactionFactory.class);
                install(JdbcHelper.MySQL);
                Properties connectionProps = new Properties();
                // The resource is looked up on the classpath, not the file system, and the stream
                // is closed even when load throws.
                try (InputStream in = Resources.getResourceAsStream(_path)) {
                    // A failed load is reported, and the injector is not created.
                    connectionProps.load(in);
                } catch (Exception e) {
                    addError(e);
                }

                // Each key becomes a @Named constant that is visible only inside this private
                // module.
                Names.bindProperties(binder(), connectionProps);
                // The three product mappers share one package, as do the four order mappers below,
                // so the repeated calls name the same package.
                addMapperClasses(IProductShortMapper.class.getPackage().getName());
                addMapperClasses(IGroupInfoMapper.class.getPackage().getName());
                addMapperClasses(IGroupGoodsMapper.class.getPackage().getName());

                addMapperClasses(IOrderLogMapper.class.getPackage().getName());
                addMapperClasses(IShopOrderMapper.class.getPackage().getName());
                addMapperClasses(ICorpOrderMapper.class.getPackage().getName());
                addMapperClasses(IOrderProductMapper.class.getPackage().getName());
                // Coupon, ticket and gift-bag each appear three times across this group and the
                // next two: org, user and user-log mappers, all from the same package for each
                // kind.
                addMapperClasses(IOrgCouponMapper.class.getPackage().getName());
                addMapperClasses(IOrgTicketMapper.class.getPackage().getName());
                addMapperClasses(IOrgGiftBagMapper.class.getPackage().getName());

                addMapperClasses(IUserCouponMapper.class.getPackage().getName());
                addMapperClasses(IUserTicketMapper.class.getPackage().getName());
                addMapperClasses(IUserGiftBagMapper.class.getPackage().getName());

                addMapperClasses(IUserCouponLogMapper.class.getPackage().getName());
                addMapperClasses(IUserTicketLogMapper.class.getPackage().getName());
                addMapperClasses(IUserGiftBagLogMapper.class.getPackage().getName());
                
                // This registers the courier order mappers.
                addMapperClasses(IEshopCourierOrderMapper.class.getPackage().getName());

                // These are untargetted bindings. Guice builds each class from its injectable
                // constructor inside this private environment, where the mappers above can be
                // injected.
                bind(ProductShortLogicImpl.class);
                bind(GroupInfoLogicImpl.class);
                bind(GroupGoodsLogicImpl.class);
                
                // The order and wealth logic classes follow the same pattern, and each needs a
                // matching expose line below.
                bind(OrderLogLogicImpl.class);
                bind(ShopOrderLogicImpl.class);
                bind(CorpOrderLogicImpl.class);
                bind(OrderProductLogicImpl.class);
                bind(OrgCouponLogicImpl.class);
                bind(OrgTicketLogicImpl.class);
                bind(OrgGiftBagLogicImpl.class);
                bind(CourierOrderLogicImpl.class);

            }
        });
        //</editor-fold>

        expose(ProductShortLogicImpl.class);
        expose(GroupInfoLogicImpl.class);
        expose(GroupGoodsLogicImpl.class);
        
        // The order, wealth and courier logic classes are exposed for use outside this module;
        // their mappers and data source are not.
        expose(OrderLogLogicImpl.class);
        expose(ShopOrderLogicImpl.class);
        expose(CorpOrderLogicImpl.class);
        expose(OrderProductLogicImpl.class);
        expose(OrgCouponLogicImpl.class);
        expose(OrgTicketLogicImpl.class);
        expose(OrgGiftBagLogicImpl.class);
        expose(CourierOrderLogicImpl.class);
    }
}
