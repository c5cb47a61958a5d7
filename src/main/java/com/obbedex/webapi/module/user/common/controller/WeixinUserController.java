/*
 * Serves four JSON POST endpoints for managing the WeChat customers attached to an organization: a
 * paged, filtered list, a single customer with their addresses, an edit of a shop customer, and
 * moving a customer from one shop to another. Each handler starts with code 0 and an empty
 * message, returns early with a negative code and a short message when input or lookups fail, and
 * turns any exception into AppConstant.RESPONSE_CODE_SYS_ERROR carrying the exception text. Data
 * comes through the injected logic services and inherited helpers such as getUserByToken and
 * checkLogin, and only save and bindshop require a logged-in user.
 */
package com.obbedex.webapi.module.user.common.controller;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.common.constants.SexTypeEnum;
import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;
import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUserAddressEntity;
import com.obbedex.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.common.log.LogReasons;
import com.obbedex.webapi.module.wealth.ticket.logic.IOrgTicketLogic;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.DefinePermission;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.org.address.logic.IOrgUserAddressLogic;
import com.obbedex.webbase.module.org.address.view.OrgUserAddressView;
import com.obbedex.webbase.module.org.corp.logic.IOrgLogic;
import com.obbedex.webbase.module.user.common.logic.IBindOrgUser4WechatLogic;
import com.obbedex.webbase.module.user.common.logic.IOrgUser4WeixinLogic;
import com.obbedex.webbase.module.user.common.logic.IWeixinUserLogic;
import com.obbedex.webbase.module.user.common.vo.OrgUser4WeixinView;
import com.my.mycommon.annotation.NettyController;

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

@Path("/silasmgr/weixin/user")
@Produces(MediaType.APPLICATION_JSON)
@NettyController
@DefinePermission(name="微信用户管理")
public class WeixinUserController extends ApiBaseController {
	protected static final Logger logger = LoggerFactory.getLogger(WeixinUserController.class);
	
