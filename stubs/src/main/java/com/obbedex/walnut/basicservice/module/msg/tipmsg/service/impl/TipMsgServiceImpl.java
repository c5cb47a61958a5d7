// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.msg.tipmsg.service.impl;

import com.alibaba.fastjson.JSON;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.obbedex.walnut.basicservice.module.msg.tipmsg.entity.TipMsgEntity;
import com.obbedex.walnut.basicservice.module.msg.tipmsg.service.ITipMsgService;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Tip message queues as Redis lists of JSON, one list per org: {@code tipmsg:queue:<orgType>:<orgId>}.
 * Ids come from the counter {@code tipmsg:id}.
 */
@Singleton
public class TipMsgServiceImpl implements ITipMsgService {

	private static final String ID_KEY = "tipmsg:id";

	private final JedisPool pool;

	@Inject
	public TipMsgServiceImpl(JedisPool pool) {
		this.pool = pool;
	}

	private static String queueKey(Long orgId, Integer orgType) {
		return "tipmsg:queue:" + orgType + ":" + orgId;
	}

	@Override
	public void push(TipMsgEntity msg) {
		if (msg == null || msg.getOrgId() == null || msg.getOrgType() == null) {
			throw new IllegalArgumentException("tip message needs orgId and orgType");
		}
		try (Jedis j = pool.getResource()) {
			msg.setId(j.incr(ID_KEY));
			if (msg.getCreateTime() == null) {
				msg.setCreateTime(System.currentTimeMillis());
			}
			j.rpush(queueKey(msg.getOrgId(), msg.getOrgType()), JSON.toJSONString(msg));
		}
	}

	@Override
	public TipMsgEntity popMsg(Long orgId, Integer orgType) {
		if (orgId == null || orgType == null) {
			return null;
		}
		try (Jedis j = pool.getResource()) {
			String json = j.lpop(queueKey(orgId, orgType));
			return json == null ? null : JSON.parseObject(json, TipMsgEntity.class);
		}
	}
}
