<%@ taglib uri="http://cj.com/rsetnav" prefix="rs" %>
<rs:recordSetNavigation toPage="2" currentPage="1"><rs:pageText><%= currentPage %>@${thisURL}</rs:pageText></rs:recordSetNavigation>
