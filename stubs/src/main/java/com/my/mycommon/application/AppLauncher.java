// Replaces the maker's base-library class; written from this project's callers.
package com.my.mycommon.application;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import com.beust.jcommander.JCommander;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.Parameters;
import com.google.common.collect.ImmutableMap;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.TypeLiteral;
import com.google.inject.name.Names;

/**
 * Starts an application: reads --app_class and --app_conf (comma-separated Properties XML files
 * on the classpath, merged into @Named("APP.GLOBAL.CONF")), builds the injector from the
 * application's modules, injects and starts the application.
 */
@Parameters(separators = "=")
public class AppLauncher {

	@Parameter(names = "--app_class", required = true)
	private String appClass;

	@Parameter(names = "--app_conf")
	private String appConf = "";

	private Injector injector;
	private ApplicationSupport application;

	public AppLauncher(String[] args) {
		JCommander.newBuilder().addObject(this).build().parse(args);
	}

	public void run() throws Exception {
		final ImmutableMap<String, String> conf = loadConf();
		application = (ApplicationSupport) Class.forName(appClass).getDeclaredConstructor().newInstance();
		List<Module> modules = new ArrayList<Module>(application.getModules());
		modules.add(new AbstractModule() {
			@Override
			protected void configure() {
				bind(new TypeLiteral<ImmutableMap<String, String>>() {
				}).annotatedWith(Names.named("APP.GLOBAL.CONF")).toInstance(conf);
			}
		});
		injector = Guice.createInjector(modules);
		injector.injectMembers(application);
		application.startAsync().awaitRunning();
	}

	private ImmutableMap<String, String> loadConf() throws Exception {
		Map<String, String> merged = new TreeMap<String, String>();
		for (String name : appConf.split(",")) {
			if (name.trim().isEmpty()) {
				continue;
			}
			try (InputStream in = AppLauncher.class.getClassLoader().getResourceAsStream(name.trim())) {
				if (in == null) {
					throw new IllegalArgumentException("conf file not found: " + name);
				}
				Properties p = new Properties();
				p.loadFromXML(in);
				for (String key : p.stringPropertyNames()) {
					merged.put(key, p.getProperty(key));
				}
			}
		}
		return ImmutableMap.copyOf(merged);
	}

	public Injector getInjector() {
		return injector;
	}

	public ApplicationSupport getApplication() {
		return application;
	}
}
