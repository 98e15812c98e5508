<#-- Links to the management pages that the user's menus grant -->
<p>
<@privilegeCheckDirective uri="/management/personal"><a href="/management/personal">${AUTH_MENU.name}</a> |</@privilegeCheckDirective>
<@privilegeCheckDirective uri="/management/theme"><a href="/management/theme">${AUTH_MENU.name}</a> |</@privilegeCheckDirective>
<@privilegeCheckDirective uri="/management/template"><a href="/management/template">${AUTH_MENU.name}</a> |</@privilegeCheckDirective>
<a href="/login">Log in again</a>
</p>
