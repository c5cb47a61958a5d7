/*
 * Serves two POST endpoints for vehicle records: a paged, filtered list and a create-or-update
 * edit. Both resolve the caller from the Authorization header through the inherited getUserByToken
 * and checkLogin before touching data. Both convert between VehicleInfoEntity and VehicleInfoView
 * at the boundary. Failures are reported inside the JSON body through code and msg, not as HTTP
 * errors.
 */
package com.obbedex.webapi.module.org.vehicle.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.org.vehicle.entity.VehicleInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.org.vehicle.view.VehicleInfoView;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.org.vehicle.logic.IVehicleInfoLogic;
import com.my.mycommon.annotation.NettyController;

import java.util.List;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/silasmgr/org/vehicle")
@Produces({"application/json"})
@NettyController
public class VehicleController extends ApiBaseController {

	protected static final Logger logger = LoggerFactory.getLogger(VehicleController.class);

	@Inject
	IVehicleInfoLogic _vehicleLogic;

	@POST
	@Path("findlist")
	@Produces({"application/json"})
	@RequiresPermissions("org.vehicle.view")
	@PermissionName("车辆查看")
	public MsgResponse	getlist(
			@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie,
			String queryString)
	{
		// Code 0 with an empty message is the success state; later branches only overwrite it on
		// failure.
		ListMsgResponse	msg=new ListMsgResponse();
		msg.setCode(0);
		msg.setMsg("");
		try {
			PlatformUserEntity platformUser=getUserByToken(cookie);
			// When checkLogin returns false, the response it was handed is returned as is, with
			// whatever code it set.
			if(! checkLogin(platformUser,msg)) return msg;

			JSONObject queryObj= JSONObject.parseObject(queryString);
			Integer pageNum=queryObj.getInteger("pageNum");
			// pageSize falls back to AppConstant.PAGE_MAX_SIZE when absent. The cast needs the
			// JSON number to arrive as an Integer, so a value beyond int range fails here and
			// lands in the catch.
			Integer pageSize=(Integer)queryObj.getOrDefault("pageSize",AppConstant.PAGE_MAX_SIZE);

			// 筛选参数
			String number=queryObj.getString("number");
			Long orgId=queryObj.getLong("orgId");
			Integer orgType =queryObj.getInteger("orgType");
			// Both orgId and orgType must be present, so every list that returns rows is scoped to
			// one organisation; missing either gives code -1.
			if(orgId==null ||orgType==null){
				msg.setCode(-1);
				msg.setMsg("参数错误");
				return msg;
			}

			Wheres where=Wheres.where()
					.like("number",number)
					.equal("orgId",orgId)
					.equal("orgType",orgType)
					.orderDesc("id");

			// The count uses the same filter as the page query, so count is the full match total
			// while data holds one page of views.
			msg.setCount(_vehicleLogic.getWhereCount(VehicleInfoEntity.class,where));
			List<VehicleInfoEntity>	entityList= _vehicleLogic.findWhere(VehicleInfoEntity.class,where,pageNum,pageSize);
			for(VehicleInfoEntity entity:entityList){
				msg.getData().add(new VehicleInfoView(entity));
			}
		}catch(Exception e){
			// Any exception, including one from a malformed JSON body, is logged and its message
			// returned under the system error code.
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}

	@POST
	@Path("edit")
	@Produces({"application/json"})
	@RequiresPermissions("org.vehicle.edit")
	@PermissionName("车辆编辑")
	public MsgResponse	edit(
			@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie,
			VehicleInfoView view)
	{
		ObjMsgResponse msg =new ObjMsgResponse();
		msg.setCode(0);
		msg.setMsg("");
		try {
			PlatformUserEntity platformUser=getUserByToken(cookie);
			if(! checkLogin(platformUser,msg)) return msg;

			VehicleInfoEntity entity = view.toEntity();
			// A null id means a new record, and the entity that save returns replaces the local
			// one, so the response shows what save gave back. Otherwise update runs and its result
			// is not checked.
			if(entity.getId()==null){
				entity = _vehicleLogic.save(entity);
			}else{
				_vehicleLogic.update(entity);
			}
			msg.setData(new VehicleInfoView(entity));
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}

}
