/*
 * Lists shop orders that belong to a corporate organisation, showing by default those whose
 * progress status is the cancel-request state. Its single POST handler checks the login and
 * requires a corp-type organisation that the caller belongs to. It then filters shop orders by
 * corpId, progress status, code and a creation-time window, and returns the total count together
 * with one page of rows wrapped as OrgOrderView.
 */
package com.obbedex.webapi.module.eshop.order.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrderProgressEnum;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.eshop.order.logic.IOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.IShopOrderLogic;
import com.obbedex.webapi.module.eshop.order.vo.OrgOrderView;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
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

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NettyController
@Path("/silasmgr/eshop/cancelOrder")
@Produces(MediaType.APPLICATION_JSON)
public class shopCancelOrderController extends ApiBaseController {

    protected static final Logger logger = LoggerFactory.getLogger(shopCancelOrderController.class);

    /**
     * Queries ShopOrderEntity rows, where the corporate scope is held in the corpId column rather
     * than orgId.
     */
    @Inject
    private IShopOrderLogic _shopOrderLogic;

    @Inject
    IOrderLogic _orderLogic;

    @POST
    @Path("findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("eshop.order.view")
    @PermissionName(value = "门店订单查看")
    public MsgResponse getlist(@Context HttpRequest request,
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
            // An absent pageSize falls back to PAGE_MAX_SIZE; pageNum is passed on unchanged even
            // when it is null.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            String code = queryObj.getString("code");
            Integer progressStatus =queryObj.getInteger("progressStatus");
            // Without progressStatus only ReqCANCLE orders are listed; any value that is sent
            // replaces this default, so the same route can list orders in other states.
            if(progressStatus==null)
            {
                progressStatus= OrderProgressEnum.ReqCANCLE.getCode();
            }
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            Long startTime = queryObj.getLong("startTime");
            Long endTime = queryObj.getLong("endTime");
            // Rejects the request with -10 unless orgType is the corp index and the caller belongs
            // to orgId.
            if (orgType != OrgTypeEnum.corp.getIndex() || !isLoginOrg(loginUser, orgType, orgId)) {
                msg.setCode(-10L);
                msg.setMsg("你不是公司用户");
                return msg;
            }
            // The caller's orgId is matched against corpId; createTime is bounded by gt and lt, so
            // an order created exactly at startTime or endTime is left out.
            Wheres where = Wheres.where().like("code", code)
                    .equal("progressStatus", progressStatus).equal("corpId", orgId)
                    .orderDesc("createTime").
                            gt("createTime", startTime).lt("createTime", endTime);
            // The count uses the same filter as the page fetch, so it gives the total across all
            // pages.
            msg.setCount(_shopOrderLogic.getWhereCount(ShopOrderEntity.class, where));
            List<ShopOrderEntity> entityList = _shopOrderLogic.findWhere(ShopOrderEntity.class, where, pageNum, pageSize);
            for (ShopOrderEntity entity : entityList) {
                msg.getData().add(new OrgOrderView(entity));
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

}
