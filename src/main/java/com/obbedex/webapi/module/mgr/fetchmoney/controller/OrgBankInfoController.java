/*
 * Serves the admin endpoints that read and save an organisation's bank account details. Reading
 * first confirms that the organisation resolves and leaves the data empty when no account is
 * stored. Saving creates a record when the view has no id, requiring card number, bank name,
 * sub-branch and holder, and otherwise updates the record from the view with no field checks. Both
 * handlers check the login first and map exceptions to AppConstant.RESPONSE_CODE_SYS_ERROR.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.mgr.fetchmoney.entity.OrgBankInfoEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.IOrgBankInfoLogic;
import com.obbedex.webapi.module.mgr.fetchmoney.view.OrgBankInfoView;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.DefinePermission;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.module.org.corp.logic.IOrgLogic;
import com.my.mycommon.annotation.NettyController;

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

@Path("/silasmgr/org/bankinfo")
@Produces({"application/json"})
@NettyController
@DefinePermission(name = "单位的银行账号管理")
public class OrgBankInfoController extends ApiBaseController {
    protected static final Logger logger = LoggerFactory.getLogger(OrgBankInfoController.class);

    // Loads, saves and updates bank records keyed by organisation type and id.
    @Inject
    IOrgBankInfoLogic _orgBankInfoLogic;
    @Inject
    IOrgLogic _orgLogic;

    // Returns the bank account stored for the organisation given by orgId and orgType in the JSON
    // body.
    @POST
    @Path("get")
    @Produces({"application/json"})
    @RequiresPermissions(value = {"mgr.bankinfo.view"})
    @PermissionName("单位账号查看")
    public MsgResponse getBankInfo(@Context HttpRequest request,
                               @HeaderParam("Authorization") String cookie,
                               String queryString) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);
            if(!checkLogin(loginUser, msg)){
                return msg;
            }
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");

            // An unknown organisation ends the call with code -1 before any bank lookup.
            OrgInfoEntity orgInfo = _orgLogic.getOrgInfo(orgType, orgId);
            if(orgInfo == null){
                msg.setCode(-1L);
                msg.setMsg("非法数据");
                return msg;
            }

            OrgBankInfoEntity bankInfo = _orgBankInfoLogic.getOrgBankInfo(orgType, orgId);
            // No stored account is not an error: the response keeps code 0 and carries no data.
            if(bankInfo != null){
                msg.setData(new OrgBankInfoView(bankInfo));
            }
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }

    // Creates a bank record when the view has no id, otherwise updates the record from the view;
    // the entity is echoed back as a view.
    @POST
    @Path("edit")
    @Produces({"application/json"})
    @RequiresPermissions(value = {"mgr.bankinfo.edit"})
    @PermissionName("单位账号编辑")
    public MsgResponse edit(@Context HttpRequest request, @HeaderParam("Authorization") String token, OrgBankInfoView view){
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        try {
            PlatformUserEntity loginUser = getUserByToken(token);
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }

            // The view is converted before the id check, so the required-field checks below read
            // the entity's copy of the values.
            OrgBankInfoEntity entity = view.toEntity();
            if(view.getId() == null){
                // The four fields are checked in order, and the first empty one returns code -10
                // with its own message.
                if(StringUtils.isEmpty(entity.getBankCard())) {
                    msg.setCode(-10L);
                    msg.setMsg("请填写银行卡号");
                    return msg;
                }

                if(StringUtils.isEmpty(entity.getBankName())) {
                    msg.setCode(-10L);
                    msg.setMsg("请填写银行名称");
                    return msg;
                }

                if(StringUtils.isEmpty(entity.getSubBranch())) {
                    msg.setCode(-10L);
                    msg.setMsg("请填写银行支行名称");
                    return msg;
                }

                if(StringUtils.isEmpty(entity.getAccountHolder())) {
                    msg.setCode(-10L);
                    msg.setMsg("请填写持卡人姓名");
                    return msg;
                }
                // The entity returned by save replaces the local one, so the response reflects
                // what save hands back.
                entity = _orgBankInfoLogic.save(entity);

            }else{
                // Updates skip the required-field checks, so an update can store empty bank
                // fields.
                _orgBankInfoLogic.update(entity);
            }

            msg.setData(new OrgBankInfoView(entity));
            return msg;
        } catch (Exception e) {
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            logger.error(e.getMessage(), e);
            return msg;
        }
    }

}
