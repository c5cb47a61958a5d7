// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.shiro;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.shiro.session.InvalidSessionException;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.UnknownSessionException;
import org.apache.shiro.session.mgt.ValidatingSession;
import org.apache.shiro.session.mgt.eis.AbstractSessionDAO;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.params.ScanParams;
import redis.clients.jedis.resps.ScanResult;

/**
 * Keeps the Shiro sessions in Redis, Java-serialised under "shiro_session:&lt;id&gt;", each expiring
 * after the session's timeout. The session id is the client's token.
 */
@Singleton
public class JedisSessionDAO extends AbstractSessionDAO {

	private static final Logger logger = LoggerFactory.getLogger(JedisSessionDAO.class);
	private static final String KEY_PREFIX = "shiro_session:";

	private final JedisPool _pool;

	@Inject
	public JedisSessionDAO(JedisPool pool) {
		this._pool = pool;
	}

	@Override
	protected Serializable doCreate(Session session) {
		Serializable id = generateSessionId(session);
		assignSessionId(session, id);
		write(session);
		return id;
	}

	@Override
	protected Session doReadSession(Serializable sessionId) {
		byte[] data;
		try (Jedis j = _pool.getResource()) {
			data = j.get(key(sessionId));
		}
		if (data == null) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
			return (Session) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			logger.error("unreadable session " + sessionId, e);
			return null;
		}
	}

	@Override
	public void update(Session session) throws UnknownSessionException {
		if (session instanceof ValidatingSession && !((ValidatingSession) session).isValid()) {
			delete(session);
			return;
		}
		write(session);
	}

	@Override
	public void delete(Session session) {
		if (session == null || session.getId() == null) {
			return;
		}
		try (Jedis j = _pool.getResource()) {
			j.del(key(session.getId()));
		}
	}

	@Override
	public Collection<Session> getActiveSessions() {
		List<Session> sessions = new ArrayList<Session>();
		ScanParams params = new ScanParams().match(KEY_PREFIX + "*").count(500);
		List<String> ids = new ArrayList<String>();
		try (Jedis j = _pool.getResource()) {
			String cursor = ScanParams.SCAN_POINTER_START;
			do {
				ScanResult<String> page = j.scan(cursor, params);
				for (String k : page.getResult()) {
					ids.add(k.substring(KEY_PREFIX.length()));
				}
				cursor = page.getCursor();
			} while (!ScanParams.SCAN_POINTER_START.equals(cursor));
		}
		for (String id : ids) {
			Session s = doReadSession(id);
			if (s != null) {
				sessions.add(s);
			}
		}
		return sessions;
	}

	/**
	 * The session with this id if it exists and has not expired, else null. Reading it counts as
	 * use: its last access time and its expiry in Redis move forward.
	 */
	public Session readValidSession(String sessionId) {
		if (sessionId == null || sessionId.isEmpty()) {
			return null;
		}
		Session session = doReadSession(sessionId);
		if (session == null) {
			return null;
		}
		try {
			if (session instanceof ValidatingSession) {
				((ValidatingSession) session).validate();
			}
			session.touch();
		} catch (InvalidSessionException e) {
			delete(session);
			return null;
		}
		write(session);
		return session;
	}

	private void write(Session session) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(session);
		} catch (IOException e) {
			throw new IllegalStateException("session " + session.getId() + " cannot be serialised", e);
		}
		long timeout = session.getTimeout();
		try (Jedis j = _pool.getResource()) {
			if (timeout > 0) {
				j.psetex(key(session.getId()), timeout, bytes.toByteArray());
			} else {
				j.set(key(session.getId()), bytes.toByteArray());
			}
		}
	}

	private static byte[] key(Serializable sessionId) {
		return (KEY_PREFIX + sessionId).getBytes(StandardCharsets.UTF_8);
	}
}
