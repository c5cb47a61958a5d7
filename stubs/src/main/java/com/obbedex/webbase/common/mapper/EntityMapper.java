// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.mapper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

import com.obbedex.webbase.common.mapper.EntitySqlProvider.Query;
import com.obbedex.webbase.common.mapper.where.Wheres;

/**
 * The generic mapper every project mapper extends. The SQL is built from the entity class by
 * {@link EntitySqlProvider}; the three statements below are the only ones MyBatis runs.
 */
public interface EntityMapper<T> {

	@SelectProvider(type = EntitySqlProvider.class, method = "select")
	List<Map<String, Object>> selectRows(Query q);

	@UpdateProvider(type = EntitySqlProvider.class, method = "execute")
	long executeRows(Query q);

	@InsertProvider(type = EntitySqlProvider.class, method = "insert")
	@Options(useGeneratedKeys = true, keyProperty = "id")
	long insertRow(Object entity);

	default <E> List<E> selectEntities(Class<E> c, Query q) {
		List<E> list = new ArrayList<E>();
		for (Map<String, Object> row : selectRows(q)) {
			list.add(EntitySqlProvider.toEntity(row, c));
		}
		return list;
	}

	default <E> E get(Class<E> c, long id) {
		Query q = new Query();
		q.append("SELECT * FROM " + EntitySqlProvider.table(c) + " WHERE id = " + q.param(id));
		List<E> list = selectEntities(c, q);
		return list.isEmpty() ? null : list.get(0);
	}

	default long save(T e) {
		return insertRow(e);
	}

	default long update(T e) {
		Query q = new Query();
		String set = EntitySqlProvider.setList(e, q);
		if (set.isEmpty()) {
			return 0L;
		}
		Object id = EntitySqlProvider.read(EntitySqlProvider.fields(e.getClass()).get("id"), e);
		q.append("UPDATE " + EntitySqlProvider.table(e.getClass()) + " SET " + set + " WHERE id = " + q.param(id));
		return executeRows(q);
	}

	default long delete(T e) {
		Query q = new Query();
		Object id = EntitySqlProvider.read(EntitySqlProvider.fields(e.getClass()).get("id"), e);
		q.append("DELETE FROM " + EntitySqlProvider.table(e.getClass()) + " WHERE id = " + q.param(id));
		return executeRows(q);
	}

	default long deleteWhere(Class<?> c, Wheres w) {
		Query q = new Query();
		q.append("DELETE FROM " + EntitySqlProvider.table(c) + w.toWhereSql(q.getParams()));
		return executeRows(q);
	}

	default long update2(T values, Wheres w) {
		Query q = new Query();
		String set = EntitySqlProvider.setList(values, q);
		if (set.isEmpty()) {
			return 0L;
		}
		q.append("UPDATE " + EntitySqlProvider.table(values.getClass()) + " SET " + set + w.toWhereSql(q.getParams()));
		return executeRows(q);
	}

	@SuppressWarnings("unchecked")
	default List<T> find(T example, String orderBy, Integer pageNum, Integer pageSize) {
		Query q = new Query();
		q.append("SELECT * FROM " + EntitySqlProvider.table(example.getClass()) + EntitySqlProvider.exampleWhere(example, q));
		if (orderBy != null && !orderBy.isEmpty()) {
			q.append(" ORDER BY " + orderBy);
		}
		q.append(EntitySqlProvider.limit(pageNum, pageSize));
		return (List<T>) selectEntities(example.getClass(), q);
	}

	default long getCount(T example) {
		Query q = new Query();
		q.append("SELECT COUNT(*) AS n FROM " + EntitySqlProvider.table(example.getClass())
				+ EntitySqlProvider.exampleWhere(example, q));
		return ((Number) selectRows(q).get(0).get("n")).longValue();
	}

	default <E> List<E> getWhereEntityList(Class<E> c, Wheres w, Integer pageNum, Integer pageSize) {
		Query q = new Query();
		q.append("SELECT * FROM " + EntitySqlProvider.table(c) + w.toWhereSql(q.getParams()) + w.toOrderSql()
				+ EntitySqlProvider.limit(pageNum, pageSize));
		return selectEntities(c, q);
	}

	default long getCountWhere(Class<?> c, Wheres w) {
		Query q = new Query();
		q.append("SELECT COUNT(*) AS n FROM " + EntitySqlProvider.table(c) + w.toWhereSql(q.getParams()));
		return ((Number) selectRows(q).get(0).get("n")).longValue();
	}

	/** Rows counted per value of groupColumn: each holds that value and the row count in count. */
	@SuppressWarnings("unchecked")
	default List<T> selectWhereCountGroupBy(Wheres w, String groupColumn) {
		Class<T> c = (Class<T>) entityClass(getClass());
		Query q = new Query();
		q.append("SELECT " + groupColumn + ", COUNT(*) AS count FROM " + EntitySqlProvider.table(c)
				+ w.toWhereSql(q.getParams()) + " GROUP BY " + groupColumn);
		return selectEntities(c, q);
	}

	/** The entity class a mapper interface (or its proxy) names in EntityMapper&lt;T&gt;. */
	static Class<?> entityClass(Class<?> mapper) {
		for (Type t : mapper.getGenericInterfaces()) {
			if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == EntityMapper.class) {
				return (Class<?>) ((ParameterizedType) t).getActualTypeArguments()[0];
			}
			if (t instanceof Class && EntityMapper.class.isAssignableFrom((Class<?>) t)) {
				Class<?> found = entityClass((Class<?>) t);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
