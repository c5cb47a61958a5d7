// Replaces the maker's base-library class; written from this project's callers.
package com.my.comservice.service.schedule.intergration.guice;

import com.google.inject.AbstractModule;

/**
 * The timed-work module. No class of this project schedules work, so it binds nothing.
 */
public class ScheduleServiceModule extends AbstractModule {

	@Override
	protected void configure() {
	}
}
