/*
 * Binds EntityMapper to UserTicketEntity and adds no method of its own.
 */
package com.obbedex.webapi.module.wealth.ticket.mapper;

import com.obbedex.walnut.eshopservice.module.wealth.user.entity.UserTicketEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IUserTicketMapper extends EntityMapper<UserTicketEntity> {

}
