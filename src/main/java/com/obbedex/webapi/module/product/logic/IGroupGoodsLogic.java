package com.obbedex.webapi.module.product.logic;

import com.obbedex.walnut.basicservice.module.product.entity.GoodsInfoEntity;
import com.obbedex.walnut.eshopservice.module.product.entity.GroupGoodsEntity;
import com.obbedex.walnut.eshopservice.module.product.entity.GroupInfoEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

import java.util.List;

/**
 * 
 *  商品分组（自定义）
 */
public interface IGroupGoodsLogic extends IEntityLogic<GroupGoodsEntity> 
{
	/** 删除一个商品分组 */
	boolean delGroupGoods(long groupId, long orgId, int orgType);

	/** 删除一个商品分组 */
	boolean delGroupGoods(Long orgId, Integer orgType, long goodsId, int goodsType);

	/** 添加一个商品到分组中 */
	boolean addGroupGoods(GroupInfoEntity group, GoodsInfoEntity goods, Integer sort);

	/** 获取商品所在的分组 */
	List<GroupGoodsEntity> getGroup(long orgId, int orgType, long goodsId, int goodsType);

	/** 修改一个分组内商品的排序 */
	boolean changeGroupGoodsSort(long orgId, int orgType, long groupId, long goodsId, int goodsType, int sort);

	/** 获取一条指定的记录 */
	GroupGoodsEntity getGroupGoods(long orgId, int orgType,
								   long groupId, long goodsId, int goodsType);
}
