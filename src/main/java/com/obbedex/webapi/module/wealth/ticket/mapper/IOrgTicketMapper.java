/*
 * Binds EntityMapper to OrgTicketEntity and adds no method of its own.
 */
package com.obbedex.webapi.module.wealth.ticket.mapper;

import com.obbedex.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IOrgTicketMapper extends EntityMapper<OrgTicketEntity> {

}
