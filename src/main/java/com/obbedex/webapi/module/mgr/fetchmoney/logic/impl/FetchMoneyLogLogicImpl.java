/*
 * Implements the withdrawal log logic on MapperDao, running its queries through the injected
 * IFetchMoneyOrderMapper. getLastFetchMoney returns an organization's newest record whose audit
 * state is Pass. newFetchMoneyLog checks its inputs and refuses while the organization has any
 * record that has not passed. Otherwise it fills in defaults and saves through the inherited save.
 * Failures set a negative code and a message on the caller's MsgResponse and return null.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.logic.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.AuditStateEnum;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.webapi.common.constant.FetchStateEnum;
import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyLogEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.logic.IFetchMoneyLogLogic;
import com.obbedex.webapi.module.mgr.fetchmoney.mapper.IFetchMoneyOrderMapper;
import com.obbedex.webapi.module.mgr.fetchmoney.view.FetchMoneyOrderView;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;

import java.util.List;

public class FetchMoneyLogLogicImpl extends MapperDao<FetchMoneyLogEntity> implements IFetchMoneyLogLogic {
    @Inject
    IFetchMoneyOrderMapper _daoMapper;

    @Inject
    public FetchMoneyLogLogicImpl(IFetchMoneyOrderMapper daoMapper) {
        super(daoMapper, FetchMoneyLogEntity.class);
    }

    @Override
    public FetchMoneyLogEntity getLastFetchMoney(Long orgId, Integer orgType) {
        // A null id or type throws IllegalArgumentException before any query is built.
        Preconditions.checkArgument(orgType != null);
        Preconditions.checkArgument(orgId != null);

        Wheres wheres = Wheres.where().equal("orgId", orgId).equal("orgType", orgType)
                .equal("auditState", AuditStateEnum.Pass.getIndex()).orderDesc("createTime");

        List<FetchMoneyLogEntity> logList = _daoMapper.getWhereEntityList(FetchMoneyLogEntity.class, wheres, 0, 3);

        // Only the first row of the createTime-descending list is used, so it is the latest passed
        // record; a null or empty list gives null.
        return logList != null && logList.size() >= 1 ? logList.get(0) : null;
    }

    @Override
    public FetchMoneyLogEntity newFetchMoneyLog(FetchMoneyOrderView view, PlatformUserEntity loginUser,
            MsgResponse msg) {
        // msg must be non-null, since every failure path writes to it.
        if (view == null || view.getOrgId() == null || view.getOrgType() == null || loginUser == null) {
            msg.setCode(-1L);
            msg.setMsg("参数错误");

            return null;
        }

        // 防止并发提交
        synchronized (FetchMoneyLogLogicImpl.class) {
            // Any record whose auditState is not Pass blocks a new request. For example, a
            // None-state record left by an earlier call makes this return code -10.
            Wheres wheres = Wheres.where().equal("orgId", view.getOrgId()).equal("orgType", view.getOrgType())
                    .notEqual("auditState", AuditStateEnum.Pass.getIndex());
            List<FetchMoneyLogEntity> logList = _daoMapper.getWhereEntityList(FetchMoneyLogEntity.class, wheres, 0, 3);

            if (logList.size() > 0) {
                msg.setCode(-10L);
                msg.setMsg("当前存在没有审核的提现任务");

                return null;
            }

            // A new record starts unaudited and unfetched, stamped with the current time and
            // attributed to the logged-in user as a sys-type user.
            FetchMoneyLogEntity entity = view.toEntity();
            entity.setAuditState(AuditStateEnum.None.getIndex());
            entity.setFetchState(FetchStateEnum.none.getIndex());
            entity.setCreateTime(System.currentTimeMillis());
            entity.setFetchUserId(loginUser.getId());
            entity.setFetchUserType(UserTypeEnum.sys.getIndex());
            entity.setFetchUserName(loginUser.getName());

            FetchMoneyLogEntity newLog = save(entity);
            // A null result from save is reported as code -100.
            if (newLog == null) {
                msg.setCode(-100L);
                msg.setMsg("新建提现任务失败");

                return null;
            }

            return newLog;
        }
    }
}
