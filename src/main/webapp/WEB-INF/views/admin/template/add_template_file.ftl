<#escape x as x?html>
<!DOCTYPE html>
<html>
<head><title>Add a template file</title></head>
<body>
<#include "/admin/common/nav.ftl">
<h1>Add a template file or folder</h1>
<form method="post" action="/management/template/add">
<p>Parent folder <input name="parentFolder" value="${form.parentFolder!}"></p>
<p>Filename <input name="filename"></p>
<p>Extension <input name="extension" value="ftl"> ("folder" makes a folder)</p>
<p>Content<br><textarea name="content" rows="20" cols="80"></textarea></p>
<p><button type="submit">Add</button></p>
</form>
</body>
</html>
</#escape>
