<%@ taglib uri="http://cj.com/rsetnav" prefix="rs" %>
<rs:recordSetNavigation toPage="2" currentPage="2"><rs:currentPageText>[${currentPage}]</rs:currentPageText></rs:recordSetNavigation>
