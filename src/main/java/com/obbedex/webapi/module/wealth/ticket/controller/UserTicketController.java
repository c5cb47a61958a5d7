/*
 * Exposes three JSON endpoints for managing a WeChat user's electronic tickets within one
 * organisation: one pages the tickets the user holds, one pages the user's ticket log records, and
 * one records a ticket given to the user. Each handler first resolves the logged-in platform user
 * from the Authorization header, then parses the request body as JSON, validates it, and resolves
 * the WeChat user from weixinId plus openId. Each response starts with code 0 and an empty
 * message. A failed check returns early with a negative code, and any exception becomes
 * AppConstant.RESPONSE_CODE_SYS_ERROR with the exception text as the message.
 */
package com.obbedex.webapi.module.wealth.ticket.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.UserWealthDoTypeEnum;
import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;
import com.obbedex.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.obbedex.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;
import com.obbedex.walnut.eshopservice.module.wealth.user.entity.UserTicketEntity;
import com.obbedex.walnut.eshopservice.module.wealth.user.log.UserTicketLogEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.wealth.ticket.logic.IOrgTicketLogic;
import com.obbedex.webapi.module.wealth.ticket.view.UserTicketLogView;
import com.obbedex.webapi.module.wealth.ticket.view.UserTicketView;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.org.corp.logic.IOrgLogic;
import com.obbedex.webbase.module.user.common.logic.IWeixinUserLogic;
import com.obbedex.webbase.service.common.impl.GlobalServiceImpl;
import com.my.mycommon.annotation.NettyController;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each handler needs a permission and a valid login token, and builds its own response object, so
 * handlers share only the injected logic services.
 */
@NettyController
@Path("/silasmgr/ticket/user")
@Produces(MediaType.APPLICATION_JSON)
public class UserTicketController extends ApiBaseController {

    protected static final Logger logger = LoggerFactory.getLogger(UserTicketController.class);

    /**
     * Supplies the user-ticket DAO, the ticket-log DAO and the org ticket lookup by id used by all
     * three handlers.
     */
    @Inject
    IOrgTicketLogic _ticketLogic;

    @Inject
    IWeixinUserLogic _weixinUserLogic;

    @Inject
    IOrgLogic _orgLogic;


