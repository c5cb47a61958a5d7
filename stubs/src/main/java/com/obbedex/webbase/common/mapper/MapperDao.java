// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.mapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.obbedex.webbase.common.mapper.where.Wheres;

/**
 * {@link IEntityLogic} over one {@link EntityMapper}; the entity class names the table.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class MapperDao<T> implements IEntityLogic<T> {

	private static final Logger logger = LoggerFactory.getLogger(MapperDao.class);

	protected final EntityMapper _mapper;
	protected final Class<T> _entityClass;

	public MapperDao(EntityMapper<?> mapper, Class<T> entityClass) {
		this._mapper = mapper;
		this._entityClass = entityClass;
	}

	@Override
	public T get(Long id) {
		return id == null ? null : (T) _mapper.get(_entityClass, id);
	}

	@Override
	public T save(T entity) {
		try {
			return _mapper.save(entity) >= 1 ? entity : null;
		} catch (RuntimeException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public long update(T entity) {
		return _mapper.update(entity);
	}

	@Override
	public long delete(T entity) {
		return _mapper.delete(entity);
	}

	@Override
	public List<T> find(T example, String orderBy, Integer pageNum, Integer pageSize) {
		return _mapper.find(example, orderBy, pageNum, pageSize);
	}

	@Override
	public long getCount(T example) {
		return _mapper.getCount(example);
	}

	@Override
	public <E> List<E> findWhere(Class<E> c, Wheres where, Integer pageNum, Integer pageSize) {
		return _mapper.getWhereEntityList(c, where, pageNum, pageSize);
	}

	@Override
	public long getWhereCount(Class<?> c, Wheres where) {
		return _mapper.getCountWhere(c, where);
	}

	@Override
	public long update2(T values, Wheres where) {
		return _mapper.update2(values, where);
	}
}
