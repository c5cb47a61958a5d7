/*
 * Looks up an organization's bank-account record by matching orgId and orgType on an example
 * entity. It returns null when nothing is stored and treats more than one match as an error.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.logic.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.obbedex.webapi.module.mgr.fetchmoney.entity.OrgBankInfoEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.IOrgBankInfoLogic;
import com.obbedex.webapi.module.mgr.fetchmoney.mapper.IOrgBankInfoMapper;
import com.obbedex.webbase.common.mapper.MapperDao;

import java.util.List;

public class OrgBankInfoLogicImpl extends MapperDao<OrgBankInfoEntity> implements IOrgBankInfoLogic {

    @Inject
    IOrgBankInfoMapper _daoMapper;

    @Inject
    public OrgBankInfoLogicImpl(IOrgBankInfoMapper daoMapper) {
        super(daoMapper, OrgBankInfoEntity.class);
    }

    @Override
    public OrgBankInfoEntity getOrgBankInfo(Integer orgType, Long orgId) {
        // Null keys return null rather than throwing.
        if(orgType==null || orgId == null){
            return null;
        }

        OrgBankInfoEntity param = new OrgBankInfoEntity();
        param.setOrgId(orgId);
        param.setOrgType(orgType);
        List<OrgBankInfoEntity> bankList = _daoMapper.find(param, null, 0, 3);
        if (bankList == null || bankList.size() < 1) {
            return null;
        }
        // Guava throws IllegalArgumentException when two or more records match, instead of picking
        // one.
        Preconditions.checkArgument(bankList.size() < 2);

        return bankList.get(0);
    }
}
