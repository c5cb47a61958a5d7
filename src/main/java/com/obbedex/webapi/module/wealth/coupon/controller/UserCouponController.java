/*
 * Serves back-office JSON POST endpoints for coupons held by WeChat users: paging a user's
 * coupons, paging their coupon log records, and granting a coupon to them. Each handler follows
 * the same path. It resolves the logged-in platform user from the Authorization header, parses the
 * JSON body and rejects missing fields. It then resolves the WeChat user from the weixinId/openId
 * pair and reads or writes through the DAOs exposed by the coupon logic. Success is reported as
 * code 0, and refusals as negative codes with a message. Any exception is logged and returned
 * under the system-error code instead of propagating.
 */
package com.obbedex.webapi.module.wealth.coupon.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.UserWealthDoTypeEnum;
import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;
import com.obbedex.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.obbedex.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;
import com.obbedex.walnut.eshopservice.module.wealth.user.entity.UserCouponEntity;
import com.obbedex.walnut.eshopservice.module.wealth.user.log.UserCouponLogEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.wealth.coupon.logic.IOrgCouponLogic;
import com.obbedex.webapi.module.wealth.coupon.vo.UserCouponView;
import com.obbedex.webapi.module.wealth.coupon.vo.UserUseCouponLogView;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.org.corp.logic.IOrgLogic;
import com.obbedex.webbase.module.user.common.logic.IWeixinUserLogic;
import com.my.mycommon.annotation.NettyController;

import java.text.MessageFormat;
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
 * Handlers keep no per-request state in fields; each call builds its own response object and reads
 * only the injected services.
 */
@NettyController
@Path("/silasmgr/coupon/user")
@Produces("application/json")
public class UserCouponController extends ApiBaseController {
    protected static final Logger logger = LoggerFactory.getLogger(UserCouponController.class);

    /**
     * Supplies the coupon lookup by id and the two DAOs used here, one for user coupon rows and
     * one for coupon log rows.
     */
    @Inject
    IOrgCouponLogic _couponLogic;
    /**
     * Resolves a WeChat user from the weixinId/openId pair; a null result is treated as an unknown
     * user by every handler.
     */
    @Inject
    IWeixinUserLogic _weixinUserLogic;
    /**
     * Resolves an organisation by type and id, used for both the requesting org and the coupon's
     * owning org.
     */
    @Inject
    IOrgLogic _orgLogic;

    /**
     * 查询用户所拥有的优惠券
     */
    @POST
    @Path("findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = {"eshop.user.coupon.view"})
    @PermissionName("用户优惠券查看")
    public MsgResponse getlist(
            @Context HttpRequest request,
            @HeaderParam("Authorization") String cookie, String queryString) {
        // Code 0 and an empty message are preset, so any path that returns without setting them
        // reports success.
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);
            // checkLogin writes its own failure code and message into msg, so the response is
            // returned unchanged.
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            // pageSize falls back to AppConstant.PAGE_MAX_SIZE when absent, but pageNum has no
            // default and reaches the DAO as null if the body omits it.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            String weixinId = queryObj.getString("weixinId");
            String openId = queryObj.getString("openId");
            // All four keys are required, and empty strings are rejected the same as nulls.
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
            // The user type is fixed to weixin, so only coupons recorded against WeChat users can
            // match.
            Integer userType = UserTypeEnum.weixin.getIndex();
            // The same filter feeds both the count and the page query, so count is the total
            // across all pages, not the size of the returned page. Descending id puts the newest
            // rows first.
            Wheres where = Wheres.where().equal("orgId", orgId)
                    .equal("orgType", orgType)
                    .equal("userId", userId).equal("userType", userType)
                    .orderDesc("id");
            msg.setCount(_couponLogic.getUserCouponDao().getCountWhere(UserCouponEntity.class, where));
            List<UserCouponEntity> entityList = _couponLogic.getUserCouponDao().getWhereEntityList(UserCouponEntity.class, where, pageNum, pageSize);

            // Each entity is wrapped in a view before it is added to the response list.
            for (UserCouponEntity entity : entityList) {
                UserCouponView view = new UserCouponView(entity);
                msg.getData().add(view);
            }
            return msg;
        } catch (Exception e) {
            // Exceptions thrown from parsing, lookups or the DAO all end here, and the exception
            // message is sent back to the caller.
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }


