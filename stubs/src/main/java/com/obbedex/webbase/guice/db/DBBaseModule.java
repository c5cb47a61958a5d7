// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.guice.db;

import java.io.IOException;
import java.util.Properties;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.mybatis.guice.MyBatisModule;
import org.mybatis.guice.datasource.builtin.PooledDataSourceProvider;
import org.mybatis.guice.datasource.helper.JdbcHelper;

import com.google.inject.PrivateModule;
import com.google.inject.name.Names;

/**
 * A private MyBatis module of the base library: its own data source (mybatis-guice JDBC.* keys of
 * a properties file), the mappers of the given packages, and the logic classes built on them,
 * which are the only bindings it exposes.
 */
public abstract class DBBaseModule extends PrivateModule {

	private final String path;
	private final String[] mapperPackages;
	private final Class<?>[] logics;

	protected DBBaseModule(String path, String[] mapperPackages, Class<?>... logics) {
		this.path = path;
		this.mapperPackages = mapperPackages;
		this.logics = logics;
	}

	@Override
	protected void configure() {
		install(new MyBatisModule() {
			@Override
			protected void initialize() {
				bindDataSourceProviderType(PooledDataSourceProvider.class);
				bindTransactionFactoryType(JdbcTransactionFactory.class);
				install(JdbcHelper.MySQL);
				Properties properties = new Properties();
				try {
					properties.load(Resources.getResourceAsStream(path));
				} catch (IOException e) {
					throw new IllegalStateException("cannot read " + path, e);
				}
				Names.bindProperties(binder(), properties);
				for (String p : mapperPackages) {
					addMapperClasses(p);
				}
				for (Class<?> logic : logics) {
					bind(logic);
				}
			}
		});
		for (Class<?> logic : logics) {
			expose(logic);
		}
	}
}
