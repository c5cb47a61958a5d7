/*
 * Implements withdrawal-order logic keyed by the pair orgId and orgType. getLastFetchMoney reads
 * the newest approved order. newFetchMoneyLog refuses a new order while an unapproved one exists,
 * then sets initial states, creation time and requester, and saves through the MapperDao
 * superclass.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.logic.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.AuditStateEnum;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.webapi.common.constant.FetchStateEnum;
import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyOrderEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.IFetchMoneyOrderLogic;
import com.obbedex.webapi.module.mgr.fetchmoney.mapper.IFetchMoneyOrderMapper;
import com.obbedex.webapi.module.mgr.fetchmoney.view.FetchMoneyOrderView;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;

import java.util.List;

public class FetchMoneyOrderLogicImpl extends MapperDao<FetchMoneyOrderEntity> implements IFetchMoneyOrderLogic {

    /**
     * Same mapper the constructor passes to the superclass; this class runs its queries through
     * this field.
     */
    @Inject
    IFetchMoneyOrderMapper _daoMapper;

    @Inject
    public FetchMoneyOrderLogicImpl(IFetchMoneyOrderMapper daoMapper) {
        super(daoMapper, FetchMoneyOrderEntity.class);
    }

    @Override
    public FetchMoneyOrderEntity getLastFetchMoney(Long orgId,Integer orgType){
        Preconditions.checkArgument(orgType!=null);
        Preconditions.checkArgument(orgId!=null);

        // Sorting newest first makes the first returned row the most recent approved order.
        Wheres wheres = Wheres.where().equal("orgId",orgId).equal("orgType",orgType).equal("auditState", AuditStateEnum.Pass.getIndex()).orderDesc("createTime");
        List<FetchMoneyOrderEntity> logList = _daoMapper.getWhereEntityList(FetchMoneyOrderEntity.class, wheres,0,3);
        if(logList == null || logList.size() < 1){
            return null;
        }

        return logList.get(0);
    }

    @Override
    public FetchMoneyOrderEntity newFetchMoneyLog(FetchMoneyOrderView view, PlatformUserEntity loginUser, MsgResponse msg) {
        // Input errors set code -1 and return null without touching storage.
        if(view==null || view.getOrgId() == null || view.getOrgType() == null || loginUser==null ){
            msg.setCode(-1L);
            msg.setMsg("参数错误");
            return null;
        }

        // Locking the class object makes the pending check and the insert one step for threads
        // here, so two simultaneous requests cannot both find no pending order.
        synchronized (FetchMoneyOrderLogicImpl.class){
            // Any order not in Pass audit state counts as pending; finding one returns code -10.
            Wheres wheres = Wheres.where().equal("orgId",view.getOrgId()).equal("orgType",view.getOrgType()).notEqual("auditState", AuditStateEnum.Pass.getIndex());
            List<FetchMoneyOrderEntity> logList = _daoMapper.getWhereEntityList(FetchMoneyOrderEntity.class, wheres,0,3);
            if(logList.size() > 0){
                msg.setCode(-10L);
                msg.setMsg("当前存在没有审核的提现任务");
                return null;
            }

            FetchMoneyOrderEntity entity = view.toEntity();
            // Initial states and requester are set on the server side, overriding whatever the
            // view carried.
            entity.setAuditState(AuditStateEnum.None.getIndex());
            entity.setFetchState(FetchStateEnum.none.getIndex());
            entity.setCreateTime(System.currentTimeMillis());
            entity.setFetchUserId(loginUser.getId());
            entity.setFetchUserType(UserTypeEnum.sys.getIndex());
            entity.setFetchUserName(loginUser.getName());

            // A null result from save is treated as failure, code -100.
            FetchMoneyOrderEntity newLog = save(entity);
            if(newLog==null){
                msg.setCode(-100L);
                msg.setMsg("新建提现任务失败");
                return null;
            }
            return newLog;
        }
    }
}
