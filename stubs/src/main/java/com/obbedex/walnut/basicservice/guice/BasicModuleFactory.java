// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.guice;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.my.basicservcie.INameResourceService;
import com.obbedex.walnut.basicservice.common.annotation.ServiceSms;
import com.obbedex.walnut.basicservice.module.msg.tipmsg.service.ITipMsgService;
import com.obbedex.walnut.basicservice.module.msg.tipmsg.service.impl.TipMsgServiceImpl;
import com.obbedex.walnut.basicservice.module.sms.ISMS;
import com.obbedex.walnut.basicservice.module.sms.impl.StandInSmsGateway;

/**
 * The basic service modules: the SMS senders and the tip message service.
 */
public class BasicModuleFactory {

	/** The name of the one SMS sender there is. */
	public static final String DEFAULT_SMS = "default_sms";

	/** Binds {@code @ServiceSms INameResourceService<ISMS>}: "default_sms" is the gateway stand-in. */
	public static final Module BASIC_MODULE_SMS_CONF = new AbstractModule() {
		@Provides
		@Singleton
		@ServiceSms
		INameResourceService<ISMS> smsSenders() {
			ISMS gateway = new StandInSmsGateway();
			return name -> {
				if (DEFAULT_SMS.equals(name)) {
					return gateway;
				}
				throw new IllegalArgumentException("no SMS sender named " + name);
			};
		}
	};

	/** Binds the tip message service. */
	public static final Module BASIC_MODULE_MSG_SERVICE = new AbstractModule() {
		@Override
		protected void configure() {
			bind(ITipMsgService.class).to(TipMsgServiceImpl.class).in(Singleton.class);
		}
	};
}
