/*
 * Admin REST endpoints under /silasmgr/user/courier list, delete, create or update courier users,
 * switch their work state, and return their latest track points. Every handler starts a response
 * with code 0 and an empty message. It then resolves the platform user from the Authorization
 * header and returns early when checkLogin rejects it. Any exception is logged and reported as
 * RESPONSE_CODE_SYS_ERROR with the exception message. Writes go through ICourierUserLogic and then
 * evict the entity through the inherited _globalService cache. Track points are read through
 * ICourierTracksLogic, keyed by the courier's mobile.
 */
package com.obbedex.webapi.module.user.courier.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.utils.GeoUtils;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.entity.CourierTracksEntity;
import com.obbedex.walnut.basicservice.module.user.entity.CourierUserEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.user.courier.view.CourierUserView;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.user.courier.logic.ICourierTracksLogic;
import com.obbedex.webbase.module.user.courier.logic.ICourierUserLogic;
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

@Path("/silasmgr/user/courier")
@Produces({"application/json"})
@NettyController
public class CourierUserController extends ApiBaseController {
    protected static final Logger logger = LoggerFactory.getLogger(CourierUserController.class);

    // Guice field injection; the courier-user logic handles counting, paging, get, find, save,
    // update and delete for CourierUserEntity.
    @Inject
    private ICourierUserLogic _courierUserLogic;

    // Used only by getAddress to read recent track rows.
    @Inject
    ICourierTracksLogic _courierTracksLogic;

    // Returns one page of couriers as CourierUserView objects, plus the total match count,
    // filtered by optional fuzzy text fields and exact org fields.
    @POST
    @Path("findlist")
    @Produces({"application/json"})
    @RequiresPermissions("org.courier.view")
    @PermissionName("快递员查看")
    public MsgResponse getlist(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if (!checkLogin(platformUser, msg)) {
                return msg;
            }
            // A body that is not valid JSON makes the parser throw, and the catch turns that into
            // a system-error response.
            JSONObject queryObj = JSONObject.parseObject(queryString);
            // pageNum is read as-is and may be null when the client omits it; it is passed
            // straight to findWhere.
            Integer pageNum = queryObj.getInteger("pageNum");
            // The default applies only when the key is absent; a present value is cast rather than
            // converted, unlike the typed getters around it.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            String userName = queryObj.getString("userName");
            String mobile = queryObj.getString("mobile");
            String weixinId = queryObj.getString("weixinId");
            String openId = queryObj.getString("openId");
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            // A single condition object feeds both the count and the page query, so the count
            // covers every match, not just the returned page; rows come highest id first.
            Wheres where = Wheres.where().like("userName", userName).like("openId", openId).like("weixinId", weixinId).like("mobile", mobile)
                    .equal("orgId", orgId).equal("orgType", orgType)
                    .orderDesc("id");
            msg.setCount(_courierUserLogic.getWhereCount(CourierUserEntity.class, where));
            List<CourierUserEntity> entityList = _courierUserLogic.findWhere(CourierUserEntity.class, where, pageNum, pageSize);
            for (CourierUserEntity entity : entityList) {
                msg.getData().add(new CourierUserView(entity));
            }
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }

