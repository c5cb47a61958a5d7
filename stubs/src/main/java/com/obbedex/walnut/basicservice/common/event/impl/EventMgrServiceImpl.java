// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.event.impl;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.inject.Singleton;
import com.obbedex.walnut.basicservice.common.event.IEventMgrService;
import com.obbedex.walnut.basicservice.common.support.MyListener;
import com.obbedex.walnut.basicservice.common.support.Param;

/**
 * Synchronous event bus. A listener method takes one {@link Param}; a failing listener is logged
 * and does not stop the others.
 */
@Singleton
public class EventMgrServiceImpl implements IEventMgrService {

	private static final Logger logger = LoggerFactory.getLogger(EventMgrServiceImpl.class);

	private final Map<Integer, List<Object[]>> listeners = new ConcurrentHashMap<>();

	@Override
	public void addListener(Object listener) {
		// Walks up the classes too, so a Guice-enhanced subclass still finds its parent's annotations.
		for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				MyListener a = m.getAnnotation(MyListener.class);
				if (a != null) {
					register(listener, m, a);
				}
			}
		}
	}

	private void register(Object listener, Method m, MyListener a) {
		if (m.getParameterCount() != 1 || !m.getParameterTypes()[0].isAssignableFrom(Param.class)) {
			throw new IllegalArgumentException("@MyListener method must take one Param: " + m);
		}
		m.setAccessible(true);
		listeners.computeIfAbsent(a.value(), k -> new CopyOnWriteArrayList<>()).add(new Object[] { listener, m });
	}

	@Override
	public void fireEvent(int key, Object payload) {
		List<Object[]> list = listeners.get(key);
		if (list == null) {
			return;
		}
		Param param = new Param(payload);
		for (Object[] l : list) {
			try {
				((Method) l[1]).invoke(l[0], param);
			} catch (Exception e) {
				logger.error("listener of event " + key + " failed", e);
			}
		}
	}
}
