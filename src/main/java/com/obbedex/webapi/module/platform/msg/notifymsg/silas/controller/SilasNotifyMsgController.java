/*
 * Exposes notification-message endpoints for an org. getlist takes at most one tip message from
 * ITipMsgService.popMsg for the given orgId and orgType and returns it as a TipMsgView; this is
 * the read side of TipMsgLogicImpl's push. msg/read validates a message id. Both answer with a
 * ListMsgResponse whose code is 0 on success; an exception becomes a system-error code carrying
 * the exception message.
 */
package com.obbedex.webapi.module.platform.msg.notifymsg.silas.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.msg.tipmsg.entity.TipMsgEntity;
import com.obbedex.walnut.basicservice.module.msg.tipmsg.service.ITipMsgService;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.platform.msg.notifymsg.silas.view.TipMsgView;
import com.obbedex.webbase.api.controller.BaseController;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.my.mycommon.annotation.NettyController;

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

@Path("/silasmgr/msg/notify/silas")
@Produces({ MediaType.APPLICATION_JSON })
@NettyController
public class SilasNotifyMsgController extends BaseController {
	protected final static Logger logger = LoggerFactory.getLogger(SilasNotifyMsgController.class);

	@Inject
	ITipMsgService _tipMsgService;

	@POST
	@Path("getlist")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions(value = { "notify.msg.view" })
	@PermissionName("获取通知消息")
	public MsgResponse getMsglist(@Context HttpRequest request,
			@HeaderParam("Authorization") String token,
			String queryString,@Context HttpResponse response) {
		// Success defaults; data stays empty when popMsg returns nothing.
		ListMsgResponse msg = new ListMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try {
			JSONObject queryObj = JSONObject.parseObject(queryString);
			Long orgId = queryObj.getLong("orgId");
			Integer orgType = queryObj.getInteger("orgType");

			// orgId and orgType are null when absent from the body and are passed to popMsg
			// unchanged.
			TipMsgEntity msgEntity = _tipMsgService.popMsg(orgId, orgType);
			// A null result is not an error: the response is still code 0 with empty data.
			if(msgEntity != null) {
				TipMsgView view = new TipMsgView(msgEntity);
				msg.getData().add(view);
			}

		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}

	@POST
	@Path("msg/read")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions(value = { "notify.msg.view" })
	@PermissionName("获取通知消息")
	public MsgResponse readMsg(@Context HttpRequest request,
			@HeaderParam("Authorization") String token,
			String queryString,@Context HttpResponse response) {
		ListMsgResponse msg = new ListMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try {
			JSONObject queryObj = JSONObject.parseObject(queryString);
			Long msgId = queryObj.getLong("id");
			// Rejects a missing, zero or negative id with code -1 and a data-error message; a
			// valid id returns the default success response with empty data.
			if(msgId == null || msgId < 1) {
				msg.setCode(-1L);
				msg.setMsg("数据错误");
				return msg;
			}
		} catch (Exception e) {
			// Parse failures, such as a non-numeric id, end here as a system-error response.
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}
}
