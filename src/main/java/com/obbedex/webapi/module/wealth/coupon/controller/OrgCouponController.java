/*
 * REST controller under /silasmgr/coupon with four POST endpoints that list, save, shelve and
 * delete organization coupons. Each endpoint first resolves the caller from the Authorization
 * header through getUserByToken and checkLogin, then hands storage work to the injected coupon
 * logic. The response starts with code 0 and an empty message and keeps them on success; negative
 * codes mark rejected input, and caught exceptions are logged and reported with
 * AppConstant.RESPONSE_CODE_SYS_ERROR and the exception message. Save and delete also clear cached
 * copies through _globalService, and delete removes group-goods links of the coupon goods type.
 */
package com.obbedex.webapi.module.wealth.coupon.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.GoodsTypeEnum;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;
import com.obbedex.walnut.eshopservice.module.wealth.user.entity.UserCouponEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.product.logic.IGroupGoodsLogic;
import com.obbedex.webapi.module.wealth.coupon.logic.IOrgCouponLogic;
import com.obbedex.webapi.module.wealth.coupon.vo.OrgCouponView;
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

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NettyController
@Path("/silasmgr/coupon")
@Produces({"application/json"})
public class OrgCouponController extends ApiBaseController {

    protected static final Logger logger = LoggerFactory.getLogger(OrgCouponController.class);

    // Supplies counting, paged search, lookup, save, update, delete and the user-coupon DAO for
    // every endpoint here.
    @Inject
    private IOrgCouponLogic _couponLogic;

    // Used only by delete, to drop group-goods rows that point at a removed coupon.
    @Inject
    IGroupGoodsLogic _groupGoodsLogic;

    // Returns one page of coupons plus the total count, filtered by the JSON body's name, orgId,
    // orgType and nstate keys.
    @POST
    @Path("findlist")
    @Produces("application/json")
    @RequiresPermissions(value = {"eshop.coupon.view"})
    @PermissionName("优惠券查看")
    public MsgResponse getlist(@Context HttpRequest request,
                               @HeaderParam("Authorization") String cookie,
                               String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);

            // When checkLogin reports false, the response is returned as checkLogin left it,
            // before the body is parsed.
            if (!checkLogin(loginUser, msg)) return msg;
            // If the body is not valid JSON or parses to nothing, the exception thrown here or on
            // the next line is turned into a system-error response by the catch block.
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            // A missing pageSize falls back to AppConstant.PAGE_MAX_SIZE, while pageNum has no
            // default.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize",AppConstant.PAGE_MAX_SIZE);
            String name = queryObj.getString("name");
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            // orgType is the one required filter; without it the request fails with -1 before any
            // query runs.
            if(orgType == null){
                msg.setCode(-1L);
                msg.setMsg("数据错误");
                return msg;
            }
            // The request key is "nstate" while the filter column below is "nstatus".
            Integer nstatus = queryObj.getInteger("nstate");
            // Newest coupons come first because results are sorted by id descending.
            Wheres where = Wheres.where()
                    .like("name",name)
                    .equal("orgId", orgId)
                    .equal("orgType",orgType)
                    .equal("nstatus",nstatus)
                    .orderDesc("id");
            // The count uses the same filter but no paging, so it is the total across all pages,
            // not the size of this page.
            msg.setCount(this._couponLogic.getWhereCount(OrgCouponEntity.class, where));
            List<OrgCouponEntity> entityList = this._couponLogic.findWhere(OrgCouponEntity.class, where, pageNum, pageSize);
            for (OrgCouponEntity entity : entityList) {
                OrgCouponView view = new OrgCouponView(entity);
                msg.getData().add(view);
            }
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    @Path("save")
    @POST
    @Produces({"application/json"})
    @RequiresPermissions(value = {"eshop.coupon.edit"})
    @PermissionName("优惠券编辑")
    public MsgResponse save(@Context HttpRequest request,
                            @HeaderParam("Authorization") String cookie,
                            OrgCouponView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        // A null body is rejected with -1 before the caller's token is checked.
        if (view == null) {
            msg.setCode(-1L);
            msg.setMsg("数据错误");
            return msg;
        }
        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);
            if (!checkLogin(loginUser, msg)) return msg;

