/*
 * MyBatis-backed department lookups and a level update, each forming a mapped statement id by
 * appending a name to the inherited className prefix and running it through the inherited
 * sqlSession.
 */
package com.pellator.management.dao.impl;

import com.pellator.basic.MybatisBaseDao;
import com.pellator.basic.impl.MybatisBaseDaoImpl;
import com.pellator.core.exception.ECDepartmentException;
import com.pellator.management.domain.Department;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 部门 实现类
 */
@Repository("departmentMybatisDao")
public class DepartmentMybatisDaoImpl extends MybatisBaseDaoImpl<Department> implements MybatisBaseDao<Department> {

	public Department getById(Integer id) {
		String intactName = className + "getById";
		return sqlSession.selectOne(intactName, id);
	}

	/**
	 * The mapped statement reads its values from the keys level and parentId, so those key names
	 * must match the statement's parameters.
	 */
	public void updateLevelByParentId(Integer level, Integer parentId) throws ECDepartmentException {
		String intactName = className + "updateLevelByParentId";
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("level", level);
		map.put("parentId", parentId);
		sqlSession.update(intactName, map);
	}

	public List<Department> getQueryList() throws ECDepartmentException {
		// Runs the statement named getAll, not getQueryList.
		String intactName = className + "getAll";
		return sqlSession.selectList(intactName);
	}

	public List<Department> getQueryListByParentId(Integer parentId) throws ECDepartmentException {
		String intactName = className + "getQueryListByParentId";
		return sqlSession.selectList(intactName, parentId);
	}

}
