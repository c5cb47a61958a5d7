// Replaces the maker's base-library class; written from this project's callers.
package com.my.comservice.guice.factory;

import com.google.common.collect.ImmutableMap;
import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.name.Named;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/**
 * The shared Redis modules: the configuration (keys redis.host, redis.port, redis.password,
 * redis.database of the app conf) and the client pool built from it.
 */
public class StaticModuleFactory {

	/** The Redis settings, read from the app conf. */
	public static final Module BASIC_MODULE_REDIS_CONF = new AbstractModule() {
		@Provides
		@Singleton
		@Named("REDIS.CONF")
		ImmutableMap<String, String> redisConf(@Named("APP.GLOBAL.CONF") ImmutableMap<String, String> conf) {
			ImmutableMap.Builder<String, String> b = ImmutableMap.builder();
			conf.forEach((k, v) -> {
				if (k.startsWith("redis.")) {
					b.put(k.substring("redis.".length()), v);
				}
			});
			return b.build();
		}
	};

	/** The Redis client pool. */
	public static final Module BASIC_MODULE_REDIS_SERVICE = new AbstractModule() {
		@Provides
		@Singleton
		JedisPool jedisPool(@Named("REDIS.CONF") ImmutableMap<String, String> conf) {
			String password = conf.get("password");
			return new JedisPool(new JedisPoolConfig(), conf.getOrDefault("host", "127.0.0.1"),
					Integer.parseInt(conf.getOrDefault("port", "6379")), Protocol.DEFAULT_TIMEOUT,
					password == null || password.isEmpty() ? null : password,
					Integer.parseInt(conf.getOrDefault("database", "0")));
		}
	};
}
