<%@ taglib uri="http://cj.com/rsetnav" prefix="rs" %>
<rs:recordSetNavigation toPage="3" currentPage="2">
</rs:recordSetNavigation>
