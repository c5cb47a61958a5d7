/*
 * Implements the start hook by registering the injected tip-message logic with the injected event
 * manager as an event listener.
 */
package com.obbedex.webapi.service.global.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.event.IEventMgrService;
import com.obbedex.webapi.module.platform.msg.notifymsg.silas.Logic.ITipMsgLogic;
import com.obbedex.webapi.service.global.IMyAppService;

public class MyAppServiceImpl implements IMyAppService {

	public static final Logger TestLogger = LoggerFactory.getLogger("TestLogger");

	/**
	 * Both fields are filled by Guice field injection, so init works only on an instance the
	 * injector built.
	 */
	@Inject
	private IEventMgrService _eventMgr;

	@Inject
	private ITipMsgLogic _tipMsgLogic;

	/** Registers the project's event listeners. */
	@Override
	public void init() throws Exception {
		_eventMgr.addListener(_tipMsgLogic);
	}
}
