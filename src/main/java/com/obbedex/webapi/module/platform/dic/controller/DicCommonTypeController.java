/*
 * Maintains dictionary entries whose type names DicTypeEnum resolves, through save, soft delete
 * and paged list endpoints. Save and delete refresh the shared cache through the inherited
 * _globalService after a successful write, so readers of cached dictionaries see the change.
 * Category entries are tied to BrandEntity rows by their value: a new category must carry a
 * positive default carriage, and one still used by an active brand cannot be deleted. Deletion
 * sets nstatus to 1 rather than removing the row, and listing defaults to nstatus 0. Results and
 * errors travel as code and msg in the JSON body.
 */
package com.obbedex.webapi.module.platform.dic.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;
import com.obbedex.walnut.basicservice.module.product.entity.BrandEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.common.constant.DicTypeEnum;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.DefinePermission;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.platform.dic.logic.IDicLogic;
import com.obbedex.webbase.module.platform.dic.vo.DicView;
import com.obbedex.webbase.module.product.logic.IBrandLogic;
import com.my.mycommon.annotation.NettyController;

import java.util.List;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jboss.resteasy.spi.HttpRequest;
import org.jboss.resteasy.spi.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/silasmgr/dic")
@Produces({"application/json"})
@NettyController
@DefinePermission(name="字典操作")
public class DicCommonTypeController extends ApiBaseController {

	protected static final Logger logger = LoggerFactory.getLogger(DicCommonTypeController.class);
	@Inject
	IDicLogic _DicLogic;

	@Inject
	IBrandLogic _brandLogic;

