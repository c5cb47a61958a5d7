// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.permission.logic;

import java.util.List;

import com.obbedex.webbase.common.mapper.IEntityLogic;
import com.obbedex.webbase.module.platform.permission.entity.PlatformRoleEntity;
import com.obbedex.webbase.module.platform.permission.entity.PlatformUserRoleEntity;

/**
 * The roles of platform users (user-role links per org) and the permissions the roles hold.
 */
public interface IPlatformPermissionLogic extends IEntityLogic<PlatformUserRoleEntity> {

	/** The roles linked to the user by the links matching the example (null fields match all). */
	List<PlatformRoleEntity> getRoles(PlatformUserRoleEntity example);

	/** The distinct permission strings of the roles, in role order. */
	List<String> getPermissions(List<PlatformRoleEntity> roles);
}