    // Deletes one courier by id and echoes the deleted record back in the response data.
    @POST
    @Path("delete")
    @Produces({"application/json"})
    @RequiresPermissions("org.courier.edit")
    @PermissionName("快递员编辑")
    public MsgResponse delete(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, CourierUserView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        Long id = view.getId();
        // The id is checked before authentication, so a request with no id gets -11 even without a
        // valid token.
        if (id == null) {
            msg.setCode(-11L);
            msg.setMsg("请求参数错误");
            return msg;
        }
        try {
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if (!checkLogin(platformUser, msg)) {
                return msg;
            }
            // The entity is loaded first so a missing id gives -111 instead of a silent no-op, and
            // so its values can be returned after deletion.
            CourierUserEntity entity = _courierUserLogic.get(id);
            if (entity == null) {
                msg.setCode(-111L);
                msg.setMsg("快递员不存在");
                return msg;
            }
            _courierUserLogic.delete(entity);
            // The view is built from the in-memory entity loaded before the delete, so the caller
            // still sees the removed record's fields.
            CourierUserView response = new CourierUserView(entity);
            msg.setData(response);

            // The cache is evicted only after the delete succeeds; if the delete throws, the catch
            // skips eviction.
            this._globalService.cleanCache(entity);
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());

            return msg;
        }
    }


    // Creates a courier when the view has no id and updates it otherwise; orgId and orgType are
    // required in both cases, and no data is returned on success.
    @Path("save")
    @POST
    @Produces({"application/json"})
    @RequiresPermissions("org.courier.edit")
    @PermissionName("快递员编辑")
    public MsgResponse save(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, CourierUserView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        if (view == null || view.getOrgId() == null || view.getOrgType() == null) {
            msg.setCode(-1L);
            msg.setMsg("数据错误");
            return msg;
        }
        try {
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if (!checkLogin(platformUser, msg)) {
                return msg;
            }
            CourierUserEntity entity = null;
            long relt = 0L;

            // A null id selects the create path; the duplicate-mobile check below runs only here,
            // not on update.
            if (view.getId() == null) {
                String mobile = view.getMobile();
                // An empty or null mobile skips the uniqueness check, so several couriers without
                // a mobile can exist in one org.
                if (StringUtils.isNotEmpty(mobile)) {
                    //检查手机是否存在
                    CourierUserEntity param = new CourierUserEntity();
                    param.setOrgId(view.getOrgId());
                    param.setOrgType(view.getOrgType());
                    param.setMobile(mobile);
                    List<CourierUserEntity> mlist = _courierUserLogic.find(param, null, 0, 4);
                    if (mlist != null && mlist.size() > 0) {
                        msg.setCode(-1L);
                        msg.setMsg("快递员已经存在");
                        return msg;
                    }
                }
                // createTime is set in epoch milliseconds, and the org fields are copied from the
                // view after the entity is built from it.
                entity = view.toWorkEntity();
                entity.setCreateTime(System.currentTimeMillis());
                entity.setOrgId(view.getOrgId());
                entity.setOrgType(view.getOrgType());
                // The returned entity replaces the local one so that cache eviction below receives
                // the saved instance.
                entity = _courierUserLogic.save(entity);
            } else {
                // relt is the update count; a value below 1 (for example 0 when no row has this
                // id) is reported as -30.
                entity = view.toUpdateEntity();
                relt = _courierUserLogic.update(entity);
                if (relt < 1) {
                    msg.setCode(-30L);
                    msg.setMsg("更新失败");
                    return msg;
                }
            }

            this._globalService.cleanCache(entity);
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());

            return msg;
        }
    }

    // Changes only a courier's work state; the view must carry orgId, orgType, isWork and id.
    @Path("work")
    @POST
    @Produces({"application/json"})
    @RequiresPermissions("org.courier.edit")
    @PermissionName("快递员编辑")
    public MsgResponse work(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, CourierUserView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        if (view == null || view.getOrgId() == null || view.getOrgType() == null || view.getIsWork() == null) {
            msg.setCode(-1L);
            msg.setMsg("数据错误");
            return msg;
        }
        Long id = view.getId();
        // A missing id is reported as a nonexistent courier with code -1, without any lookup.
        if (id == null) {
            msg.setCode(-1L);
            msg.setMsg("快递员不存在");
            return msg;
        }
        try {
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if (!checkLogin(platformUser, msg)) {
                return msg;
            }

            // The update uses whatever fields toWorkEntity copies from the view; an update count
            // below 1 becomes -30.
            CourierUserEntity entity = view.toWorkEntity();
            long relt = _courierUserLogic.update(entity);
            if (relt < 1) {
                msg.setCode(-30L);
                msg.setMsg("更新失败");
                return msg;
            }

            this._globalService.cleanCache(entity);
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());

            return msg;
        }
    }

    // Returns up to max recent location points for a courier, each with time, lat and lng.
    @Path("getAddress")
    @POST
    @Produces({"application/json"})
    @RequiresPermissions("org.courier.view")
    @PermissionName("快递员查看")
    public MsgResponse getAddress(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, String dataJson) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if (!checkLogin(platformUser, msg)) {
                return msg;
            }

            JSONObject queryObj = JSONObject.parseObject(dataJson);
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            Long courierId = queryObj.getLong("courierId");
            Integer maxAddress = queryObj.getInteger("max");
            // max defaults to 10 and is rejected above 50. For example, an absent max gives 10
            // points and max=51 returns -1; values of 50 or less, including zero or negatives,
            // pass through unchanged.
            if (maxAddress == null) {
                maxAddress = 10;
            }
            if (maxAddress > 50) {
                msg.setCode(-1L);
                msg.setMsg("数据太大，无法获取");
                return msg;
            }

            // These checks run after the max check, so an oversized max is reported even when the
            // ids are also missing.
            if (courierId == null || orgType == null || orgId == null) {
                msg.setCode(-1L);
                msg.setMsg("数据错误");
                return msg;
            }
            // The courier is loaded only to obtain its mobile, because track rows are looked up by
            // mobile rather than by courier id.
            CourierUserEntity courierUser = _courierUserLogic.get(courierId);
            if (courierUser == null) {
                msg.setCode(-1L);
                msg.setMsg("快递员不存在");
                return msg;
            }
            List<CourierTracksEntity> tracksList = _courierTracksLogic.getlastTracks(courierUser.getMobile(), maxAddress);
            for (CourierTracksEntity track : tracksList) {
                // stored coordinates are scaled integers
                double lat = track.getLat() * 1d / GeoUtils.SCALE;
                double lng = track.getLng() * 1d / GeoUtils.SCALE;
                // Points are added in the order getlastTracks returns them, with no re-sorting.
                JSONObject addressObj = new JSONObject();
                addressObj.put("time", track.getTime());
                addressObj.put("lat", lat);
                addressObj.put("lng", lng);
                msg.getData().add(addressObj);
            }
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());

            return msg;
        }
    }
}
