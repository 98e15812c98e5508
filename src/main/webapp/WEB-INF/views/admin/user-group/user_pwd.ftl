<!DOCTYPE html>
<html>
<head><title>Change password</title></head>
<body>
<#include "/admin/common/nav.ftl">
<h1>Change password</h1>
<form method="post" action="/management/personal/password">
<p>Old password <input name="oldPWD" type="password"></p>
<p>New password <input name="newPWD" type="password"></p>
<p><button type="submit">Change</button></p>
</form>
</body>
</html>
