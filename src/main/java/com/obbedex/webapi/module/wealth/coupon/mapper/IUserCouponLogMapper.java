/*
 * Binds EntityMapper to UserCouponLogEntity and adds no method of its own.
 */
package com.obbedex.webapi.module.wealth.coupon.mapper;

import com.obbedex.walnut.eshopservice.module.wealth.user.log.UserCouponLogEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IUserCouponLogMapper extends EntityMapper<UserCouponLogEntity> {

}
