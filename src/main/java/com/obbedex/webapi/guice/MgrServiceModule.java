/*
 * Assembles the project's service bindings on top of the shared web-base framework. configure
 * first installs five prebuilt modules from WebBaseServiceFactory, then calls the inherited
 * bindService once for each service interface, pairing it with its implementation class. Most of
 * those implementation classes are the ones that DBCenterModule, DBEshopModule and DBMgrModule
 * bind and expose from their private MyBatis environments. MyAppServiceImpl, TipMsgLogicImpl,
 * GoodsLogicImpl and OrderLogicImpl are not among the classes those three modules expose.
 */
package com.obbedex.webapi.guice;

import com.obbedex.webapi.module.activity.common.logic.IActivityInfoLogic;
import com.obbedex.webapi.module.activity.common.logic.impl.ActivityInfoLogicImpl;
import com.obbedex.webapi.module.eshop.courierorder.logic.ICourierOrderLogic;
import com.obbedex.webapi.module.eshop.courierorder.logic.impl.CourierOrderLogicImpl;
import com.obbedex.webapi.module.eshop.order.logic.ICorpOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.IOrderLogLogic;
import com.obbedex.webapi.module.eshop.order.logic.IOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.IOrderProductLogic;
import com.obbedex.webapi.module.eshop.order.logic.IShopOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.impl.CorpOrderLogicImpl;
import com.obbedex.webapi.module.eshop.order.logic.impl.OrderLogLogicImpl;
import com.obbedex.webapi.module.eshop.order.logic.impl.OrderLogicImpl;
import com.obbedex.webapi.module.eshop.order.logic.impl.OrderProductLogicImpl;
import com.obbedex.webapi.module.eshop.order.logic.impl.ShopOrderLogicImpl;
import com.obbedex.webapi.module.kf.logic.IKFHastenOrderLogLogic;
import com.obbedex.webapi.module.kf.logic.IKFUserAdviceMsgLogic;
import com.obbedex.webapi.module.kf.logic.impl.KFHastenOrderLogLogicImpl;
import com.obbedex.webapi.module.kf.logic.impl.KFUserAdviceMsgLogicImpl;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.IFetchMoneyOrderLogic;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.IOrgBankInfoLogic;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.impl.FetchMoneyOrderLogicImpl;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.impl.OrgBankInfoLogicImpl;
import com.obbedex.webapi.module.platform.msg.notifymsg.silas.Logic.ITipMsgLogic;
import com.obbedex.webapi.module.platform.msg.notifymsg.silas.Logic.impl.TipMsgLogicImpl;
import com.obbedex.webapi.module.product.logic.IGoodsLogic;
import com.obbedex.webapi.module.product.logic.IGroupGoodsLogic;
import com.obbedex.webapi.module.product.logic.IGroupInfoLogic;
import com.obbedex.webapi.module.product.logic.IProductShortLogic;
import com.obbedex.webapi.module.product.logic.impl.GoodsLogicImpl;
import com.obbedex.webapi.module.product.logic.impl.GroupGoodsLogicImpl;
import com.obbedex.webapi.module.product.logic.impl.GroupInfoLogicImpl;
import com.obbedex.webapi.module.product.logic.impl.ProductShortLogicImpl;
import com.obbedex.webapi.module.wealth.coupon.logic.IOrgCouponLogic;
import com.obbedex.webapi.module.wealth.coupon.logic.impl.OrgCouponLogicImpl;
import com.obbedex.webapi.module.wealth.giftbag.logic.IOrgGiftBagLogic;
import com.obbedex.webapi.module.wealth.giftbag.logic.impl.OrgGiftBagLogicImpl;
import com.obbedex.webapi.module.wealth.ticket.logic.IOrgTicketLogic;
import com.obbedex.webapi.module.wealth.ticket.logic.impl.OrgTicketLogicImpl;
import com.obbedex.webapi.service.global.IMyAppService;
import com.obbedex.webapi.service.global.impl.MyAppServiceImpl;
import com.obbedex.webbase.guice.WebBaseServiceFactory;
import com.my.mycommon.service.ServiceModule;

