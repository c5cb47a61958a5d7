// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.mapper;

import java.util.List;

import com.obbedex.webbase.common.mapper.where.Wheres;

/**
 * Generic entity logic: CRUD by id, query by example and by {@link Wheres}. Paging runs from
 * page 1 (0 and 1 are the first page); a null page size means every row.
 */
public interface IEntityLogic<T> {

	/** The row with this id, or null. */
	T get(Long id);

	/** Inserts the non-null fields; returns the entity with its new id, or null on failure. */
	T save(T entity);

	/** Writes the non-null fields by id; returns the rows changed. */
	long update(T entity);

	long delete(T entity);

	List<T> find(T example, String orderBy, Integer pageNum, Integer pageSize);

	long getCount(T example);

	<E> List<E> findWhere(Class<E> c, Wheres where, Integer pageNum, Integer pageSize);

	long getWhereCount(Class<?> c, Wheres where);

	long update2(T values, Wheres where);
}
