<%@ taglib uri="http://cj.com/rsetnav" prefix="rs" %>
<rs:recordSetNavigation toPage="2" currentPage="1"/>
