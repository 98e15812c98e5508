<#escape x as x?html>
<#macro tree files>
<ul>
<#list files as f>
<li>${f.filename}<#if f.dir>/</#if> <a href="/management/template/edit?templateFile=${f.filepath?url('UTF-8')}">edit</a> <a href="/management/template/delete?templateFile=${f.filepath?url('UTF-8')}">delete</a><#if f.children??><@tree f.children/></#if></li>
</#list>
</ul>
</#macro>
<@templateFileDirective type="tree"; files>
<#if files??><@tree files/><#else><p>No template files.</p></#if>
</@templateFileDirective>
</#escape>
