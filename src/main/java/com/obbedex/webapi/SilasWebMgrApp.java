/*
 * Starts the web management application and keeps it alive until a stop signal arrives. main runs
 * an AppLauncher with this class and its config files, then writes a "proc" file in the working
 * directory and blocks on _stopQ. A scheduled thread checks every 2 seconds whether that file
 * still exists and, once it is gone, hands true to the queue; dropProc hands it true directly when
 * it cannot delete the file. doStart initializes the app service, starts the REST server with CORS
 * and OPTIONS handlers, then wires up Shiro security; doStop stops the server.
 */
package com.obbedex.webapi;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.name.Named;
import com.obbedex.webapi.guice.MgrServiceModule;
import com.obbedex.webapi.guice.WebServiceModule;
import com.obbedex.webapi.resteasy.handle.CorsHeadersChannelHandler;
import com.obbedex.webapi.resteasy.handle.OPTIONHandler;
import com.obbedex.webapi.service.global.IMyAppService;
import com.obbedex.webbase.common.shiro.JedisSessionDAO;
import com.obbedex.webbase.common.shiro.MySessionIdGenerator;
import com.obbedex.webbase.common.shiro.MySubjectFactory;
import com.obbedex.webbase.common.shiro.SessionManager;
import com.obbedex.webbase.common.shiro.SystemAuthorizingRealm;
import com.obbedex.webbase.common.shiro.SystemSecurityManager;
import com.obbedex.webbase.resteasy.RestfulServer;
import com.my.mycommon.application.AppLauncher;
import com.my.mycommon.application.ApplicationSupport;

