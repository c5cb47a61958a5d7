// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.mapper.where;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.obbedex.webbase.common.mapper.EntitySqlProvider;

/**
 * Chainable conditions on an entity's properties. Every operator changes this object and returns
 * it; a condition whose value is null is skipped. Keys are property names (or raw columns).
 */
public class Wheres {

	private final List<Object[]> conds = new ArrayList<Object[]>();
	private final List<String> orders = new ArrayList<String>();

	public static Wheres where() {
		return new Wheres();
	}

	private Wheres add(String op, String prop, Object value) {
		if (value != null) {
			conds.add(new Object[] { op, prop, value });
		}
		return this;
	}

	public Wheres equal(String prop, Object value) {
		return add("=", prop, value);
	}

	public Wheres notEqual(String prop, Object value) {
		return add("<>", prop, value);
	}

	public Wheres gt(String prop, Object value) {
		return add(">", prop, value);
	}

	public Wheres lt(String prop, Object value) {
		return add("<", prop, value);
	}

	public Wheres like(String prop, Object value) {
		return add("LIKE", prop, value == null ? null : "%" + value + "%");
	}

	/** A LIKE joined with OR to the other orLike conditions of this group. */
	public Wheres orLike(String prop, Object value) {
		return add("OR LIKE", prop, value == null ? null : "%" + value + "%");
	}

	public Wheres in(String prop, Collection<?> values) {
		return add("IN", prop, values);
	}

	public Wheres notNull(String prop) {
		conds.add(new Object[] { "IS NOT NULL", prop, null });
		return this;
	}

	/** Adds the group's conditions, joined by OR, as one AND term. */
	public Wheres or(Wheres group) {
		if (group != null && !group.conds.isEmpty()) {
			conds.add(new Object[] { "GROUP", null, group });
		}
		return this;
	}

	public Wheres orderDesc(String prop) {
		orders.add(EntitySqlProvider.column(prop) + " DESC");
		return this;
	}

	/** The WHERE clause (empty when there is no condition); values go into params. */
	public String toWhereSql(Map<String, Object> params) {
		String sql = toSql(params, " AND ");
		return sql.isEmpty() ? "" : " WHERE " + sql;
	}

	public String toOrderSql() {
		return orders.isEmpty() ? "" : " ORDER BY " + String.join(", ", orders);
	}

	private String toSql(Map<String, Object> params, String join) {
		StringBuilder sb = new StringBuilder();
		for (Object[] c : conds) {
			String op = (String) c[0];
			String term;
			if ("GROUP".equals(op)) {
				term = "(" + ((Wheres) c[2]).toSql(params, " OR ") + ")";
			} else if ("IS NOT NULL".equals(op)) {
				term = EntitySqlProvider.column((String) c[1]) + " IS NOT NULL";
			} else if ("IN".equals(op)) {
				Collection<?> values = (Collection<?>) c[2];
				if (values.isEmpty()) {
					term = "1 = 0";
				} else {
					List<String> marks = new ArrayList<String>();
					for (Object v : values) {
						marks.add(param(params, v));
					}
					term = EntitySqlProvider.column((String) c[1]) + " IN (" + String.join(", ", marks) + ")";
				}
			} else {
				term = EntitySqlProvider.column((String) c[1]) + " " + op.replace("OR ", "") + " " + param(params, c[2]);
			}
			if (sb.length() > 0) {
				sb.append(join);
			}
			sb.append(term);
		}
		return sb.toString();
	}

	private static String param(Map<String, Object> params, Object value) {
		String key = "p" + params.size();
		params.put(key, value);
		return "#{params." + key + "}";
	}
}