	@POST
	@Path("save")
	@Produces({"application/json"})
	@RequiresPermissions("app.dic.edit")
	@PermissionName("系统字典编辑")
	public MsgResponse	saveDict(
			@Context HttpRequest request,
			@HeaderParam("Authorization") String token,
			DicView view,
			@Context HttpResponse response
	)
	{
		ObjMsgResponse msg =new ObjMsgResponse();
		msg.setCode(0);
		msg.setMsg("");
		try{
			// The request's dtype string must name a DicTypeEnum constant; an unknown name yields
			// null and code -10.
			DicTypeEnum dictype= DicTypeEnum.valueOfName(view.getDtype());
			if(dictype==null){
				msg.setCode(-10);
				msg.setMsg(view.getDtype()+" 不存在");
				return msg;
			}

			if(view.getCode()==null){
				msg.setCode(-30);
				msg.setMsg("数据错误");
				return msg;
			}

			DicCommonTypeEntity dicEntity=view.toEntity();
			DicCommonTypeEntity newDic=null;
			// A non-null id means update, and an update that changes no row returns -30. Without
			// an id, the steps below create a new entry.
			if(view.getId()!=null){
				long relt=_DicLogic.update(dicEntity);
				if(relt<1){
					msg.setCode(-30);
					msg.setMsg("更新产品失败");
					return msg;
				}
			}else{
				// Codes must be unique within one stored type: the lookup uses the enum's database
				// type, so the same code may exist under another dtype. A duplicate gives -21.
				DicCommonTypeEntity findEntity=_DicLogic.getDicByCode(view.getCode(), dictype.getDbType());
				if(findEntity!=null){
					msg.setCode(-21);
					msg.setMsg(view.getCode()+" 已经存在");
					return msg;
				}
				// New entries start active with nstatus 0, the value getlist selects by default.
				dicEntity.setNstatus(0);
				if(dictype==DicTypeEnum.category){
					Double carriage=view.getCarriage();
					// Only category entries need carriage; for example, null, 0 or -5 gives -31,
					// while 12.5 passes.
					if(carriage==null ||carriage<=0){
						msg.setCode(-31);
						msg.setMsg("产品类型字典 需要配置默认运费");
						return msg;
					}
				}
				newDic=_DicLogic.save(dicEntity);
				if(newDic==null){
					msg.setCode(-20);
					msg.setMsg("创建失败");
					return msg;
				}
			}

			// Runs on both the update and create paths, and only after the write succeeded, since
			// every failure above returns first.
			_globalService.cleanCache(dicEntity);
			msg.setData(new DicView(dicEntity));
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}


	@POST
	@Path("delete")
	@Produces({"application/json"})
	@RequiresPermissions("app.dic.edit")
	@PermissionName("系统字典编辑")
	public MsgResponse	deleteDict(
			@Context HttpRequest request,
			@HeaderParam("Authorization") String token,
			String queryString,
			@Context HttpResponse response
	)
	{
		ObjMsgResponse msg =new ObjMsgResponse();
		msg.setCode(0);
		msg.setMsg("");
		try{
			JSONObject queryObj= JSONObject.parseObject(queryString);

			// The id is the only input; a missing id gives -11 before any lookup.
			Long dicId=queryObj.getLong("id");
			if(dicId==null ){
				msg.setCode(-11);
				msg.setMsg("请求参数错误");
				return msg;
			}

			// The stored entry is loaded first so its type and value can be checked and it can be
			// passed to cleanCache afterwards.
			DicCommonTypeEntity oldentity = _DicLogic.get(dicId);
			if(oldentity==null){
				msg.setCode(-10);
				msg.setMsg("失败 类型不存在");
				return msg;
			}

			// 判断是否有下级
			if(DicTypeEnum.category.getDbType().equals(oldentity.getDtype())){
				// Brands reference a category by its value and count only while their nstatus is
				// 0. For example, a category whose value is used by one active brand is refused
				// with -100.
				Wheres where=Wheres.where()
						.equal("category",oldentity.getValue())
						.equal("nstatus",0);

				List<BrandEntity> brands=_brandLogic.findWhere(BrandEntity.class,where,null,null);
				if(brands!=null && !brands.isEmpty()){
					msg.setCode(-100);
					msg.setMsg("失败 产品大类下有品牌");
					return msg;
				}
			}

			// The update entity carries only the id and nstatus 1, marking the entry deleted while
			// the row stays. A changed row count under 1 gives -10.
			DicCommonTypeEntity entity=new DicCommonTypeEntity();
			entity.setId(dicId);
			entity.setNstatus(1);

			long row=_DicLogic.update(entity);
			if(row<1){
				msg.setCode(-10);
				msg.setMsg("删除失败");
				return msg;
			}
			_globalService.cleanCache(oldentity);
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
			return msg;
		}
		return msg;
	}

	@POST
	@Path("getlist")
	@Produces({"application/json"})
	@RequiresPermissions("app.dic.view")
	@PermissionName("系统字典查看")
	public MsgResponse	getlist(
			@Context HttpRequest request,
			@HeaderParam("Authorization") String token,
			String queryString,
			@Context HttpResponse response
	)
	{
		ListMsgResponse	msg=new ListMsgResponse();
		msg.setCode(0);
		msg.setMsg("");
		try {
			JSONObject queryObj= JSONObject.parseObject(queryString);
			Integer pageNum=queryObj.getInteger("pageNum");
			Integer pageSize=(Integer)queryObj.getOrDefault("pageSize",AppConstant.PAGE_MAX_SIZE);
			String dictypeString=queryObj.getString("dictype");
			String search=queryObj.getString("search");
			// nstate defaults to 0, so listing without it returns only active entries; passing 1
			// lists deleted ones.
			Integer nstate=queryObj.getInteger("nstate");
			if(nstate==null ){
				nstate=0;
			}

			Wheres where=Wheres.where()
					.equal("nstatus",nstate)
					.equal("dtype",dictypeString);
			// The name filter is added only for a non-empty search, so an empty string matches
			// everything in the type.
			if(StringUtils.isNotEmpty(search)){
				where=where.like("name",search);
			}

			// The total comes from the same filter as the page, so count covers every match while
			// data holds one page.
			msg.setCount(_DicLogic.getWhereCount(DicCommonTypeEntity.class,where));
			List<DicCommonTypeEntity>	entityList= _DicLogic.findWhere(DicCommonTypeEntity.class,where,pageNum,pageSize);
			for(DicCommonTypeEntity entity:entityList){
				DicView view=new DicView(entity);
				msg.getData().add(view);
			}

		}catch(Exception e){
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}

}
