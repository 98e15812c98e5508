INSERT INTO Website (sitename, domain, keywords, site_describe, root, pagesizeList, isLocalSite) VALUES ('Local site', 'localhost', 'cms', 'The local website', '/', '10,20,50', 1);
INSERT INTO cms_user (name, password, realname, email, loginTimes, defaultAdmin) VALUES ('admin', 'f9c13d26974f1fd3d3d4fa108d4f1571', 'Administrator', 'admin@localhost', 0, 1);
INSERT INTO Menu (id, name, seq, parent_id) VALUES ('menu-management', 'Management', 1, NULL);
INSERT INTO Menu (id, name, seq, parent_id) VALUES ('menu-personal', 'Personal', 3, 'menu-management');
INSERT INTO Menu (id, name, seq, parent_id) VALUES ('menu-theme', 'Themes', 2, 'menu-management');
INSERT INTO Menu (id, name, seq, parent_id) VALUES ('menu-template', 'Templates', 1, 'menu-management');
INSERT INTO Privilege (name, uri, menu_id) VALUES ('Personal', '/management/personal', 'menu-personal');
INSERT INTO Privilege (name, uri, menu_id) VALUES ('Themes', '/management/theme', 'menu-theme');
INSERT INTO Privilege (name, uri, menu_id) VALUES ('Templates', '/management/template', 'menu-template');
