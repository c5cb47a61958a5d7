/*
 * Two GET endpoints return JSON strings with "ret" set to 0. config echoes the corp and product
 * path segments, the client IP from IpAddressUtil, and the request headers serialized to JSON.
 * config2 returns only the IP.
 */
package com.obbedex.webapi.api.controller;

import com.my.mycommon.annotation.NettyController;
import com.google.common.collect.Maps;
import com.obbedex.webapi.common.utils.IpAddressUtil;
import com.obbedex.webapi.service.global.impl.MyAppServiceImpl;
import com.my.mycommon.utils.JSONUtil;
import com.my.mycommon.utils.JacksonUtil;

import java.util.HashMap;

import javax.jws.WebService;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import org.jboss.resteasy.spi.HttpRequest;
import org.jboss.resteasy.spi.HttpResponse;
import org.slf4j.Logger;

/**
 * API接口：远程接口 
 */
@WebService
@NettyController
@Path("/{corp}/{product}/test")
@Produces("application/json")
public class AdTestController {
	/**
	 * Shares MyAppServiceImpl.TestLogger instead of a logger of its own.
	 */
	protected final static Logger logger = MyAppServiceImpl.TestLogger;

	@GET
	@Path("config")
	public String test( 
			@Context HttpRequest request
			, @PathParam("corp") String corpuuid
			, @PathParam("product") String productuuid
			, @Context HttpResponse response) throws Exception 
	{
		// For GET /a/b/test/config the result holds ret 0, corp "a" and product "b", plus the IP
		// under "ip" and the header map as a JSON string under "ip2".
		HashMap<String, Object> map = Maps.newHashMap();
		map.put("ret", 0);
		map.put("corp", corpuuid);
		map.put("product", productuuid);
		String remoteIp = IpAddressUtil.getIpAddr(request);
		map.put("ip", remoteIp);
		map.put("ip2", JSONUtil.obj2Json(request.getHttpHeaders().getRequestHeaders()));
		return JacksonUtil.toJson(map);
	}
	
	@GET
	@Path("config2")
	public String test3(
			@Context HttpRequest request
			, @Context HttpResponse response) throws Exception {
		HashMap<String, Object> map = Maps.newHashMap();
		map.put("ret", 0);
		String remoteIp = IpAddressUtil.getIpAddr(request);
		// Here "ip2" holds the client IP, while in config the same key holds the headers.
		map.put("ip2", remoteIp);
		return JacksonUtil.toJson(map);
	}

}
