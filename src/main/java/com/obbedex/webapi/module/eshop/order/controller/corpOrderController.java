/*
 * Serves the corporate-organisation side of order management through JSON POST endpoints: listing
 * web and phone orders, fetching one order's details, cancelling an order and assigning a courier.
 * Each handler first resolves the caller from the Authorization header and returns at once when
 * checkLogin fails. It then checks that the request names a corp-type organisation the caller
 * belongs to, through isLoginOrg, before it reads or writes any data. List queries are built as
 * Wheres filters and passed to the corp order logic twice, once for a total count and once for a
 * single page of rows, which are then wrapped in view objects. Every handler starts from code 0
 * and turns any exception into RESPONSE_CODE_SYS_ERROR carrying the exception's message.
 */
package com.obbedex.webapi.module.eshop.order.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrderProgressEnum;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.walnut.eshopservice.common.constants.OrderStatusEnum;
import com.obbedex.walnut.eshopservice.module.order.entity.CorpOrderEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.eshop.courierorder.logic.ICourierOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.ICorpOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.IOrderLogic;
import com.obbedex.webapi.module.eshop.order.vo.CorpOrderView;
import com.obbedex.webapi.module.eshop.order.vo.CorpOrderView2;
import com.obbedex.webapi.module.eshop.order.vo.CourierOrderView;
import com.obbedex.webapi.module.eshop.order.vo.DispatchCourierView;
import com.obbedex.webapi.module.eshop.order.vo.OrgOrderView;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.my.mycommon.annotation.NettyController;

import java.util.List;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Relies on the login, organisation-membership and _globalService members inherited from
 * ApiBaseController; every route here sits under /silasmgr/eshop/corp/order.
 */
@NettyController
@Path("/silasmgr/eshop/corp/order")
@Produces(MediaType.APPLICATION_JSON)
public class corpOrderController extends ApiBaseController {

    protected static final Logger logger = LoggerFactory.getLogger(corpOrderController.class);

    /**
     * Backs the list, cancel and detail lookups on corporate orders.
     */
    @Inject
    private ICorpOrderLogic _corpOrderLogic;

    /**
     * Used only by distributeCourier to carry out the courier assignment.
     */
    @Inject
    private ICourierOrderLogic _courierOrderLogic;

    /**
     * Builds the detail view for the get endpoint and receives the response object, so it can set
     * error codes on it itself.
     */
    @Inject
    IOrderLogic _orderLogic;

