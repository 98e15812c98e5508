/*
 * Builds a JPA Specification that matches by example. Each non-null persistent field of a
 * condition object becomes an equality predicate, and the predicates are joined with AND.
 */
package com.pellator.core.jpa;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.Transient;
import javax.persistence.criteria.Predicate;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.ReflectionUtils;

public class QueryUtil {

	/**
	 * Each set (non-null) persistent field of the condition must equal the stored value.
	 */
	public static <T> Specification<T> queryConditions(T condition) {
		// Field values are read when the specification is applied, not when it is built, so later
		// changes to the condition object take effect.
		return (root, query, cb) -> {
			List<Predicate> predicates = new ArrayList<>();
			// Walks the class and its superclasses. isPersistent filters out fields that are not
			// plain columns.
			ReflectionUtils.doWithFields(condition.getClass(), field -> {
				ReflectionUtils.makeAccessible(field);
				Object value = field.get(condition);
				if (value != null) {
					predicates.add(cb.equal(root.get(field.getName()), value));
				}
			}, QueryUtil::isPersistent);
			// With no set fields the array is empty, and an empty AND matches every row.
			return cb.and(predicates.toArray(new Predicate[predicates.size()]));
		};
	}

	private static boolean isPersistent(Field field) {
		return !Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Transient.class)
				&& !Collection.class.isAssignableFrom(field.getType());
	}
}
