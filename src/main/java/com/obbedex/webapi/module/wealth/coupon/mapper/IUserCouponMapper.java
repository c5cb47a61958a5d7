/*
 * Binds EntityMapper to UserCouponEntity and adds no method of its own.
 */
package com.obbedex.webapi.module.wealth.coupon.mapper;

import com.obbedex.walnut.eshopservice.module.wealth.user.entity.UserCouponEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IUserCouponMapper extends EntityMapper<UserCouponEntity> {

}
