/*
 * Serves JSON POST endpoints under /silasmgr/ticket that list, create or update, shelve and delete
 * an organisation's electronic tickets, guarded by the Shiro permissions eshop.ticket.view and
 * eshop.ticket.edit. Each handler starts from a response with code 0 and an empty message. At the
 * first failed check it sets a negative code and a message and returns. Any exception is logged
 * and reported with AppConstant.RESPONSE_CODE_SYS_ERROR and the exception text. Tickets go through
 * IOrgTicketLogic, goods lookups through IGoodsLogic and group-goods links through
 * IGroupGoodsLogic; save and delete also clear the global cache for the touched ticket.
 */
package com.obbedex.webapi.module.wealth.ticket.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.GoodsTypeEnum;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.product.entity.GoodsInfoEntity;
import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.obbedex.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;
import com.obbedex.walnut.eshopservice.module.wealth.user.entity.UserTicketEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.product.logic.IGoodsLogic;
import com.obbedex.webapi.module.product.logic.IGroupGoodsLogic;
import com.obbedex.webapi.module.wealth.ticket.logic.IOrgTicketLogic;
import com.obbedex.webapi.module.wealth.ticket.view.OrgTicketView;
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

@NettyController
@Path("/silasmgr/ticket")
@Produces(MediaType.APPLICATION_JSON)
public class OrgTicketController extends ApiBaseController {

    protected final static Logger logger = LoggerFactory.getLogger(OrgTicketController.class);

    /**
     * Reads and writes OrgTicketEntity rows, and exposes the user-ticket DAO that delete uses to
     * find tickets still held by users.
     */
    @Inject
    private IOrgTicketLogic _ticketLogic;

    /**
     * Resolves a ticket's goods from goods type and id; save refuses a ticket when no goods is
     * found.
     */
    @Inject
    IGoodsLogic _goodsLogic;

    /**
     * Used only by delete, to drop the group-goods entries of the removed ticket.
     */
    @Inject
    IGroupGoodsLogic _groupGoodsLogic;

