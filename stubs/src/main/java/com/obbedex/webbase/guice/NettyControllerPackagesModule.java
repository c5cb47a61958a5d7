// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.guice;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;

/**
 * Names a package whose @NettyController classes the REST server registers.
 */
public class NettyControllerPackagesModule extends AbstractModule {

	public static final String PACKAGES = "NETTY.CONTROLLER.PACKAGES";

	private final String packageName;

	public NettyControllerPackagesModule(String packageName) {
		this.packageName = packageName;
	}

	@Override
	protected void configure() {
		Multibinder.newSetBinder(binder(), String.class, Names.named(PACKAGES)).addBinding().toInstance(packageName);
	}
}
