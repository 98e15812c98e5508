<#escape x as x?html>
<!DOCTYPE html>
<html>
<head><title>Personal profile</title></head>
<body>
<#include "/admin/common/nav.ftl">
<h1>Personal profile</h1>
<p>Username: ${CMS_USER.name}, logins: ${CMS_USER.loginTimes!0}</p>
<form method="post" action="/management/personal">
<p>Realname <input name="realname" value="${CMS_USER.realname!}"></p>
<p>Email <input name="email" value="${CMS_USER.email!}"></p>
<p><button type="submit">Save</button></p>
</form>
<p><a href="/management/personal/password">Change password</a></p>
</body>
</html>
</#escape>
