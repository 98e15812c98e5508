<!DOCTYPE html>
<html>
<head><title>Log in</title></head>
<body>
<h1>Log in</h1>
<form method="post" action="/login">
<p>Username <input name="username"></p>
<p>Password <input name="password" type="password"></p>
<p><button type="submit">Log in</button></p>
</form>
</body>
</html>
