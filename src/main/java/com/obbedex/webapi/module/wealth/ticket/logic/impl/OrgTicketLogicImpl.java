/*
 * Looks up an org's e-tickets through the mapper that Guice injects into MapperDao. Single tickets
 * are found by an example entity through findOne, and a goods item's tickets through a Wheres
 * query. Both getTicket overloads share findOne, so both apply the same at-most-one rule. The user
 * ticket mapper and the user ticket log mapper are only held and returned by their getters, and no
 * method here queries them.
 */
package com.obbedex.webapi.module.wealth.ticket.logic.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.obbedex.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;
import com.obbedex.webapi.module.wealth.ticket.logic.IOrgTicketLogic;
import com.obbedex.webapi.module.wealth.ticket.mapper.IOrgTicketMapper;
import com.obbedex.webapi.module.wealth.ticket.mapper.IUserTicketLogMapper;
import com.obbedex.webapi.module.wealth.ticket.mapper.IUserTicketMapper;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;

import java.util.List;

public class OrgTicketLogicImpl extends MapperDao<OrgTicketEntity> implements IOrgTicketLogic {

    private final IUserTicketMapper _userTicketDao;

    private final IUserTicketLogMapper _userTicketLogDao;

    @Inject
    public OrgTicketLogicImpl(IOrgTicketMapper daoMapper, IUserTicketMapper userTicketDao,
                              IUserTicketLogMapper userTicketLogDao) {
        // Hands the org ticket mapper and the entity class to MapperDao.
        super(daoMapper, OrgTicketEntity.class);
        this._userTicketDao = userTicketDao;
        this._userTicketLogDao = userTicketLogDao;
    }

    @Override
    public IUserTicketMapper getUserTicketDao() {
        return _userTicketDao;
    }

    @Override
    public IUserTicketLogMapper getUserTicketLogDao() {
        return _userTicketLogDao;
    }

    @Override
    public OrgTicketEntity getTicket(Long orgId, Integer orgType, String name) {
        OrgTicketEntity param = new OrgTicketEntity();
        param.setOrgId(orgId);
        param.setOrgType(orgType);
        param.setName(name);
        return findOne(param);
    }

    @Override
    public OrgTicketEntity getTicket(Long orgId, Integer orgType, Long goodsId, Integer goodsType) {
        OrgTicketEntity param = new OrgTicketEntity();
        param.setOrgId(orgId);
        param.setOrgType(orgType);
        param.setGoodsId(goodsId);
        param.setGoodsType(goodsType);
        // This probe sets goodsId and goodsType instead of name, so an org holding two tickets for
        // one goods item makes findOne throw.
        return findOne(param);
    }

    @Override
    public List<OrgTicketEntity> getTicketList(Long goodsId, int goodsType, int start, int limit) {
        // Filters on goodsId and goodsType only, with no org condition, and sorts by id
        // descending. start and limit pass unchanged to findWhere.
        Wheres where = Wheres.where()
                .equal("goodsId", goodsId)
                .equal("goodsType", goodsType)
                .orderDesc("id");
        return this.findWhere(OrgTicketEntity.class, where, start, limit);
    }

    /**
     * The one ticket that matches the example, or null.
     */
    private OrgTicketEntity findOne(OrgTicketEntity param) {
        // find is called with 0 and 5 as its last two arguments, and only the size of the list it
        // returns decides the result.
        List<OrgTicketEntity> list = this.find(param, null, 0, 5);
        if (list == null || list.size() < 1) {
            return null;
        }
        // Two or more matches throw IllegalArgumentException rather than return either one. For
        // example, two tickets with the same name in one org make getTicket by name fail.
        Preconditions.checkArgument(list.size() < 2);
        return list.get(0);
    }

}
