/*
 * Provides JSON POST endpoints under the activity path that list and save activity records and
 * their lucky-draw items, with persistence handed to the injected activity logic. Every handler
 * first sets a success code (0) and an empty message, does its work in a try block, and on any
 * exception switches to the system-error code and returns the exception message. The list
 * endpoints read paging and filter values from a raw JSON body, then run a count and a page query
 * with the same conditions and wrap each entity in a view. The save endpoints look up the user
 * from the Authorization header, insert when the incoming id is null and update otherwise, then
 * call the cache cleanup for the entity.
 */
package com.obbedex.webapi.module.activity.common.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.activity.common.entity.SilasActivityInfoEntity;
import com.obbedex.walnut.basicservice.module.activity.luckydraw.entity.LuckDrawItemEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.activity.common.logic.IActivityInfoLogic;
import com.obbedex.webapi.module.activity.common.vo.LuckDrawItemView;
import com.obbedex.webapi.module.activity.common.vo.SilasActivityInfoView;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.DefinePermission;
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
import org.jboss.resteasy.spi.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @命名 activityInfoController
 * @描述 活动信息控制层
 */
@Path("/silasmgr/activity")
@Produces(MediaType.APPLICATION_JSON)
@NettyController
@DefinePermission(name = "活动")
public class ActivityInfoController extends ApiBaseController {
    /**
     * Shared by all handlers to log caught exceptions with their stack trace.
     */
    protected static final Logger logger = LoggerFactory.getLogger(ActivityInfoController.class);

    /**
     * Handles activity-info persistence directly and exposes the lucky-draw mapper that the item
     * list endpoint queries itself.
     */
    @Inject
    IActivityInfoLogic _activityInfoLogic;