    /**
     * Pages the tickets held by one WeChat user in one org, newest id first, and attaches each
     * ticket's organisation name to its view.
     */
    @POST
    @Path("findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("eshop.user.ticket.view")
    @PermissionName("用户电子票查看")
    public MsgResponse getlist(@javax.ws.rs.core.Context HttpRequest request, @HeaderParam("Authorization") String cookie, String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            // When checkLogin fails, the same response object passed to it is returned unchanged.
            PlatformUserEntity loginUser = this.getUserByToken(cookie);
            if (!this.checkLogin(loginUser, msg)) {
                return msg;
            }

            // A body that is not a JSON object throws here and ends in the catch below with the
            // system error code.
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            // pageSize falls back to AppConstant.PAGE_MAX_SIZE when absent, and a value that is
            // not an Integer makes this cast throw; pageNum is passed on as given, null included.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            String weixinId = queryObj.getString("weixinId");
            String openId = queryObj.getString("openId");

            // isEmpty rejects both null and "" for the two WeChat identifiers.
            if (orgType == null || orgId == null || StringUtils.isEmpty(weixinId) || StringUtils.isEmpty(openId)) {
                msg.setCode(-1L);
                msg.setMsg("参数错误");
                return msg;
            }

            WeixinUserInfoEntity weixinUser = _weixinUserLogic.getWeixinUser(weixinId, openId);
            if (weixinUser == null) {
                msg.setCode(-1L);
                msg.setMsg("微信用户不存在");
                return msg;
            }
            Long userId = weixinUser.getId();
            // Only tickets held under the WeChat user type are matched, so a holder with the same
            // numeric id but another user type is excluded.
            Integer userType = UserTypeEnum.weixin.getIndex();

            Map<String, OrgInfoEntity> orgMap = Maps.newHashMap();
            Wheres where = Wheres.where().equal("orgId", orgId).equal("orgType", orgType).equal("userId", userId).equal("userType", userType).orderDesc("id");
            // The count and the page share one filter, so count is the total number of matching
            // rows, not the size of this page.
            msg.setCount(this._ticketLogic.getUserTicketDao().getCountWhere(UserTicketEntity.class, where));
            List<UserTicketEntity> entityList = this._ticketLogic.getUserTicketDao().getWhereEntityList(UserTicketEntity.class, where, pageNum, pageSize);
            for (UserTicketEntity entity : entityList) {
                UserTicketView view = new UserTicketView(entity);
                // The org key joins type and id as text, e.g. orgType 2 and orgId 15 give "215",
                // and caches org lookups across rows of the page.
                String orgKey = entity.getOrgType() + "" + entity.getOrgId();
                OrgInfoEntity orgInfo = orgMap.get(orgKey);
                if (orgInfo == null) {
                    orgInfo = this._orgLogic.getOrgInfo(entity.getOrgType(), entity.getOrgId());
                }
                // A ticket whose organisation cannot be found is logged and left out, so data can
                // hold fewer entries than count.
                if (orgInfo == null) {
                    GlobalServiceImpl.ErrorLogger.error("have not org: {} {}", entity.getOrgType(), entity.getOrgId());
                    continue;
                }
                orgMap.put(orgKey, orgInfo);
                view.setOrgName(orgInfo.getName());
                msg.getData().add(view);
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }

        return msg;
    }

    /**
     * Pages one WeChat user's ticket log records in one org, optionally narrowed by action type
     * and a time window on doTime, newest id first.
     */
    @POST
    @Path("log/findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("eshop.user.ticket.log.view")
    @PermissionName("查询用户使用电子票记录")
    public MsgResponse getuserLoglist(@javax.ws.rs.core.Context HttpRequest request, @HeaderParam("Authorization") String cookie, String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = this.getUserByToken(cookie);
            if (!this.checkLogin(loginUser, msg)) {
                return msg;
            }

            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            String weixinId = queryObj.getString("weixinId");
            String openId = queryObj.getString("openId");

            if (orgType == null || orgId == null || StringUtils.isEmpty(weixinId) || StringUtils.isEmpty(openId)) {
                msg.setCode(-1L);
                msg.setMsg("参数错误");
                return msg;
            }

            WeixinUserInfoEntity weixinUser = _weixinUserLogic.getWeixinUser(weixinId, openId);
            if (weixinUser == null) {
                msg.setCode(-1L);
                msg.setMsg("微信用户不存在");
                return msg;
            }
            Long userId = weixinUser.getId();
            Integer userType = UserTypeEnum.weixin.getIndex();

            // These three filters are optional, and the parameter check above does not cover them.
            Long startTime = queryObj.getLong("startTime");
            Long endTime = queryObj.getLong("endTime");
            Integer doType = queryObj.getInteger("doType");

            // doTime must be strictly after startTime and strictly before endTime, as gt and lt
            // are used rather than inclusive bounds.
            Wheres where = Wheres.where().equal("orgId", orgId).equal("orgType", orgType).equal("userId", userId).equal("userType", userType)
                    .equal("doType",doType)
                    .gt("doTime",startTime).lt("doTime", endTime)
                    .orderDesc("id");
            // As in findlist, the count covers every matching log row while the list holds just
            // the requested page.
            msg.setCount(this._ticketLogic.getUserTicketLogDao().getCountWhere(UserTicketLogEntity.class, where));
            List<UserTicketLogEntity> entityList = this._ticketLogic.getUserTicketLogDao().getWhereEntityList(UserTicketLogEntity.class, where, pageNum, pageSize);
            for (UserTicketLogEntity entity : entityList) {
                UserTicketLogView view = new UserTicketLogView(entity);
                msg.getData().add(view);
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }

        return msg;
    }

    /**
     * Records that the logged-in platform user gave a number of one org ticket to a WeChat user,
     * after checking that the org, the user, the user's link to the org, the ticket and the
     * ticket's owner all line up, and returns the saved log as a view.
     */
    @POST
    @Path("give")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("eshop.user.ticket.give")
    @PermissionName("电子票赠送")
    public MsgResponse give(@javax.ws.rs.core.Context HttpRequest request, @HeaderParam("Authorization") String cookie, String dataJSon) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = this.getUserByToken(cookie);
            if (!this.checkLogin(loginUser, msg)) {
                return msg;
            }

            JSONObject jsonObj = JSONObject.parseObject(dataJSon);

            Long orgId = jsonObj.getLong("orgId");
            Integer orgType = jsonObj.getInteger("orgType");
            Long couponId = jsonObj.getLong("couponId");
            Integer count = jsonObj.getInteger("count");
            String weixinId = jsonObj.getString("weixinId");
            String openId = jsonObj.getString("openId");

            // Unlike the list endpoints, weixinId and openId are only checked for null here, so an
            // empty string reaches the user lookup.
            if (orgType == null || orgId == null
                    || couponId == null || count == null
                    || weixinId == null || openId == null) {
                msg.setCode(-1L);
                msg.setMsg("参数错误");
                return msg;
            }

            // This is the organisation the gift is made in; its name is used in the membership
            // error below.
            OrgInfoEntity orgInfo = _orgLogic.getOrgInfo(orgType, orgId);
            if (orgInfo == null) {
                msg.setCode(-1L);
                msg.setMsg("单位不存在");
                return msg;
            }

            WeixinUserInfoEntity weixinUser = this._weixinUserLogic.getWeixinUser(weixinId, openId);
            if (weixinUser == null) {
                msg.setCode(-1L);
                msg.setMsg("微信用户不存在");
                return msg;
            }

            //验证销售主体
            OrgUser4WeixinEntity orgUser = _orgUser4WeixinLogic.getOrgUser(weixinUser.getWeixinId(), weixinUser.getOpenid(), orgId, orgType);
            // The WeChat user must already be linked to the requested org. This case gets its own
            // code, -20, and a message naming the org.
            if (orgUser == null) {
                msg.setCode(-20L);
                msg.setMsg(MessageFormat.format("{0}没有该微信用户", orgInfo.getName()));
                return msg;
            }


            // couponId is the id of the org ticket being given.
            OrgTicketEntity orgTicket = this._ticketLogic.get(couponId);
            if (orgTicket == null) {
                msg.setCode(-1L);
                msg.setMsg("电子票不存在");
                return msg;
            }
            // A status of 0 marks the ticket as withdrawn from sale and blocks the gift.
            if (orgTicket.getNstatus() == 0) {
                msg.setCode(-1L);
                msg.setMsg("电子票已经下架");
                return msg;
            }

            // The ticket's owning organisation must still resolve, or the ticket is treated as
            // invalid.
            OrgInfoEntity org4Ticket = this._orgLogic.getOrgInfo(orgTicket.getOrgType(), orgTicket.getOrgId());
            if (org4Ticket == null) {
                msg.setCode(-1L);
                msg.setMsg("无效的电子票");
                return msg;
            }

            //先只是本公司
            boolean checkok = true;
            // The check passes when the ticket belongs to the requested org itself. Otherwise it
            // passes only when the requested org is a shop whose parent orgType and orgId equal
            // the ticket's owner. For example, a ticket owned by type 1, id 7 may be given through
            // a shop whose parent is type 1, id 7.
            if (orgTicket.getOrgType().intValue() != orgType.intValue() || orgTicket.getOrgId().longValue() != orgId.longValue()) {
                if (orgInfo instanceof ShopInfoEntity) {
                    ShopInfoEntity shopInfo = (ShopInfoEntity) orgInfo;
                    if (shopInfo.getOrgType().longValue() == orgTicket.getOrgType().intValue() && shopInfo.getOrgId().longValue() == orgTicket.getOrgId().longValue()) {
                        checkok = true;
                    } else {
                        checkok = false;
                    }
                } else {
                    checkok = false;
                }
            }
            if (!checkok) {
                msg.setCode(-1L);
                msg.setMsg("优惠券所属的单位与赠予人的单位不一致");
                return msg;
            }


            // The log row names the recipient as the WeChat user under the requested org, with a
            // give action. Its order code is the current time in milliseconds as text.
            UserTicketLogEntity userTicketLog = new UserTicketLogEntity();
            userTicketLog.setOrgId(orgId);
            userTicketLog.setOrgType(orgType);
            userTicketLog.setUserId(weixinUser.getId());
            userTicketLog.setUserType(UserTypeEnum.weixin.getIndex());
            userTicketLog.setUserdoType(UserWealthDoTypeEnum.give.getIndex());
            userTicketLog.setUserdoTime(null);
            userTicketLog.setOrderCode("" + System.currentTimeMillis());

            // Ticket name, image and goods fields are copied into the row, so the log keeps them
            // as they were at the time of the gift.
            userTicketLog.setTicketId(orgTicket.getId());
            userTicketLog.setTicketName(orgTicket.getName());
            userTicketLog.setTicketBgurl(orgTicket.getHeadImg());
            userTicketLog.setGoodsId(orgTicket.getGoodsId());
            userTicketLog.setGoodsName(orgTicket.getGoodsName());
            userTicketLog.setGoodsType(orgTicket.getGoodsType());

            // The acting user is the logged-in platform user with the sys user type, and count is
            // stored as sent, without a range check.
            userTicketLog.setDoUserId(loginUser.getId());
            userTicketLog.setDoUserType(UserTypeEnum.sys.getIndex());
            userTicketLog.setDoType(UserWealthDoTypeEnum.give.getIndex());
            userTicketLog.setDoTime(System.currentTimeMillis());
            userTicketLog.setCount(count);

            // A save result below 1 counts as failure and returns -100 before the cache is
            // cleared.
            long relt = this._ticketLogic.getUserTicketLogDao().save(userTicketLog);
            if (relt < 1) {
                msg.setCode(-100L);
                msg.setMsg("赠送失败");
                return msg;
            }
            //清除缓存
            this._globalService.cleanCache(orgTicket);

            // The view is built from the entity just saved and returned as the single data object.
            UserTicketLogView view = new UserTicketLogView(userTicketLog);
            msg.setData(view);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }

        return msg;
    }
}
