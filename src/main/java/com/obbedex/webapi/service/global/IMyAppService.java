package com.obbedex.webapi.service.global;

/**
 * The application's start hook, run before the REST server starts.
 */
public interface IMyAppService {

	/**
	 * Declared to throw Exception, so an implementation need not wrap checked failures.
	 */
	void init() throws Exception;
}
