package com.pellator.core.util;

import com.pellator.management.domain.Menu;

import java.util.ArrayList;
import java.util.List;

public class MenuUtil {

	/**
	 * Every menu of the tree, each parent before its children.
	 */
	public static List<Menu> getAsList(List<Menu> tree) {
		List<Menu> list = new ArrayList<>();
		for (Menu m : tree) {
			list.add(m);
			if (m.getChildren() != null) {
				list.addAll(getAsList(m.getChildren()));
			}
		}
		return list;
	}
}
