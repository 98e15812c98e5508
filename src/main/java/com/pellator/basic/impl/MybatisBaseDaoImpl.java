/*
 * Maps the generic DAO operations onto MyBatis statements through the injected SqlSession. The
 * constructor fixes the statement prefix once from the subclass's type argument. Each method then
 * appends its own name and passes its argument straight through.
 */
package com.pellator.basic.impl;

import com.pellator.basic.MybatisBaseDao;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Runs the statements named after each method in the mapper whose namespace is the entity's
 * class name, e.g. "com.pellator.management.domain.Department.getAll".
 */
public abstract class MybatisBaseDaoImpl<T> implements MybatisBaseDao<T> {

	/**
	 * Statement prefix: the entity's class name and a dot.
	 */
	protected final String className;

	@Autowired
	protected SqlSession sqlSession;

	protected MybatisBaseDaoImpl() {
		// Reads the type argument from the direct superclass. The subclass must therefore extend
		// this class with a concrete entity, as in "extends MybatisBaseDaoImpl<Department>";
		// otherwise the cast or index fails while the DAO is being constructed.
		Class<?> entity = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		className = entity.getName() + ".";
	}

	@Override
	public int insert(T t) {
		return sqlSession.insert(className + "insert", t);
	}

	@Override
	public int update(T t) {
		return sqlSession.update(className + "update", t);
	}

	@Override
	public int deleteById(String id) {
		return sqlSession.delete(className + "deleteById", id);
	}

	@Override
	public int deleteByIds(String[] ids) {
		return sqlSession.delete(className + "deleteByIds", ids);
	}

	@Override
	public T getById(String id) {
		return sqlSession.selectOne(className + "getById", id);
	}

	@Override
	public List<T> getAll() {
		return sqlSession.selectList(className + "getAll");
	}

	@Override
	public List<T> getByPage(Integer startRow, Integer pageSize) {
		// A null condition sends "condition" as null, so the mapper's condition tests see no
		// criteria.
		return getByPageAndCondition(startRow, pageSize, null);
	}

	@Override
	public List<T> getByPageAndCondition(Integer startRow, Integer pageSize, T t) {
		// The mapper statement reads these three keys by name. For example, startRow 20 and
		// pageSize 10 ask for the rows after the first 20, ten at most.
		Map<String, Object> map = new HashMap<>();
		map.put("startRow", startRow);
		map.put("pageSize", pageSize);
		map.put("condition", t);
		return sqlSession.selectList(className + "getByPageAndCondition", map);
	}

	@Override
	public Integer getTotalRecord() {
		return sqlSession.selectOne(className + "getTotalRecord");
	}

	@Override
	public Integer getTotalRecordByCondition(T t) {
		return sqlSession.selectOne(className + "getTotalRecordByCondition", t);
	}
}
