// Replaces the maker's base-library class; written from this project's callers.
package com.my.mycommon.application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.common.util.concurrent.AbstractService;
import com.google.inject.Module;

/**
 * An application started by {@link AppLauncher}: it collects its Guice modules and runs as a
 * Guava service.
 */
public abstract class ApplicationSupport extends AbstractService {

	private final List<Module> modules = new ArrayList<Module>();

	protected void addModule(Module module) {
		modules.add(module);
	}

	public List<Module> getModules() {
		return Collections.unmodifiableList(modules);
	}

	@Override
	protected void doStart() {
		notifyStarted();
	}

	@Override
	protected void doStop() {
		notifyStopped();
	}
}