import io.netty.channel.ChannelHandler;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.shiro.SecurityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SilasWebMgrApp extends ApplicationSupport {
	private static final Logger logger = LoggerFactory.getLogger(SilasWebMgrApp.class);
	/**
	 * Set by main from the launcher before the monitor thread starts, which reads it to reach
	 * _stopQ.
	 */
	public static SilasWebMgrApp theApp = null;
	private static final String ALL_SERVICE_RPC_CONFS = "global.conf.xml,redis/redis.conf.xml";
	/**
	 * Names this class as the application and passes the two config files as one comma-separated
	 * value.
	 */
	private static final String[] DEFAULT_ARGS = new String[] {
			"--app_class=" + SilasWebMgrApp.class.getName(),
			"--app_conf=" + ALL_SERVICE_RPC_CONFS };
	
	private RestfulServer _restfulProcess;

	// 主服同步队列
	private final SynchronousQueue<Boolean> _stopQ = new SynchronousQueue<Boolean>();

	/**
	 * doStart reads the "port" and "ip" entries from this map.
	 */
	@Inject
	@Named("APP.GLOBAL.CONF")
	ImmutableMap<String, String> conf;
	
	private static volatile ExecutorService exService = null;
	private static volatile ExecutorService _exService2 = null;
	static AppLauncher _launcher = null;

	/**
	 * Registers the manager-service and web-service Guice modules with ApplicationSupport.
	 */
	public SilasWebMgrApp() {
		addModule(new MgrServiceModule());
		addModule(new WebServiceModule());
	}

	/**
	 * 定义管理文件
	 */
	private void writeOutAndMonitorProcFile() {
		// The file is "proc" in the user.dir working directory, and dropProc resolves the same
		// path.
		final File D_user = SystemUtils.getUserDir();
		final File F_proc = new File(D_user, "proc");

		try {
			// 写入
			logger.info("写出并监控文件 " + F_proc.getAbsolutePath());
			// If the file cannot be written, the process exits with -1, since stopping relies on
			// this file.
			FileUtils.writeStringToFile(F_proc, "1");
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			System.exit(-1);
		}

		// 启动一个线程，定时扫描文件，当文件删除时，将停服信号放入队列
		final ScheduledExecutorService es =
				Executors.newScheduledThreadPool(1);
		// The first check runs 2 seconds after scheduling, then 2 seconds after each run ends;
		// shutting down its own executor stops further checks once the signal is sent.
		es.scheduleWithFixedDelay(new Runnable() {

			@Override
			public void run() {
				if (!F_proc.exists()) {
					// 文件被删除
					logger.info("文件 " + F_proc.getAbsolutePath()
							+ " 被删除，准备停服");
					SilasWebMgrApp.theApp._stopQ.offer(true);
					es.shutdown();
				}
			}
		}, 2, 2, TimeUnit.SECONDS);
	}

	/**
	 * 删除管理文件
	 */
	public void dropProc() {
		final File D_user = SystemUtils.getUserDir();
		final File F_proc = new File(D_user, "proc");

		// isFile is false for a missing path too, so a file that is already gone is only logged,
		// with no signal sent.
		if (!F_proc.isFile() || !F_proc.exists()) {
			logger.error("proc 不是文件或该文件不存在");
			return;
		}
		// After a successful delete no signal is sent here, because the monitor thread sees the
		// missing file within about 2 seconds and signals then.
		if (!F_proc.delete()) {
			logger.error("proc 文件删除失败, 无法正常停服");
			_stopQ.offer(true);
		}
	}

	@Override
	protected void doStart() {
		// Depends on main having created _launcher.
		final Injector injector = _launcher.getInjector();
		// A missing port makes parseInt throw, which is caught below. Startup then fails, with no
		// REST server left listening.
		final String port = conf.get("port");
		final String ip = conf.get("ip");
		try {
			// The app service is initialized before the REST server is built, so requests never
			// reach it uninitialized.
			injector.getInstance(IMyAppService.class).init();
			_restfulProcess = new RestfulServer(ip, Integer.parseInt(port),
					"Authorization", injector, new ChannelHandler[]{
							new CorsHeadersChannelHandler(),
							new OPTIONHandler(),
						});
			_restfulProcess.startAsync().awaitRunning();
	
			SystemSecurityManager securityManager = injector.getInstance(SystemSecurityManager.class);
			SessionManager sessionManager = injector.getInstance(SessionManager.class);
			SystemAuthorizingRealm realm = injector.getInstance(SystemAuthorizingRealm.class);
			MySubjectFactory subjectFactory = injector.getInstance(MySubjectFactory.class);
			JedisSessionDAO sessionDao = injector.getInstance(JedisSessionDAO.class);
			MySessionIdGenerator sessionIdGenerator = injector.getInstance(MySessionIdGenerator.class);
			// The ID generator goes into the DAO, the DAO into the session manager, and all three
			// parts into the security manager before it is installed globally.
			sessionDao.setSessionIdGenerator(sessionIdGenerator);
			sessionManager.setSessionDAO(sessionDao);
			securityManager.setSubjectFactory(subjectFactory);
			securityManager.setSessionManager(sessionManager);
			securityManager.setRealm(realm);
			SecurityUtils.setSecurityManager(securityManager);
		} catch(Exception e){
			// Stops the server if it was already created; the rethrow skips super.doStart.
			if (_restfulProcess != null) _restfulProcess.stopAsync();
			throw new IllegalStateException(e);
		}
		super.doStart();
	}

	@Override
	protected void doStop() {
		// Only reached after doStart succeeded, so the server exists.
		_restfulProcess.stopAsync();
		super.doStop();
	}
	
	// APP启动
	public static void main(String[] args) throws Exception {
		_launcher = new AppLauncher(DEFAULT_ARGS);
		_launcher.run();

		theApp = (SilasWebMgrApp) _launcher.getApplication();
		System.gc();

		theApp.writeOutAndMonitorProcFile();

		try {
			// Only true is offered in this file, so this loop ends in System.exit(0); the code
			// below runs only if take throws.
			while (theApp._stopQ.take()) {
				logger.info("执行停服过程");
				_launcher.getApplication().stopAsync();
				System.exit(0);
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}

		try {
			// Polls once a second until the application stops, then removes the proc file.
			while (_launcher.getApplication().isRunning()) {
				Thread.sleep(1000);
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}

		theApp.dropProc();
	}
}
