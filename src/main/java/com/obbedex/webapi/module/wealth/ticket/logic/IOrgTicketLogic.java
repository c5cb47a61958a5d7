package com.obbedex.webapi.module.wealth.ticket.logic;

import com.obbedex.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;
import com.obbedex.webapi.module.wealth.ticket.mapper.IUserTicketLogMapper;
import com.obbedex.webapi.module.wealth.ticket.mapper.IUserTicketMapper;
import com.obbedex.webbase.common.mapper.IEntityLogic;

import java.util.List;

/**
 * E-tickets of an org, and the tickets and ticket logs of users.
 */
public interface IOrgTicketLogic extends IEntityLogic<OrgTicketEntity> {

    /**
     * Mapper of the user ticket rows, handed out so callers can query them through this logic.
     */
    public IUserTicketMapper getUserTicketDao();

    /**
     * Mapper of the user ticket log rows, handed out the same way.
     */
    public IUserTicketLogMapper getUserTicketLogDao();

    /**
     * The org's ticket of this name, or null.
     */
    public OrgTicketEntity getTicket(Long orgId, Integer orgType, String name);

    /**
     * The org's ticket for this goods item, or null.
     */
    public OrgTicketEntity getTicket(Long orgId, Integer orgType, Long goodsId, Integer goodsType);

    /**
     * Tickets of any org for this goods item, newest first; page from 1 (0 is the first page too).
     */
    public List<OrgTicketEntity> getTicketList(Long goodsId, int goodsType, int start, int limit);

}
