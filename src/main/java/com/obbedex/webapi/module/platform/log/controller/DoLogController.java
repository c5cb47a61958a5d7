/*
 * Serves two JSON POST endpoints that page through operation-log records: one lists all entries
 * for an org, the other lists only user-switch entries and can also filter by acting user. Each
 * parses the body with fastjson and resolves the caller from the Authorization header. It then
 * builds one DoLogEntity filter and asks _dologLogic for the total count and one page in
 * descending id order. Each row's org name is attached through IOrgLogic, with lookups cached per
 * request. Failures come back as a response code and message rather than being thrown.
 */
package com.obbedex.webapi.module.platform.log.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.common.log.LogReasons;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.annotation.DefinePermission;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.module.org.corp.logic.IOrgLogic;
import com.obbedex.webbase.module.platform.log.entity.DoLogEntity;
import com.obbedex.webbase.module.platform.log.vo.DologView;
import com.obbedex.webbase.service.common.impl.GlobalServiceImpl;
import com.my.mycommon.annotation.NettyController;

import java.util.List;
import java.util.Map;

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

@Path("/silasmgr/dolog")
@Produces({ MediaType.APPLICATION_JSON })
@NettyController
@DefinePermission(name = "日志操作")
public class DoLogController extends ApiBaseController {

	protected final static Logger logger = LoggerFactory.getLogger(DoLogController.class);

	// Resolves the org behind each log row so its name can be set on the returned view.
	@Inject
	IOrgLogic _orgLogic;

	@POST
	@Path("getlist")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions(value = { "app.sys.log.view" })
	@PermissionName("系统日志查看")
	public MsgResponse getlist(@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie,
			String queryString,@Context HttpResponse response) {
		// Starts as a success response (code 0, empty message); login failure or an exception
		// later overwrites the code and message.
		ListMsgResponse msg = new ListMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try {
			// Any parse or field-conversion error lands in the catch block below and becomes a
			// system-error response.
			JSONObject queryObj = JSONObject.parseObject(queryString);
			Integer pageNum = queryObj.getInteger("pageNum");
			// pageSize falls back to PAGE_MAX_SIZE only when the key is absent; pageNum has no
			// default and is passed on as given, possibly null.
			Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
			Long orgId = queryObj.getLong("orgId");
			Integer orgType = queryObj.getInteger("orgType");

			PlatformUserEntity userEntity = this.getUserByToken(cookie);
			// Returns before any query when checkLogin rejects the token's user, leaving msg as
			// checkLogin set it.
			if (!checkLogin(userEntity, msg)) {
				return msg;
			}

			// Per-request cache of org lookups keyed by orgType followed by orgId as text, e.g.
			// type 2 and id 15 give "215".
			Map<String, OrgInfoEntity> orgMap = Maps.newHashMap();

			DoLogEntity findEntity = new DoLogEntity();
			findEntity.setOrgId(orgId);
			findEntity.setOrgType(orgType);

			// The same filter object drives both the count and the page, so count is the total
			// across all pages for these filters.
			msg.setCount(_dologLogic.getCount(findEntity));

			List<DoLogEntity> entityList = _dologLogic.find(findEntity, "id desc", pageNum, pageSize);
			for (DoLogEntity logEntity : entityList) {
				String orgKey = logEntity.getOrgType() + "" + logEntity.getOrgId();
				OrgInfoEntity orgInfo = orgMap.get(orgKey);
				if (orgInfo == null) {
					// Looked up only on a cache miss; later rows for the same org reuse the first
					// result.
					orgInfo = _orgLogic.getOrgInfo(logEntity.getOrgType(), logEntity.getOrgId());
				}
				// Rows whose org cannot be resolved are logged and left out, so a page can hold
				// fewer views than pageSize even when count is larger.
				if(orgInfo == null) {
					GlobalServiceImpl.ErrorLogger.error("have not org: {} {}", logEntity.getOrgType(), logEntity.getOrgId());
					continue;
				}
				// Cached only after a successful lookup, so an unknown org is queried again for
				// each of its rows.
				orgMap.put(orgKey, orgInfo);
				DologView view = new DologView(logEntity);
				view.setOrgName(orgInfo.getName());
				msg.getData().add(view);
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// Views added before the exception stay in data alongside the error code.
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}

	@POST
	@Path("useSwitchLog")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions(value = { "app.sys.log.view" })
	@PermissionName("系统日志查看")
	public MsgResponse useSwitchLog(@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie,
			String queryString,@Context HttpResponse response) {
		ListMsgResponse msg = new ListMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try {
			JSONObject queryObj = JSONObject.parseObject(queryString);
			Integer pageNum = queryObj.getInteger("pageNum");//当前页数
			Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);//每页条数
			Long orgId = queryObj.getLong("orgId");
			Integer orgType = queryObj.getInteger("orgType");
			Long userId = queryObj.getLong("userId");
			Integer userType = queryObj.getInteger("userType");

			PlatformUserEntity userEntity = this.getUserByToken(cookie);
			if (!checkLogin(userEntity, msg)) {
				return msg;
			}

			Map<String, OrgInfoEntity> orgMap = Maps.newHashMap();

			// Same org filters as getlist, plus the acting user's id and type and a fixed log
			// class and reason.
			DoLogEntity findEntity = new DoLogEntity();
			findEntity.setOrgId(orgId);
			findEntity.setOrgType(orgType);
			findEntity.setDoUserId(userId);
			findEntity.setDoUserType(userType);
			// Narrows results to user-switch entries: the class filter is the simple runtime class
			// name of the USER_Switch constant and the reason is its toString() value.
			findEntity.setLogclass(LogReasons.SHOPLogReason.USER_Switch.getClass().getSimpleName());
			findEntity.setReason(LogReasons.SHOPLogReason.USER_Switch.toString());

			msg.setCount(_dologLogic.getCount(findEntity));

			List<DoLogEntity> entityList = _dologLogic.find(findEntity, "id desc", pageNum, pageSize);
			for (DoLogEntity logEntity : entityList) {
				// Key order here is orgId then orgType, e.g. id 15 and type 2 give "152". It only
				// has to stay consistent within this loop's cache. longValue() throws on a null
				// orgId, which ends in the catch block.
				String orgKey = logEntity.getOrgId().longValue() + "" + logEntity.getOrgType();
				OrgInfoEntity orgInfo = orgMap.get(orgKey);
				if (orgInfo == null) {
					orgInfo = _orgLogic.getOrgInfo(logEntity.getOrgType(), logEntity.getOrgId());
				}
				if(orgInfo == null) {
					GlobalServiceImpl.ErrorLogger.error("have not org: {} {}", logEntity.getOrgType(), logEntity.getOrgId());
					continue;
				}
				orgMap.put(orgKey, orgInfo);
				DologView logview = new DologView(logEntity);
				logview.setOrgName(orgInfo.getName());
				msg.getData().add(logview);
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}
}