	/**
	 * The logic services are injected by Guice; the handlers keep no per-request state in fields,
	 * so each call reads only its own arguments.
	 */
	@Inject
	IOrgUser4WeixinLogic _orgUser4WeixinLogic;
	@Inject
	IBindOrgUser4WechatLogic _bindOrgUser4WechatLogic;
	@Inject
	IWeixinUserLogic _weixinUserLogic;
	@Inject
	IOrgUserAddressLogic customerAddressLogic;
	@Inject
	IOrgTicketLogic _orgTicketLogic;
	@Inject
	IOrgLogic _orgLogic;
	/**
	 * Lists customers of one org: the body is a JSON object whose fields become optional filters,
	 * count holds the total number of matches and data holds the current page as views carrying
	 * the org name.
	 */
	@POST
	@Path("findlist")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions("eshop.weixinuser.view")
	@PermissionName("微信客户查看")
	public MsgResponse getlist(@Context HttpRequest request, @HeaderParam(value = "Authorization") String cookie,
			String queryString){
		ListMsgResponse msg = new ListMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		
		try{
			
			JSONObject queryObj = JSONObject.parseObject(queryString);
			Integer pageNum = queryObj.getInteger("pageNum");
			// pageSize falls back to AppConstant.PAGE_MAX_SIZE when absent, and castToInt accepts
			// either a number or a numeric string; pageNum is passed through as given, possibly
			// null.
			Integer pageSize = TypeUtils.castToInt(queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE));
			
			String userCode = queryObj.getString("userCode");
			String surname = queryObj.getString("surname");
			String sexName = queryObj.getString("sex");
			String nickname = queryObj.getString("nickName");
			String telephone = queryObj.getString("telephone");
			String province = queryObj.getString("province");
			String city = queryObj.getString("city");
			String country = queryObj.getString("country");
			Long orgId = queryObj.getLong("orgId");
			Integer orgType = queryObj.getInteger("orgType");
			Long startTime = queryObj.getLong("startTime");
			Long endTime = queryObj.getLong("endTime");
			String search = queryObj.getString("search");
			
			// A sex name that SexTypeEnum does not recognise leaves sex null, the same as sending
			// no sex filter value.
			Integer sex = null;
			if(StringUtils.isNotEmpty(sexName)) {
				SexTypeEnum sexType = SexTypeEnum.valueOfName(sexName);
				if(sexType != null) {
					sex = sexType.getIndex();
				}
			}
			
            // The requested org must resolve through orgType and orgId, otherwise the call ends
            // with -1 before any query runs.
            OrgInfoEntity orgInfo = _orgLogic.getOrgInfo(orgType, orgId);
            
		 	if(orgInfo == null) {
		 		msg.setCode(-1L);
				msg.setMsg("非法数据");
				return msg;
		 	}
		 	// Only a corporation fills this list, with its own id followed by the ids of its
		 	// shops; any other org type leaves it empty.
		 	List<Object> shopIdList = Lists.newArrayList();
	 		if(orgInfo instanceof CorpInfoEntity) {
	 			shopIdList.add(orgId);
	 			List<Long> corpShopIds = _corpLogic.getShopIds(orgInfo.getId());
	 			if(corpShopIds != null) shopIdList.addAll(corpShopIds);
	 		}
	 		// The time bounds are strict (createTime greater than startTime and less than
	 		// endTime), rows with a null nickname are never returned, and results are ordered by
	 		// id descending.
	 		Wheres where = Wheres.where()
	 				.equal("sex", sex)
	 				.like("userCode", userCode)
	 				.like("surname", surname)
	 				.like("nickname", nickname)
	 				.like("telephone", telephone)
	 				.like("province", province)
	 				.like("city", city)
	 				.like("country", country)
	 				.notNull("nickname")
	 				.lt("createTime", endTime)
	 				.gt("createTime", startTime)
	 				.orderDesc("id");
	 		// More than one id means a corporation that has shops, so users of the corp and all
	 		// its shops are matched by orgId alone, e.g. corp 5 with shops 11 and 12 gives orgId
	 		// in (5, 11, 12); a corp with no shops, list [5], and every non-corp org fall back to
	 		// an exact orgId and orgType match.
	 		if(shopIdList.size() > 1) {
	 			where = where.in("orgId", shopIdList);
	 		} else {
	 			where = where.equal("orgId", orgId)
		 				.equal("orgType", orgType);
	 		}
	 		
			// The free-text search matches either nickname or telephone and is attached to the
			// main condition with or.
			if(StringUtils.isNotEmpty(search)) {
				Wheres or = Wheres.where()
						.orLike("nickname", search)
						.orLike("telephone", search);
				where = where.or(or);
			}
			
			// The count uses the same conditions without paging, so it is the total number of
			// matches across all pages.
			msg.setCount(_orgUser4WeixinLogic.getWhereCount(OrgUser4WeixinEntity.class, where));
			
			List<OrgUser4WeixinEntity> entityList = _orgUser4WeixinLogic.findWhere(OrgUser4WeixinEntity.class, where, pageNum, pageSize);
			// Caches org lookups for this page, keyed by orgType followed by orgId as text, e.g.
			// type 2 and id 15 give "215", so users sharing an org cost one getOrgInfo call.
			Map<String, OrgInfoEntity> orgMap = Maps.newHashMap();
			for(OrgUser4WeixinEntity entity : entityList) {
				OrgUser4WeixinView userView = new OrgUser4WeixinView(entity);
				String orgKey = entity.getOrgType() + "" + entity.getOrgId();
				OrgInfoEntity entityOrgInfo = orgMap.get(orgKey);
				if(entityOrgInfo == null) {
					entityOrgInfo = _orgLogic.getOrgInfo(entity.getOrgType(), entity.getOrgId());
				}
				// A user whose org cannot be resolved is logged and left out of data, although the
				// count above still includes it.
				if(entityOrgInfo == null) {
					logger.error("have not org: {} {}",entity.getOrgType(),entity.getOrgId());
					continue;
				}
				if(entityOrgInfo != null) {
					orgMap.put(orgKey, entityOrgInfo);
					userView.setOrgName(entityOrgInfo.getName());
				}
				msg.getData().add(userView);
			}
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}
	
