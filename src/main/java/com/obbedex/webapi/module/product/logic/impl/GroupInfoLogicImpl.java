/*
 * Finds a group by organisation and name, and creates new groups. A name must be unique within an
 * organisation, or lookup throws. Creation fills in defaults and returns the same entity that was
 * passed to save.
 */
package com.obbedex.webapi.module.product.logic.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.obbedex.walnut.eshopservice.module.product.entity.GroupInfoEntity;
import com.obbedex.webapi.module.product.logic.IGroupInfoLogic;
import com.obbedex.webapi.module.product.mapper.IGroupInfoMapper;
import com.obbedex.webbase.common.mapper.MapperDao;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupInfoLogicImpl extends MapperDao<GroupInfoEntity> implements IGroupInfoLogic {
	
	protected final static Logger logger = LoggerFactory.getLogger(GroupInfoLogicImpl.class);
	@Inject
	IGroupInfoMapper _daoMapper;

	@Inject
	public GroupInfoLogicImpl(IGroupInfoMapper mapper) {
		super(mapper, GroupInfoEntity.class);
	}
	
	@Override
	public GroupInfoEntity getGroupByName(Long orgId,Integer orgType,String name){
		GroupInfoEntity param=new GroupInfoEntity();
		param.setOrgType(orgType);
		param.setOrgId(orgId);
		param.setName(name);
		// Up to three rows are fetched, newest id first, so that duplicates surface.
		List<GroupInfoEntity> lists=this._daoMapper.find(param, "id desc", 0, 3);
		if(lists!=null && lists.size()>=1){
			// Duplicate names in one organisation throw IllegalArgumentException.
			Preconditions.checkArgument(lists.size()<2);
			return lists.get(0);
		}
		return null;
	}
	
	@Override
	public GroupInfoEntity addGroup(Long orgId,Integer orgType,String name,Integer sort){
		try {
			// A null sort defaults to 100.
			if(sort==null){
				sort=100;
			}
			GroupInfoEntity param =new GroupInfoEntity();
			param.setOrgType(orgType);
			param.setOrgId(orgId);
			param.setName(name);
			param.setSort(sort);
			// New groups start with status 0, and both timestamps are set in epoch milliseconds.
			param.setNstatus(0);
			param.setCreateTime(System.currentTimeMillis());
			param.setUpdateTime(System.currentTimeMillis());
			long relt=this._daoMapper.save(param);
			// Success returns the entity given to save; zero rows or any exception (logged) return
			// null.
			if(relt>=1){
				return param;
			}
			return null;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}
	

}
