package com.obbedex.webapi.common.utils;

import java.net.InetSocketAddress;

import org.jboss.resteasy.spi.HttpRequest;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

import io.netty.channel.ChannelHandlerContext;

/**
 * The client's IP address of a request.
 */
public class IpAddressUtil {

	/** The first address of the proxy headers, else the remote address of the Netty connection. */
	public static String getIpAddr(HttpRequest request) {
		// Headers are tried in this order and the first one that is non-empty and not "unknown"
		// (any case) wins, even if a later one differs.
		for (String header : new String[] { "X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP", "WL-Proxy-Client-IP" }) {
			String ip = request.getHttpHeaders().getHeaderString(header);
			if (ip != null && !ip.isEmpty() && !"unknown".equalsIgnoreCase(ip)) {
				return ip.split(",")[0].trim();
			}
		}
		// With no header, the result is null when no ChannelHandlerContext is in the RESTEasy
		// context data.
		ChannelHandlerContext ctx = ResteasyProviderFactory.getContextData(ChannelHandlerContext.class);
		return ctx == null ? null : ((InetSocketAddress) ctx.channel().remoteAddress()).getAddress().getHostAddress();
	}
}
