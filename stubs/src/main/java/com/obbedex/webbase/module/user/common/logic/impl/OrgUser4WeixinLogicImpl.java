// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic.impl;

import java.util.List;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;
import com.obbedex.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.user.common.logic.IOrgUser4WeixinLogic;
import com.obbedex.webbase.module.user.common.mapper.IOrgUser4WeixinMapper;

public class OrgUser4WeixinLogicImpl extends MapperDao<OrgUser4WeixinEntity> implements IOrgUser4WeixinLogic {

	@Inject
	public OrgUser4WeixinLogicImpl(IOrgUser4WeixinMapper mapper) {
		super(mapper, OrgUser4WeixinEntity.class);
	}

	@Override
	public OrgUser4WeixinEntity getOrgUser(String weixinId, String openid, Long orgId, Integer orgType) {
		if (weixinId == null || openid == null || orgId == null || orgType == null) {
			return null;
		}
		OrgUser4WeixinEntity param = new OrgUser4WeixinEntity();
		param.setWeixinId(weixinId);
		param.setOpenId(openid);
		param.setOrgId(orgId);
		param.setOrgType(orgType);
		List<OrgUser4WeixinEntity> list = find(param, "id", 1, 1);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public long deleteOrgUser(Long orgId, Integer orgType, String weixinId, String openid) {
		if (weixinId == null || openid == null || orgId == null || orgType == null) {
			return 0L;
		}
		return _mapper.deleteWhere(OrgUser4WeixinEntity.class, Wheres.where().equal("orgId", orgId)
				.equal("orgType", orgType)
				.equal("weixinId", weixinId)
				.equal("openId", openid));
	}

	@Override
	public OrgUser4WeixinEntity addShopUser(Long shopId, Integer orgType, WeixinUserInfoEntity user) {
		OrgUser4WeixinEntity orgUser = getOrgUser(user.getWeixinId(), user.getOpenid(), shopId, orgType);
		if (orgUser != null) {
			return orgUser;
		}
		orgUser = new OrgUser4WeixinEntity();
		orgUser.setOrgId(shopId);
		orgUser.setOrgType(orgType);
		orgUser.setWeixinId(user.getWeixinId());
		orgUser.setOpenId(user.getOpenid());
		orgUser.setNickname(user.getNickName());
		orgUser.setSex(user.getSex());
		orgUser.setCountry(user.getCountry());
		orgUser.setProvince(user.getProvince());
		orgUser.setCity(user.getCity());
		orgUser.setCreateTime(System.currentTimeMillis());
		return save(orgUser);
	}
}
