package com.obbedex.webapi.resteasy.handle;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpResponse;

/**
 * Adds the CORS headers to every HTTP answer, so browsers on other origins may call the API with
 * the Authorization header.
 */
@ChannelHandler.Sharable
public class CorsHeadersChannelHandler extends ChannelOutboundHandlerAdapter {

	/**
	 * Sees every outbound write; only HttpResponse messages get the headers, and anything else
	 * passes untouched.
	 */
	@Override
	public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
		if (msg instanceof HttpResponse) {
			HttpHeaders headers = ((HttpResponse) msg).headers();
			// set replaces any value an earlier handler wrote, so the wildcard origin always wins.
			headers.set("Access-Control-Allow-Origin", "*");
			headers.set("Access-Control-Allow-Methods", "GET, POST, PUT, DELETE, OPTIONS");
			headers.set("Access-Control-Allow-Headers", "Origin, X-Requested-With, Content-Type, Accept, Authorization");
			// Browsers may cache a preflight answer for 3600 seconds, one hour.
			headers.set("Access-Control-Max-Age", "3600");
		}
		super.write(ctx, msg, promise);
	}
}
