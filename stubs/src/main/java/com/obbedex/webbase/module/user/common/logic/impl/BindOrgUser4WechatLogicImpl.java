// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic.impl;

import java.util.List;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.user.entity.BindOrgUser4WechatEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.user.common.logic.IBindOrgUser4WechatLogic;
import com.obbedex.webbase.module.user.common.mapper.IBindOrgUser4WechatMapper;

public class BindOrgUser4WechatLogicImpl extends MapperDao<BindOrgUser4WechatEntity> implements IBindOrgUser4WechatLogic {

	@Inject
	public BindOrgUser4WechatLogicImpl(IBindOrgUser4WechatMapper mapper) {
		super(mapper, BindOrgUser4WechatEntity.class);
	}

	@Override
	public long delBinUser(Long orgId, Integer orgType, String weixinId, String openid) {
		if (binding(orgId, orgType, weixinId, openid) == null) {
			return 0L;
		}
		return _mapper.deleteWhere(BindOrgUser4WechatEntity.class, Wheres.where().equal("orgId", orgId)
				.equal("orgType", orgType)
				.equal("weixinId", weixinId)
				.equal("openid", openid));
	}

	@Override
	public BindOrgUser4WechatEntity addBinUser(Long orgId, Integer orgType, String weixinId, String openid) {
		BindOrgUser4WechatEntity param = binding(orgId, orgType, weixinId, openid);
		if (param == null) {
			return null;
		}
		List<BindOrgUser4WechatEntity> list = find(param, "id", 1, 1);
		if (!list.isEmpty()) {
			return list.get(0);
		}
		param.setCreateTime(System.currentTimeMillis());
		return save(param);
	}

	/** The binding row's keys; null when one is null. */
	private static BindOrgUser4WechatEntity binding(Long orgId, Integer orgType, String weixinId, String openid) {
		if (orgId == null || orgType == null || weixinId == null || openid == null) {
			return null;
		}
		BindOrgUser4WechatEntity entity = new BindOrgUser4WechatEntity();
		entity.setOrgId(orgId);
		entity.setOrgType(orgType);
		entity.setWeixinId(weixinId);
		entity.setOpenid(openid);
		return entity;
	}
}
