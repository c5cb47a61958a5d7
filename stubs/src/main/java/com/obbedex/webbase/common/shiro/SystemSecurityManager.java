// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.shiro;

import org.apache.shiro.mgt.DefaultSecurityManager;

import com.google.inject.Singleton;

/**
 * The global security manager; the application sets its realm, session manager and subject factory.
 */
@Singleton
public class SystemSecurityManager extends DefaultSecurityManager {
}
