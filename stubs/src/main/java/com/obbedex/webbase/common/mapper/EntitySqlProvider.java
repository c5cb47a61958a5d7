// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.mapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the SQL of {@link EntityMapper} from the entity class: table = simple name less
 * "Entity" in snake_case, column = property in snake_case. Every value is a #{} parameter.
 */
public class EntitySqlProvider {

	/** One statement and its parameters, handed to the mapper's provider methods. */
	public static class Query {
		private final StringBuilder sql = new StringBuilder();
		private final Map<String, Object> params = new HashMap<String, Object>();

		public String getSql() {
			return sql.toString();
		}

		public Map<String, Object> getParams() {
			return params;
		}

		public Query append(String s) {
			sql.append(s);
			return this;
		}

		public String param(Object value) {
			String key = "p" + params.size();
			params.put(key, value);
			return "#{params." + key + "}";
		}
	}

	private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<Class<?>, Map<String, Field>>();

	public String select(Query q) {
		return q.getSql();
	}

	public String execute(Query q) {
		return q.getSql();
	}

	public String insert(Object entity) {
		List<String> cols = new ArrayList<String>();
		List<String> vals = new ArrayList<String>();
		for (Map.Entry<String, Field> e : fields(entity.getClass()).entrySet()) {
			if (read(e.getValue(), entity) != null) {
				cols.add(e.getKey());
				vals.add("#{" + e.getValue().getName() + "}");
			}
		}
		return "INSERT INTO " + table(entity.getClass()) + " (" + String.join(", ", cols) + ") VALUES ("
				+ String.join(", ", vals) + ")";
	}

	public static String table(Class<?> c) {
		String name = c.getSimpleName();
		if (name.endsWith("Entity")) {
			name = name.substring(0, name.length() - "Entity".length());
		}
		return column(name);
	}

	/** camelCase to snake_case; a raw column or fragment ("goods_id", "id desc") stays as it is. */
	public static String column(String prop) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < prop.length(); i++) {
			char ch = prop.charAt(i);
			if (Character.isUpperCase(ch)) {
				if (i > 0) {
					sb.append('_');
				}
				sb.append(Character.toLowerCase(ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	/** The persistent fields of an entity class (instance, non-transient), keyed by column. */
	public static Map<String, Field> fields(Class<?> c) {
		return FIELDS.computeIfAbsent(c, k -> {
			Map<String, Field> map = new LinkedHashMap<String, Field>();
			for (Class<?> t = k; t != null && t != Object.class; t = t.getSuperclass()) {
				for (Field f : t.getDeclaredFields()) {
					int m = f.getModifiers();
					if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
						continue;
					}
					f.setAccessible(true);
					map.putIfAbsent(column(f.getName()), f);
				}
			}
			return map;
		});
	}

	public static Object read(Field f, Object entity) {
		try {
			return f.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Equality conditions for the non-null fields of an example entity. */
	public static String exampleWhere(Object example, Query q) {
		List<String> terms = new ArrayList<String>();
		if (example != null) {
			for (Map.Entry<String, Field> e : fields(example.getClass()).entrySet()) {
				Object v = read(e.getValue(), example);
				if (v != null) {
					terms.add(e.getKey() + " = " + q.param(v));
				}
			}
		}
		return terms.isEmpty() ? "" : " WHERE " + String.join(" AND ", terms);
	}

	/** SET list of the non-null fields, id left out. */
	public static String setList(Object values, Query q) {
		List<String> terms = new ArrayList<String>();
		for (Map.Entry<String, Field> e : fields(values.getClass()).entrySet()) {
			Object v = read(e.getValue(), values);
			if (v != null && !"id".equals(e.getKey())) {
				terms.add(e.getKey() + " = " + q.param(v));
			}
		}
		return String.join(", ", terms);
	}

	/** Page from 1 (0 and 1 are the first page); null means no limit. */
	public static String limit(Integer pageNum, Integer pageSize) {
		if (pageSize == null) {
			return "";
		}
		int page = pageNum == null || pageNum < 1 ? 1 : pageNum;
		return " LIMIT " + ((long) (page - 1) * pageSize) + ", " + pageSize;
	}

	/** Turns a row into an entity of the given class. */
	public static <E> E toEntity(Map<String, Object> row, Class<E> c) {
		try {
			E e = c.getDeclaredConstructor().newInstance();
			Map<String, Field> fields = fields(c);
			for (Map.Entry<String, Object> col : row.entrySet()) {
				Field f = fields.get(col.getKey().toLowerCase());
				if (f != null && col.getValue() != null) {
					f.set(e, convert(col.getValue(), f.getType()));
				}
			}
			return e;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException("cannot read " + c.getName(), ex);
		}
	}

	private static Object convert(Object v, Class<?> type) {
		if (type.isInstance(v)) {
			return v;
		}
		if (v instanceof Number) {
			Number n = (Number) v;
			if (type == Long.class || type == long.class) {
				return n.longValue();
			}
			if (type == Integer.class || type == int.class) {
				return n.intValue();
			}
			if (type == Double.class || type == double.class) {
				return n.doubleValue();
			}
			if (type == Float.class || type == float.class) {
				return n.floatValue();
			}
			if (type == Short.class || type == short.class) {
				return n.shortValue();
			}
			if (type == Byte.class || type == byte.class) {
				return n.byteValue();
			}
			if (type == Boolean.class || type == boolean.class) {
				return n.intValue() != 0;
			}
			if (type == BigDecimal.class) {
				return new BigDecimal(n.toString());
			}
			if (type == String.class) {
				return n.toString();
			}
		}
		if (v instanceof Boolean && (type == Integer.class || type == int.class)) {
			return ((Boolean) v) ? 1 : 0;
		}
		if (type == String.class) {
			return v.toString();
		}
		if (type.isEnum()) {
			for (Object constant : type.getEnumConstants()) {
				if (((Enum<?>) constant).name().equals(v.toString())) {
					return constant;
				}
			}
		}
		return v;
	}
}
