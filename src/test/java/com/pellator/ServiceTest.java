/*
 * Calls the service beans directly against the database to check behaviour that the plain DAO
 * calls do not make obvious. This covers department trees and levels, 1-based paging, website
 * column updates, privilege exclusion by id, role levels and user solvers. Each test builds its
 * own departments, roles or users with names it knows and relies on seeded data such as the admin
 * user and the menu-management menus.
 */
package com.pellator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pellator.core.util.Page;
import com.pellator.management.domain.Department;
import com.pellator.management.domain.Menu;
import com.pellator.management.domain.Privilege;
import com.pellator.management.domain.Role;
import com.pellator.management.domain.User;
import com.pellator.management.domain.Website;
import com.pellator.management.service.DepartmentService;
import com.pellator.management.service.MenuService;
import com.pellator.management.service.PrivilegeService;
import com.pellator.management.service.RoleService;
import com.pellator.management.service.UserService;
import com.pellator.management.service.WebsiteService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The services of the root context that web.xml loads.
 */
public class ServiceTest extends WebTestBase {

	@Autowired
	private DepartmentService departmentService;
	@Autowired
	private WebsiteService websiteService;
	@Autowired
	private PrivilegeService privilegeService;
	@Autowired
	private MenuService menuService;
	@Autowired
	private RoleService roleService;
	@Autowired
	private UserService userService;

	/**
	 * Saves a department with the given parent and level, then returns the stored instance with
	 * its id.
	 */
	private Department department(String name, Department parent, int level) throws Exception {
		Department d = new Department();
		d.setName(name);
		d.setParent(parent);
		d.setLevel(level);
		return departmentService.add(d);
	}

	private static List<Integer> ids(List<Department> list) {
		return list.stream().map(Department::getId).collect(Collectors.toList());
	}

	@Test
	public void departmentsTreeDescendantsAndLevels() throws Exception {
		Department a = department("A", null, 1), b = department("B", a, 2), c = department("C", b, 3), d = department("D", a, 2);
		// getQueryList returns the department and its descendants level by level: a, then its
		// children b and d, then c.
		assertEquals(Arrays.asList(a.getId(), b.getId(), d.getId(), c.getId()), ids(departmentService.getQueryList(a.getId())));
		assertEquals(Arrays.asList(b.getId(), d.getId()), ids(departmentService.findChildren(a.getId())));
		// Using c as the condition matches only c.
		assertEquals(Arrays.asList(c.getId()), ids(departmentService.findAll(departmentService.findById(c.getId()))));

		Department root = departmentService.getTree().stream().filter(x -> x.getId().equals(a.getId())).findFirst().get();
		assertEquals(Arrays.asList(b.getId(), d.getId()), ids(root.getChildren()));
		assertEquals(Arrays.asList(c.getId()), ids(root.getChildren().get(0).getChildren()));

		// Children of a get 5, and c, one level lower, gets 6, while a keeps its own level.
		departmentService.updateChildrenLevel(5, a.getId());
		assertEquals(5, departmentService.findById(b.getId()).getLevel().intValue());
		assertEquals(5, departmentService.findById(d.getId()).getLevel().intValue());
		assertEquals(6, departmentService.findById(c.getId()).getLevel().intValue());

		int count = departmentService.count();
		assertEquals(departmentService.findAll().size(), count);
		// Both delete forms report true, and the count falls by exactly 2.
		assertTrue(departmentService.deleteAll(new Integer[] { c.getId() }));
		assertTrue(departmentService.delete(d.getId()));
		assertEquals(count - 2, departmentService.count());
	}

	@Test
	public void pagesStartAtOne() throws Exception {
		department("P1", null, 1);
		department("P2", null, 1);
		List<Integer> all = ids(departmentService.findAll());
		Page<Department> first = departmentService.findPage(new Page<>(1, 2));
		// Page 1 of size 2 is the first two rows in findAll order.
		assertEquals(all.subList(0, 2), ids(first.getDatas()));
		assertEquals(all.size(), first.getTotalRecord());
		// Page 2 holds rows 3 and 4, and Math.min keeps the slice in range when fewer than four
		// departments exist.
		assertEquals(all.subList(2, Math.min(4, all.size())), ids(departmentService.findPage(new Page<>(2, 2)).getDatas()));
	}

	@Test
	public void websiteUpdatesOnlyListedColumnsAndEmpties() throws Exception {
		Website local = websiteService.findLocalSite();
		assertEquals("/", local.getRoot());
		local.setSitename("Renamed");
		local.setIsLocalSite(false);
		// The isLocalSite flag is set to false, yet the stored flag stays true, because update
		// writes only some columns.
		assertTrue(websiteService.update(local));
		Website stored = websiteService.findById(local.getId());
		assertEquals("Renamed", stored.getSitename());
		assertTrue(stored.getIsLocalSite());

		// empty removes every website, so the local site is gone until the stored one is added
		// back with its id cleared.
		websiteService.empty();
		assertNull(websiteService.findLocalSite());
		stored.setId(null);
		websiteService.add(stored);
		assertEquals("Renamed", websiteService.findLocalSite().getSitename());
	}

