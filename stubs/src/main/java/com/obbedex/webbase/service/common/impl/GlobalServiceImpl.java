// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.service.common.impl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.inject.Singleton;
import com.obbedex.webbase.service.common.IGlobalService;

@Singleton
public class GlobalServiceImpl implements IGlobalService {

	public static final Logger ErrorLogger = LoggerFactory.getLogger("ErrorLogger");

	private final AtomicInteger sequence = new AtomicInteger();

	/** Entities are read from the database on every call; no copy is kept, so none is dropped. */
	@Override
	public void cleanCache(Object entity) {
	}

	/** Time to the millisecond, then a four-digit sequence. */
	@Override
	public String genOrderCode() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
				+ String.format("%04d", sequence.incrementAndGet() % 10000);
	}
}
