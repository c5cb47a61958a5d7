// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.user.logic;

import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Platform users: their sessions and their passwords. A stored password is
 * {@code new Sha256Hash(password, salt).toHex()} (Shiro), i.e. the hex SHA-256 of salt + password.
 */
public interface IPlatformUserLogic extends IEntityLogic<PlatformUserEntity> {

	/** The user logged in under the session whose id is the token, or null (no token, unknown or expired). */
	PlatformUserEntity getUserByToken(String token);

	/** The user with this name, within the org and org type when they are given (null matches all). */
	PlatformUserEntity findLoginUser(String name, Long orgId, Integer orgType);

	/** True when the plain password is the user's stored password. */
	boolean checkPassword(PlatformUserEntity user, String password);

	/** Stores a new password (with a new salt) for the user; returns the rows changed. */
	long setPassword(Long userId, String password);
}