	@Test
	public void privilegesAddIfNotExistAndExclusionById() throws Exception {
		Privilege known = new Privilege(), extra = new Privilege();
		known.setName("Personal");
		known.setUri("/management/personal");
		extra.setName("Extra");
		extra.setUri("/management/extra");
		// The Personal uri already exists, so only Extra is added and Personal keeps a single row.
		privilegeService.addIfNotExist(new ArrayList<>(Arrays.asList(known, extra)));
		assertEquals(1, privilegeService.findAll(known).size());
		Privilege saved = privilegeService.findByUri("/management/extra");
		assertEquals("Extra", saved.getName());

		int personalId = privilegeService.findByName("Personal").getId();
		// A privilege does not count as existing when the only match is the one with the given id.
		assertFalse(privilegeService.existByNameAndId("Extra", saved.getId()));
		assertTrue(privilegeService.existByNameAndId("Extra", personalId));
		assertFalse(privilegeService.existByUriAndId("/management/extra", saved.getId()));
		assertTrue(privilegeService.existName("Extra") && privilegeService.existUri("/management/extra"));

		// A privilege with no menu shows in findFreePrivileges and drops out once updateMenu links
		// it.
		assertTrue(privilegeService.findFreePrivileges().stream().anyMatch(p -> p.getId().equals(saved.getId())));
		Menu menu = new Menu();
		menu.setName("Extra menu");
		menu = menuService.save(menu);
		assertTrue(privilegeService.updateMenu(saved.getId(), menu.getId()));
		assertFalse(privilegeService.findFreePrivileges().stream().anyMatch(p -> p.getId().equals(saved.getId())));
		// The menu's uri is found through the linked privilege.
		assertEquals("Extra menu", menuService.findByUri("/management/extra").getName());
		assertEquals(1, privilegeService.delete(saved.getId()));
		assertEquals(1, menuService.delete(menu.getId()));
	}

	@Test
	public void menusFindAndExistExceptId() throws Exception {
		assertEquals(Arrays.asList("Personal", "Themes", "Templates"),
				menuService.findChildren("menu-management").stream().map(Menu::getName).collect(Collectors.toList()));
		assertTrue(menuService.exist("Themes"));
		assertFalse(menuService.exist("Themes", "menu-theme"));
		// Themes counts as existing when another menu's id is the one excluded.
		assertTrue(menuService.exist("Themes", "menu-personal"));
	}

	@Test
	public void rolesTopByDepartmentAndLevels() throws Exception {
		Department dep = department("Sales", null, 1);
		Role top = new Role(), mid = new Role(), low = new Role();
		top.setName("Head");
		top.setDepartment(dep);
		top = roleService.add(top);
		mid.setName("Lead");
		mid.setParent(top);
		mid = roleService.add(mid);
		low.setName("Clerk");
		low.setParent(mid);
		low = roleService.add(low);
		assertEquals(Arrays.asList(top.getId()),
				roleService.findTopRoleByDepartmentId(dep.getId()).stream().map(Role::getId).collect(Collectors.toList()));
		roleService.updateChildrenLevel(4, top.getId());
		assertEquals(4, roleService.findByName("Lead").getLevel().intValue());
		assertEquals(5, roleService.findRole(low.getId()).getLevel().intValue());
	}

	@Test
	public void usersSolversExclusionAndAdminKept() throws Exception {
		Department dep = department("Support", null, 1);
		User boss = new User(), worker = new User();
		boss.setName("boss");
		boss.setPassword("pw");
		boss.setDepartment(dep);
		boss = userService.add(boss);
		worker.setName("worker");
		worker.setPassword("pw");
		worker.setDepartment(dep);
		worker.setParent(boss);
		worker = userService.add(worker);

		// A worker with a parent gets that parent as solver.
		assertEquals("boss", userService.getSolvers(worker).get(0).getName());
		// Boss has no parent, so the solvers are the top-level users of Support, which includes
		// boss.
		assertEquals(Arrays.asList("boss"), userService.getSolvers(boss).stream().map(User::getName).collect(Collectors.toList()));
		assertEquals(1, userService.findUserByParentId(boss.getId()).size());
		assertFalse(userService.userExistExceptWithId("boss", boss.getId()));
		assertTrue(userService.userExistExceptWithId("boss", worker.getId()));

		User admin = userService.findUser("admin");
		// The admin has no parent and no department, so there is no solver.
		assertTrue(userService.getSolvers(admin).isEmpty());
		assertEquals(userService.count().intValue(), userService.findPage(new Page<>(1, 10)).getTotalRecord());
		User named = new User();
		named.setName("admin");
		assertEquals(1, userService.findAll(named).size());
		// Deleting both reports true, because the worker's row is removed, and the admin is
		// expected to survive.
		assertTrue(userService.delete(new Integer[] { admin.getId(), worker.getId() }));
		assertNotNull(userService.findUserById(admin.getId()));
		assertNull(userService.findUserById(worker.getId()));
	}
}
