// Replaces the maker's base-library class; written from this project's callers.
package com.my.mycommon.service;

import com.google.inject.AbstractModule;

/**
 * A module of application services: each is bound by its interface, one instance, created when
 * the injector starts.
 */
public abstract class ServiceModule extends AbstractModule {

	protected <T> void bindService(Class<T> iface, Class<? extends T> impl) {
		bind(iface).to(impl).asEagerSingleton();
	}
}
