/*
 * A strategy that authenticates a username and password and returns a T.
 */
package com.pellator.core.strategy.authorization;

import com.pellator.core.exception.ECAuthException;

public interface Authorization<T> {

	T executeAuth(String username, String password) throws ECAuthException,Exception;
	
}
