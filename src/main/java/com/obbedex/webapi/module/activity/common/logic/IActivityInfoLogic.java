/*
 * Declares the activity logic contract: generic activity-info queries and writes inherited from
 * the entity logic base, plus access to lucky-draw items, reward logs, lucky-draw logs, activity
 * users and their daily uploaded files.
 */
package com.obbedex.webapi.module.activity.common.logic;

import com.obbedex.walnut.basicservice.module.activity.common.entity.ActivityRewardLogEntity;
import com.obbedex.walnut.basicservice.module.activity.common.entity.ActivityUserEntity;
import com.obbedex.walnut.basicservice.module.activity.common.entity.ActivityUserUploadFilesEntity;
import com.obbedex.walnut.basicservice.module.activity.common.entity.SilasActivityInfoEntity;
import com.obbedex.walnut.basicservice.module.activity.luckydraw.entity.LuckDrawItemEntity;
import com.obbedex.walnut.basicservice.module.activity.luckydraw.entity.UserLuckyDrawLogEntity;
import com.obbedex.webapi.module.activity.common.mapper.IActivityRewardLogMapper;
import com.obbedex.webapi.module.activity.common.mapper.ILuckyDrawItemMapper;
import com.obbedex.webbase.common.mapper.IEntityLogic;
import com.obbedex.webbase.common.mapper.where.Wheres;

import java.util.List;

/**
 * @命名 IActivityInfoLogic
 * @描述 活动信息处理类
 */
public interface IActivityInfoLogic extends IEntityLogic<SilasActivityInfoEntity> {

    /**
     * 获取抽奖项映射器
     */
    public ILuckyDrawItemMapper getLuckyDrawMapper();


    /**
     * Returns the reward-log mapper so callers can run their own queries on it.
     */
    public IActivityRewardLogMapper getRewardLogMapper();

    /**
     * Inserts a lucky-draw item and returns the entity to the caller.
     */
    public LuckDrawItemEntity addLuckyDrawItem(LuckDrawItemEntity entity);
    public void updateLuckyDrawItem(LuckDrawItemEntity entity);
    /**
     * Returns one page of reward-log rows that match the given conditions.
     */
    public List<ActivityRewardLogEntity> getActivityRewardLog(Wheres wheres, Integer pageNo, Integer pageSize);
    public UserLuckyDrawLogEntity getLuckyDrawLog(long id);



    ActivityRewardLogEntity getRewardLog(long id);

    long updateRewardLog(ActivityRewardLogEntity log);

    /**
     * Finds the activity-user row for one activity and one user, or null when there is none.
     */
    ActivityUserEntity getActUserEntity(long activityId, long weixinUserId);

    /**
     * Finds the upload-files row for one activity, one user and the day that contains dayTime.
     */
    ActivityUserUploadFilesEntity getActUserUploadFiles(long activityId, long weixinUserId, long dayTime);
}
