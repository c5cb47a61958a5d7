/*
 * Stores withdrawal documents through the injected mapper and ties them to shop orders through the
 * shop order logic. A document is linked by writing its id into the fetchMoneyDocs field of the
 * shop's finished, paid, weixin-customer orders created strictly between its start and end times,
 * and unlinked by writing 0 there. Creation runs under a lock on this class, so the pending check
 * and the save that follows are not interleaved by threads of one JVM. A document whose linking
 * fails is deleted again.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.logic.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.AuditStateEnum;
import com.obbedex.walnut.basicservice.common.constants.OrderProgressEnum;
import com.obbedex.walnut.basicservice.common.response.MsgResponse;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.walnut.eshopservice.common.constants.OrderPayStatusEnum;
import com.obbedex.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.obbedex.webapi.common.constant.FetchStateEnum;
import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyDocsEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.IFetchMoneyDocsLogic;
import com.obbedex.webapi.module.mgr.fetchmoney.mapper.IFetchMoneyDocsMapper;
import com.obbedex.webapi.module.mgr.fetchmoney.view.FetchMoneyDocsView;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.order.eshop.logic.IShopOrderLogic;

import java.util.List;

public class FetchMoneyDocsLogicImpl extends MapperDao<FetchMoneyDocsEntity> implements IFetchMoneyDocsLogic{
	@Inject
	IFetchMoneyDocsMapper _daoMapper;
	@Inject
	IShopOrderLogic _shopOrderLogic;
	
	@Inject
	public FetchMoneyDocsLogicImpl(IFetchMoneyDocsMapper daoMapper) {
		super(daoMapper,FetchMoneyDocsEntity.class);
	}

	@Override
	public FetchMoneyDocsEntity getLastFetchMoney(Long orgId, Integer orgType) {
		// Guava throws IllegalArgumentException when either key is null, before any query runs.
		Preconditions.checkArgument(orgType != null);
		Preconditions.checkArgument(orgId != null);
		
		Wheres wheres = Wheres.where()
				.equal("orgId", orgId)
				.equal("orgType", orgType)
				.equal("auditState", AuditStateEnum.Pass.getIndex())
				.orderDesc("createTime");
		
		// Rows come newest first by createTime, and only the first is used; a null or empty result
		// yields null.
		List<FetchMoneyDocsEntity> logList = _daoMapper.getWhereEntityList(FetchMoneyDocsEntity.class, wheres, 0, 3);
		if((logList == null) || (logList.size() < 1)){
			return null;
		}
		
		return logList.get(0);
	}

	private boolean linkFetchMoneyDocsShopOrder(FetchMoneyDocsEntity docs,ShopInfoEntity shop){
		// A missing doc, shop, id or time bound makes linking fail, and newFetchMoneyLog then
		// deletes the new document.
		if((docs == null) || (shop == null)
			|| (docs.getId() == null)
			|| (docs.getStartTime() == null)
			|| (docs.getEndTime() == null)){
			return false;
		}
		
		Wheres wheres = Wheres.where()
				.equal("orgId", shop.getId())
				.equal("progressStatus", OrderProgressEnum.FINISHED.getCode())
				.equal("payStatus", OrderPayStatusEnum.PAY_SUCCESS.getStatus())
				.equal("customerType", UserTypeEnum.weixin.getIndex())
				.gt("createTime", docs.getStartTime())
				.lt("createTime", docs.getEndTime());
		
		// The count is taken first so that a short update can be detected. With 5 matching orders
		// but 4 updated, 4 < 5, so the linked ones are reset to 0 and false is returned. With no
		// matching orders, 0 >= 0 holds and the document is kept with no orders.
		long orderCount = _shopOrderLogic.getWhereCount(ShopOrderEntity.class, wheres);
		ShopOrderEntity shopOrder = new ShopOrderEntity();
		shopOrder.setFetchMoneyDocs(docs.getId());
		long updateCount = _shopOrderLogic.update2(shopOrder, wheres);

		if(updateCount < orderCount){
			//部分订单未能关联时，撤销本次已关联的订单
			Wheres wheres2 = wheres.equal("fetchMoneyDocs", docs.getId());
			shopOrder.setFetchMoneyDocs(0L);
			_shopOrderLogic.update2(shopOrder, wheres2);
		}
		
		return (updateCount >= orderCount);
	}
	
	@Override
	public boolean unLinkFetchMoneyDocsShopOrder(FetchMoneyDocsEntity docs,ShopInfoEntity shop){
		if((docs == null) || (shop == null)
			|| (docs.getId() == null)
			|| (docs.getStartTime() == null)
			|| (docs.getEndTime() == null)){
			return false;
		}
		
		Wheres wheres = Wheres.where()
				.equal("orgId", shop.getId())
				.equal("progressStatus", OrderProgressEnum.FINISHED.getCode())
				.equal("payStatus", OrderPayStatusEnum.PAY_SUCCESS.getStatus())
				.equal("customerType", UserTypeEnum.weixin.getIndex())
				.equal("fetchMoneyDocs", docs.getId())
				.gt("createTime", docs.getStartTime())
				.lt("createTime", docs.getEndTime());
		
		long orderCount = _shopOrderLogic.getWhereCount(ShopOrderEntity.class, wheres);
		ShopOrderEntity shopOrder = new ShopOrderEntity();
		shopOrder.setFetchMoneyDocs(0L);
		long updateCount = _shopOrderLogic.update2(shopOrder, wheres);

		// True when every counted order was reset, including when none matched.
		return (updateCount >= orderCount);
	}
	
	@Override
	public FetchMoneyDocsEntity newFetchMoneyLog(ShopInfoEntity shop, FetchMoneyDocsView view,PlatformUserEntity loginUser,MsgResponse msg){
		// Bad parameters report code -1. msg is used on every failure path, so callers must pass
		// one.
		if((shop == null) || (view == null)
			|| (view.getOrgId() == null)
			|| (view.getOrgType() == null)
			|| (loginUser == null)){
			msg.setCode(-1L);
			msg.setMsg("参数错误");
			return null;
		}
		
//未完成检查
		synchronized(FetchMoneyDocsLogicImpl.class){
			Wheres wheres = Wheres.where()
					.equal("orgId", view.getOrgId())
					.equal("orgType", view.getOrgType())
					.notEqual("auditState", AuditStateEnum.Pass.getIndex());
			
			List<FetchMoneyDocsEntity> logList = _daoMapper.getWhereEntityList(FetchMoneyDocsEntity.class, wheres, 0, 3);
			// Any document of this org not yet in the Pass audit state blocks a new one, with code
			// -10.
			if(logList.size() > 0){
				msg.setCode(-10L);
				msg.setMsg("当前存在没有审核的提现任务");
				return null;
			}

//新建提现单并关联订单
			FetchMoneyDocsEntity entity = view.toEntity();
			entity.setStartTime(view.getStartTime());
			// A new document starts unaudited with fetch state none. The login user replaces any
			// requester given in the view and is recorded with the sys user type. createTime is
			// epoch milliseconds.
			entity.setAuditState(AuditStateEnum.None.getIndex());
			entity.setFetchState(FetchStateEnum.none.getIndex());
			entity.setFetchUserId(loginUser.getId());
			entity.setFetchUserType(UserTypeEnum.sys.getIndex());
			entity.setFetchUserName(loginUser.getName());
			entity.setCreateTime(System.currentTimeMillis());
			FetchMoneyDocsEntity newDocs = save(entity);
			if(newDocs == null){
				msg.setCode(-100L);
				msg.setMsg("新建提现任务失败");
				return null;
			}
			
			// A document whose orders could not be linked is deleted, so none is left without its
			// orders. Both this failure and a failed save report -100.
			boolean isok = linkFetchMoneyDocsShopOrder(newDocs, shop);
			if(!isok){
				delete(newDocs);
				msg.setCode(-100L);
				msg.setMsg("提现任务关联订单失败");
				return null;
			}

			return newDocs;
		}
	}
}
