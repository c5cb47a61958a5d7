/*
 * Answers an HTTP OPTIONS request in the inbound pipeline with an empty 200 and stops it there.
 * Every other message is passed on unchanged to the next handler.
 */
package com.obbedex.webapi.resteasy.handle;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.util.ReferenceCountUtil;

/**
 * Answers an OPTIONS (CORS preflight) request at once with an empty 200; the CORS handler before
 * it adds the headers.
 */
@ChannelHandler.Sharable
public class OPTIONHandler extends ChannelInboundHandlerAdapter {

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		if (msg instanceof HttpRequest && HttpMethod.OPTIONS.equals(((HttpRequest) msg).method())) {
			// The keep-alive flag is read from the request before the request is released.
			boolean keepAlive = HttpUtil.isKeepAlive((HttpRequest) msg);
			ReferenceCountUtil.release(msg);
			FullHttpResponse response = new DefaultFullHttpResponse(((HttpRequest) msg).protocolVersion(), HttpResponseStatus.OK);
			// A zero Content-Length lets the client see that the empty answer is complete without
			// waiting for the connection to close.
			response.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, 0);
			if (keepAlive) {
				ctx.writeAndFlush(response);
			} else {
				// A request that is not keep-alive has its connection closed once the answer is
				// flushed.
				ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
			}
			// Returning here means no later handler sees the OPTIONS request.
			return;
		}
		super.channelRead(ctx, msg);
	}
}