/**
 * 项目专用的module
 *
 */
public class MgrServiceModule extends ServiceModule {

    /**
     * The base modules are installed before any service pair. The pairs are grouped by feature in
     * editor folds; the last five (customer service, order, fetch money and bank info) are bound
     * the same way without folds. Each of the twenty interfaces appears once, and each
     * implementation class is named for only one interface, so adding a service means adding one
     * new pair rather than editing an existing one.
     */
    @Override
    protected void configure() {
        //<editor-fold defaultstate="collapsed" desc="基础框架 BasicService">
        install(WebBaseServiceFactory.BASIC_MODULE_CORE);
        // The module constants are static fields of WebBaseServiceFactory, so each install hands
        // Guice the same module object that every other user of that field receives, not a fresh
        // copy.
        install(WebBaseServiceFactory.BASIC_MODULE_LOGIC);
        // Guice collects every binding from all installed modules before it resolves any
        // dependency, so this install order is for reading only and does not decide which module's
        // classes are built first.
        install(WebBaseServiceFactory.BASIC_MODULE_ORG_USER);
        // If this module binds a key that a later binding in this configure also binds to a
        // different target, injector creation fails, because Guice rejects a key bound twice.
        install(WebBaseServiceFactory.BASIC_MODULE_PLATFORM);
        // This is the last of the five base modules. Any class here or in the DB modules that
        // injects something this module provides would fail at injector creation if the module
        // were removed.
        install(WebBaseServiceFactory.BASIC_MODULE_WECHAT);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="全局服务 MyAppService">
        bindService(IMyAppService.class, MyAppServiceImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="推送消息服务 TipMsgService">
        bindService(ITipMsgLogic.class, TipMsgLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="活动服务 ActivityService">
        bindService(IActivityInfoLogic.class, ActivityInfoLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="商品服务 ProductService">
        bindService(IProductShortLogic.class, ProductShortLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="拼团组商品服务 GroupGoodsService">
        bindService(IGroupGoodsLogic.class, GroupGoodsLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="商品信息服务 GoodsService">
        bindService(IGoodsLogic.class, GoodsLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="拼团组服务 GroupInfoService">
        bindService(IGroupInfoLogic.class, GroupInfoLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="订单日志服务 OrderLogService">
        bindService(IOrderLogLogic.class, OrderLogLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="小订单服务 ShopOrderService">
        bindService(IShopOrderLogic.class, ShopOrderLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="大订单服务 CorpOrderService">
        bindService(ICorpOrderLogic.class, CorpOrderLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="订单商品服务 OrderProductService">
        bindService(IOrderProductLogic.class, OrderProductLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="组织抵用券服务 OrgCouponService">
        bindService(IOrgCouponLogic.class, OrgCouponLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="组织电子券服务 OrgTicketService">
        bindService(IOrgTicketLogic.class, OrgTicketLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="组织礼品券服务 OrgGiftBagService">
        bindService(IOrgGiftBagLogic.class, OrgGiftBagLogicImpl.class);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="配送订单服务 CourierOrderService">
        bindService(ICourierOrderLogic.class, CourierOrderLogicImpl.class);
        //</editor-fold>

        //客服催单日志服务
        bindService(IKFHastenOrderLogLogic.class, KFHastenOrderLogLogicImpl.class);
        //用户反馈信息服务
        bindService(IKFUserAdviceMsgLogic.class, KFUserAdviceMsgLogicImpl.class);

        //订单服务
        bindService(IOrderLogic.class, OrderLogicImpl.class);

        //提现订单服务
        bindService(IFetchMoneyOrderLogic.class, FetchMoneyOrderLogicImpl.class);
        //商家银行卡信息服务
        bindService(IOrgBankInfoLogic.class,OrgBankInfoLogicImpl.class);

    }
}
