// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.wechat.cache;

import java.nio.charset.StandardCharsets;
import java.util.Set;

import com.foxinmy.weixin4j.cache.CacheStorager;
import com.foxinmy.weixin4j.cache.Cacheable;
import com.foxinmy.weixin4j.util.SerializationUtils;
import com.google.inject.Inject;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * weixin4j's token/ticket cache in Redis: values are Java-serialised, expiring a minute
 * ({@link #CUTMS}) before the token does; the keys are listed in the set {@link #ALLKEY}.
 * Redis is only reached on use, so construction never fails.
 */
public class RedisCacheImpl<T extends Cacheable> implements CacheStorager<T> {

	private final JedisPool pool;

	@Inject
	public RedisCacheImpl(JedisPool pool) {
		this.pool = pool;
	}

	@Override
	public T lookup(String key) {
		try (Jedis j = pool.getResource()) {
			byte[] value = j.get(key.getBytes(StandardCharsets.UTF_8));
			return value == null ? null : SerializationUtils.<T> deserialize(value);
		}
	}

	@Override
	public void caching(String key, T cache) {
		byte[] k = key.getBytes(StandardCharsets.UTF_8);
		byte[] value = SerializationUtils.serialize(cache);
		try (Jedis j = pool.getResource()) {
			if (cache.getExpires() > 0) {
				j.setex(k, Math.max(1, (cache.getExpires() - CUTMS) / 1000), value);
			} else {
				j.set(k, value);
			}
			j.sadd(ALLKEY, key);
		}
	}

	@Override
	public T evict(String key) {
		T old = lookup(key);
		try (Jedis j = pool.getResource()) {
			j.del(key);
			j.srem(ALLKEY, key);
		}
		return old;
	}

	@Override
	public void clear() {
		try (Jedis j = pool.getResource()) {
			Set<String> keys = j.smembers(ALLKEY);
			keys.add(ALLKEY);
			j.del(keys.toArray(new String[0]));
		}
	}
}
