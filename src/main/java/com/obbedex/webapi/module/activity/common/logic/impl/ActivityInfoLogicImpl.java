/*
 * Implements the activity logic on top of the generic mapper base, which is bound to the
 * activity-info mapper and entity class, so that the inherited generic methods work on activity
 * records. The other concerns each go through their own injected mapper: lucky-draw items, reward
 * logs, lucky-draw logs, activity users and uploaded files. Most methods pass straight through to
 * a single mapper call; the two lookups by activity and user build equality conditions and return
 * the first match or null.
 */
package com.obbedex.webapi.module.activity.common.logic.impl;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.activity.common.entity.ActivityRewardLogEntity;
import com.obbedex.walnut.basicservice.module.activity.common.entity.ActivityUserEntity;
import com.obbedex.walnut.basicservice.module.activity.common.entity.ActivityUserUploadFilesEntity;
import com.obbedex.walnut.basicservice.module.activity.common.entity.SilasActivityInfoEntity;
import com.obbedex.walnut.basicservice.module.activity.luckydraw.entity.LuckDrawItemEntity;
import com.obbedex.walnut.basicservice.module.activity.luckydraw.entity.UserLuckyDrawLogEntity;
import com.obbedex.webapi.module.activity.common.logic.IActivityInfoLogic;
import com.obbedex.webapi.module.activity.common.mapper.ActivityUserMapper;
import com.obbedex.webapi.module.activity.common.mapper.IActivityInfoMapper;
import com.obbedex.webapi.module.activity.common.mapper.IActivityRewardLogMapper;
import com.obbedex.webapi.module.activity.common.mapper.IActivityUserUploadFilesMapper;
import com.obbedex.webapi.module.activity.common.mapper.ILuckyDrawItemMapper;
import com.obbedex.webapi.module.activity.common.mapper.IUserLuckyDrawLogMapper;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.my.mycommon.utils.TimeUtils;

import java.util.List;

/**
 * @命名 ActivityInfoLogicImpl
 * @描述 活动信息逻辑处理类
 */
public class ActivityInfoLogicImpl extends MapperDao<SilasActivityInfoEntity> implements IActivityInfoLogic {

    /**
     * Injected as a field in addition to the constructor parameter of the same type that the base
     * class receives.
     */
    @Inject
    IActivityInfoMapper _daoMapper;

    @Inject
    ILuckyDrawItemMapper _luckyDrawMapper;

    @Inject
    ActivityUserMapper _activityUserMapper;

    @Inject
    IUserLuckyDrawLogMapper _userLuckyDrawLogMapper;

    /**
     * 用户上传文件
     */
    @Inject
    IActivityUserUploadFilesMapper _activityUserUploadFilesMapper;

    @Inject
    IActivityRewardLogMapper _activityRewardLogMapper;



    /**
     * Hands the mapper and the entity class to MapperDao, which provides the inherited count,
     * find, save and update used by the controller for activity records.
     */
    @Inject
    public ActivityInfoLogicImpl(IActivityInfoMapper mapper) {
        super(mapper, SilasActivityInfoEntity.class);
    }


    @Override
    public ILuckyDrawItemMapper getLuckyDrawMapper() {
        return _luckyDrawMapper;
    }

    @Override
    public IActivityRewardLogMapper getRewardLogMapper() {
        return _activityRewardLogMapper;
    }

    @Override
    public LuckDrawItemEntity addLuckyDrawItem(LuckDrawItemEntity entity) {
        // The same instance is returned, so any state the mapper sets on it during save is visible
        // to the caller.
        _luckyDrawMapper.save(entity);
        return entity;
    }

    @Override
    public void updateLuckyDrawItem(LuckDrawItemEntity entity) {
        _luckyDrawMapper.update(entity);
    }

    @Override
    public List<ActivityRewardLogEntity> getActivityRewardLog(Wheres wheres, Integer pageNo, Integer pageSize) {
        return _activityRewardLogMapper.getWhereEntityList(ActivityRewardLogEntity.class,wheres,pageNo,pageSize);
    }

    @Override
    public ActivityRewardLogEntity getRewardLog(long id) {
        return _activityRewardLogMapper.get(ActivityRewardLogEntity.class, id);
    }

    @Override
    public long updateRewardLog(ActivityRewardLogEntity log) {
        // Passes the mapper's update result straight through as a long.
        return _activityRewardLogMapper.update(log);
    }


    @Override
    public UserLuckyDrawLogEntity getLuckyDrawLog(long id) {
        return _userLuckyDrawLogMapper.get(UserLuckyDrawLogEntity.class, id);
    }

    @Override
    public ActivityUserEntity getActUserEntity(long activityId,long weixinUserId) {
        Wheres wheres = Wheres.where()
                .equal("activityId", activityId)
                .equal("weixinUserId", weixinUserId);
        // At most two rows are fetched and only the first is used; with no match, or a null list,
        // the method returns null.
        List<ActivityUserEntity> list = _activityUserMapper.getWhereEntityList(ActivityUserEntity.class, wheres, 0, 2);
        if(list!=null && list.size()>=1){
            return list.get(0);
        }
        return null;
    }

    @Override
    public ActivityUserUploadFilesEntity getActUserUploadFiles(long activityId, long weixinUserId, long dayTime) {
        Wheres wheres = Wheres.where()
                .equal("activityId", activityId)
                .equal("weixinUserId", weixinUserId)
                .equal("dayTime", TimeUtils.getBeginOfDay(dayTime));
        List<ActivityUserUploadFilesEntity> list = _activityUserUploadFilesMapper.getWhereEntityList(ActivityUserUploadFilesEntity.class, wheres, 0, 2);
        if(list!=null && list.size()>=1){
            // Returns the first row found, with the same null result as the activity-user lookup
            // when nothing matches.
            return list.get(0);
        }
        return null;
    }

}
