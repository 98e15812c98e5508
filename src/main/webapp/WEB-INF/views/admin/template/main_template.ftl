<!DOCTYPE html>
<html>
<head><title>Template files</title></head>
<body>
<#include "/admin/common/nav.ftl">
<h1>Template files</h1>
<p><a href="/management/template/add">Add a file or folder</a></p>
<#include "side_template_tree.ftl">
</body>
</html>
