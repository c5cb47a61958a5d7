// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.address.mapper;

import com.obbedex.walnut.basicservice.module.user.entity.OrgUserAddressEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link OrgUserAddressEntity}.
 */
public interface IOrgUserAddressMapper extends EntityMapper<OrgUserAddressEntity> {
}
