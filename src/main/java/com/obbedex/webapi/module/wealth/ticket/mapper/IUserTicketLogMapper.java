/*
 * Binds EntityMapper to UserTicketLogEntity and adds no method of its own.
 */
package com.obbedex.webapi.module.wealth.ticket.mapper;

import com.obbedex.walnut.eshopservice.module.wealth.user.log.UserTicketLogEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IUserTicketLogMapper extends EntityMapper<UserTicketLogEntity> {

}
