/*
 * Mapper for organization bank-account records, using only the generic EntityMapper operations.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.mapper;

import com.obbedex.webapi.module.mgr.fetchmoney.entity.OrgBankInfoEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IOrgBankInfoMapper extends EntityMapper<OrgBankInfoEntity> {
}
