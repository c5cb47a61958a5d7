// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic.impl;

import java.util.List;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.obbedex.walnut.basicservice.module.user.entity.TelephoneUserInfoEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.user.common.logic.IOrgUser4TelephoneLogic;
import com.obbedex.webbase.module.user.common.mapper.IOrgUser4TelephoneMapper;

public class OrgUser4TelephoneLogicImpl extends MapperDao<OrgUser4TelephoneEntity> implements IOrgUser4TelephoneLogic {

	@Inject
	public OrgUser4TelephoneLogicImpl(IOrgUser4TelephoneMapper mapper) {
		super(mapper, OrgUser4TelephoneEntity.class);
	}

	@Override
	public OrgUser4TelephoneEntity getOrgUser(Long orgId, Integer orgType, Long telephoneUserId) {
		if (orgId == null || orgType == null || telephoneUserId == null) {
			return null;
		}
		OrgUser4TelephoneEntity param = new OrgUser4TelephoneEntity();
		param.setOrgId(orgId);
		param.setOrgType(orgType);
		param.setTelephoneUserid(telephoneUserId);
		List<OrgUser4TelephoneEntity> list = find(param, "id", 1, 1);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public long deleteShopUser(Long shopId, Long telephoneUserId) {
		if (shopId == null || telephoneUserId == null) {
			return 0L;
		}
		OrgUser4TelephoneEntity values = new OrgUser4TelephoneEntity();
		values.setNstatus(-1);
		return update2(values, Wheres.where().equal("orgId", shopId)
				.equal("orgType", OrgTypeEnum.shop.getIndex())
				.equal("telephoneUserid", telephoneUserId));
	}

	@Override
	public OrgUser4TelephoneEntity addShopUser(Long shopId, Integer orgType, TelephoneUserInfoEntity tuser) {
		OrgUser4TelephoneEntity orgUser = getOrgUser(shopId, orgType, tuser.getId());
		if (orgUser != null) {
			OrgUser4TelephoneEntity values = new OrgUser4TelephoneEntity();
			values.setId(orgUser.getId());
			values.setNstatus(0);
			update(values);
			orgUser.setNstatus(0);
			return orgUser;
		}
		orgUser = new OrgUser4TelephoneEntity();
		orgUser.setOrgId(shopId);
		orgUser.setOrgType(orgType);
		orgUser.setTelephoneUserid(tuser.getId());
		orgUser.setSurname(tuser.getSurname());
		orgUser.setNickName(tuser.getNickName());
		orgUser.setSex(tuser.getSex());
		orgUser.setTelephone(tuser.getTelephone());
		orgUser.setCountry(tuser.getCountry());
		orgUser.setProvince(tuser.getProvince());
		orgUser.setCity(tuser.getCity());
		orgUser.setDistrict(tuser.getDistrict());
		orgUser.setNstatus(0);
		orgUser.setCreateTime(System.currentTimeMillis());
		return save(orgUser);
	}
}