	/**
	 * Returns one customer by id, filling in the addresses held for that WeChat user under the
	 * orgId and orgType sent in the request; unlike the other handlers, its catch block does not
	 * log the exception.
	 */
	@Path("get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions("eshop.weixinuser.view")
	public MsgResponse getOrgUser (@Context HttpRequest request, @HeaderParam(value = "Authorization") String cookie, OrgUser4WeixinView bean){
		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try{
			if(bean == null || bean.getId() == null) {
				msg.setCode(-100L);
				msg.setMsg("请求参数错误");
				return msg;
			}
			OrgUser4WeixinEntity userShop = _orgUser4WeixinLogic.get(bean.getId());
			if(userShop == null) {
				msg.setCode(-110L);
				msg.setMsg("客户不存在");
				return msg;
			}
			// The WeChat user is found through the weixinId and openId stored on the org-user row,
			// and its id, not the org-user id, keys the address query.
			WeixinUserInfoEntity weixinUser = _weixinUserLogic.getWeixinUser(userShop.getWeixinId(), userShop.getOpenId());
			OrgUser4WeixinView view = new OrgUser4WeixinView(userShop);
			// 补充用户地址
			OrgUserAddressEntity param = new OrgUserAddressEntity();
			param.setUserId(weixinUser.getId());
			param.setOrgId(bean.getOrgId());
			param.setOrgType(bean.getOrgType());
			param.setUserType(UserTypeEnum.weixin.getIndex());
			List<OrgUserAddressEntity> address = customerAddressLogic.find(param, null, null, null);
			List<OrgUserAddressView> adView = Lists.newArrayList();
			for(OrgUserAddressEntity ad : address) {
				OrgUserAddressView advi = new OrgUserAddressView(ad);
				adView.add(advi);
			}
			view.setAddress(adView);
			msg.setData(view);
		}catch(Exception e){
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}
	
	/**
	 * Edits a shop customer; orgId must be given and orgType must equal the shop index, so
	 * customers of other org types are refused with -1.
	 */
	@POST
	@Path("save")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions("eshop.weixinuser.edit")
	@PermissionName("微信客户编辑")
	public MsgResponse save(@Context HttpRequest request, @HeaderParam(value = "Authorization") String cookie,
			OrgUser4WeixinView view){
		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		
		try{
			PlatformUserEntity loginUser = getUserByToken(cookie);
			if( !checkLogin(loginUser, msg) ) return msg;
			if(view.getOrgId() == null || view.getOrgType() != OrgTypeEnum.shop.getIndex()) {
				msg.setCode(-1L);
				msg.setMsg("不是门店"); 
				return msg;
			}
			
			ShopInfoEntity shop = _shopLogic.get(view.getOrgId());
			if(shop == null) {
				msg.setCode(-100L);
				msg.setMsg("门店不存在"); 
				return msg;
			}
			
			Long id = view.getId();
			if(id == null) {
				msg.setCode(-110L);
				msg.setMsg("微信用户不存在");
				return msg;
			}
			// copy2Update builds the entity carrying the fields to write; a null result is
			// reported the same way as a missing id.
			OrgUser4WeixinEntity updateEntity = view.copy2Update();
			if(updateEntity == null) {
				msg.setCode(-110L);
				msg.setMsg("微信用户不存在");
				return msg;
			}
			// update returns an affected count, and zero or less is reported as -30 without
			// touching the cache.
			long flag = _orgUser4WeixinLogic.update(updateEntity);
			if(flag <= 0) {
				msg.setCode(-30L);
				msg.setMsg("更新失败");
				return msg;
			}
			// The row is read back after the update so the cache is cleared for the stored entity;
			// the response echoes the request view rather than this reread row.
			OrgUser4WeixinEntity entity = _orgUser4WeixinLogic.get(updateEntity.getId());
			_globalService.cleanCache(entity);
			msg.setData(view);
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		
		return msg;
	}
	
	/**
	 * Moves a WeChat customer from an old shop to a new one, in both the org-user table and the
	 * binding table, then records a switch log entry.
	 */
	@POST
	@Path("bindeshop")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions("eshop.weixinuser.bindeshop")
	@PermissionName("绑定门店")
	public MsgResponse bindshop(@Context HttpRequest request, @HeaderParam(value = "Authorization") String cookie, String jsonData){
		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		
		try{
			PlatformUserEntity loginUser = getUserByToken(cookie);
			if( !checkLogin(loginUser, msg) ) return msg;
			JSONObject dataObj = JSONObject.parseObject(jsonData);
			// 选择到店铺id
			Long orgId = dataObj.getLong("orgId");
			Integer orgType = dataObj.getInteger("orgType");
			// 微信用户信息
			String weixinId = dataObj.getString("weixinId");
			String openId = dataObj.getString("openId");
			// 旧店铺
			Long oldOrgId = dataObj.getLong("oldOrgId");
			Integer oldOrgType = dataObj.getInteger("oldOrgType");
			
			// orgId and orgType are used only for the log record; oldOrgId and newOrgId pick the
			// shops, and both sides are always written with the shop org type whatever oldOrgType
			// and newOrgType hold.
			Long newOrgId = dataObj.getLong("newOrgId");
			Integer newOrgType = dataObj.getInteger("newOrgType");
			
			// All six org fields must be present, while weixinId and openId are not checked here
			// and are left to the user lookup.
			if(newOrgId == null || newOrgType == null || orgId == null || orgType == null || oldOrgId == null || oldOrgType == null) {
				msg.setCode(-1L);
				msg.setMsg("请求参数错误"); 
				return msg;
			}
			logger.info(jsonData);
			WeixinUserInfoEntity weixinUser = _weixinUserLogic.getWeixinUser(weixinId, openId);
			ShopInfoEntity oldShop = _shopLogic.get(oldOrgId);
			ShopInfoEntity newShop = _shopLogic.get(newOrgId);
			// The WeChat user and both shops must exist before anything is changed, so a failed
			// lookup leaves every table untouched.
			if(weixinUser == null || oldShop == null || newShop == null) {
				msg.setCode(-10L);
				msg.setMsg("用户或门店不存在");
				return msg;
			}

			// 删除原来的数据
			_orgUser4WeixinLogic.deleteOrgUser(oldShop.getId(), OrgTypeEnum.shop.getIndex(), weixinUser.getWeixinId(), weixinUser.getOpenid());
			
			_orgUser4WeixinLogic.addShopUser(newShop.getId(), OrgTypeEnum.shop.getIndex(), weixinUser);
			
			// 更新绑定门店表
			_bindOrgUser4WechatLogic.delBinUser(oldShop.getId(), OrgTypeEnum.shop.getIndex(), weixinUser.getWeixinId(), weixinUser.getOpenid());
			_bindOrgUser4WechatLogic.addBinUser(newShop.getId(), OrgTypeEnum.shop.getIndex(), weixinUser.getWeixinId(), weixinUser.getOpenid());
			
			//记录日志
			_dologLogic.addDoLog(loginUser, UserTypeEnum.weixin.getIndex(), weixinUser.getId(), orgId, orgType,
					LogReasons.SHOPLogReason.USER_Switch, new Object[]{weixinUser.getId(), weixinUser.getNickName(), oldShop.getId(), oldShop.getName(), newShop.getId(), newShop.getName()});
			
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		
		return msg;
	}
	

}
