/*
 * Declares a lookup of the single bank-account record kept for an organization, keyed by type and
 * id.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.logic;

import com.obbedex.webapi.module.mgr.fetchmoney.entity.OrgBankInfoEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

public interface IOrgBankInfoLogic extends IEntityLogic<OrgBankInfoEntity> {
    public OrgBankInfoEntity getOrgBankInfo(Integer orgType, Long orgId);
}
