/*
 * Tests the generic mapper's save, update, delete, count and where-query rules through the
 * dictionary logic taken from the running program's injector. Each test writes rows under its own
 * dtype and filters every query on it, so rows from other tests or earlier runs never enter the
 * counts or the orderings.
 */
package com.obbedex.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.obbedex.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.platform.dic.logic.IDicLogic;

/** The generic mapper's rules that every logic rests on, on one real table. */
class MapperTest extends ApiTestBase {

	private final IDicLogic logic = injector().getInstance(IDicLogic.class);
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own nanoTime-based
	 * dtype.
	 */
	private final String dtype = "mt" + System.nanoTime();

	private DicCommonTypeEntity save(String name, int sort) {
		DicCommonTypeEntity e = new DicCommonTypeEntity();
		e.setDtype(dtype);
		e.setName(name);
		e.setSort(sort);
		return logic.save(e);
	}

	/**
	 * Keeps the mapper's row order. A null page and size mean no paging, as the first assertion in
	 * the second test shows.
	 */
	private List<String> names(Wheres w, Integer page, Integer size) {
		return logic.findWhere(DicCommonTypeEntity.class, w, page, size).stream().map(DicCommonTypeEntity::getName)
				.collect(Collectors.toList());
	}

	@Test
	void saveFillsTheIdAndUpdateWritesOnlyTheSetFields() {
		DicCommonTypeEntity saved = save("a", 1);
		assertNotNull(saved.getId());
		DicCommonTypeEntity change = new DicCommonTypeEntity();
		change.setId(saved.getId());
		change.setName("b");
		// The update touches one row and writes only non-null fields: the name changes, while sort
		// and dtype keep their saved values.
		assertEquals(1L, logic.update(change));
		DicCommonTypeEntity read = logic.get(saved.getId());
		assertEquals("b", read.getName());
		assertEquals(Integer.valueOf(1), read.getSort());
		assertEquals(dtype, read.getDtype());

		DicCommonTypeEntity sorted = new DicCommonTypeEntity();
		sorted.setSort(7);
		// update2 writes the set fields to every row the where matches; only the one saved row has
		// this dtype.
		assertEquals(1L, logic.update2(sorted, Wheres.where().equal("dtype", dtype)));
		assertEquals(Integer.valueOf(7), logic.get(saved.getId()).getSort());

		assertEquals(1L, logic.delete(read));
		assertNull(logic.get(saved.getId()));
	}

	@Test
	void wheresSkipNullsAndPagesRunFromOne() {
		for (String name : Arrays.asList("x1", "x2", "y3")) {
			save(name, 0);
		}
		// equal with a null value adds no condition, so this where still matches all three rows,
		// newest id first.
		Wheres all = Wheres.where().equal("dtype", dtype).equal("name", null).orderDesc("id");
		assertEquals(Arrays.asList("y3", "x2", "x1"), names(all, null, null));
		assertEquals(3L, logic.getWhereCount(DicCommonTypeEntity.class, all));
		assertEquals(Arrays.asList("y3", "x2"), names(all, 0, 2));
		// Page 0 and page 1 both give the first two rows, so pages count from one and 0 acts as 1.
		// Page 2 with size 2 holds the third row, x1.
		assertEquals(Arrays.asList("y3", "x2"), names(all, 1, 2));
		assertEquals(Arrays.asList("x1"), names(all, 2, 2));

		assertEquals(Arrays.asList("x2", "x1"), names(Wheres.where().equal("dtype", dtype).like("name", "x").orderDesc("id"), null, null));
		// "1" and "3" sit at the end of x1 and y3, so like matches anywhere in the value. No order
		// is set, so the names are sorted before comparing.
		assertEquals(Arrays.asList("x1", "y3"), names(Wheres.where().equal("dtype", dtype)
				.or(Wheres.where().orLike("name", "1").orLike("name", "3")), null, null).stream().sorted().collect(Collectors.toList()));
		// in with an empty list matches nothing; the condition is not dropped.
		assertEquals(Collections.emptyList(), names(Wheres.where().equal("dtype", dtype).in("name", Collections.emptyList()), null, null));

		DicCommonTypeEntity example = new DicCommonTypeEntity();
		example.setDtype(dtype);
		// Non-null fields of the example entity become conditions. find ordered by id with page 0
		// and size 1 gives the oldest row.
		assertEquals(3L, logic.getCount(example));
		assertEquals("x1", logic.find(example, "id", 0, 1).get(0).getName());
	}
}
