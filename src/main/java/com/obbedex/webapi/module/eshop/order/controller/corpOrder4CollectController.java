/*
 * Exposes JSON REST endpoints for centralized-purchase orders that a shop places under its corp:
 * booking, listing, requesting audit, auditing, cancelling and replacing products. Booking and
 * updating share one path: checkBookOrder validates each requested item, _orderProductLogic turns
 * the items into product lines keyed by a generated order code, the buy lines are summed into the
 * order totals, and the order is written before its lines. The audit state moves from None (set on
 * book and update) to Request (requestAudit) to Pass or Rejected (auditOrder). Once an order is
 * Pass, auditOrder, requestAudit and updateOrder refuse it. Every endpoint first resolves the user
 * from the Authorization header and checks login, and it turns any exception into a system-error
 * code carrying the exception message.
 */
package com.obbedex.webapi.module.eshop.order.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.AuditStateEnum;
import com.obbedex.walnut.basicservice.common.constants.BuyTypeEnum;
import com.obbedex.walnut.basicservice.common.constants.OrderProgressEnum;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.common.constants.UserWealthDoTypeEnum;
import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.product.entity.GoodsInfoEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.walnut.eshopservice.module.order.entity.CorpOrderEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderBaseEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.common.utils.IpAddressUtil;
import com.obbedex.webapi.module.eshop.courierorder.logic.ICourierOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.ICorpOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.IOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.IOrderProductLogic;
import com.obbedex.webapi.module.eshop.order.vo.OrgOrderView;
import com.obbedex.webapi.module.eshop.order.vo2.BookOrderView;
import com.obbedex.webapi.module.eshop.order.vo2.OrderGoodsView;
import com.obbedex.webapi.module.product.logic.IGoodsLogic;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.user.courier.logic.ICourierUserLogic;
import com.my.mycommon.annotation.NettyController;
import com.my.mycommon.utils.JSONUtil;

import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.codehaus.jackson.type.TypeReference;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All routes below share this base path and answer in JSON; the shop, corp and global-service
 * helpers used here are inherited from ApiBaseController, not declared in this class.
 */
@Path("/silasmgr/eshop/corp/collect/order")
@Produces(MediaType.APPLICATION_JSON)
@NettyController
public class corpOrder4CollectController extends ApiBaseController {
    /**
     * Records caught exceptions with their stack trace, and logs each booked request as JSON.
     */
    protected static final Logger logger = LoggerFactory.getLogger(corpOrder4CollectController.class);
    
    /**
     * Creates, saves, looks up by code, counts, pages and updates corp order entities.
     */
    @Inject
    private ICorpOrderLogic _corpOrderLogic;
    
    /**
     * Builds product lines from goods views, reads existing lines by order code, and saves or
     * deletes lines.
     */
    @Inject
    private IOrderProductLogic _orderProductLogic;
    
    @Inject
    private ICourierUserLogic weixinCourierLogic;
    @Inject
    private ICourierOrderLogic eshopCourierOrderLogic;
    
    /**
     * Supplies the per-order detail view for listings and performs cancellation.
     */
    @Inject IOrderLogic _orderLogic;
    /**
     * Used only by checkBookOrder to confirm each requested goods item exists.
     */
    @Inject IGoodsLogic _goodsLogic;
    
    /**
     * Returns true only when the list is non-empty and every item passes; on the first failure it
     * writes code -1 and a message into msg and returns false, and it leaves msg untouched on
     * success.
     */
    public boolean checkBookOrder(List<OrderGoodsView> products, MsgResponse msg){
//       失败返回false
        if ( products == null || products.size() < 1 ){
            msg.setCode(-1L);
            msg.setMsg("请选择商品后再提交订单");
            return false;
        }
        // Stops at the first bad item, so items after it are not checked.
        for( OrderGoodsView goods : products ){
            // Goods are resolved by both type and id; an id that exists only under another type
            // counts as missing.
            GoodsInfoEntity goodsInfo = _goodsLogic.getGoods( goods.getGoodsType(), goods.getGoodsId());
            if (goodsInfo == null ) {
                msg.setCode(-1L);
                msg.setMsg("商品不存在");
                return false;
            } 
            // Only the buy action is accepted, so an existing goods item with any other buy type
            // is still rejected.
            if (goods.getBuyType()!= UserWealthDoTypeEnum.buy.getIndex() ) {
                msg.setCode(-1L);
                msg.setMsg("目前只支持购买方式");
                return false;
            }
        }
        return true;
    }

