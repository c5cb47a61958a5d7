// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.resteasy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ContextResolver;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authz.annotation.Logical;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.util.ThreadContext;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.jboss.resteasy.plugins.server.netty.NettyJaxrsServer;
import org.jboss.resteasy.spi.ResteasyDeployment;

import com.google.common.util.concurrent.AbstractIdleService;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.name.Names;
import com.my.mycommon.annotation.NettyController;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.annotation.NoPermession;
import com.obbedex.webbase.guice.NettyControllerPackagesModule;

import io.netty.channel.ChannelHandler;

/**
 * RESTEasy on Netty. It serves every @NettyController class of the packages that
 * NettyControllerPackagesModule names, each created by the injector, and checks each request's
 * Shiro permissions: the token header names the session, @NoPermession methods are let through,
 * and the permissions of @RequiresPermissions must be held by that session's subject.
 */
public class RestfulServer extends AbstractIdleService {

	private final NettyJaxrsServer server = new NettyJaxrsServer();

	public RestfulServer(String ip, int port, String tokenHeader, Injector injector, ChannelHandler[] handlers)
			throws IOException, ClassNotFoundException {
		ResteasyDeployment deployment = new ResteasyDeployment();
		List<Object> resources = new ArrayList<Object>();
		for (String pkg : injector.getInstance(Key.get(new TypeLiteral<Set<String>>() {
		}, Names.named(NettyControllerPackagesModule.PACKAGES)))) {
			for (String name : classNames(pkg)) {
				Class<?> c = Class.forName(name);
				if (c.isAnnotationPresent(NettyController.class)) {
					resources.add(injector.getInstance(c));
				}
			}
		}
		deployment.setResources(resources);
		deployment.setProviders(Arrays.<Object>asList(new JsonMapperResolver(), new SecurityFilter(tokenHeader)));
		server.setDeployment(deployment);
		server.setHostname(ip);
		server.setPort(port);
		server.setRootResourcePath("");
		server.setHttpChannelHandlers(Arrays.asList(handlers));
	}

	@Override
	protected void startUp() {
		try {
			server.start();
		} catch (Throwable e) {
			// a failed bind would leave the started event loops running
			server.stop();
			throw e;
		}
	}

	@Override
	protected void shutDown() {
		server.stop();
	}

	/** The names of the classes in a package and its sub-packages, from folders or jars. */
	private static Set<String> classNames(String pkg) throws IOException {
		Set<String> names = new TreeSet<String>();
		String path = pkg.replace('.', '/');
		Enumeration<URL> urls = RestfulServer.class.getClassLoader().getResources(path);
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			if ("jar".equals(url.getProtocol())) {
				JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
				for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
					String entry = e.nextElement().getName();
					if (entry.startsWith(path + "/") && entry.endsWith(".class")) {
						names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
					}
				}
			} else {
				addFolder(new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())), pkg, names);
			}
		}
		return names;
	}

	private static void addFolder(File dir, String pkg, Set<String> names) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				addFolder(f, pkg + "." + f.getName(), names);
			} else if (f.getName().endsWith(".class")) {
				names.add(pkg + "." + f.getName().substring(0, f.getName().length() - 6));
			}
		}
	}

	/** JSON bodies may carry properties that the view lacks. */
	public static class JsonMapperResolver implements ContextResolver<ObjectMapper> {

		private final ObjectMapper mapper = new ObjectMapper()
				.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		@Override
		public ObjectMapper getContext(Class<?> type) {
			return mapper;
		}
	}

	/** Binds the request's subject to the thread and checks @RequiresPermissions. */
	public static class SecurityFilter implements ContainerRequestFilter, ContainerResponseFilter {

		private final String tokenHeader;

		@Context
		private ResourceInfo resourceInfo;

		SecurityFilter(String tokenHeader) {
			this.tokenHeader = tokenHeader;
		}

		@Override
		public void filter(ContainerRequestContext request) {
			ThreadContext.remove();
			Method method = resourceInfo.getResourceMethod();
			if (method == null || method.isAnnotationPresent(NoPermession.class)) {
				return;
			}
			RequiresPermissions required = method.getAnnotation(RequiresPermissions.class);
			if (required == null) {
				return;
			}
			String token = request.getHeaderString(tokenHeader);
			if (token == null || token.isEmpty()) {
				request.abortWith(refuse(Response.Status.UNAUTHORIZED, "未登录"));
				return;
			}
			Subject subject = new Subject.Builder(SecurityUtils.getSecurityManager()).sessionId(token).buildSubject();
			if (subject.getPrincipal() == null) {
				request.abortWith(refuse(Response.Status.UNAUTHORIZED, "登录已失效"));
				return;
			}
			boolean permitted = required.logical() == Logical.AND ? subject.isPermittedAll(required.value())
					: Arrays.stream(required.value()).anyMatch(subject::isPermitted);
			if (!permitted) {
				request.abortWith(refuse(Response.Status.FORBIDDEN, "没有权限"));
				return;
			}
			ThreadContext.bind(subject);
		}

		@Override
		public void filter(ContainerRequestContext request, ContainerResponseContext response) {
			ThreadContext.remove();
		}

		private static Response refuse(Response.Status status, String msg) {
			return Response.status(status).type(MediaType.APPLICATION_JSON).entity(MsgResponse.FAIL(msg)).build();
		}
	}
}
