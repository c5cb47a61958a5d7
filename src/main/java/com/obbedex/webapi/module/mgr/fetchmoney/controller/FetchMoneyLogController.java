/*
 * Serves management REST endpoints for withdrawal records: a filtered, paged list, creating or
 * editing a record, and auditing one. Each endpoint starts with a success response (code 0, empty
 * message) and resolves the caller from the Authorization header through the inherited
 * getUserByToken and checkLogin. Bad input returns early with a negative code, and any exception
 * becomes the system-error code carrying the exception message. The list scopes records to one
 * org, or to a corp together with its shops, and adds org names, caching each org lookup. A new
 * record starts one unit after the end time of the record returned by getLastFetchMoney.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.AuditStateEnum;
import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;
import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyLogEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.IFetchMoneyLogLogic;
import com.obbedex.webapi.module.mgr.fetchmoney.view.FetchMoneyOrderView;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.DefinePermission;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.org.corp.logic.IOrgLogic;

import java.util.List;
import java.util.Map;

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

@Path("/silasmgr/fetchmoney/order")
@Produces(MediaType.APPLICATION_JSON)
@DefinePermission(name = "提现记录管理")
public class FetchMoneyLogController extends ApiBaseController {

    /**
     * Used by every endpoint's catch block, and by the list when a record's org cannot be
     * resolved.
     */
    protected static final Logger logger = LoggerFactory
            .getLogger(FetchMoneyLogController.class);
    @Inject
    IFetchMoneyLogLogic _fetchMoneyLogic;

    @Inject
    IOrgLogic _orgLogic;

    @POST
    @Path("findlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = {"mgr.fetchmoney.view"})
    @PermissionName("提现查看")
    public MsgResponse getlist(@Context HttpRequest request,
                               @HeaderParam("Authorization") String cookie, String queryString) {
        // Every later failure branch overwrites this default code and message.
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);
            // When checkLogin rejects the user, msg is returned exactly as checkLogin left it.
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            // Any failure while parsing or reading the body falls through to the catch block,
            // which returns the system-error code.
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            // pageSize falls back to AppConstant.PAGE_MAX_SIZE when the key is absent. pageNum has
            // no default and is passed on unchanged.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            String search = queryObj.getString("search");
            Integer auditState = queryObj.getInteger("auditState");
            Integer fetchState = queryObj.getInteger("fetchState");
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            Long startTime = queryObj.getLong("startTime");
            Long endTime = queryObj.getLong("endTime");
            // The requested org type and id must resolve to an existing org, or the response
            // carries code -1.
            OrgInfoEntity orgInfo = _orgLogic.getOrgInfo(orgType, orgId);
            if (orgInfo == null) {
                msg.setCode(-1L);
                msg.setMsg("非法数据");
                return msg;
            }
            // For a corp, the list holds its shop ids followed by the corp's own id. For example,
            // shops 11 and 12 under corp 5 give [11, 12, 5]. For any other org type the list stays
            // empty.
            List<Object> shopIdList = Lists.newArrayList();
            if (orgInfo instanceof CorpInfoEntity) {
                List<Long> corpShopIds = _corpLogic.getShopIds(orgInfo.getId());
                if (corpShopIds != null) {
                    shopIdList.addAll(corpShopIds);
                }
                shopIdList.add(orgId);
            }
            // Both createTime bounds are strict (lt and gt). Rows are sorted by orgId descending,
            // then by id descending.
            Wheres where = Wheres.where().equal("fetchState", fetchState)
                    .equal("auditState", auditState).lt("createTime", endTime).gt("createTime", startTime)
                    .orderDesc("orgId").orderDesc("id");

            // A non-empty search matches userCode, surname or telephone by like, and is joined to
            // the filters through or.
            if (StringUtils.isNotEmpty(search)) {
                Wheres or = Wheres.where().orLike("userCode", search).orLike("surname", search)
                        .orLike("telephone", search);
                where = where.or(or);
            }
            // A size above 1 means a corp with at least one shop. A corp with no shops holds only
            // its own id, so it takes the else branch and filters on orgId and orgType like any
            // other org.
            if (shopIdList.size() > 1) {
                where = where.in("orgId", shopIdList);
            } else {
                where = where.equal("orgId", orgId).equal("orgType", orgType);
            }
            // The count is built from the same where as the page query, so it is the total number
            // of matches rather than this page's size.
            msg.setCount(_fetchMoneyLogic.getWhereCount(FetchMoneyLogEntity.class, where));

            List<FetchMoneyLogEntity> entityList = _fetchMoneyLogic.findWhere(FetchMoneyLogEntity.class, where, pageNum, pageSize);
            Map<String, OrgInfoEntity> orgMap = Maps.newHashMap();
            FetchMoneyOrderView orderView;
            for (FetchMoneyLogEntity entity : entityList
            ) {
                orderView = new FetchMoneyOrderView(entity);
                // The cache key is the org type followed by the org id, both as text.
                String orgKey = entity.getOrgType() + "" + entity.getOrgId();
                OrgInfoEntity entityOrgInfo = orgMap.get(orgKey);
                // On a cache miss the org is fetched. A found org is stored below, so later
                // records of the same org reuse it.
                if (entityOrgInfo == null) {
                    entityOrgInfo = _orgLogic.getOrgInfo(entity.getOrgType(), entity.getOrgId());
                }
                // Records whose org does not resolve are logged and left out of data. The page can
                // then hold fewer items than the query returned.
                if(entityOrgInfo == null){
                    logger.error("have not org: {} {}" , entity.getOrgType() , entity.getOrgId());
                    continue;
                }
                if (entityOrgInfo != null) {
                    orgMap.put(orgKey, entityOrgInfo);
                    orderView.setOrgName(entityOrgInfo.getName());
                }

                msg.getData().add(orderView);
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
     * Creates a record when the view has no id, and otherwise updates the stored record with that
     * id. Both paths answer with the resulting entity wrapped in a view.
     */
    @POST
    @Path("edit")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = {"mgr.fetchmoney.edit"})
    @PermissionName("提现编辑")
    public MsgResponse edit(@Context HttpRequest request,
                            @HeaderParam("Authorization") String token,
                            FetchMoneyOrderView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(token);
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            FetchMoneyLogEntity entity = null;
            // The new-record checks run in order and stop at the first failure. A missing org id
            // or type gives -1. Each missing bank field, a money value below 1, or a missing end
            // time gives -10 with its own message.
            if (view.getId() == null) {
                if (view.getOrgId() == null || view.getOrgType() == null) {
                    msg.setCode(-1L);
                    msg.setMsg("非法数据");
                    return msg;
                }

                if (StringUtils.isEmpty(view.getBankCard())) {
                    msg.setCode(-10L);
                    msg.setMsg("请填写银行卡号");
                    return msg;
                }
                if (StringUtils.isEmpty(view.getBankName())) {
                    msg.setCode(-10L);
                    msg.setMsg("请填写银行名称");
                    return msg;
                }
                if (StringUtils.isEmpty(view.getSubBranch())) {
                    msg.setCode(-10L);
                    msg.setMsg("请填写银行支行名称");
                    return msg;
                }
                if (StringUtils.isEmpty(view.getAccountHolder())) {
                    msg.setCode(-10L);
                    msg.setMsg("请填写持卡人姓名");
                    return msg;
                }
                if (view.getMoney() == null || view.getMoney() < 1) {
                    msg.setCode(-10L);
                    msg.setMsg("请填写提现金额");
                    return msg;
                }
                if (view.getEndTime() == null) {
                    msg.setCode(-10L);
                    msg.setMsg("请选择要提现的截止时间");
                    return msg;
                }
                // The start time chains from the org's last record. A last end time of 1000 gives
                // 1001, and with no earlier record the start is 1.
                FetchMoneyLogEntity lastLog = _fetchMoneyLogic
                        .getLastFetchMoney(view.getOrgId(), view.getOrgType());
                if (lastLog == null) {
                    view.setStartTime(1L);
                } else {
                    view.setStartTime(lastLog.getEndTime() + 1);
                }

                // A null entity returns msg, which was handed to newFetchMoneyLog, as the
                // response.
                entity = _fetchMoneyLogic.newFetchMoneyLog(view, loginUser, msg);
                if (entity == null) {
                    return msg;
                }
            } else {
                FetchMoneyLogEntity logEntity = _fetchMoneyLogic.get(view.getId());
                // An id that matches no stored record gives -100.
                if (logEntity == null) {
                    msg.setCode(-100L);
                    msg.setMsg("参数错误");
                    return msg;
                }
                //通过了就不能更改
                if (logEntity.getAuditState() == AuditStateEnum.Pass.getIndex()) {
                    msg.setCode(-10L);
                    msg.setMsg("已经审核，无法修改");
                    return msg;
                }
                // The audit state, auditor id, type and name, and rejection reason are copied from
                // the stored record, so an edit through this endpoint keeps them unchanged. Every
                // other field comes from the view.
                entity = view.toEntity();
                entity.setAuditState(logEntity.getAuditState());
                entity.setAuditUserId(logEntity.getAuditUserId());
                entity.setAuditUserType(logEntity.getAuditUserType());
                entity.setAuditUserName(logEntity.getAuditUserName());
                entity.setRejectedReason(logEntity.getRejectedReason());
                _fetchMoneyLogic.update(entity);
            }

            msg.setData(new FetchMoneyOrderView(entity));
            return msg;
        } catch (Exception e) {
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            logger.error(e.getMessage(), e);
            return msg;
        }
    }

    /**
     * Sets the audit state of an existing record and stamps the logged-in user as its auditor,
     * with the sys user type.
     */
    @POST
    @Path("audit")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = {"mgr.fetchmoney.audit"})
    @PermissionName("提现审核")
    public MsgResponse audit(@Context HttpRequest request,
                             @HeaderParam("Authorization") String token,
                             String dataJson) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(token);
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            JSONObject dataObj = JSONObject.parseObject(dataJson);
            Integer auditState = dataObj.getInteger("auditState");
            Long id = dataObj.getLong("id");
            String rejectedReason = dataObj.getString("rejectedReason");

            // An index that AuditStateEnum.valueOf does not map to a constant yields null and code
            // -10.
            AuditStateEnum auditStateEnum = AuditStateEnum.valueOf(auditState);
            if (auditStateEnum == null) {
                msg.setCode(-10L);
                msg.setMsg("非法数据");
                return msg;
            }
            // An id with no stored record gives -20.
            FetchMoneyLogEntity entity = _fetchMoneyLogic.get(id);
            if (entity == null) {
                msg.setCode(-20L);
                msg.setMsg("非法数据");
                return msg;
            }

            // Only a Rejected state requires a reason. A missing or empty reason then gives -30
            // and nothing is saved.
            if (auditStateEnum.getIndex() == AuditStateEnum.Rejected.getIndex() && StringUtils
                    .isEmpty(rejectedReason)) {
                msg.setCode(-30L);
                msg.setMsg("请填写拒绝理由!");
                return msg;
            }

            entity.setAuditUserId(loginUser.getId());
            entity.setAuditUserType(UserTypeEnum.sys.getIndex());
            entity.setAuditUserName(loginUser.getName());
            // The reason sent is stored whatever the new state is. A pass therefore keeps any
            // reason supplied with it, and a request without a reason clears the stored one.
            entity.setRejectedReason(rejectedReason);
            entity.setAuditState(auditStateEnum.getIndex());
            // The record's current audit state is not checked here, so a record that has already
            // been audited can be audited again.
            _fetchMoneyLogic.update(entity);
            return msg;

        } catch (Exception e) {
            // Any exception during audit is reported with the system-error code and its message,
            // and is logged with its stack trace.
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            logger.error(e.getMessage(), e);
            return msg;
        }
    }

}
