// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.shiro;

import org.apache.shiro.session.mgt.DefaultSessionManager;

import com.google.inject.Singleton;

/**
 * The session manager. Sessions live in Redis with their timeout as expiry, so Redis drops the
 * expired ones and no validation thread is run.
 */
@Singleton
public class SessionManager extends DefaultSessionManager {

	public SessionManager() {
		setSessionValidationSchedulerEnabled(false);
	}
}
