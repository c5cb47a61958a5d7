/*
 * Serves two POST endpoints that each return the pickup address of one store or one enterprise as
 * a single-item list response. Both parse the JSON body for orgId and orgType, reject an orgType
 * that does not match the endpoint's kind of organization with code -11, and load the organization
 * through an injected logic service. The result is converted with OrgAddressView.copy2ViewShop.
 * Any exception is logged and becomes the system-error code carrying the exception message.
 */
package com.obbedex.webapi.module.org.address.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webbase.api.controller.BaseController;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.module.org.address.view.OrgAddressView;
import com.obbedex.webbase.module.org.corp.logic.IOrgLogic;
import com.obbedex.webbase.module.org.shop.logic.IShopLogic;
import com.my.mycommon.annotation.NettyController;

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

/**
 * 获取门店/企业取货地址的接口
 */
@Path("/silasmgr/eshop/address")
@Produces( MediaType.APPLICATION_JSON )
@NettyController
public class OrgAddressController extends BaseController {
    protected static final Logger logger = LoggerFactory.getLogger(OrgAddressController.class);

    /**
     * Used only by the enterprise endpoint, to load organization info by type and id.
     */
    @Inject
    IOrgLogic _orgLogic;
    /**
     * Used only by the store endpoint, to load the store by its id.
     */
    @Inject
    IShopLogic _shopLogic;

    /**
     * 获取门店取货地址
     */
    @POST
    @Path("pickup/findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = "shop.pickup.addredss.view")
    @PermissionName(value = "获取企业取货地址")
    public MsgResponse getshopAddressList(@Context HttpRequest request,
                                    @HeaderParam("Authorization") String token, 
                                    String queryString) {
        // The response starts as success (code 0, empty message) and is only overwritten on
        // failure; its data list is filled only when the store is found.
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        try {
            // A malformed or missing body makes this parse or the reads after it throw, which ends
            // in the catch block with the system-error code.
            JSONObject queryObj = JSONObject.parseObject(queryString);

            // 企业ID
            Long orgId = queryObj.getLong("orgId");
            // 企业类型
            Integer orgType = queryObj.getInteger("orgType");
            // Only the store organization type is accepted here; for example, a body carrying the
            // enterprise type gets -11 before any lookup is made.
            if (orgType != OrgTypeEnum.shop.getIndex()) {
                msg.setCode(-11L);
                msg.setMsg("参数错误");
                return msg;
            }
            ShopInfoEntity shop = _shopLogic.get(orgId);
            // count is still 0 on every early return and reaches 1 only after the view is added,
            // so the reported count matches the list size.
            long count = 0;
            if (shop == null) {
                msg.setCode(-11L);
                msg.setMsg("门店不存在");
                return msg;
            }

            OrgAddressView sview = OrgAddressView.copy2ViewShop(shop);
            msg.getData().add(sview);
            count++;

            msg.setCount(count);

        } catch (Exception e) {
            // The raw exception message is passed to the client as the response message.
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }
    /**
     * 获取企业取货地址
     */
    @POST
    @Path("pickup/corp/findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = "corp.pickup.addredss.view")
    @PermissionName(value = "获取企业取货地址")
    public MsgResponse getCorpAddressList(@Context HttpRequest request,
                                    @HeaderParam("Authorization") String token, 
                                    String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        try {
            JSONObject queryObj = JSONObject.parseObject(queryString);

            // 企业ID
            Long orgId = queryObj.getLong("orgId");
            // 企业类型
            Integer orgType = queryObj.getInteger("orgType");
            // Mirrors the store endpoint, but only the enterprise type is accepted.
            if (orgType != OrgTypeEnum.corp.getIndex()) {
                msg.setCode(-11L);
                msg.setMsg("参数错误");
                return msg;
            }
            // orgType is passed on unchanged; by this point it equals the enterprise index.
            OrgInfoEntity orgInfo = _orgLogic.getOrgInfo(orgType, orgId);
            if (orgInfo == null) {
                msg.setCode(-11L);
                msg.setMsg("企业不存在");
                return msg;
            }
            // The same converter used for stores is applied to the enterprise info.
            OrgAddressView sview = OrgAddressView.copy2ViewShop(orgInfo);
            msg.getData().add(sview);
            msg.setCount(1L);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }
}
