<%@ taglib uri="http://cj.com/rsetnav" prefix="rs" %>
<html>
<body>
<p>Default look:</p>
<rs:recordSetNavigation toPage="5" currentPage="${param.page}">
</rs:recordSetNavigation>

<p>With nested tags:</p>
<rs:recordSetNavigation toPage="5" currentPage="${param.page}" delimiter=" | ">
  <rs:pageText><a href="${thisURL}?page=${currentPage}">page <%= currentPage %></a></rs:pageText>
  <rs:currentPageText><b>page ${currentPage}</b></rs:currentPageText>
  <rs:prevPages>&laquo; first</rs:prevPages>
  <rs:nextPages>last &raquo;</rs:nextPages>
</rs:recordSetNavigation>
</body>
</html>