    @POST
    @Path("findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("eshop.corp.order.view")
    @PermissionName(value = "公司订单查看")
    public MsgResponse getlist(@Context HttpRequest request,
                               @HeaderParam("Authorization") String token,
                               String queryString) {
        // Starts as success; count and data are filled only after the login, organisation and
        // query steps pass, so an early return leaves the list empty.
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        try {
            PlatformUserEntity loginUser = getUserByToken(token);
            // checkLogin is handed msg and fills in the failure code itself, so the handler only
            // needs to return it.
            if (!checkLogin(loginUser, msg))
                return msg;
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            // An absent pageSize falls back to PAGE_MAX_SIZE, while pageNum has no default and is
            // passed on as null when it is not sent.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            String code = queryObj.getString("code");
            String payType = queryObj.getString("payType");
            Long customerId = queryObj.getLong("customerId");
            String payStatus = queryObj.getString("payStatus");
            Integer progressStatus = queryObj.getInteger("progressStatus");
            Integer nstatus = queryObj.getInteger("nstatus");
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            // Rejects the request with -10 unless orgType is the corp index and the caller belongs
            // to the organisation named by orgId.
            if (orgType != OrgTypeEnum.corp.getIndex() || !isLoginOrg(loginUser, orgType, orgId)) {
                msg.setCode(-10L);
                msg.setMsg("你不是企业用户");
                return msg;
            }
            // When neither status filter is sent, only orders with the normal nstatus are listed;
            // sending either filter leaves nstatus exactly as the request gave it.
            if(nstatus == null && progressStatus == null){
                nstatus = OrderStatusEnum.nomal.getCode();
            }
            // Customer type is fixed to the weixin index, so phone orders are listed by
            // telephone/findlist instead; results come newest first.
            Wheres where = Wheres.where().like("code", code).equal("payType", payType).equal("customerType", UserTypeEnum.weixin.getIndex())
                    .equal("customerId", customerId).equal("orgId", orgId).equal("nstatus", nstatus)
                    .equal("progressStatus", progressStatus).equal("payStatus", payStatus).
                            orderDesc("createTime");
            // The count uses the same filter as the page fetch, so it gives the total across all
            // pages rather than the size of this page.
            msg.setCount(_corpOrderLogic.getWhereCount(CorpOrderEntity.class, where));
            List<CorpOrderEntity> entityList = _corpOrderLogic.findWhere(CorpOrderEntity.class, where, pageNum, pageSize);
            if (entityList != null) {
                for (CorpOrderEntity entity : entityList) {
                    msg.getData().add(new CorpOrderView(entity));
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    @POST
    @Path("cancel")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("eshop.corp.order.edit")
    @PermissionName(value = "公司订单编辑")
    public MsgResponse cancel(@Context HttpRequest request,
                              @HeaderParam("Authorization") String cookie,
                              String dataString) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        try {
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if (!checkLogin(platformUser, msg))
                return msg;
            JSONObject queryObj = JSONObject.parseObject(dataString);
            String code = queryObj.getString("code");
            CorpOrderEntity orderEntity = _corpOrderLogic.getByOrderCode(code);

            // A missing order and an order owned by another organisation both return -1, so the
            // caller cannot tell the two cases apart.
            if (orderEntity == null || !isLoginOrg(platformUser, OrgTypeEnum.corp.getIndex(), orderEntity.getOrgId())) {
                msg.setCode(-1L);
                msg.setMsg("无此订单");
                return msg;
            }
            Integer orderState = orderEntity.getProgressStatus();
            // Only NONE_PAY and NONE_SHIPPED orders are cancelled; NONE_RECEIVED, CANCLE and
            // FINISHED are refused with -10, -11 and -12, and any other state falls through to
            // -100.
            if (orderState == OrderProgressEnum.NONE_RECEIVED.getCode()) {
                msg.setCode(-10L);
                msg.setMsg("快递员已经在派送中，无法取消订单!");
                return msg;
            } else if (orderState == OrderProgressEnum.CANCLE.getCode()) {
                msg.setCode(-11L);
                msg.setMsg("该订单已经取消了哦！");
                return msg;
            } else if (orderState == OrderProgressEnum.FINISHED.getCode()) {
                msg.setCode(-12L);
                msg.setMsg("该订单已经完成,无法取消！");
                return msg;
            } else if(orderState == OrderProgressEnum.NONE_PAY.getCode()){
                orderEntity.setProgressStatus(OrderProgressEnum.CANCLE.getCode());
                _corpOrderLogic.update(orderEntity);
                // Clears cached copies of the order after the database update and before the view
                // is built from the changed entity.
                _globalService.cleanCache(orderEntity);
                msg.setData(new CorpOrderView(orderEntity));
                msg.setCode(0L);
                return msg;
            } else if (orderState == OrderProgressEnum.NONE_SHIPPED.getCode()) {
                orderEntity.setProgressStatus(OrderProgressEnum.CANCLE.getCode());
                // Unlike the unpaid branch, the shipped-pending branch also clears desc1 before
                // saving.
                orderEntity.setDesc1(null);
                _corpOrderLogic.update(orderEntity);
                _globalService.cleanCache(orderEntity);
                msg.setData(new CorpOrderView(orderEntity));
                msg.setCode(0L);
                return msg;
            }

            // Reached only when the progress status matches none of the branches above.
            msg.setCode(-100L);
            msg.setMsg("取消失败");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    @POST
    @Path("telephone/findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("eshop.corp.order.view")
    @PermissionName(value = "公司订单查看")
    public MsgResponse getTelephonelist(@Context HttpRequest request,
                                        @HeaderParam("Authorization") String cookie,
                                        String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);
            if (!checkLogin(loginUser, msg))
                return msg;
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            String code = queryObj.getString("code");
            Long customerId = queryObj.getLong("customerId");
            Integer customerType = queryObj.getInteger("customerType");
            if(customerId != null && customerType == null){
                customerType = UserTypeEnum.tel.getIndex();
            }
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            // Unlike findlist, a missing orgId is rejected outright with -10 before the membership
            // check runs.
            if (orgId == null || orgType != OrgTypeEnum.corp.getIndex() || !isLoginOrg(loginUser, orgType, orgId)) {
                msg.setCode(-10L);
                msg.setMsg("你不是企业用户");
                return msg;
            }
            String payType = queryObj.getString("payType");
            String payStatus = queryObj.getString("payStatus");
            Integer progressStatus = queryObj.getInteger("progressStatus");
            // Fixed to the tel customer type as the counterpart of findlist's weixin filter; no
            // default nstatus is applied here.
            Wheres where = Wheres.where().equal("customerType",UserTypeEnum.tel.getIndex()).equal("orgId", orgId)
                    .equal("progressStatus", progressStatus).equal("payStatus", payStatus).equal("customerId", customerId)
                    .like("code", code).equal("payType", payType).orderDesc("createTime");
            // The total is counted with the same filter as the page, so it covers every page.
            msg.setCount(_corpOrderLogic.getWhereCount(CorpOrderEntity.class, where));
            List<CorpOrderEntity> entityList = _corpOrderLogic.findWhere(CorpOrderEntity.class, where, pageNum, pageSize);
            for (CorpOrderEntity entity : entityList) {
                CorpOrderView orderView = new CorpOrderView(entity);
                msg.getData().add(orderView);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    @POST
    @Path("telephone/save")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("eshop.corp.order.edit")
    @PermissionName(value = "公司订单编辑")
    public MsgResponse saveTelOrder(@Context HttpRequest request,
                                    @HeaderParam("Authorization") String cookie,
                                    CorpOrderView2 orderView) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        return msg;
    }

    @Path("get")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("eshop.corp.order.view")
    @PermissionName(value = "公司订单查看")
    public MsgResponse getBusinessOrder(@Context HttpRequest request,
                                        @HeaderParam("Authorization") String cookie,
                                        String queryString) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);
            if (!checkLogin(loginUser, msg))
                return msg;
            JSONObject queryObj = JSONObject.parseObject(queryString);
            String code = queryObj.getString("code");
            queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            // Only the corp type is accepted here, and membership is checked later against the
            // order's own orgId rather than against an orgId sent in the request.
            if (orgType != OrgTypeEnum.corp.getIndex()) {
                msg.setCode(-1L);
                msg.setMsg("你不是企业用户");
                return msg;
            }
            // An empty or missing order code is rejected with -10 before any lookup.
            if (StringUtils.isEmpty(code)) {
                msg.setCode(-10L);
                msg.setMsg("订单号为空");
                return msg;
            }
            CorpOrderEntity orderEntity = _corpOrderLogic.getByOrderCode(code);
            // An order from another organisation is set to null rather than rejected, so
            // getOrderDetails treats it exactly like a missing order.
            if (orderEntity != null && !isLoginOrg(loginUser, orgType, orderEntity.getOrgId())) {
                orderEntity = null;
            }
            // getOrderDetails receives msg and may set the outcome on it; when it returns null,
            // msg goes back carrying whatever it set.
            OrgOrderView view = _orderLogic.getOrderDetails(orderEntity, orgType, msg);
            if (view == null) {
                return msg;
            }
            msg.setData(view);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    @Path("distribute/courier")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("eshop.corp.order.edit")
    @PermissionName(value = "公司订单编辑")
    public MsgResponse distributeCourier(@Context HttpRequest request,
                                         @HeaderParam("Authorization") String cookie,
                                         CourierOrderView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);
            if (!checkLogin(loginUser, msg)) return msg;

            // Organisation type and membership are taken from the posted view itself, not from a
            // stored order.
            if (view.getOrgType() != OrgTypeEnum.corp.getIndex() || !isLoginOrg(loginUser, view.getOrgType(), view.getOrgId())) {
                msg.setCode(-1L);
                msg.setMsg("不是企业用户");
                return msg;
            }
            DispatchCourierView dispatchView = new DispatchCourierView();
            // The handler sets nothing after this call, so the response carries only what
            // distributeCourier writes into msg; the caller's id is passed separately alongside
            // the user entity.
            _courierOrderLogic.distributeCourier(loginUser, view, loginUser.getId(), dispatchView, msg);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

}
