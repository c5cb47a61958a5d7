/*
 * Looks up an org's coupons through the mapper that Guice injects into MapperDao. The user coupon
 * mapper and the user coupon log mapper are only held and handed out through their getters, and no
 * method here queries them.
 */
package com.obbedex.webapi.module.wealth.coupon.logic.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.obbedex.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;
import com.obbedex.webapi.module.wealth.coupon.logic.IOrgCouponLogic;
import com.obbedex.webapi.module.wealth.coupon.mapper.IOrgCouponMapper;
import com.obbedex.webapi.module.wealth.coupon.mapper.IUserCouponLogMapper;
import com.obbedex.webapi.module.wealth.coupon.mapper.IUserCouponMapper;
import com.obbedex.webbase.common.mapper.MapperDao;

import java.util.List;

public class OrgCouponLogicImpl extends MapperDao<OrgCouponEntity> implements IOrgCouponLogic {

    private final IUserCouponMapper _userCouponDao;

    private final IUserCouponLogMapper _userCouponLogDao;

    @Inject
    public OrgCouponLogicImpl(IOrgCouponMapper daoMapper, IUserCouponMapper userCouponDao,
                              IUserCouponLogMapper userCouponLogDao) {
        // Hands the org coupon mapper and the entity class to MapperDao.
        super(daoMapper, OrgCouponEntity.class);
        this._userCouponDao = userCouponDao;
        this._userCouponLogDao = userCouponLogDao;
    }

    @Override
    public IUserCouponMapper getUserCouponDao() {
        return _userCouponDao;
    }

    @Override
    public IUserCouponLogMapper getUserCouponLogDao() {
        return _userCouponLogDao;
    }

    @Override
    public OrgCouponEntity getCoupon(Long orgId, Integer orgType, String name) {
        OrgCouponEntity param = new OrgCouponEntity();
        param.setOrgId(orgId);
        param.setOrgType(orgType);
        param.setName(name);
        // The probe entity sets only orgId, orgType and name. find is called with 0 and 5 as its
        // last two arguments, and only the size of what comes back decides the result.
        List<OrgCouponEntity> list = this.find(param, null, 0, 5);
        if (list == null || list.size() < 1) {
            return null;
        }
        // A name must match at most one coupon of the org. With two or more rows, checkArgument
        // throws IllegalArgumentException rather than pick one; two coupons of the same name in
        // one org make every lookup of that name fail.
        Preconditions.checkArgument(list.size() < 2);
        return list.get(0);
    }

}
