package com.pellator.basic;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.QueryHints;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Transactional as the DAOs that extend it, so its derived deletes run in a transaction.
 */
@Transactional(propagation = Propagation.REQUIRED)
public interface BasicDao<T> {

	/**
	 * <p>
	 * 查找全部数据，设置缓存
	 */
	@QueryHints(value = @QueryHint(name = "org.hibernate.cacheable", value = "true"))
	List<T> findAll();

	/**
	 * <p>
	 * 条件查询，未设置缓存
	 */
	List<T> findAll(Specification<T> specification);

	Page<T> findAll(Specification<T> specification, Pageable pageable);

	/**
	 * <p>
	 * 设置缓存
	 */
	@QueryHints(value = @QueryHint(name = "org.hibernate.cacheable", value = "true"))
	T findById(Integer id);
	
	/**
	 * String类型的id
	 * @param id
	 * @return
	 */
	@QueryHints(value = @QueryHint(name = "org.hibernate.cacheable", value = "true"))
	T findById(String id);

	/**
	 * 无缓存保存的方式
	 */
	T save(T modle);

	int deleteById(Integer id);

	/**
	 * 删除,String类型的id
	 * @param ids
	 * @return
	 */
	int deleteById(String ids);
	
	Integer count();

}