    /**
     * 企业拥有的电子票
     */
    @POST
    @Path("findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = {"eshop.ticket.view"})
    @PermissionName(value = "电子票查看")
    public MsgResponse getlist(@Context HttpRequest request,
                               @HeaderParam("Authorization") String cookieToken,
                               String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            // pageNum has no default, while pageSize falls back to AppConstant.PAGE_MAX_SIZE when
            // the key is absent.
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            String name = queryObj.getString("name");
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            // The client sends the status filter as nstate, but it is matched against the nstatus
            // field.
            Integer nstatus = queryObj.getInteger("nstate");
            Wheres where = Wheres.where()
                    .like("name", name)
                    .equal("orgId", orgId)
                    .equal("orgType", orgType)
                    .equal("nstatus", nstatus)
                    .orderDesc("id");
            // The count uses the same filters without paging, so it gives the total number of
            // matches rather than the size of this page.
            msg.setCount(_ticketLogic.getWhereCount(OrgTicketEntity.class, where));
            List<OrgTicketEntity> entityList = _ticketLogic.findWhere(OrgTicketEntity.class, where, pageNum, pageSize);
            for (OrgTicketEntity entity : entityList) {
                OrgTicketView view = new OrgTicketView(entity);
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
     * 保存电子票
     */
    @Path("save")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = {"eshop.ticket.edit"})
    @PermissionName(value = "电子票编辑")
    public MsgResponse save(@Context HttpRequest request,
                            @HeaderParam("Authorization") String cookieToken,
                            OrgTicketView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        // A missing body is rejected with -1 before the login check or any database access.
        if (view == null) {
            msg.setCode(-1L);
            msg.setMsg("数据错误");
            return msg;
        }
        try {
            final PlatformUserEntity platformUser = super.getUserByToken(cookieToken);
            // checkLogin receives msg, and when the check fails the handler returns msg unchanged.
            if (!checkLogin(platformUser, msg)) {
                return msg;
            }
            OrgTicketEntity entity = view.toEntity();
            if (StringUtils.isEmpty(entity.getName())) {
                msg.setCode(-10L);
                msg.setMsg("数据错误");
                return msg;
            }
            GoodsInfoEntity goodsItem = _goodsLogic.getGoods(view.getGoodsType(), view.getGoodsId());
            if (goodsItem == null) {
                msg.setCode(-10L);
                msg.setMsg("商品不存在");
                return msg;
            }
            // A null id means create; any id means update of that row.
            if (entity.getId() == null) {
                // Creation needs a name that no ticket with the same organisation id and type
                // already uses, and then at most one ticket per goods id and type within that
                // organisation.
                OrgTicketEntity param = _ticketLogic.getTicket(view.getOrgId(), view.getOrgType(),
                        view.getName());
                if (param != null) {
                    msg.setCode(-100L);
                    msg.setMsg("名称已经存在");
                    return msg;
                }
                param = _ticketLogic.getTicket(view.getOrgId(), view.getOrgType(), view.getGoodsId(), view.getGoodsType());
                if (param != null) {
                    msg.setCode(-100L);
                    msg.setMsg("电子票已经存在,无法新建");
                    return msg;
                }

                // A new ticket gets a creation time in epoch milliseconds and defaults to status
                // 1, the same value shelf sets for any nonzero shelf flag.
                entity.setCreateTime(System.currentTimeMillis());
                if (entity.getNstatus() == null) {
                    entity.setNstatus(1);
                }
                entity.setHeadImg(view.getBgurl());
                entity.setGoodsName(goodsItem.getName());
                entity.setGoodsHeadImg(goodsItem.getHeadImg());
                // Only OrgProductEntity goods can back a ticket. Any other goods type ends in
                // -100, and nothing is saved.
                if (goodsItem instanceof OrgProductEntity) {
                    entity.setGoodsDescImgJson(((OrgProductEntity) goodsItem).getDescImgJson());
                    entity.setPerunit(((OrgProductEntity) goodsItem).getPerunit());
                    entity.setSpecs(((OrgProductEntity) goodsItem).getSpecs());
                    entity.setCategory(((OrgProductEntity) goodsItem).getCategory());

                    // These lines overwrite the unit and specs just copied from the product, so a
                    // ticket's unit is 张 and its specs come from the view count; for example,
                    // count 3 gives 3张.
                    entity.setPerunit("张");
                    entity.setSpecs(view.getCount() + "张");
                    // A null result from save is reported as -20. On success, the new id is
                    // written back into the view, which is returned as data.
                    OrgTicketEntity newEntity = _ticketLogic.save(entity);
                    if (newEntity == null) {
                        msg.setCode(-20L);
                        msg.setMsg("创建失败");
                        return msg;
                    }
                    view.setId(newEntity.getId());
                    msg.setData(view);
                    return msg;
                } else {
                    msg.setCode(-100L);
                    msg.setMsg("不支持该商品类型创建电子票");
                    return msg;
                }
            } else {
                entity.setHeadImg(view.getBgurl());
                entity.setGoodsName(goodsItem.getName());

                // Start time, end time, count and price from the view are set to null on the
                // entity before update. How update treats null fields decides what happens to the
                // stored values.
                entity.setStartTime(null);
                entity.setEndTime(null);
                entity.setCount(null);
                entity.setPrice(null);
                // Product details are copied only for OrgProductEntity goods. Unlike create, other
                // goods types still reach the update.
                if (goodsItem instanceof OrgProductEntity) {
                    entity.setCategory(((OrgProductEntity) goodsItem).getCategory());
                    entity.setGoodsDescImgJson(((OrgProductEntity) goodsItem).getDescImgJson());
                    entity.setPerunit(((OrgProductEntity) goodsItem).getPerunit());
                    entity.setSpecs(((OrgProductEntity) goodsItem).getSpecs());
                }
                entity.setPerunit("张");
                entity.setSpecs(view.getCount() + "张");
                // update returns a row count, and anything below 1 is reported as -30.
                long relt = _ticketLogic.update(entity);
                if (relt < 1) {
                    msg.setCode(-30L);
                    msg.setMsg("更新失败");
                    return msg;
                }
                // The ticket's cache is cleared only after a successful update, and on this path
                // the response carries no data.
                super._globalService.cleanCache(entity);
                return msg;
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }

    /**
     * 上下架
     */
    @Path("shelf")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = {"eshop.ticket.edit"})
    @PermissionName(value = "电子票编辑")
    public MsgResponse shelf(@Context HttpRequest request,
                             @HeaderParam("Authorization") String token,
                             OrgTicketView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = super.getUserByToken(token);
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            // The ticket is reloaded by id, so only the shelf flag from the request body is
            // applied to it.
            Long id = view.getId();
            if (id == null) {
                msg.setCode(-11L);
                msg.setMsg("请求参数错误");
                return msg;
            }
            OrgTicketEntity entity = _ticketLogic.get(id);
            if (entity == null) {
                msg.setCode(-111L);
                msg.setMsg("优惠券不存在");
                return msg;
            }
            // A shelf value of 0 sets status 0; any other value, for example 2, sets status 1.
            if (view.getShelf() == 0) {
                entity.setNstatus(0);
            } else {
                entity.setNstatus(1);
            }
            // The update count is not inspected, and the response view is built from the entity as
            // modified here.
            _ticketLogic.update(entity);
            OrgTicketView response = new OrgTicketView(entity);
            msg.setData(response);
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }


    @POST
    @Path("delete")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = {"eshop.ticket.edit"})
    @PermissionName(value = "电子票编辑")
    public MsgResponse delete(@Context HttpRequest request,
                              @HeaderParam("Authorization") String cookieToken,
                              OrgTicketView bean) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        // The id is checked before login, so a request without an id gets -11 whatever its token.
        Long id = bean.getId();
        if (id == null) {
            msg.setCode(-11L);
            msg.setMsg("请求参数错误");
            return msg;
        }
        try {
            final PlatformUserEntity loginUser = super.getUserByToken(cookieToken);
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            OrgTicketEntity entity = _ticketLogic.get(id);
            // Code -11 covers a missing id, an unknown ticket and a ticket still held by users, so
            // callers can tell these apart only by the message.
            if (entity == null) {
                msg.setCode(-11L);
                msg.setMsg("没有此电子票");
                return msg;
            }
            // Deletion is blocked while any UserTicketEntity row refers to this ticket through
            // ticketId.
            Wheres wheres = Wheres.where()
                    .equal("ticketId", entity.getId());
            long userTicketCount = _ticketLogic.getUserTicketDao().getCountWhere(UserTicketEntity.class, wheres);
            if (userTicketCount > 0) {
                msg.setCode(-11L);
                msg.setMsg("已经有用户在使用电子票，无法删除");
                return msg;
            }
            // The cache is cleared first, then the ticket row is deleted. Last, group-goods
            // entries for this ticket id and the ticket goods type index are removed, with both
            // null arguments passed to delGroupGoods as they are.
            super._globalService.cleanCache(entity);
            _ticketLogic.delete(entity);
            _groupGoodsLogic.delGroupGoods(null, null, entity.getId(), GoodsTypeEnum.ticket.getIndex());
            msg.setCode(0L);
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }

}
