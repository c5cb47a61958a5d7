// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.address.logic.impl;

import java.util.List;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUserAddressEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.org.address.logic.IOrgUserAddressLogic;
import com.obbedex.webbase.module.org.address.mapper.IOrgUserAddressMapper;
import com.obbedex.webbase.module.org.address.view.OrgUserAddressView;

public class OrgUserAddressLogicImpl extends MapperDao<OrgUserAddressEntity> implements IOrgUserAddressLogic {

	@Inject
	public OrgUserAddressLogicImpl(IOrgUserAddressMapper mapper) {
		super(mapper, OrgUserAddressEntity.class);
	}

	@Override
	public boolean updateUserAddress(OrgUser4TelephoneEntity orgUser, OrgUserAddressEntity address) {
		if (orgUser == null || address == null || address.getId() == null || orgUser.getOrgId() == null
				|| orgUser.getOrgType() == null || orgUser.getTelephoneUserid() == null) {
			return false;
		}
		Wheres where = Wheres.where().equal("id", address.getId())
				.equal("orgId", orgUser.getOrgId())
				.equal("orgType", orgUser.getOrgType())
				.equal("userId", orgUser.getTelephoneUserid())
				.equal("userType", UserTypeEnum.tel.getIndex());
		return update2(address, where) > 0;
	}

	@Override
	public void updateUserAddress(OrgUser4TelephoneEntity orgUser, List<OrgUserAddressView> addresses) {
		if (orgUser == null || addresses == null) {
			return;
		}
		long now = System.currentTimeMillis();
		for (OrgUserAddressView view : addresses) {
			if (view == null) {
				continue;
			}
			if (view.getId() == null) {
				OrgUserAddressEntity entity = view.toSaveEntity();
				entity.setOrgId(orgUser.getOrgId());
				entity.setOrgType(orgUser.getOrgType());
				entity.setUserId(orgUser.getTelephoneUserid());
				entity.setUserType(UserTypeEnum.tel.getIndex());
				entity.setNstatus(0);
				entity.setCreateTime(now);
				entity.setUpdateTime(now);
				save(entity);
			} else {
				OrgUserAddressEntity entity = view.toUpdateEntity();
				entity.setUpdateTime(now);
				updateUserAddress(orgUser, entity);
			}
		}
	}
}
