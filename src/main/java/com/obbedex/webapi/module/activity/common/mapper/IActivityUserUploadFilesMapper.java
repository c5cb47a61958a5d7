package com.obbedex.webapi.module.activity.common.mapper;

import com.obbedex.walnut.basicservice.module.activity.common.entity.ActivityUserUploadFilesEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * Table access for files users uploaded to activities.
 */
public interface IActivityUserUploadFilesMapper extends EntityMapper<ActivityUserUploadFilesEntity> {
}