    /**
     * 查询优惠券使用记录
     */
    @POST
    @Path("log/findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = {"eshop.user.coupon.log.view"})
    @PermissionName("查询用户使用优惠券记录")
    public MsgResponse getuserLoglist(
            @Context HttpRequest request,
            @HeaderParam("Authorization") String cookie, String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);
            if (!checkLogin(loginUser, msg)) {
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
            // These three filters are optional and are not validated. Both time bounds are strict,
            // so a record whose doTime equals startTime or endTime is left out.
            Long startTime = queryObj.getLong("startTime");
            Long endTime = queryObj.getLong("endTime");
            Integer doType = queryObj.getInteger("doType");
            Wheres where = Wheres.where().equal("orgId", orgId)
                    .equal("orgType", orgType)
                    .equal("userId", userId).equal("userType", userType)
                    .equal("doType", doType)
                    .gt("doTime", startTime)
                    .lt("doTime", endTime)
                    .orderDesc("id");
            // Counts with the same filter as the page query, so the reported total matches the
            // full filtered set.
            msg.setCount(_couponLogic.getUserCouponLogDao().getCountWhere(UserCouponLogEntity.class, where));
            List<UserCouponLogEntity> entityList = _couponLogic.getUserCouponLogDao().getWhereEntityList(UserCouponLogEntity.class, where, pageNum, pageSize);

            for (UserCouponLogEntity entity : entityList) {
                UserUseCouponLogView view = new UserUseCouponLogView(entity);
                msg.getData().add(view);
            }
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }


    /**
     * 用户优惠券赠送，由于与优惠的赠送，必须是优惠券所在单位的用户，才可以赠送
     */
    @POST
    @Path("give")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = {"eshop.user.coupon.give"})
    @PermissionName("优惠券赠送")
    public MsgResponse give(
            @Context HttpRequest request,
            @HeaderParam("Authorization") String cookie, String dataJSon) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);
            if (!checkLogin(loginUser, msg)) {
                return msg;

            }
            // The body carries both the target org and the WeChat user, plus the coupon id and how
            // many to grant.
            JSONObject jsonObj = JSONObject.parseObject(dataJSon);
            Long orgId = jsonObj.getLong("orgId");
            Integer orgType = jsonObj.getInteger("orgType");
            Long couponId = jsonObj.getLong("couponId");
            Integer count = jsonObj.getInteger("count");
            String weixinId = jsonObj.getString("weixinId");
            String openId = jsonObj.getString("openId");
            // Only nulls are rejected here, so an empty weixinId or openId still reaches the user
            // lookup, unlike in the list endpoints.
            if (orgType == null || orgId == null || couponId == null || count == null || weixinId == null || openId == null) {
                msg.setCode(-1L);
                msg.setMsg("参数错误");
                return msg;
            }
            // The requesting org is resolved first because its name is needed for the membership
            // message below.
            OrgInfoEntity orgInfo = _orgLogic.getOrgInfo(orgType, orgId);
            if (orgInfo == null) {
                msg.setCode(-1L);//单位不存在
                msg.setMsg("单位不存在");
                return msg;
            }
            WeixinUserInfoEntity weixinUser = _weixinUserLogic.getWeixinUser(weixinId, openId);
            if (weixinUser == null) {
                msg.setCode(-1L);
                msg.setMsg("微信用户不存在");
                return msg;
            }
            // The WeChat user must also be a member of the requesting org. Code -20 lets callers
            // tell this case apart from an unknown WeChat user.
            OrgUser4WeixinEntity orgUser = _orgUser4WeixinLogic.getOrgUser(weixinUser.getWeixinId(), weixinUser.getOpenid(), orgId, orgType);
            if (orgUser == null) {
                msg.setCode(-20L);//用户不存在
                msg.setMsg(MessageFormat.format("{0}没有该微信用户",orgInfo.getName()));
                return msg;
            }
            OrgCouponEntity orgCoupon = _couponLogic.get(couponId);
            if (orgCoupon == null) {
                msg.setCode(-1L);
                msg.setMsg("优惠券不存在");
                return msg;
            }
            // An nstatus of 1 is treated as off-shelf and blocks the grant.
            if (orgCoupon.getNstatus() == 1) {
                msg.setCode(-1L);
                msg.setMsg("优惠券已经下架");
                return msg;
            }
            // This is a per-request cap. With a limit of 5, a count of 6 returns -10, while a null
            // or non-positive limit skips the check.
            if (orgCoupon.getLimitCount() != null && orgCoupon.getLimitCount() > 0 && orgCoupon.getLimitCount() < count) {
                msg.setCode(-10L);//发送的优惠券数量大于限制
                msg.setMsg("优惠券最大赠送个数为" + orgCoupon.getLimitCount());
                return msg;
            }
            // The coupon's owning org must still resolve, or the coupon is refused as invalid.
            OrgInfoEntity org4Coupon = _orgLogic.getOrgInfo(orgCoupon.getOrgType(), orgCoupon.getOrgId());
            if (org4Coupon == null) {
                msg.setCode(-1L);
                msg.setMsg("无效的优惠券");
                return msg;
            }
            // The grant is allowed when the coupon belongs to the requesting org itself, or when
            // the requesting org is a shop whose parent org owns it. For example, a coupon owned
            // by type 2, id 10 can be granted by a shop whose orgType is 2 and orgId is 10.
            boolean checkok = false;
            if (orgCoupon.getOrgType() == orgType.longValue() && orgCoupon.getOrgId() == orgId.longValue()) {
                checkok = true;
            } else if (orgInfo instanceof ShopInfoEntity) {
                ShopInfoEntity shopInfo = (ShopInfoEntity) orgInfo;
                // Both sides are unboxed to primitives, so Integer and Long ids compare by numeric
                // value.
                if (shopInfo.getOrgType().longValue() == orgCoupon.getOrgType().intValue() && shopInfo.getOrgId().longValue() == orgCoupon.getOrgId().longValue()) {
                    checkok = true;
                }
            }

            if (!checkok) {
                msg.setCode(-1L);
                msg.setMsg("优惠券所属的单位与赠予人的单位不一致");
                return msg;
            }
            // A cumulative cap per user applies on top of the per-request cap. It sums count over
            // every earlier give log for this coupon and user, unpaged and across all orgs. With a
            // limit of 5 and 3 already given, a count of 3 is refused because 6 > 5, while a count
            // of 2 passes.
            if (orgCoupon.getLimitCount() != null && orgCoupon.getLimitCount() > 0) {
                Wheres where1 = Wheres.where()
                        .equal("userdoType", UserWealthDoTypeEnum.give.getIndex())
                        .equal("couponId", orgCoupon.getId())
                        .equal("userId", weixinUser.getId())
                        .equal("userType", UserTypeEnum.weixin.getIndex())
                        .orderDesc("id");
                long giveCount = _couponLogic.getUserCouponLogDao().getWhereEntityList(UserCouponLogEntity.class, where1, null, null).stream().mapToLong(UserCouponLogEntity::getCount).sum();
                if ((giveCount + count) > orgCoupon.getLimitCount()) {
                    msg.setCode(-1L);
                    msg.setMsg("优惠券发送数量超出限制");
                    return msg;
                }
                // Logged only after the cumulative check has passed.
                logger.info("已经赠送个数:{}", giveCount);
            }
            // The log row records the recipient in userId/userType and the granting back-office
            // user in doUserId/doUserType. Coupon name, image and validity window are copied from
            // the coupon at grant time.
            UserCouponLogEntity userCouponLog = new UserCouponLogEntity();
            userCouponLog.setOrgId(orgId);
            userCouponLog.setOrgType(orgType);
            userCouponLog.setUserId(weixinUser.getId());//获得赠送的用户
            userCouponLog.setUserType(UserTypeEnum.weixin.getIndex());
            userCouponLog.setUserdoType(UserWealthDoTypeEnum.give.getIndex());
            userCouponLog.setUserdoTime(null);

            // The order code is the current epoch millisecond count rendered as a string.
            userCouponLog.setOrderCode(System.currentTimeMillis() + "");
            userCouponLog.setCouponId(orgCoupon.getId());
            userCouponLog.setCouponName(orgCoupon.getName());
            userCouponLog.setCouponBgurl(orgCoupon.getHeadImg());
            userCouponLog.setCouponStartTime(orgCoupon.getStartTime());
            userCouponLog.setCouponEndTime(orgCoupon.getEndTime());
            userCouponLog.setDoUserId(loginUser.getId());//赠送人
            userCouponLog.setDoUserType(UserTypeEnum.sys.getIndex());//表示后台系统
            userCouponLog.setDoType(UserWealthDoTypeEnum.give.getIndex());
            userCouponLog.setDoTime(System.currentTimeMillis());
            userCouponLog.setCount(count);
            // A save result below 1 is treated as a failed insert and answered with -100, before
            // any cache is touched.
            long relt = _couponLogic.getUserCouponLogDao().save(userCouponLog);
            if (relt < 1L) {
                msg.setCode(-100L);
                msg.setMsg("赠送失败");
                return msg;
            }

            // Cache cleanup for the coupon runs only after the log row has been saved.
            _globalService.cleanCache(orgCoupon);

            // The response view is built from the in-memory record that was just saved.
            UserUseCouponLogView view = new UserUseCouponLogView(userCouponLog);
            msg.setData(view);
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }
}
