// Stand-in for WeChat's template API: a local HTTP server that answers weixin4j's token and template-list calls from templates kept in Redis.
package com.obbedex.walnut.basicservice.module.wechat.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.foxinmy.weixin4j.cache.CacheStorager;
import com.foxinmy.weixin4j.exception.WeixinException;
import com.foxinmy.weixin4j.http.HttpClient;
import com.foxinmy.weixin4j.http.HttpParams;
import com.foxinmy.weixin4j.http.HttpRequest;
import com.foxinmy.weixin4j.http.SimpleHttpClient;
import com.foxinmy.weixin4j.http.factory.HttpClientFactory;
import com.foxinmy.weixin4j.model.Token;
import com.foxinmy.weixin4j.mp.WeixinComponentProxy;
import com.foxinmy.weixin4j.mp.WeixinProxy;
import com.foxinmy.weixin4j.mp.api.ComponentApi;
import com.foxinmy.weixin4j.mp.model.WeixinMpAccount;
import com.foxinmy.weixin4j.token.PerTicketManager;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * weixin4j takes its API URLs (https://api.weixin.qq.com/...) from a bundled resource and opens them
 * through {@link HttpClientFactory#getDefaultFactory()}. The first use starts a server on 127.0.0.1
 * and installs a factory whose client sends every api.weixin.qq.com request there instead.
 * <p>
 * The server answers the component token, the authorizer token and the template list. The
 * templates of an official account (appid) are the JSON objects of the Redis list
 * {@value #TEMPLATES_KEY}&lt;appid&gt;, in weixin4j's form, e.g.
 * {@code {"template_id":"t1","title":"...","primary_industry":"...","deputy_industry":"...","content":"...","example":"..."}}.
 * Access tokens are "standin." + appid. It also plays WeChat's pushes that weixin4j expects in its
 * cache: the component_verify_ticket and the refresh token of each authorised account.
 */
@Singleton
public class WechatApiStandIn {

	public static final String TEMPLATES_KEY = "wechat:standin:templates:";

	private static final String WECHAT_HOST = "api.weixin.qq.com";
	private static final String TOKEN_PREFIX = "standin.";

	private final JedisPool pool;
	private HttpServer server;

	@Inject
	public WechatApiStandIn(JedisPool pool) {
		this.pool = pool;
	}

	/** Starts the server once and points weixin4j's HTTP clients at it. */
	private synchronized void install() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
		String local = "http://127.0.0.1:" + server.getAddress().getPort();
		HttpClientFactory.setDefaultFactory(new HttpClientFactory() {
			@Override
			public HttpClient newInstance(HttpParams params) {
				return new SimpleHttpClient(params) {
					@Override
					protected HttpURLConnection createHttpConnection(HttpRequest request) throws IOException {
						URI uri = request.getURI();
						if (WECHAT_HOST.equals(uri.getHost())) {
							String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
							request = new HttpRequest(request.getMethod(), local + uri.getRawPath() + query);
						}
						return super.createHttpConnection(request);
					}
				};
			}
		});
	}

	/**
	 * A component proxy talking to this stand-in. Before acting for an official account it caches
	 * what WeChat would have handed over: the component's verify ticket and the account's refresh token.
	 */
	public WeixinComponentProxy componentProxy(WeixinMpAccount account, CacheStorager<Token> cache) throws IOException {
		install();
		return new WeixinComponentProxy(account, cache) {
			@Override
			public WeixinProxy getWeixinProxy(String componentId, String authAppId) {
				ComponentApi api = component(componentId);
				if (api == null) {
					throw new IllegalArgumentException("unknown component " + componentId);
				}
				try {
					if (api.getTicketManager().getTicket() == null) {
						api.getTicketManager().cachingTicket(TOKEN_PREFIX + "ticket");
					}
					PerTicketManager refresh = api.getRefreshTokenManager(authAppId);
					if (refresh.getTicket() == null) {
						refresh.cachingTicket(TOKEN_PREFIX + "refresh." + authAppId);
					}
				} catch (WeixinException e) {
					throw new IllegalStateException(e);
				}
				return super.getWeixinProxy(componentId, authAppId);
			}
		};
	}

	private void answer(HttpExchange ex) throws IOException {
		JSONObject out = new JSONObject();
		out.put("errcode", 0);
		out.put("errmsg", "ok");
		try {
			String path = ex.getRequestURI().getPath();
			// Any component_appid gets a token here without the component_appsecret and
			// component_verify_ticket checks WeChat's api_component_token makes; the token is
			// always "standin." + appid and never expires here.
			if (path.endsWith("/component/api_component_token")) {
				JSONObject in = body(ex);
				out.put("component_access_token", TOKEN_PREFIX + in.getString("component_appid"));
				out.put("expires_in", 7200);
			} else if (path.endsWith("/component/api_authorizer_token")) {
				JSONObject in = body(ex);
				out.put("authorizer_access_token", TOKEN_PREFIX + in.getString("authorizer_appid"));
				out.put("authorizer_refresh_token", in.getString("authorizer_refresh_token"));
				out.put("expires_in", 7200);
			} else if (path.endsWith("/template/get_all_private_template")) {
				String appid = appid(ex.getRequestURI().getRawQuery());
				if (appid == null) {
					out.put("errcode", 40001);
					out.put("errmsg", "invalid credential");
				} else {
					out.put("template_list", templates(appid));
				}
			} else {
				// Every other WeChat API path gets errcode -1 here, still with HTTP status 200,
				// where WeChat would serve the call.
				out.put("errcode", -1);
				out.put("errmsg", "the stand-in does not serve " + path);
			}
		} catch (RuntimeException e) {
			out.put("errcode", -1);
			out.put("errmsg", String.valueOf(e.getMessage()));
		}
		byte[] bytes = out.toJSONString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	private static JSONObject body(HttpExchange ex) throws IOException {
		try (InputStream in = ex.getRequestBody()) {
			JSONObject o = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			return o == null ? new JSONObject() : o;
		}
	}

	/** The appid behind the access_token parameter, or null. */
	private static String appid(String query) {
		if (query != null) {
			for (String p : query.split("&")) {
				if (p.startsWith("access_token=" + TOKEN_PREFIX)) {
					return p.substring(("access_token=" + TOKEN_PREFIX).length());
				}
			}
		}
		return null;
	}

	private JSONArray templates(String appid) {
		JSONArray list = new JSONArray();
		try (Jedis j = pool.getResource()) {
			for (String row : j.lrange(TEMPLATES_KEY + appid, 0, -1)) {
				list.add(JSON.parseObject(row));
			}
		}
		return list;
	}
}
