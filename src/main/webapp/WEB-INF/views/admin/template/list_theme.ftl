<#escape x as x?html>
<#-- enable: absent lists all themes, 1 the enabled ones, another number those not enabled -->
<@themeDirective enable=(RequestParameters.enable)!""; themes>
<table>
<tr><th>Name</th><th>Author</th><th>Description</th><th>Path</th><th>Updated</th><th>Active</th><th></th></tr>
<#list themes as t>
<tr><td>${t.themeName}</td><td>${t.author!}</td><td>${t.description!}</td><td>${t.themePath}</td><td>${t.updateDate?string("yyyy-MM-dd HH:mm:ss")}</td><td>${t.activeStatus?string("yes", "no")}</td>
<td><a href="/management/theme/enable?themeId=${t.id}">enable</a> <a href="/management/theme/delete?themeId=${t.id}">delete</a></td></tr>
</#list>
</table>
</@themeDirective>
</#escape>
