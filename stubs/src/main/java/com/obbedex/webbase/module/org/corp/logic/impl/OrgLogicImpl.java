// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.corp.logic.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;
import com.obbedex.webbase.module.org.corp.logic.ICorpInfoLogic;
import com.obbedex.webbase.module.org.corp.logic.IOrgLogic;
import com.obbedex.webbase.module.org.shop.logic.IShopLogic;

@Singleton
public class OrgLogicImpl implements IOrgLogic {

	private final IShopLogic _shopLogic;
	private final ICorpInfoLogic _corpLogic;

	@Inject
	public OrgLogicImpl(IShopLogic shopLogic, ICorpInfoLogic corpLogic) {
		this._shopLogic = shopLogic;
		this._corpLogic = corpLogic;
	}

	@Override
	public OrgInfoEntity getOrgInfo(Integer orgType, Long orgId) {
		if (orgType == null || orgId == null) {
			return null;
		}
		if (orgType.intValue() == OrgTypeEnum.shop.getIndex()) {
			return _shopLogic.get(orgId);
		}
		if (orgType.intValue() == OrgTypeEnum.corp.getIndex()) {
			return _corpLogic.get(orgId);
		}
		if (orgType.intValue() == OrgTypeEnum.sys.getIndex()) {
			OrgInfoEntity platform = new PlatformOrg();
			platform.setId(orgId);
			platform.setName("平台");
			return platform;
		}
		return null;
	}

	/** The platform itself, the org of the platform users; it has no row. */
	private static class PlatformOrg extends OrgInfoEntity {
	}
}
