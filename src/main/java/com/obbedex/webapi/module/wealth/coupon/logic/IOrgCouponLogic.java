package com.obbedex.webapi.module.wealth.coupon.logic;

import com.obbedex.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;
import com.obbedex.webapi.module.wealth.coupon.mapper.IUserCouponLogMapper;
import com.obbedex.webapi.module.wealth.coupon.mapper.IUserCouponMapper;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Coupons of an org, and the coupons and coupon logs of users.
 */
public interface IOrgCouponLogic extends IEntityLogic<OrgCouponEntity> {

    /**
     * Mapper of the user coupon rows, handed out so callers can query them through this logic.
     */
    public IUserCouponMapper getUserCouponDao();

    /**
     * Mapper of the user coupon log rows, handed out the same way.
     */
    public IUserCouponLogMapper getUserCouponLogDao();

    /**
     * The org's coupon of this name, or null.
     */
    public OrgCouponEntity getCoupon(Long orgId, Integer orgType, String name);

}