            OrgCouponEntity entity = view.toEntity();
            if(StringUtils.isEmpty(entity.getName())){
                msg.setCode(-10L);
                msg.setMsg("名称不能为空");
                return msg;
            }
            if (entity.getId() == null) {
                // Duplicate names are checked only on create, scoped to the same orgId and
                // orgType; an edit can rename without this check.
                OrgCouponEntity param = this._couponLogic.getCoupon(view.getOrgId(),view.getOrgType(),view.getName());
                if (param != null) {
                    msg.setCode(-100L);
                    msg.setMsg("名称已经存在");
                    return msg;
                }
                // The view's bgurl is stored as the entity's head image on both create and edit.
                entity.setHeadImg(view.getBgurl());
                entity.setCreateTime(System.currentTimeMillis());
                // New coupons default to status 0, the same value shelf writes for a shelf flag of
                // 0.
                if(entity.getNstatus() == null){
                    entity.setNstatus(0);
                }
                OrgCouponEntity newEntity = this._couponLogic.save(entity);
                if (newEntity == null) {
                    msg.setCode(-20L);
                    msg.setMsg("创建失败");
                    return msg;
                }
                // The generated id is copied back onto the request view, which is what the caller
                // receives.
                view.setId(newEntity.getId());
                msg.setData(view);
                return msg;
            }else{
                entity.setHeadImg(view.getBgurl());
                // On edit, start time, end time and money from the request are dropped by nulling
                // them on the entity before update.
                entity.setStartTime(null);
                entity.setEndTime(null);
                entity.setMoney(null);
                long relt = _couponLogic.update(entity);
                // update returns a changed-row count; anything below 1 is reported as -30 and the
                // cache is left untouched.
                if (relt < 1) {
                    msg.setCode(-30L);
                    msg.setMsg("更新失败");
                    return msg;
                }
                _globalService.cleanCache(entity);
                return msg;

            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }

    @Path("shelf")
    @POST
    @Produces({"application/json"})
    @RequiresPermissions(value = {"eshop.coupon.edit"})
    @PermissionName("优惠券编辑")
    public MsgResponse shelf(@Context HttpRequest request,
                             @HeaderParam("Authorization") String token,
                             OrgCouponView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        try {
            PlatformUserEntity loginUser = getUserByToken(token);
            if (!checkLogin(loginUser, msg)) return msg;
            Long id = view.getId();
            if (id == null) {
                msg.setCode(-11L);
                msg.setMsg("请求参数错误");
                return msg;
            }
            OrgCouponEntity entity = _couponLogic.get(id);
            if (entity == null) {
                msg.setCode(-111L);
                msg.setMsg("优惠券不存在");
                return msg;
            }
            // A shelf value of 0 gives status 0 and any other value gives 1, so shelf 2 also
            // yields status 1.
            if (view.getShelf() == 0) {
                entity.setNstatus(0);
            } else {
                entity.setNstatus(1);
            }
            // The update result is not checked; the response is built from the in-memory entity
            // either way.
            _couponLogic.update(entity);
            OrgCouponView response = new OrgCouponView(entity);
            msg.setData(response);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    @POST
    @Path("delete")
    @Produces("application/json")
    @RequiresPermissions(value = {"eshop.coupon.edit"})
    @PermissionName("优惠券编辑")
    public MsgResponse delete(@Context HttpRequest request,
                              @HeaderParam("Authorization") String cookie,
                              OrgCouponView bean) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        // The id is read before the try block, so a missing id is rejected with -11 before the
        // login check.
        Long id = bean.getId();
        if (id == null) {
            msg.setCode(-11L);
            msg.setMsg("请求参数错误");
            return msg;
        }
        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);
            if (!checkLogin(loginUser, msg)) return msg;
            OrgCouponEntity entity = _couponLogic.get(id);
            if (entity == null) {
                msg.setCode(-20L);
                msg.setMsg("优惠券不存在");
                return msg;
            }
            // Any user coupon row with this couponId, e.g. a count of 1, blocks deletion with -11.
            Wheres wheres = Wheres.where().equal("couponId",entity.getId());
            long userCouponCount = _couponLogic.getUserCouponDao().getCountWhere(UserCouponEntity.class,wheres);
            if(userCouponCount > 0){
                msg.setCode(-11L);
                msg.setMsg("已经有用户在使用优惠券，无法删除");
                return msg;
            }
            // The cache is cleared before the row is deleted, while the entity is still loaded.
            _globalService.cleanCache(entity);
            _couponLogic.delete(entity);
            // Only group-goods rows for this coupon id under the coupon goods type are targeted;
            // the first two arguments are passed as null.
            _groupGoodsLogic.delGroupGoods(null,null,entity.getId(), GoodsTypeEnum.coupon.getIndex());
            // The response carries the deleted coupon's last loaded values.
            OrgCouponView view = new OrgCouponView(entity);
            msg.setData(view);
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }


}