    /**
     * 添加采购集订单
     *
     * @param bookOrderView
     * <br/>  corpId 商户id
     * <br/>  orgId 门店id
     * <br/>  orgType 门店类型
     * <br/>  produts 商品列表  OrderGoodsView对象
     *       <br/> goodsId 商品id
     *       <br/> goodsType 商品类型 GoodsType
     *       <br/> buyType 购买方式
     * <br/>
     * 
     * <br/>  hour 发货时间
     * <br/>  deliveryDay  发货时间
     * <br/>  payType 支付方式
     * <br/>  desc1 订单备注
     * 
     * @return
     */
    @Path("/bookOrder")
    @POST
    @RequiresPermissions(value = { "eshop.corp.collect.order.edit" })
    @PermissionName("门店集中采购订单编辑")
    @Produces(MediaType.APPLICATION_JSON)
    public MsgResponse bookOrder(@HeaderParam("Authorization") String token, @Context HttpRequest request, BookOrderView bookOrderView) {

        // On success this response is returned without any order data set on it.
        ObjMsgResponse msg = new ObjMsgResponse();
        try {
            PlatformUserEntity platformUser = getUserByToken(token);
            // checkLogin writes its own failure code and message into msg.
            if (!checkLogin(platformUser, msg)) {
                return msg;
            }
            // Resolved from the request and stored on the new order through createOrderEntity.
            String clientIp = IpAddressUtil.getIpAddr(request);
            
            // 请求参数错误
            if (bookOrderView.getOrgId() == null || bookOrderView.getOrgType() == null 
                    || bookOrderView.getOrgType() != OrgTypeEnum.shop.getIndex()) {
                // The ordering org must be a shop; this failure comes back as a fresh FAIL
                // response rather than in msg.
                return ObjMsgResponse.FAIL(null, "请求参数错误");
            }

            List<OrderGoodsView> goodsBeanList = bookOrderView.getProduts();
            // Checked before the shop and corp lookups, so an empty list is reported even when the
            // shop or corp is also invalid.
            if (goodsBeanList == null || goodsBeanList.size() < 1) {
                msg.setCode(-1L);
                msg.setMsg("请选择商品后再提交订单");
                return msg;
            }

            // The shop comes from orgId and the corp from corpId; either lookup returning null
            // stops the booking before an order code is generated.
            ShopInfoEntity shopInfo = _shopLogic.get(bookOrderView.getOrgId());
            if (shopInfo == null) {
                msg.setCode(-1L);
                msg.setMsg("请选择门店");
                return msg;
            }
            CorpInfoEntity corpInfo = _corpLogic.get(bookOrderView.getCorpId());
            if (corpInfo == null) {
                msg.setCode(-1L);
                msg.setMsg("请选择公司");
                return msg;
            }
            
            if ( !checkBookOrder( bookOrderView.getProduts(), msg )){
                return msg;
            }
            
            // One code is shared by the order and all its product lines; updateOrder later finds
            // the old lines by this code.
            String orderCode = _globalService.genOrderCode();
            // Items that yield no entry in the map leave it empty, and an empty map is treated as
            // "no goods selected".
            Map<String, OrderProductEntity> productMap = _orderProductLogic.createOrderProductList(orderCode, bookOrderView.getProduts(), corpInfo, shopInfo);
            if (productMap == null || productMap.size() < 1) {
                msg.setCode(-1L);
                msg.setMsg("请选择商品后再提交订单");
                return msg;
            }
            List<OrderProductEntity> orderProductList  = Lists.newArrayList();
            orderProductList.addAll(productMap.values());
            
            // Only buy lines count toward the total, each adding price times count; for example
            // lines of 500 x 3 and 200 x 1 give totalPay 1700. The express fee is always 0 here.
            long totalPay = 0;
            long totalExpressFee = 0L;
            for (OrderProductEntity orderProduct : orderProductList) {
                if( orderProduct.getUserDoType() != UserWealthDoTypeEnum.buy.getIndex() ){
                    continue;
                }
                totalPay += orderProduct.getPrice() * orderProduct.getCount();
            }

            // Payment and total fee both equal totalPay. Buy type collection is the value
            // getBookOrder filters on, and audit state None means the order has not yet been sent
            // for audit.
            CorpOrderEntity corpOrder = _corpOrderLogic.createOrderEntity(orderCode, bookOrderView.getPayType(), bookOrderView.getDeliveryDay(), bookOrderView.getHour(), bookOrderView.getDesc1(), corpInfo, shopInfo, clientIp);
            corpOrder.setPayment(totalPay);
            corpOrder.setPostFee(totalExpressFee);
            corpOrder.setTotalFee(totalPay);
            corpOrder.setRefundedFee(0L);
            corpOrder.setBuyType(BuyTypeEnum.collection.getIndex());
            corpOrder.setAuditState(AuditStateEnum.None.getIndex());
            // The order row is saved before its product lines.
            _corpOrderLogic.save(corpOrder);

            // 商品订单项保存
            _orderProductLogic.addOrderProduct(orderProductList);
            
            // Logged only after both saves have returned.
            logger.info("userOrderView: {}", JSONUtil.obj2Json(bookOrderView));
            
            return msg;
        } catch (Exception e) {
            // The raw exception message is sent back to the client together with the system-error
            // code.
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    /**
     * 获取登陆用户集团订单列表
     * 
     * @param dataString
     *            pageNum 当前页数,从1 开始
     *            pageSize 每页大小
     *            <br/> code 订单code，非必需
     *            <br/> payType 支付方式，非必需
     *            <br/> payStatus 支付状态，非必需
     *            <br/> progressStatus 订单状态，非必需
     *            <br/> nstatus 订单logo状态，非必需
     *            <br/> orgId 查询门店数据，非必需
     *            <br/> customerId 查询用户数据，非必需
     *            
     * @return
     */
    @Path("/bookOrder/getlist")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = { "eshop.corp.collect.order.view" })
    @PermissionName("集中采购订单查看")
    public MsgResponse getBookOrder(@HeaderParam("Authorization") String token, @Context HttpRequest request, String dataString) {

        // Each matching order adds one detail view to the data list, and the count covers all
        // matches rather than the current page.
        ListMsgResponse msg = new ListMsgResponse();
        try {
            PlatformUserEntity platformUser = getUserByToken(token);
            if ( !checkLogin(platformUser, msg)){
                return msg;
            }
            
            JSONObject queryObj = JSONObject.parseObject(dataString);
            Integer pageNum = queryObj.getInteger("pageNum");
            // pageSize falls back to AppConstant.PAGE_MAX_SIZE when the key is absent; pageNum has
            // no default and may stay null.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);

            String code     = queryObj.getString("code");
            String payType  = queryObj.getString("payType");
            Long customerId = queryObj.getLong("customerId");
            String payStatus = queryObj.getString("payStatus");
            Integer progressStatus = queryObj.getInteger("progressStatus");
            Integer nstatus     = queryObj.getInteger("nstatus");
            // Read from the key spelled "NotprogressStatus"; when present, it excludes that
            // progress status.
            Integer notProgressStatus  = queryObj.getInteger("NotprogressStatus");
            Integer auditState  = queryObj.getInteger("auditState");
            
            Long orgId          = queryObj.getLong("orgId");
            Integer orgType     = queryObj.getInteger("orgType");
            Long corpId         = queryObj.getLong("corpId");
            // Rejects an orgType/orgId pair that isLoginOrg does not accept for this user.
            if ( !isLoginOrg(platformUser, orgType, orgId)){
                msg.setCode(-1L);
                msg.setMsg("参数错误");
                return msg;
            }
            // For a shop caller, the shop id filters customerId and corpId filters orgId; for
            // example orgType shop with orgId 12 and corpId 3 gives customerId 12 and orgId 3. A
            // corp caller keeps orgId and the requested customerId, and any other orgType is
            // refused.
            if ( orgType != null && orgType == OrgTypeEnum.shop.getIndex()){
                customerId  = orgId;
                orgId       = corpId;
            } else if ( orgType != null && orgType == OrgTypeEnum.corp.getIndex()){
            } else {
                msg.setCode(-1L);
                msg.setMsg("参数错误");
                return msg;
            }
            // A negative auditState means no audit filter.
            if (auditState != null && auditState < 0   )   auditState = null;
            
            // The customer type (shop) and buy type (collection) are fixed filters, so only
            // centralized shop orders are returned, newest first.
            Wheres where = Wheres.where().like("code", code)
                    .equal("payType", payType)
                    .equal("payStatus", payStatus )
                    .equal("customerType", UserTypeEnum.shop.getIndex())
                    .equal("customerId", customerId)
                    .equal("orgId", orgId)
                    .equal("nstatus", nstatus)
                    .equal("progressStatus", progressStatus)
                    .equal("auditState", auditState)
                    .equal("buyType", BuyTypeEnum.collection.getIndex())
                    .orderDesc("createTime");
            
            // Added after the other conditions and only when the key was sent.
            if (notProgressStatus != null ) where = where.notEqual("progressStatus", notProgressStatus);
            
            // The count and the page are taken from the same conditions.
            msg.setCount(_corpOrderLogic.getWhereCount(CorpOrderEntity.class, where));
            List<CorpOrderEntity> entityList = _corpOrderLogic.findWhere(CorpOrderEntity.class, where, pageNum, pageSize);
            if (entityList != null) {
                for (CorpOrderEntity entity : entityList) {
                    // The caller's orgType selects how each detail view is built, and
                    // getOrderDetails may also write to msg.
                    OrgOrderView view = _orderLogic.getOrderDetails(entity, orgType, msg);
                    msg.getData().add(view);
                }
            }
            
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }
    
    /**
     * 审核采购集订单
     *
     * @param dataString  
     *    <br/> code 订单code
     *    <br/> auditDesc 审批备注
     *    <br/> audit 通过 1 未通过0
     *    
     * @return
     */
    @Path("/audit/order")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = { "eshop.corp.collect.order.audit" })
    @PermissionName("审核门店集中采购订单")
    public MsgResponse auditOrder(@HeaderParam("Authorization") String token, @Context HttpRequest request, String dataString) {
        // On success msg is returned without data.
        ObjMsgResponse msg = new ObjMsgResponse();
        try {
            PlatformUserEntity platformUser = getUserByToken(token);
            if ( !checkLogin(platformUser, msg)) return msg;
            
            JSONObject queryObj = JSONObject.parseObject(dataString);
            String code = queryObj.getString("code");
            // The order is looked up only by its code; its current audit state is not required to
            // be Request.
            CorpOrderEntity corpOrder = _corpOrderLogic.getByOrderCode(code);
            if ( corpOrder == null ){
                msg.setCode(-10L);
                msg.setMsg("订单不存在");
                return msg;
            }
            
            String auditDesc = queryObj.getString("auditDesc");
            Integer audit = queryObj.getInteger("audit");
            
            // 判断已经审核的恩旭不能再审核
            Integer auditState = corpOrder.getAuditState();
            // Pass is final; an order in None, Request or Rejected can still be audited.
            if ( auditState != null && auditState == AuditStateEnum.Pass.getIndex()){
                msg.setCode(-10L);
                msg.setMsg("已经审核通过，无法修改");
                return msg;
            }
            
            // Only audit 1 approves, which also sets progress to not-yet-shipped; any other value
            // rejects the order and resets progress to None.
            if ( audit == 1){
                corpOrder.setAuditState(AuditStateEnum.Pass.getIndex());
                corpOrder.setProgressStatus(OrderProgressEnum.NONE_SHIPPED.getCode());
            } else {
                corpOrder.setAuditState(AuditStateEnum.Rejected.getIndex());
                corpOrder.setProgressStatus(OrderProgressEnum.None.getCode());
            }
            // The audit note is stored even when absent, so it replaces any earlier note.
            corpOrder.setAuditDesc(auditDesc);
            _corpOrderLogic.update(corpOrder);
            
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }
    
    /**
     * 请求采购集订单
     *
     * @param dataString  
     *    <br/> code 订单code
     *    
     * @return
     */
    @Path("/request/audit")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = { "eshop.corp.collect.order.request.audit" })
    @PermissionName("门店提交审核集中采购订单")
    public MsgResponse requestAudit(@HeaderParam("Authorization") String token, @Context HttpRequest request, String dataString) {
        // On success msg is returned without data.
        ObjMsgResponse msg = new ObjMsgResponse();
        try {
            PlatformUserEntity platformUser = getUserByToken(token);
            if ( !checkLogin(platformUser, msg)){
                return msg;
            }
            String clientIp = IpAddressUtil.getIpAddr(request);
            
            JSONObject queryObj = JSONObject.parseObject(dataString);
            String code = queryObj.getString("code");
            CorpOrderEntity corpOrder = _corpOrderLogic.getByOrderCode(code);
            if ( corpOrder == null ){
                msg.setCode(-10L);
                msg.setMsg("订单不存在");
                return msg;
            }
            // 已经审核通过的订单不能再提交审核
            Integer auditState = corpOrder.getAuditState();
            // A rejected order can be submitted again; only Pass blocks the request.
            if ( auditState != null && auditState == AuditStateEnum.Pass.getIndex()){
                msg.setCode(-10L);
                msg.setMsg("已经审核通过，无法修改");
                return msg;
            }
            // Only the audit state changes; the products and totals stay as they are.
            corpOrder.setAuditState(AuditStateEnum.Request.getIndex());
            _corpOrderLogic.update(corpOrder);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }


    /**
     * 采购集订单取消
     * 
     * @param token
     * @param request
     *            * <br/>
     *            dataString
     *            code 订单code
     * @return
     */
    @Path("/cancel/order")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = { "eshop.corp.collect.order.edit" })
    @PermissionName("集中采购订单查看编辑")
    public MsgResponse deleteOrder(@HeaderParam("Authorization") String token, @Context HttpRequest request, String dataString) {
        ObjMsgResponse msg = new ObjMsgResponse();
        // Code 0 is set before any work, because cancelOrder reports its own failures by writing
        // into msg and returning null.
        msg.setCode(0L);
        try {
            PlatformUserEntity platformUser = getUserByToken(token);
            if ( !checkLogin(platformUser, msg)) return msg;
            
            String clientIp = IpAddressUtil.getIpAddr(request);
            
            JSONObject queryObj = JSONObject.parseObject(dataString);
            String code = queryObj.getString("code");
            // Cancelled as a corp-side action; a null result means msg already holds the reason.
            OrderBaseEntity order = _orderLogic.cancelOrder(code, OrgTypeEnum.corp.getIndex(), msg);
            if( order == null ) return msg;
            
            // The cached copy of the order is cleared before the cancelled order is returned as a
            // view.
            _globalService.cleanCache(order);
            msg.setData(new OrgOrderView(order));
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }
    
    /**
     * 修改采购集订单
     *
     * @param dataString  
     *    <br/> code 订单code
     *    <br/> produts 商品json， OrderGoodsView 列表的json类型
     *    
     * @return
     */
    @Path("/update/order")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = { "eshop.corp.collect.order.edit" })
    @PermissionName("集中采购订单查看编辑")
    public MsgResponse updateOrder(@HeaderParam("Authorization") String token, @Context HttpRequest request, String dataString) {
        // On success msg is returned without data.
        ObjMsgResponse msg = new ObjMsgResponse();
        try {
            PlatformUserEntity platformUser = getUserByToken(token);
            if ( !checkLogin(platformUser, msg)) return msg;
            
            String clientIp = IpAddressUtil.getIpAddr(request);
            
            // 请求参数
            JSONObject queryObj = JSONObject.parseObject(dataString);
            String code = queryObj.getString("code");
            CorpOrderEntity corpOrder = _corpOrderLogic.getByOrderCode(code);
            if ( corpOrder == null ){
                msg.setCode(-10L);
                msg.setMsg("订单不存在");
                return msg;
            }
            // 已经审核通过的订单不能再修改商品
            Integer auditState = corpOrder.getAuditState();
            // Once approved, the products of an order can no longer be replaced.
            if ( auditState != null && auditState == AuditStateEnum.Pass.getIndex()){
                msg.setCode(-10L);
                msg.setMsg("已经审核通过，无法修改");
                return msg;
            }
            
            // The products arrive as a JSON string under the key "produts" and are parsed into
            // goods views with Jackson.
            String productsString = queryObj.getString("produts");
            List<OrderGoodsView>  products = JSONUtil.json2Obj( productsString , new TypeReference<List<OrderGoodsView> >(){} );
            if ( !checkBookOrder( products, msg )){
                return msg;
            }
            
            // The corp is taken from the stored order's orgId, and no shop is passed to line
            // creation here, unlike in bookOrder.
            CorpInfoEntity corpInfo = _corpLogic.get(corpOrder.getOrgId());
            ShopInfoEntity shopInfo = null;
            // The new lines reuse the existing order code, so the order keeps its identity.
            Map<String, OrderProductEntity> productMap = _orderProductLogic.createOrderProductList(corpOrder.getCode(), products, corpInfo, shopInfo);
            if (productMap == null || productMap.size() < 1) {
                msg.setCode(-1L);
                msg.setMsg("请选择商品后再提交订单");
                return msg;
            }
            List<OrderProductEntity> orderProductList  = Lists.newArrayList();
            orderProductList.addAll(productMap.values());
            
            // Totals are recomputed from scratch the same way as in bookOrder, with buy lines only
            // and a zero express fee.
            long totalPay = 0;
            long totalExpressFee = 0L;
            for (OrderProductEntity orderProduct : orderProductList) {
                if( orderProduct.getUserDoType() != UserWealthDoTypeEnum.buy.getIndex() ){
                    continue;
                }
                totalPay += orderProduct.getPrice() * orderProduct.getCount();
            }
            corpOrder.setPayment(totalPay);
            corpOrder.setPostFee(totalExpressFee);
            corpOrder.setTotalFee(totalPay);
            corpOrder.setRefundedFee(0L);
            corpOrder.setBuyType(BuyTypeEnum.collection.getIndex());
            // The audit state goes back to None, so a changed order has to be submitted for audit
            // again.
            corpOrder.setAuditState(AuditStateEnum.None.getIndex());
            _corpOrderLogic.update(corpOrder);
            // 商品订单项保存
            List<OrderProductEntity> oldProducts = _orderProductLogic.getProductByOrderCode(corpOrder.getCode());
            _orderProductLogic.delOrderProduct( oldProducts );
            _orderProductLogic.addOrderProduct(orderProductList);
            
            return msg;
            
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }
    
}
