// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.service.district;

import com.google.inject.AbstractModule;

/**
 * The district (address area) module. No class of this project reads districts, so it binds nothing.
 */
public class DistrictInitModule extends AbstractModule {

	@Override
	protected void configure() {
	}
}
