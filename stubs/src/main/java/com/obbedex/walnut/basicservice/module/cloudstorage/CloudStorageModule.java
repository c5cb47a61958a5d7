// Stand-in for the cloud storage service: binds nothing, since nothing in the project injects a storage.
package com.obbedex.walnut.basicservice.module.cloudstorage;

import com.google.inject.AbstractModule;
import com.google.inject.Module;

/**
 * Guice module of the cloud storage service.
 */
public class CloudStorageModule extends AbstractModule {

	public static final Module BASIC_MODULE_CLOUDSTORAGE_SERVICE = new CloudStorageModule();

	@Override
	protected void configure() {
	}
}
