/*
 * A callback that receives a JPA criteria Predicate to act on.
 */
package com.pellator.core.jpa;

import javax.persistence.criteria.Predicate;

public interface CustomQuery {

	void execute(Predicate predicate);
}
