/*
 * Admin REST endpoints under /silasmgr/user/driver list driver users page by page and create or
 * update them. Each handler resolves the platform user from the Authorization header, returns
 * early when checkLogin rejects it, and maps any exception to RESPONSE_CODE_SYS_ERROR with the
 * exception message. Reads and writes go through IDriverUserLogic. Unlike the courier list,
 * listing here requires orgId and orgType, so results are always scoped to one org.
 */
package com.obbedex.webapi.module.user.driver.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.entity.DriverUserEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.user.driver.view.DriverUserView;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.user.driver.logic.IDriverUserLogic;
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

@Path("/silasmgr/user/driver")
@Produces({"application/json"})
@NettyController
public class DriverUserController extends ApiBaseController {
    protected static final Logger logger = LoggerFactory.getLogger(DriverUserController.class);

    // Guice-injected driver logic used for counting, paging, mobile lookup, save and update.
    @Inject
    IDriverUserLogic _driverLogic;

    // Returns one page of drivers as DriverUserView objects plus the total match count; vehicle
    // number, user name and mobile are fuzzy filters, while the org fields must match exactly.
    @POST
    @Path("findlist")
    @Produces({"application/json"})
    @RequiresPermissions("org.driver.view")
    @PermissionName("司机查看")
    public MsgResponse getlist(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if (!checkLogin(platformUser, msg)) {
                return msg;
            }
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            // pageSize falls back to PAGE_MAX_SIZE only when the key is absent; a present value is
            // cast, not converted.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            String vehicelNumber = queryObj.getString("vehicelNumber");
            String mobile = queryObj.getString("mobile");
            String userName = queryObj.getString("userName");
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            // Both org fields are mandatory here, so a request without them gets -1 instead of an
            // unscoped list.
            if (orgId == null || orgType == null) {
                msg.setCode(-1L);
                msg.setMsg("参数错误");
                return msg;
            }

            // The key "vehicelNumber" must match the entity's property name as spelled; the count
            // and the page share this condition, ordered by highest id first.
            Wheres where = Wheres.where().like("vehicelNumber", vehicelNumber).like("userName", userName).like("mobile", mobile)
                    .equal("orgId", orgId).equal("orgType", orgType)
                    .orderDesc("id");
            msg.setCount(_driverLogic.getWhereCount(DriverUserEntity.class, where));
            List<DriverUserEntity> entityList = _driverLogic.findWhere(DriverUserEntity.class, where, pageNum, pageSize);
            for (DriverUserEntity entity : entityList) {
                msg.getData().add(new DriverUserView(entity));
            }
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }

    // Creates a driver when the submitted entity has no id and updates it otherwise, then returns
    // the resulting driver as a view.
    @POST
    @Path("edit")
    @Produces({"application/json"})
    @RequiresPermissions("org.driver.edit")
    @PermissionName("司机编辑")
    public MsgResponse edit(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, DriverUserView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if (!checkLogin(platformUser, msg)) {
                return msg;
            }
            DriverUserEntity entity = view.toEntity();
            if (entity.getId() == null) {
                // Creating requires orgId, orgType and a non-empty mobile, because the duplicate
                // check below is keyed on those three values.
                if (entity.getOrgId() == null || entity.getOrgType() == null || StringUtils.isEmpty(entity.getMobile())) {
                    msg.setCode(-1L);
                    msg.setMsg("参数错误");
                    return msg;
                }
                // A driver with the same mobile in the same org blocks creation with -10; other
                // orgs may reuse the mobile.
                DriverUserEntity driverUser = _driverLogic.getDriverByMobile(entity.getOrgId(), entity.getOrgType(), entity.getMobile());
                if (driverUser != null) {
                    msg.setCode(-10L);
                    msg.setMsg("司机已经存在!");
                    return msg;
                }
                // The saved entity returned by the logic replaces the local one, so the response
                // reflects what save produced.
                entity = _driverLogic.save(entity);
            } else {
                // The update path runs no mobile or existence check, and the response echoes the
                // submitted entity.
                _driverLogic.update(entity);
            }
            msg.setData(new DriverUserView(entity));
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }
}
