package com.pellator.core.util;

import com.pellator.management.domain.Privilege;

import java.util.List;
import java.util.Objects;

public class PrivilegeUtil {

	/**
	 * Removes from list every privilege whose name and uri match one in inDb.
	 */
	public static void removeAll(List<Privilege> list, List<Privilege> inDb) {
		list.removeIf(p -> inDb.stream().anyMatch(
				d -> Objects.equals(d.getName(), p.getName()) && Objects.equals(d.getUri(), p.getUri())));
	}
}
