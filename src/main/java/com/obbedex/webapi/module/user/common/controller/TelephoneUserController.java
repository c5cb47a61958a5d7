/*
 * Serves the JSON endpoints under /silasmgr/telephone/user that list, read, save, soft-delete and
 * re-bind telephone customers attached to an organization. Requests carry the Authorization
 * header, which every endpoint except get passes to getUserByToken and checkLogin before touching
 * data. A customer exists twice: one phone-level record per telephone number, and one link row per
 * organization pointing at it through telephoneUserid. Each endpoint starts its response at code 0
 * with an empty message, returns a negative code on a failed check, and turns any thrown exception
 * into AppConstant.RESPONSE_CODE_SYS_ERROR carrying the exception message.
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
import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUserAddressEntity;
import com.obbedex.walnut.basicservice.module.user.entity.TelephoneUserInfoEntity;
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
import com.obbedex.webbase.module.org.shop.view.ShopView;
import com.obbedex.webbase.module.user.common.logic.IOrgUser4TelephoneLogic;
import com.obbedex.webbase.module.user.common.logic.IOrgUserWealthInfoLogic;
import com.obbedex.webbase.module.user.common.logic.ITelephoneUserLogic;
import com.obbedex.webbase.module.user.common.vo.OrgUser4TelephoneView;
import com.my.mycommon.annotation.NettyController;
import com.my.mycommon.utils.JSONUtil;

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

@Path("/silasmgr/telephone/user")
@Produces(MediaType.APPLICATION_JSON)
@NettyController
@DefinePermission(name="电话用户管理")
public class TelephoneUserController extends ApiBaseController
{
	protected static final Logger logger = LoggerFactory.getLogger(TelephoneUserController.class);
		
	/**
	 * Reads and writes the per-organization link rows: counting, paging, fetching by id, creating,
	 * updating and moving them between shops.
	 */
	@Inject private IOrgUser4TelephoneLogic 	_orgUser4TelLogic;
	/**
	 * Finds and creates the phone-level user record, keyed by telephone number, that link rows
	 * point to.
	 */
	@Inject private ITelephoneUserLogic		telephoneUserLogic;
	@Inject private IOrgUserAddressLogic		_orgUserAddressLogic;
	/**
	 * Resolves an organization from its type and id; used both to check the requested scope and to
	 * fill organization names into listed rows.
	 */
	@Inject IOrgLogic				_orgLogic;
	@Inject IOrgUserWealthInfoLogic	_orgUserWealthLogic;
	@Inject IOrgTicketLogic 		_orgTicketLogic;	//票券接口逻辑
	
	/**
	 * 查询
	 */
	@POST
	@Path("findlist")
	@Produces(MediaType.APPLICATION_JSON)	
	@RequiresPermissions("eshop.teluser.view")
	@PermissionName(value="电话客户查看")
	public MsgResponse getlist(
			@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie,
			String queryString)
	{
		 ListMsgResponse msg = new ListMsgResponse();
		 msg.setCode(0L);
		 msg.setMsg("");
		 try
		 {
			//获取当前用户
			PlatformUserEntity loginUser=getUserByToken(cookie);
			// checkLogin receives msg, so on failure the response is returned as checkLogin left
			// it.
			if(!this.checkLogin(loginUser, msg))
			{
				return msg;
			}
			// fastjson returns null for a null body, so the next line then throws and the request
			// ends in the system-error branch.
			JSONObject queryObj = JSONObject.parseObject(queryString);
			
			Integer pageNum = queryObj.getInteger("pageNum");
			// pageSize falls back to AppConstant.PAGE_MAX_SIZE only when the key is absent;
			// castToInt accepts either a number or a numeric string.
			Integer pageSize = TypeUtils.castToInt(queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE));
			
			//查询内容
			String userCode = queryObj.getString("userCode");
			String surname = queryObj.getString("surname");
			String sexName = queryObj.getString("sex");
			
			String nickName = queryObj.getString("nickName");
			String telephone = queryObj.getString("telephone");
			
			String country = queryObj.getString("country");
			String province = queryObj.getString("province");
			String city = queryObj.getString("city");
			String district = queryObj.getString("district");
			
			String search = queryObj.getString("search");
			
			// Defaults to 0 so that rows soft-deleted by delete, which sets nstatus to -1, stay
			// out of the list unless the caller asks for them.
			Integer nstatus = queryObj.getInteger("nstatus");
			if(nstatus == null)
			{
				nstatus = 0;
			}
			Long orgId = queryObj.getLong("orgId");
			Integer orgType = queryObj.getInteger("orgType");
			
			Long startTime = queryObj.getLong("startTime");
			Long endTime = queryObj.getLong("endTime");

			// Stays null when no sex name is sent or the name matches no SexTypeEnum, in the same
			// form as the emptied text filters below.
			Integer sex = null;
			if(StringUtils.isNotEmpty(sexName))
			{
				SexTypeEnum sexType = SexTypeEnum.valueOfName(sexName);
				if(sexType!= null )
				{
					sex = sexType.getIndex();
				}	
			}
		
			//获取权限范围
			OrgInfoEntity orgInfo = _orgLogic.getOrgInfo(orgType, orgId);
			// An organization that does not resolve rejects the whole request with code -1 before
			// any customer query runs.
			if(orgInfo == null )
			{
				msg.setCode(-1L);msg.setMsg("非法数据");
				return msg;
			}
			//获取权限门店
			List<Object> shopIdList = Lists.newArrayList();
			// For a corporation the scope is its shops plus the corporation itself; corp 7 owning
			// shops 11 and 12 yields [11, 12, 7].
			if(orgInfo instanceof CorpInfoEntity)
			{
				List<Long> corpShopIds = _corpLogic.getShopIds(orgInfo.getId());
				if(corpShopIds != null)
				{
					shopIdList.addAll(corpShopIds);
				}
				shopIdList.add(orgId);
			}

			// Empty strings are turned into null so that an empty field and an absent field reach
			// the query builder in the same form.
			if(StringUtils.isEmpty(telephone))
			{
				telephone = null;
			}
			if(StringUtils.isEmpty(surname))
			{
				surname = null;
			}
			if(StringUtils.isEmpty(nickName))
			{
				nickName = null;
			}
			if(StringUtils.isEmpty(country))
			{
				country = null;
			}
			if(StringUtils.isEmpty(province))
			{
				province = null;
			}
			if(StringUtils.isEmpty(city))
			{
				city = null;
			}
			if(StringUtils.isEmpty(district))
			{
				district = null;
			}
			
			//组装查询条件
			Wheres where = Wheres.where()
					.equal("sex", sex)
					.equal("nstatus", nstatus)
					.equal("userCode", userCode)
					.equal("telephone", telephone)
					.like("surname", surname)
					.like("nickName", nickName)
					.like("province", province)
					.like("city", city)
					.like("country", country)
					.like("district", district)
					.lt("createTime",endTime)
					.gt("createTime",startTime)
					.orderDesc("orgId")
					.orderDesc("id");
			// Only a corporation with at least one shop gives more than one id; a corporation
			// without shops, or any other organization, falls to the else branch and matches orgId
			// and orgType exactly, while the IN branch leaves orgType unconstrained.
			if(shopIdList.size() > 1)
			{	
				where = where.in("orgId", shopIdList);
			}
			else
			{
				where = where.equal("orgId", orgId)
						.equal("orgType", orgType);
			}
			//多字段OR查询
			if(StringUtils.isNotEmpty(search))
			{
				// The free-text search is matched with LIKE against userCode, surname and
				// telephone joined by OR, then added to the main condition as one group.
				Wheres or = Wheres.where().
						orLike("userCode", search)
						.orLike("surname", search)
						.orLike("telephone", search);
				where = where.or(or);
			}
			// The count uses the same condition without paging, so it is the total number of
			// matches, not the size of the returned page.
			msg.setCount(_orgUser4TelLogic.getWhereCount(OrgUser4TelephoneEntity.class, where));
			List<OrgUser4TelephoneEntity>  entityList = _orgUser4TelLogic.findWhere(OrgUser4TelephoneEntity.class, where,pageNum,pageSize);
			
			// Caches organization lookups for this request, keyed by type and id joined as text;
			// type 2 and id 15 give "215".
			Map<String,OrgInfoEntity> orgMap = Maps.newHashMap();
			for(OrgUser4TelephoneEntity entity:entityList)
			{
				OrgUser4TelephoneView userView = new OrgUser4TelephoneView(entity);	//用户View对象
				//需要加入机构名称
				String orgKey = entity.getOrgType() + "" + entity.getOrgId();
				OrgInfoEntity entityOrgInfo = orgMap.get(orgKey);
				if(entityOrgInfo== null)
				{
					entityOrgInfo = _orgLogic.getOrgInfo(entity.getOrgType(), entity.getOrgId());
				}
				// Rows whose organization cannot be resolved are logged and left out of data, so
				// data can hold fewer entries than the page while count still includes them.
				if(entityOrgInfo == null )
				{
					logger.error("have not org: {} {}",entity.getOrgType(), entity.getOrgId());
					continue;
				}
				if(entityOrgInfo != null )
				{
					// Stores the resolved organization so later rows of the same organization skip
					// the lookup.
					orgMap.put(orgKey, entityOrgInfo);
					userView.setOrgName(entityOrgInfo.getName());
				}
				msg.getData().add(userView);
			}
			return msg;
		 }
		 catch(Exception e)
		 {
			 // The exception message itself is sent back to the caller in msg.
			 logger.error(e.getMessage(),e);
			 msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);msg.setMsg(e.getMessage());
		 }
		 return msg;
	}
	
	
	/**
	 * 查询
	 */
	@Path("get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)	
	@RequiresPermissions("eshop.teluser.view")
	public MsgResponse getTelUser(
			@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie,
			OrgUser4TelephoneView view)
	{
		 ObjMsgResponse msg = new ObjMsgResponse();
		 msg.setCode(0L);
		 msg.setMsg("");
		 try
		 {
			 // A missing body or id is rejected with -100 before any lookup; this endpoint does
			 // not call checkLogin.
			 if(view == null || view.getId() == null)
			 {
				 msg.setCode(-100L);msg.setMsg("请求参数错误");
				 return msg;
			 }
	
			 OrgUser4TelephoneEntity orgUser = _orgUser4TelLogic.get(view.getId());
				
			 if(orgUser == null)
			 {
				 msg.setCode(-110L);msg.setMsg("客户不存在");
				 return msg;
			 }
			
			 OrgUser4TelephoneView orgUserView = new OrgUser4TelephoneView(orgUser);
			
			 // Addresses are matched by example: the telephone user id comes from the stored row,
			 // but organization id and type come from the request, with the telephone user type.
			 OrgUserAddressEntity param = new OrgUserAddressEntity();
			 param.setUserId(orgUser.getTelephoneUserid());
			 param.setOrgId(view.getOrgId());
			 param.setOrgType(view.getOrgType());
			 param.setUserType(UserTypeEnum.tel.getIndex());
			 List<OrgUserAddressEntity> address = _orgUserAddressLogic.find(param, null, null, null);
		

			 // The address list is always set, so an organization without addresses returns an
			 // empty list rather than null.
			 orgUserView.setAddress(Lists.newArrayList());
			 for(OrgUserAddressEntity ad:address)
			 {
				 OrgUserAddressView addressView = new OrgUserAddressView(ad);
				 orgUserView.getAddress().add(addressView);
			 }
			 
			 msg.setData(orgUserView);
			 return msg;
		 }catch(Exception e)
		 {
			 msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);msg.setMsg(e.getMessage());
		 }
		 return msg;
	}
	

	/**
	 * 获取用户所属门店
	 */
	@Path("getShops")
	@POST
	@Produces(MediaType.APPLICATION_JSON)	
	@RequiresPermissions("eshop.teluser.view")
	public MsgResponse getShops(
			@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie,
			String queryString)
	{
		 ListMsgResponse msg = new ListMsgResponse();
		 msg.setCode(0L);
		 msg.setMsg("");
		 try
		 {
			//获取当前用户
			PlatformUserEntity loginUser=getUserByToken(cookie);
			if(!this.checkLogin(loginUser, msg))
			{
				return msg;
			}
			JSONObject queryObj = JSONObject.parseObject(queryString);
			
			// userId is the phone-level user id, compared below with the link rows'
			// telephoneUserid.
			Long userId = queryObj.getLong("userId");
			if(userId == null )
			{
				msg.setCode(-100L);msg.setMsg("请求参数错误");
				return msg;
			}

			// Selects that user's shop-type link rows, newest id first; the orgType condition uses
			// like, which is why the loop re-checks the type.
			Wheres where = Wheres.where()
					.like("orgType", OrgTypeEnum.shop.getIndex())
					.equal("telephoneUserid", userId)
					.orderDesc("id");
			// Reads page 0 with size 5, so at most five link rows are turned into shops.
			List<OrgUser4TelephoneEntity>  orgList = _orgUser4TelLogic.findWhere(OrgUser4TelephoneEntity.class, where,0,5);
		
			// No link rows gives a success response with count 0 and empty data.
			if(orgList == null || orgList.size() < 1)
			{
				msg.setCount(0L);
				return msg;
			}
			
			for(OrgUser4TelephoneEntity org:orgList)
			{
				if(org.getOrgType().intValue() != OrgTypeEnum.shop.getIndex())
				{
					continue;
				}
				// A link row whose shop no longer exists is skipped rather than failing the
				// request.
				ShopInfoEntity shop = _shopLogic.get(org.getOrgId());
				if(shop == null )
				{
					continue;
				}
				ShopView shopView = new ShopView(shop);
				msg.getData().add(shopView);
			}
			return msg;
		 }
		 catch(Exception e)
		 {
			 msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);msg.setMsg(e.getMessage());
		 }
		 return msg;
	}
	


	/**
	 * 保存
	 */
	@Path("save")
	@POST
	@Produces(MediaType.APPLICATION_JSON)	
	@RequiresPermissions("eshop.teluser.edit")
	@PermissionName(value="电话客户编辑")
	public MsgResponse save(@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie,
			OrgUser4TelephoneView view)
	{
		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);msg.setMsg("");
		// Organization id and type are required before login is checked; without them nothing can
		// be scoped.
		if(view == null || view.getOrgId() == null || view.getOrgType() == null)
		{
			msg.setCode(-1L);msg.setMsg("数据错误");
			return msg;
		}
		 
		try
		{
			//获取当前用户
			PlatformUserEntity loginUser=getUserByToken(cookie);
			if(!this.checkLogin(loginUser, msg))
			{
				return msg;
			}
			Long id = view.getId();
			
			// A missing or unrecognised sex name is stored as SexTypeEnum.UNKOWN instead of
			// failing.
			SexTypeEnum sexType = SexTypeEnum.valueOfName(view.getSex());
			if(sexType == null)
			{
				sexType = SexTypeEnum.UNKOWN;
			}
			// Nickname, telephone, province, city and district are required; surname and country
			// may be empty.
			if(StringUtils.isEmpty(view.getNickName())
					|| StringUtils.isEmpty(view.getTelephone())
					|| StringUtils.isEmpty(view.getProvince())
					|| StringUtils.isEmpty(view.getCity())
					|| StringUtils.isEmpty(view.getDistrict()))
			{
				msg.setCode(-10L);
				msg.setMsg("数据错误");
				return msg;
			}
			//用电话号码获取会员
			TelephoneUserInfoEntity tuser = telephoneUserLogic.findUserByTelephone(view.getTelephone());
			if(tuser == null )
			{
				tuser = new TelephoneUserInfoEntity();
				tuser.setSurname(view.getSurname());
				tuser.setSex(sexType.getIndex());
				tuser.setNickName(view.getNickName());
				tuser.setTelephone(view.getTelephone());
				tuser.setDistrict(view.getDistrict());
				tuser.setCountry(view.getCountry());
				tuser.setProvince(view.getProvince());
				tuser.setCity(view.getCity());
				tuser.setCreateTime(System.currentTimeMillis());
				// The saved entity is kept because its id links the organization row below.
				tuser = telephoneUserLogic.save(tuser);
			}
			
			//从电话客户数据库中获取店铺的客户归属
			OrgUser4TelephoneEntity orgUser = _orgUser4TelLogic.getOrgUser(
					view.getOrgId(), 
					view.getOrgType(), 
					tuser.getId());
			
			// With no link between this organization and this phone user, a new row is created
			// from the view.
			if(orgUser == null)
			{
				OrgUser4TelephoneEntity entity = view.toSaveEntity();
				// The client id is cleared so a new row is always inserted, never one chosen by
				// the request.
				entity.setId(null);
				entity.setCreateTime(System.currentTimeMillis());
				entity.setNstatus(0);
				entity.setTelephoneUserid(tuser.getId());
				entity.setOrgId(view.getOrgId());
				entity.setOrgType(view.getOrgType());
				entity = _orgUser4TelLogic.save(entity);
				if(entity == null)
				{
					msg.setCode(-31L);msg.setMsg("创建失败");
					return msg;
				}
				id= entity.getId();
				// Only the create branch echoes the view, now carrying the new id; the update
				// branch leaves data empty.
				view.setId(entity.getId());
				msg.setData(view);
			}
			else
			{
				// The existing row's id overrides any id sent by the client, and resetting nstatus
				// to 0 reactivates a row that delete had deactivated.
				OrgUser4TelephoneEntity entity = view.toUpdateEntity();
				entity.setId(orgUser.getId());
				entity.setNstatus(0);
				long updatedRows =_orgUser4TelLogic.update(entity);
				// update returns the number of affected rows; zero is reported as code -30.
				if(updatedRows < 1)
				{
					msg.setCode(-30L);msg.setMsg("更新失败");
					return msg;
				}
				id= entity.getId();
			}

			//加入门店会员查询
			OrgUser4TelephoneEntity savedOrgUser = _orgUser4TelLogic.get(id);
			//更新用户的收获地址
			List<OrgUserAddressView> addressList = view.getAddress();
			_orgUserAddressLogic.updateUserAddress(savedOrgUser, addressList);
			// Cache is cleared only after both the link row and its addresses are written.
			_globalService.cleanCache(savedOrgUser);
	
		}
		catch(Exception e)
		{
			logger.error(e.getMessage(),e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);msg.setMsg(e.getMessage());
		}
		return msg;
	}
	
	@Path("delete")
	@POST
	@Produces(MediaType.APPLICATION_JSON)	
	@RequiresPermissions("eshop.teluser.edit")
	public MsgResponse delete(
			@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie,
			OrgUser4TelephoneView view)
	{
		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		// A null body or id is rejected before login is checked.
		Long id = view == null ? null : view.getId();
		if(id == null )
		{
			msg.setCode(-10L);
			msg.setMsg("请求参数错误");
			return msg;
		}
		
		try
		{
			//获取当前用户
			PlatformUserEntity loginUser=getUserByToken(cookie);
			if(!this.checkLogin(loginUser, msg))
			{
				return msg;
			}
			
			OrgUser4TelephoneEntity entity = _orgUser4TelLogic.get(id);
			if(entity == null)
			{
				msg.setCode(-10L);
				msg.setMsg("门店用户不存在");
				return msg;
			}
			// The stored row must belong to the organization named in the request; otherwise the
			// request fails with -20 and nothing changes.
			if(entity.getOrgId().longValue() != view.getOrgId().longValue() || entity.getOrgType() != view.getOrgType())
			{
				msg.setCode(-20L);
				msg.setMsg("数据错误");
				return msg;
			}
			//停用
			entity.setNstatus(-1);
			_orgUser4TelLogic.update(entity);
			msg.setData(view);
		    // Cache is cleared after the status change so cached copies do not keep the row
		    // active.
		    _globalService.cleanCache(entity);
			return msg;
		}
		catch(Exception e)
		{
			logger.error(e.getMessage(),e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);msg.setMsg(e.getMessage());
		}
		return msg;
	}
	

	
	/**
	 * 更换电话用户绑定的门店
	 * @param request
	 * @param cookie
	 * @param jsonData
	 * @return
	 */
	@POST
	@Path("bindeshop")
	@Produces(MediaType.APPLICATION_JSON)	
	@RequiresPermissions("eshop.teluser.bindeshop")
	@PermissionName(value="绑定门店")
	public MsgResponse bindshop(@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie,
		    String jsonData)
	{
		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);msg.setMsg("");
		
		 try
		 {
			 PlatformUserEntity loginUser=getUserByToken(cookie);
			 if(!this.checkLogin(loginUser, msg))
			 {
				 return msg;
			 }
			 // orgId and orgType name the organization performing the change and are used for the
			 // log; the old and new ids name the shops the customer moves between.
			 JSONObject dataObj = JSONObject.parseObject(jsonData);
			
			 Long orgId = dataObj.getLong("orgId");
			 Integer orgType = dataObj.getInteger("orgType");
			 String usertel = dataObj.getString("usertel");
			 Long oldOrgId = dataObj.getLong("oldOrgId");
			 Integer oldOrgType= dataObj.getInteger("oldOrgType");
			 
			 Long newOrgId = dataObj.getLong("newOrgId");
			 Integer newOrgType= dataObj.getInteger("newOrgType");
		
			 // All six ids are required; usertel is not checked here and is resolved through the
			 // phone-level lookup below.
			 if(newOrgId == null
					 || newOrgType == null 
					 || orgId == null
					 || orgType == null
					 || oldOrgId == null
					 || oldOrgType == null)
			 {
				 msg.setCode(-1L);msg.setMsg("请求参数错误");
				 return msg;
			 }

			 
			 TelephoneUserInfoEntity tuser = telephoneUserLogic.findUserByTelephone(usertel);
			 // Both ids are looked up as shops whatever oldOrgType and newOrgType say, so non-shop
			 // ids fail with -10.
			 ShopInfoEntity oldShop = _shopLogic.get(oldOrgId);
			 ShopInfoEntity newShop = _shopLogic.get(newOrgId);			 
			 if(tuser == null || oldShop == null || newShop == null)
			 {
				 msg.setCode(-10L);msg.setMsg("用户或门店不存在");
				 return msg;
			 }
			 
			 // Logs the raw request body and the target shop as JSON for tracing the move.
			 logger.info(jsonData);
			 logger.info("{}",JSONUtil.obj2Json(newShop));
			 
			 // The old shop link is removed before the new one is added, and the new link is
			 // always typed as a shop.
			 _orgUser4TelLogic.deleteShopUser(oldShop.getId(),tuser.getId());
			 _orgUser4TelLogic.addShopUser(newShop.getId(),OrgTypeEnum.shop.getIndex(),tuser);
			 
			 // The log is recorded against the performing organization and carries the user id,
			 // phone, and the old and new shop ids and names in that order.
			 _dologLogic.addDoLog(loginUser
				,UserTypeEnum.tel.getIndex()
				,tuser.getId()
				,orgId,orgType
				,LogReasons.SHOPLogReason.USER_Switch
				,new Object[]{tuser.getId()
				,tuser.getTelephone()
				,oldShop.getId()
				,oldShop.getName()
				,newShop.getId()
				,newShop.getName()});
 	 
			 return msg;
		 }
		 catch(Exception e)
		 {
			 logger.error(e.getMessage(),e);
			 msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);msg.setMsg(e.getMessage());
		 }
		 return msg;

	}
	
}
