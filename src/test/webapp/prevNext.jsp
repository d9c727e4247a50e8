<%@ taglib uri="http://cj.com/rsetnav" prefix="rs" %>
<rs:recordSetNavigation toPage="1" currentPage="1" delimiter="|"><rs:prevPages>prev</rs:prevPages><rs:nextPages>next</rs:nextPages></rs:recordSetNavigation>
