// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.shiro;

import java.io.Serializable;
import java.util.UUID;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.eis.SessionIdGenerator;

import com.google.inject.Singleton;

/**
 * Session ids, which are the clients' tokens: 32 random hex characters.
 */
@Singleton
public class MySessionIdGenerator implements SessionIdGenerator {

	@Override
	public Serializable generateId(Session session) {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
