// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.guice.quartz;

import com.google.inject.AbstractModule;

/**
 * The Quartz job module. No class of this project defines a job, so it binds nothing.
 */
public class QuartzModule extends AbstractModule {

	@Override
	protected void configure() {
	}
}
