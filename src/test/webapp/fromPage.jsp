<%@ taglib uri="http://cj.com/rsetnav" prefix="rs" %>
<rs:recordSetNavigation fromPage="2" toPage="3" currentPage="3">
</rs:recordSetNavigation>
