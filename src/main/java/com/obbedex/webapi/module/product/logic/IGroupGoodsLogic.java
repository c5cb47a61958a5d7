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
	boolean delGroupGoods(long orgId, long goodsId, int imp);

	/** 删除一个商品分组 */
	boolean delGroupGoods(Long groupId, Integer type, long orgId, int imp);

	/** 添加一个商品到分组中 */
	boolean addGroupGoods(GroupInfoEntity group, GoodsInfoEntity goods, Integer orgId);

	/** 获取分组内所有商品 */
	List<GroupGoodsEntity> getGroup(long id, int orgId, long shopId, int imp);

	/** 修改一个分组内商品的排序 */
	boolean changeGroupGoodsSort(long oldId,int oldSort, long newId, long newIndex, int curtIndex, int imp);

	/** 获取一条指定的记录 */
	GroupGoodsEntity getGroupGoods(long id, int goodsId,
								   long goodsOther, long orgId, int imp);
}
