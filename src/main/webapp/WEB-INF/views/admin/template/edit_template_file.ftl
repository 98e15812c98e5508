<#escape x as x?html>
<!DOCTYPE html>
<html>
<head><title>Edit a template file</title></head>
<body>
<#include "/admin/common/nav.ftl">
<h1>Edit ${form.templateFile}</h1>
<#if isDir>
<#assign name = filename, extension = "folder">
<#elseif filename?contains(".")>
<#assign name = filename?keep_before_last("."), extension = filename?keep_after_last(".")>
<#else>
<#assign name = filename, extension = "">
</#if>
<form method="post" action="/management/template/edit">
<input type="hidden" name="templateFile" value="${form.templateFile}">
<p>Filename <input name="filename" value="${name}"></p>
<p>Extension <input name="extension" value="${extension}"><#if isDir> (a folder)</#if></p>
<#if !isDir><p>Content<br><textarea name="content" rows="20" cols="80">${content}</textarea></p></#if>
<p><button type="submit"><#if isDir>Rename<#else>Save</#if></button></p>
</form>
</body>
</html>
</#escape>
