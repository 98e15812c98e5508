/*
 * Declares generic CRUD operations for an entity type T keyed by String ids, plus paged and
 * filtered reads and record counts.
 */
package com.pellator.basic;

import java.util.List;

public interface MybatisBaseDao<T> {

	int insert(T t);
	
	int update(T t);
	
	int deleteById(String id);
	
	int deleteByIds(String[] ids);
	
	T getById(String id);
	
	List<T> getAll();
	
	List<T> getByPage(Integer startRow, Integer pageSize);
	
	List<T> getByPageAndCondition(Integer startRow, Integer pageSize, T t);
	
	Integer getTotalRecord();
	
	Integer getTotalRecordByCondition(T t);
}
