package com.obbedex.webapi.module.product.logic;

import com.obbedex.walnut.eshopservice.module.product.entity.GroupInfoEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * 
 * 分组
 */
public interface IGroupInfoLogic extends IEntityLogic<GroupInfoEntity> 
{

	/** 获取一个指定的分组 */
	GroupInfoEntity getGroupByName(Long orgId, Integer orgType, String name);

	/** 获取一个指定名字的分组，如果不存在则添加 */
	GroupInfoEntity addGroup(Long orgId, Integer orgType, String name, Integer sort);
}
