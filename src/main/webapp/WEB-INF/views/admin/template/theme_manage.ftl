<#escape x as x?html>
<!DOCTYPE html>
<html>
<head><title>Themes</title></head>
<body>
<#include "/admin/common/nav.ftl">
<h1>Themes</h1>
<p>Current theme: <#if currentTheme??>${currentTheme.themeName}<#else>none</#if></p>
<form method="post" action="/management/theme/upload" enctype="multipart/form-data">
<p>Theme zip <input name="file" type="file" accept=".zip"> <button type="submit">Upload</button></p>
</form>
<p><a href="/management/theme?command=refreshThemes&amp;enable=1">Enabled</a> | <a href="/management/theme?command=refreshThemes&amp;enable=0">Not enabled</a></p>
<#include "list_theme.ftl">
</body>
</html>
</#escape>