    /**
     * 查询活动信息列表
     */
    @POST
    @Path("findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("corp.activity.view")
    @PermissionName(value = "运营活动查看")
    public MsgResponse getlist(
            @Context HttpRequest request,
            @HeaderParam("Authorization") String token,
            @Context HttpResponse response,
            String queryString
    ) {
        // The response starts as a success, so a query that finds nothing still returns code 0, an
        // empty data list and a count of 0.
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            // When the body has no pageSize key, the page size falls back to the application's
            // maximum page size; pageNum is passed on as read, and may be null.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            Long shopId = queryObj.getLong("shopId");
            Long corpId = queryObj.getLong("corpId");
            // Both filters come from the body, and ordering by id descending puts the highest ids
            // first.
            Wheres where = Wheres.where()
                    .equal("shopId", shopId)
                    .equal("corpId", corpId).orderDesc("id");
            // The count uses the same conditions but ignores paging, so it is the total across all
            // pages, for example 45 when the page holds only 10 rows.
            msg.setCount(_activityInfoLogic.getWhereCount(SilasActivityInfoEntity.class, where));
            List<SilasActivityInfoEntity> lists = _activityInfoLogic.findWhere(SilasActivityInfoEntity.class, where, pageNum, pageSize);
            // A null result is treated as an empty page rather than as an error.
            if (lists != null) {
                for (SilasActivityInfoEntity entity : lists) {
                    SilasActivityInfoView view = new SilasActivityInfoView(entity);
                    msg.getData().add(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            // Anything thrown, including a malformed body, is reported through the response code
            // and message rather than as an HTTP error.
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }

        return msg;
    }

    /**
     * 保存活动信息
     */
    @POST
    @Path("save")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("corp.activity.edit")
    @PermissionName(value = "运营活动编辑")
    public ObjMsgResponse save(
            @Context HttpRequest request,
            @HeaderParam("Authorization") String token,
            @Context HttpResponse response,
            SilasActivityInfoView view
    ) {

        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            // 校验登录用户
            PlatformUserEntity loginUser = getUserByToken(token);
            // checkLogin is given the response, and when it returns false the handler returns that
            // response as it stands without touching the entity.
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            SilasActivityInfoEntity entity = view.toEntity();
            // A null id means a new record; any non-null id is treated as an existing row and
            // updated.
            if (entity.getId() == null) {
                // The returned entity replaces the local one, so the view built below reflects
                // what save handed back.
                entity = _activityInfoLogic.save(entity);
            } else {
                _activityInfoLogic.update(entity);
            }
            // This runs only after the save or update returns normally; if the write throws, the
            // catch is reached and the cache call is skipped.
            _globalService.cleanCache(entity);

            msg.setData(new SilasActivityInfoView(entity));
            msg.setCode(0L);

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }

        return msg;
    }



    /**
     * 查询抽奖项列表
     */
    @POST
    @Path("luckydraw/findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("activity.luckydraw.view")
    @PermissionName(value = "活动-抽奖项查看")
    public MsgResponse getluckydrawList(
            @Context HttpRequest request,
            @HeaderParam("Authorization") String token,
            @Context HttpResponse response,
            String queryString
    ) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            // activityId is read as a string and used unconverted in the condition.
            String activityId = queryObj.getString("activityId");
            Wheres where = Wheres.where()
                    .equal("activityId", activityId).orderDesc("id");
            // Unlike the activity list, this goes through the lucky-draw mapper from the logic
            // layer, with the same conditions for both the count and the page.
            msg.setCount(_activityInfoLogic.getLuckyDrawMapper().getCountWhere(LuckDrawItemEntity.class, where));
            List<LuckDrawItemEntity> lists = _activityInfoLogic.getLuckyDrawMapper().getWhereEntityList(LuckDrawItemEntity.class, where, pageNum, pageSize);
            if (lists != null) {
                for (LuckDrawItemEntity entity : lists) {
                    LuckDrawItemView view = new LuckDrawItemView(entity);
                    msg.getData().add(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }

        return msg;
    }

    /**
     * Saves one lucky-draw item and needs the lucky-draw edit permission and a logged-in user; an
     * item without an id is inserted, and one with an id is updated.
     */
    @POST
    @Path("luckydraw/save")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("activity.luckydraw.edit")
    @PermissionName(value = "活动-抽奖项编辑")
    public ObjMsgResponse luckydrawSave(
            @Context HttpRequest request,
            @HeaderParam("Authorization") String token,
            @Context HttpResponse response,
            LuckDrawItemView view
    ) {

        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(token);
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            LuckDrawItemEntity entity = view.toEntity();
            // copyItem is applied to the freshly built entity before it is written, and again
            // below on the response view with the same entity.
            view.copyItem(entity);
            if (entity.getId() == null) {
                // The return value is not kept; the implementation returns the same instance it
                // was given, so the local entity still refers to the saved object.
                _activityInfoLogic.addLuckyDrawItem(entity);
            } else {
                _activityInfoLogic.updateLuckyDrawItem(entity);
            }
            _globalService.cleanCache(entity);

            LuckDrawItemView newView = new LuckDrawItemView(entity);
            newView.copyItem(entity);
            msg.setCode(0L);

            msg.setData(newView);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }

        return msg;
    }

    @POST
    @Path("luckydraw/savelist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("activity.luckydraw.edit")
    @PermissionName(value = "活动-抽奖项编辑")
    public MsgResponse luckydrawSaveList(
            @Context HttpRequest request,
            @HeaderParam("Authorization") String token,
            @Context HttpResponse response,
            List<LuckDrawItemView> viewList
    ) {

        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(token);
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            // Each item is written and added to the response on its own; an empty list returns
            // success with no data, and an exception part way stops the loop while views already
            // added stay in the data next to the error code.
            for (LuckDrawItemView view : viewList) {
                LuckDrawItemEntity entity = view.toEntity();
                view.copyItem(entity);
                if (entity.getId() == null) {
                    _activityInfoLogic.addLuckyDrawItem(entity);
                } else {
                    _activityInfoLogic.updateLuckyDrawItem(entity);
                }
                _globalService.cleanCache(entity);
                LuckDrawItemView newView = new LuckDrawItemView(entity);
                newView.copyItem(entity);
                msg.getData().add(newView);
            }
            msg.setCode(0L);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }

        return msg;
    }
}
