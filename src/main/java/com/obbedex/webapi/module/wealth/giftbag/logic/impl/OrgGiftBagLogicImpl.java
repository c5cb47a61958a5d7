/*
 * Implements gift-bag logic on top of MapperDao, whose inherited query methods run against the
 * IOrgGiftBagMapper given to the constructor. Guice injects the three mapper fields after
 * construction, and the getters return those fields as they are. getGiftBag builds a gift-bag
 * entity from organisation id, type and name, passes it to the inherited find, and returns the
 * single match.
 */
package com.obbedex.webapi.module.wealth.giftbag.logic.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.obbedex.walnut.eshopservice.module.wealth.giftbag.entity.OrgGiftBagEntity;
import com.obbedex.webapi.module.wealth.giftbag.logic.IOrgGiftBagLogic;
import com.obbedex.webapi.module.wealth.giftbag.mapper.IOrgGiftBagMapper;
import com.obbedex.webapi.module.wealth.giftbag.mapper.IUserGiftBagLogMapper;
import com.obbedex.webapi.module.wealth.giftbag.mapper.IUserGiftBagMapper;
import com.obbedex.webbase.common.mapper.MapperDao;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrgGiftBagLogicImpl extends MapperDao<OrgGiftBagEntity> implements
        IOrgGiftBagLogic {

    protected final static Logger logger =
            LoggerFactory.getLogger(OrgGiftBagLogicImpl.class);

    @Inject
    IOrgGiftBagMapper _daoMapper;

    @Inject
    IUserGiftBagLogMapper _userGiftBagLogDao;

    @Inject
    IUserGiftBagMapper _userGiftBagDao;

    /**
     * Guice field injection runs after this constructor, so the mapper fields are still null while
     * it executes.
     */
    @Inject
    public OrgGiftBagLogicImpl(IOrgGiftBagMapper daoMapper) {
        super(daoMapper, OrgGiftBagEntity.class);
    }

    @Override
    public IOrgGiftBagMapper getOrgGiftBagDao() {
        return _daoMapper;
    }

    @Override
    public IUserGiftBagLogMapper getUserGiftBagLogDao() {
        return _userGiftBagLogDao;
    }

    @Override
    public IUserGiftBagMapper getUserGiftBagDao() {
        return _userGiftBagDao;
    }

    @Override
    public OrgGiftBagEntity getGiftBag(long fOrgId, int fOrgType, String fName) {
        OrgGiftBagEntity param = new OrgGiftBagEntity();
        param.setOrgId(fOrgId);
        param.setOrgType(fOrgType);
        param.setName(fName);
        List<OrgGiftBagEntity> list = this.find(param, null, 0, 5);
        if (list == null || list.size() < 1) {
            return null;
        }
        // When nothing matches, the method returns null. When two or more rows match, Guava's
        // checkArgument throws IllegalArgumentException, so the id, type and name triple is
        // treated as unique.
        Preconditions.checkArgument(list.size() < 2);
        return list.get(0);
    }

}
