<%@ taglib uri="http://cj.com/rsetnav" prefix="rs" %>
<rs:pageText>text</rs:pageText>
