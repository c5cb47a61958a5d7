/*
 * Lists the message templates of one WeChat account through a POST endpoint and returns them as
 * view objects in a JSON list response. The request body supplies the target account id. The
 * component account is loaded first because its id, paired with the target id, selects the
 * per-account proxy that fetches the templates. Any exception becomes an error code and message
 * instead of propagating.
 */
package com.obbedex.webapi.module.wechat.controller;

import com.alibaba.fastjson.JSONObject;
import com.foxinmy.weixin4j.mp.model.TemplateMessageInfo;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.response.ListMsgResponse;
import com.obbedex.walnut.basicservice.common.response.MsgResponse;
import com.obbedex.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;
import com.obbedex.walnut.basicservice.module.wechat.logic.IWechatLogic;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.wechat.vo.WechatTemplateMsgInfoVO;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.my.mycommon.annotation.NettyController;

import java.util.List;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NettyController
@Path("/silasmgr/wechat/templateMsg")
@Produces({MediaType.APPLICATION_JSON})
public class WechatTemplateMsgController extends ApiBaseController {
	protected static final Logger logger = LoggerFactory.getLogger(WechatTemplateMsgController.class);
	
	@Inject
	IWechatLogic _wechatLogic;
	
	
	@POST
	@Path("findlist")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions(value={"wechat.templateMsg.view"})
	@PermissionName(value="微信公号模版消息查看")
	public MsgResponse getlist(@Context HttpRequest request,@HeaderParam(HttpHeaders.AUTHORIZATION) String cookie ,String queryString){
		// Code 0 with an empty message is the success default; the catch block overwrites both.
		ListMsgResponse msg = new ListMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		
		try {
			// An empty or malformed body makes parsing fail or return null, so the request ends in
			// the catch branch with the system error code.
			JSONObject queryObj = JSONObject.parseObject(queryString);
			String weixinId = queryObj.getString("weixinId");
			
			WeixinAccountEntity componentWeixin = _wechatLogic.getComponentAccount(null);
			List<TemplateMessageInfo> tmplist = _wechatLogic.getComponentProxy().
					getWeixinProxy(componentWeixin.getWeixinId(), weixinId).getAllTemplates();
			// The count is the template total, set before conversion, so entries added before an
			// exception stay in the data list.
			msg.setCount(tmplist.size());
			
			for(TemplateMessageInfo info : tmplist){
				WechatTemplateMsgInfoVO view = new WechatTemplateMsgInfoVO(info);
				msg.getData().add(view);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		
		return msg;
	}
}
