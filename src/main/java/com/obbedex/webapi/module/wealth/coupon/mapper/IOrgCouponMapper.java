/*
 * Binds EntityMapper to OrgCouponEntity and adds no method of its own.
 */
package com.obbedex.webapi.module.wealth.coupon.mapper;

import com.obbedex.walnut.eshopservice.module.wealth.coupon.entity.OrgCouponEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IOrgCouponMapper extends EntityMapper<OrgCouponEntity> {

}
