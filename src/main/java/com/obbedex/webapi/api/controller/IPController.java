/*
 * A single GET endpoint, /ip/test2, returns the request's User-Agent header under "ua". If reading
 * the header throws, the map holds only "relt" with -1000.
 */
package com.obbedex.webapi.api.controller;

import com.my.mycommon.annotation.NettyController;
import com.google.common.collect.Maps;

import java.util.HashMap;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * API接口：远程接口 
 */
@NettyController
@Path("/ip")
@Produces("application/json")
public class IPController {
	protected final static Logger logger = LoggerFactory.getLogger(IPController.class);

	protected static final String COOKIE_TOKEN_NAME = "stats_1222323221212343";

	@Path("test2")
	@GET
	@Produces("application/json")
	public HashMap<String, Object> test(
			@Context HttpRequest request) {
		HashMap<String, Object> result = Maps.newHashMap();

		try {
			// A missing header puts null under "ua" and does not throw.
			String ua = request.getHttpHeaders().getHeaderString("User-Agent");
			result.put("ua", ua);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			// Cleared so the error response carries only the error code.
			result.clear();
			result.put("relt", -1000);
		}
		return result;
	}

}
