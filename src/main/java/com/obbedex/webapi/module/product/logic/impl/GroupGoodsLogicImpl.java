/*
 * Maintains the link rows between a group and a goods item (product, ticket or coupon) in one
 * organisation. Links are created or replaced with copies of the group name, goods name, image and
 * sort. They can be deleted by group or by goods item, listed per goods item, read singly, or
 * re-sorted. Every read and write goes through the injected mapper on top of MapperDao.
 */
package com.obbedex.webapi.module.product.logic.impl;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.GoodsTypeEnum;
import com.obbedex.walnut.basicservice.module.product.entity.GoodsInfoEntity;
import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.obbedex.walnut.eshopservice.module.product.entity.GroupGoodsEntity;
import com.obbedex.walnut.eshopservice.module.product.entity.GroupInfoEntity;
import com.obbedex.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;
import com.obbedex.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;
import com.obbedex.webapi.module.product.logic.IGroupGoodsLogic;
import com.obbedex.webapi.module.product.mapper.IGroupGoodsMapper;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.service.common.impl.GlobalServiceImpl;
import com.my.mycommon.utils.JSONUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupGoodsLogicImpl extends MapperDao<GroupGoodsEntity> implements IGroupGoodsLogic {
	
	protected final static Logger logger = LoggerFactory.getLogger(GroupGoodsLogicImpl.class);
	@Inject
	IGroupGoodsMapper _daoMapper;
	@Inject
	GlobalServiceImpl _globalService;

	@Inject
	public GroupGoodsLogicImpl(IGroupGoodsMapper mapper) {
		super(mapper, GroupGoodsEntity.class);
	}
	
	
	/**
	 * Insert-then-replace: at most one existing matching link is deleted after the new one is
	 * saved, so a link's name, image and sort always come from the latest call and a failed save
	 * keeps the old link. Any error is logged with the entity and reported as false.
	 */
	private boolean addGroupGoods(GroupGoodsEntity param, String groupName, String goodsName, String goodsImg,
			Integer sort) {
		try {
			// The lookup runs before the display fields and sort are set on param, and fetches up
			// to three rows.
			List<GroupGoodsEntity> lists = this._daoMapper.find(param, null, 0, 3);
			param.setGoodsName(goodsName);
			param.setGoodsImg(goodsImg);
			param.setSort(sort);
			param.setGroupName(groupName);
			// A positive save count is success, and only then is the older row removed.
			long nrelt = _daoMapper.save(param);
			if (nrelt > 0 && lists != null && lists.size() >= 1) {
				this._daoMapper.delete(lists.get(0));
			}
			// The cache is cleared whenever no exception is thrown, even if the save reported zero
			// rows.
			_globalService.cleanCache(param);
			return nrelt > 0;
		} catch (Exception e) {
			this.logger.error(e.getMessage(), e);
			this.logger.error("{}", JSONUtil.obj2Json(param));
		}
		return false;
	}

	@Override
	public boolean delGroupGoods(long groupId, long orgId,int orgType) {
		Wheres wheres=Wheres.where().equal("orgId", orgId)
		.equal("orgType", orgType)
		.equal("groupId", groupId);
		long nrelt=this._daoMapper.deleteWhere(GroupGoodsEntity.class, wheres);
		return nrelt>0;
	}
	
	@Override
	public boolean delGroupGoods(Long orgId, Integer orgType, long goodsId,int goodsType){
		Wheres wheres=Wheres.where().equal("orgId", orgId)
				.equal("orgType", orgType)
				.equal("goodsId", goodsId)
				.equal("goodsType", goodsType);
		long nrelt=this._daoMapper.deleteWhere(GroupGoodsEntity.class, wheres);
		return nrelt>0;
	}

	@Override
	public boolean addGroupGoods(GroupInfoEntity groupInfo, GoodsInfoEntity goodsInfo, Integer sort) {
		if(groupInfo==null || goodsInfo==null){
			return false;
		}
		// A null sort becomes 100, the same default that GroupInfoLogicImpl.addGroup uses.
		if (sort==null) {
			sort = 100;
		}
		Integer goodsType=null;
		// The type code comes from the runtime class, so an OrgTicketEntity is stored with the
		// ticket index, and any other GoodsInfoEntity returns false without writing.
		if(goodsInfo instanceof OrgProductEntity){
			goodsType=GoodsTypeEnum.orgProduct.getIndex();
		}else if(goodsInfo instanceof OrgTicketEntity){
			goodsType=GoodsTypeEnum.ticket.getIndex();
		}else if(goodsInfo instanceof OrgCouponEntity){
			goodsType=GoodsTypeEnum.coupon.getIndex();
		}else{
			return false;
		}
		GroupGoodsEntity param = new GroupGoodsEntity();
		param.setOrgId(groupInfo.getOrgId());
		param.setOrgType(groupInfo.getOrgType());
		param.setGroupId(groupInfo.getId());
		param.setGoodsType(goodsType);
		param.setGoodsId(goodsInfo.getId());
		// Name and head image are copied onto the link now, so later edits to the goods are not
		// reflected until it is linked again.
		return addGroupGoods(param, groupInfo.getName(), goodsInfo.getName(), goodsInfo.getHeadImg(), sort);
	}
	

	@Override
	public List<GroupGoodsEntity> getGroup(long orgId,int orgType ,long goodsId,int goodsType){
		Wheres wheres=Wheres.where().equal("orgId", orgId)
				.equal("orgType", orgType)
				.equal("goodsId", goodsId)
				.equal("goodsType", goodsType)
				.orderDesc("id");
		// At most 20 links are returned, newest id first, and null from the mapper becomes an
		// empty list.
		List<GroupGoodsEntity> lists=this._daoMapper.getWhereEntityList(GroupGoodsEntity.class, wheres, 0, 20);
		if(lists==null){
			return Lists.newArrayList();
		}
		return lists;
	}

	@Override
	public boolean changeGroupGoodsSort(long orgId, int orgType, long groupId, long goodsId, int goodsType, int sort) {
		// A missing link returns false, and duplicate links throw from getGroupGoods.
		GroupGoodsEntity groupGoods=getGroupGoods(orgId, orgType, groupId, goodsId, goodsType);
		if(groupGoods==null){
			return false;
		}
		groupGoods.setSort(sort);
		long nrelt=_daoMapper.update(groupGoods);
		return nrelt>0;
	}

	@Override
	public GroupGoodsEntity getGroupGoods(long orgId, int orgType, long groupId, long goodsId, int goodsType) {
		GroupGoodsEntity param=new GroupGoodsEntity();
		param.setOrgId(orgId);
		param.setOrgType(orgType);
		param.setGroupId(groupId);
		param.setGoodsType(goodsType);
		param.setGoodsId(goodsId);
		// Up to three rows are fetched so that duplicates can be detected.
		List<GroupGoodsEntity> lists=_daoMapper.find(param, null, 0, 3);
		if (lists != null && lists.size() >= 1) {
			// Two or more matches throw IllegalArgumentException instead of silently picking one.
			Preconditions.checkArgument(lists.size() < 2);
			return lists.get(0);
		}
		return null;
	}
	
}
